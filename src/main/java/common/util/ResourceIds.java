/*
 * Holds one fixed integer id, exposed as the constant layoutId.
 */
package common.util;

public abstract class ResourceIds {
    public static final int layoutId = 2131493109;
}
