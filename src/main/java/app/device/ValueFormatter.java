/*
 * Turns a parameter's integer value into the text shown for it.
 */
package app.device;

public interface ValueFormatter
{
    String format(int value);
}
