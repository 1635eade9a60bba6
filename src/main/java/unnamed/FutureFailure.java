/*
 * Holds a Throwable as a failure result; FAILURE is a shared instance for a generic failure to
 * finish a future.
 */
package unnamed;

public final class FutureFailure {
    public static final FutureFailure FAILURE = new FutureFailure(new LightweightException("Failure occurred while trying to finish a future.", 0));
    public final Throwable failure;

    public FutureFailure(Throwable failure) {
        this.failure = FutureChecks.checkNotNull(failure);
    }
}
