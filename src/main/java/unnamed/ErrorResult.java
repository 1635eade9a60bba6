/*
 * An OperationResult variant that carries the exception describing a failure.
 */
package unnamed;

public final class ErrorResult
extends OperationResult {
    public final Exception error;

    public ErrorResult(Exception exception) {
        this.error = exception;
    }
}
