/*
 * Checked exception that carries only an integer error code, with no message or cause.
 */
package common.util;

public final class ErrorCodeException extends Exception {

    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }
}
