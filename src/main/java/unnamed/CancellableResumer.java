/*
 * Resumes a waiting continuation once the attached job finishes. handle reads the job's final
 * state and hands either its failure cause or its unboxed value to the continuation as a kotlin
 * Result. isOnCancelling reports false.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

public final class CancellableResumer
    extends CancelHandler
{
    public final AwaitContinuation continuation;

    public CancellableResumer(AwaitContinuation c)
    {
        continuation = c;
    }

    @Override
    public final boolean isOnCancelling()
    {
        return false;
    }

    @Override
    public final void handle(Throwable cause)
    {
        Object state = getJob().getState();
        // A Failure state carries the job's exception, which is wrapped with createFailure so the
        // awaiting side resumes with that throwable.
        if (state instanceof Failure) {
            AwaitContinuation c = this.continuation;
            Throwable t = ((Failure) state).cause;
            Result.Companion companion = Result.Companion;
            c.resumeWith(Result.constructor_impl(ResultKt.createFailure(t)));
        }
        else {
            AwaitContinuation c = this.continuation;
            // Any other state is the completed value, and it passes through ValueWrapper.unbox
            // before being handed over.
            Object value = ValueWrapper.unbox(state);
            Result.Companion companion = Result.Companion;
            c.resumeWith(Result.constructor_impl(value));
        }
    }
}
