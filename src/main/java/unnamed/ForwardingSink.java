/*
 * Passes each progress event, state and int unchanged, to the wrapped CancellableContinuation2.
 */
package unnamed;

public final class ForwardingSink implements Consumer3 {
    public final CancellableContinuation2 delegate;

    public ForwardingSink(CancellableContinuation2 cancellableContinuation2) {
        this.delegate = cancellableContinuation2;
    }

    @Override
    public final void onEvent(ProgressState progressState, int i) {
        this.delegate.onEvent(progressState, i);
    }
}
