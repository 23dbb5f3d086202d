/*
 * Holds one fixed integer id, exposed as the constant layoutId, separate from the one in
 * ResourceIds.
 */
package ui.layout;

public abstract class LayoutIds {
    public static final int layoutId = 2131099734;
}
