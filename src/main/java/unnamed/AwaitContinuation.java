/*
 * Cancellable continuation tied to a job. On cancellation it reports the job's own failure in
 * preference to the parent's: a finishing job's root cause comes first, then the cause held by a
 * failed final state, and only otherwise the parent's cancellation exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends CancellableContinuation2 {
    public final ChannelSubscriber job;

    public AwaitContinuation(Continuation uCont, ChannelSubscriber job) {
        super(1, uCont);
        this.job = job;
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getContinuationCancellationCause(ChannelSubscriber parent) {
        Object jobState = job.getState();
        if (jobState instanceof FinishingState) {
            Throwable cause = ((FinishingState) jobState).getRootCause();
            if (cause != null) {
                return cause;
            }
        }
        return jobState instanceof FailureOfAny ? ((FailureOfAny) jobState).cause : parent.getCancellationException();
    }
}
