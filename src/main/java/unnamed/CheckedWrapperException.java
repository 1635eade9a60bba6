/*
 * A checked exception that can carry a message, a cause, both or neither. Each constructor passes
 * its arguments straight to Exception, so callers must declare or catch it.
 */
package unnamed;

public class CheckedWrapperException extends Exception {

  public CheckedWrapperException(String message) {
    super(message);
  }

  public CheckedWrapperException(String message, Throwable originalThrowable) {
    super(message, originalThrowable);
  }

  public CheckedWrapperException(Throwable originalThrowable) {
    super(originalThrowable);
  }

  public CheckedWrapperException() {
    super();
  }

  public CheckedWrapperException(String message, int flags) {
    super(message);
  }

  public CheckedWrapperException(String message, Throwable originalThrowable, int flags) {
    super(message, originalThrowable);
  }
}
