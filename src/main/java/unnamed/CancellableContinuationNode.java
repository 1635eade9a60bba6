/*
 * Cancellation handler attached to a job that relays the job's cancellation to one
 * CancellableContinuation2. On cancellation it derives the cause from the owning subscriber, lets
 * a reusable continuation's dispatching delegate try to postpone it, and cancels the continuation
 * directly only when that is not possible.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CancellableContinuationNode extends CancelHandler {
    public final CancellableContinuation2 continuation;

    public CancellableContinuationNode(CancellableContinuation2 continuation) {
        this.continuation = continuation;
    }

    /**
     * Returning true asks for the callback while the owner is still cancelling, not only after it
     * has finished.
     */
    @Override
    public final boolean handlesCancelling() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th) {
        ChannelSubscriber channelSubscriber = getOwner();
        CancellableContinuation2 cancellableContinuation2 = this.continuation;
        // The cause is computed from the owner, so the continuation sees the owner's reason, not
        // the raw argument.
        Throwable cause = cancellableContinuation2.cancellationCause(channelSubscriber);
        boolean postponed;
        // Only reusable continuations try postponement; others always cancel at once.
        if (!cancellableContinuation2.isReusable()) {
            postponed = false;
        } else {
            Continuation delegate = cancellableContinuation2.delegate;
            // Throws NullPointerException if the delegate is null, before the cast.
            delegate.getClass();
            postponed = ((DispatchingContinuation) delegate).postponeCancellation(cause);
        }
        // If the delegate accepted the cause, nothing else happens here, and the postponed
        // cancellation is left to the delegate.
        if (!postponed) {
            cancellableContinuation2.cancel(cause);
            // A reusable continuation keeps its parent link; only a one-shot continuation is
            // detached after cancelling.
            if (!cancellableContinuation2.isReusable()) {
                cancellableContinuation2.detachChild();
            }
        }
    }
}
