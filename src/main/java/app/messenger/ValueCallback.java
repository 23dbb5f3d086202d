/*
 * Single-method callback that receives one Integer value.
 */
package app.messenger;

public interface ValueCallback {
    void accept(Integer num);
}
