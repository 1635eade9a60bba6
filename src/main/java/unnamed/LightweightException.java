/*
 * Defines a Throwable tagged with an integer variant whose fillInStackTrace returns itself for
 * every variant, so no stack trace is ever recorded.
 */
package unnamed;

/**
 * Throwable whose stack trace is not filled in.
 */
public final class LightweightException extends Throwable {
  public final int variant;

  public LightweightException(String message, int variant) {
    super(message);
    this.variant = variant;
  }

  @Override
  public final Throwable fillInStackTrace() {
    final int currentVariant = variant;
    synchronized (this) {
      switch (currentVariant) {
        case 0:
          return this;
      }
    }

    return this;
  }
}
