/*
 * Adapts a CancellableContinuation to Cancellable2: cancel forwards to the continuation's b with a
 * null argument.
 */
package unnamed;

public final class CancelHandle implements Cancellable2 {
    public final CancellableContinuation continuation;

    public CancelHandle(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override // unnamed.Cancellable2
    public final void cancel() {
        this.continuation.b(null);
    }
}
