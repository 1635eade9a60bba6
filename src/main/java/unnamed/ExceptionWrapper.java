/*
 * Exception type that forwards a message, and optionally a cause, to CheckedWrapperException, and
 * passes 0 as the trailing argument in every constructor.
 */
package unnamed;

public class ExceptionWrapper extends CheckedWrapperException {

    public ExceptionWrapper(String message) {
        super(message, 0);
    }

    public ExceptionWrapper(String message, Throwable cause) {
        super(message, cause, 0);
    }

    // The extra argument is ignored.
    public ExceptionWrapper(String message, Throwable cause, int code) {
        super(message, cause, 0);
    }
}
