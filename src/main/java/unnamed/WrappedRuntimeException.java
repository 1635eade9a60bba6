/*
 * An unchecked exception built from a message, a cause, or both. Each is passed unchanged to
 * RuntimeException, so callers need not declare it.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {


  public WrappedRuntimeException(String message) {
    super(message);
  }
  public WrappedRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public WrappedRuntimeException(Throwable originalThrowable) {
    super(originalThrowable);
  }


}
