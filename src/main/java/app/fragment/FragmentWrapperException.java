/*
 * Unchecked exception that carries a message and the underlying Exception as its cause.
 */
package app.fragment;

public class FragmentWrapperException
        extends RuntimeException {

    public FragmentWrapperException(String detailMessage, Exception cause) {
        super(detailMessage, cause);
    }
}
