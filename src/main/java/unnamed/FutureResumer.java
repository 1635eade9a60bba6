/*
 * Runnable that waits for a future and hands its outcome to a continuation. Cancellation cancels
 * the continuation, while a value or a failure's cause resumes it.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import kotlin.Result;
import kotlin.ResultKt;

public final class FutureResumer implements Runnable {
    public final CancellableFuture future;
    public final CancellableContinuation2 continuation;

    public FutureResumer(CancellableFuture future, CancellableContinuation2 continuation) {
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        Object value;
        final CancellableFuture cancellableFuture = this.future;
        boolean isCancelled = cancellableFuture.isCancelled();
        CancellableContinuation2 cancellableContinuation2 = this.continuation;
        if (isCancelled) {
            cancellableContinuation2.cancel(null);
            return;
        }
        try {
            boolean interrupted = false;
            try {
                // get blocks until the future completes. An interrupt while waiting is noted and
                // the wait retried, so an interrupt never ends the wait early.
                while (true) {
                    try {
                        value = cancellableFuture.get();
                        break;
                    } catch (InterruptedException unused) {
                        interrupted = true;
                    }
                }
            } finally {
                // restore the interrupt that was swallowed while waiting
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } catch (ExecutionException e) {
            // The ExecutionException is unwrapped, so the continuation resumes with the future's
            // own failure cause.
            Throwable cause = e.getCause();
            value = ResultKt.createFailure(cause);
        }
        // A value and a failure both pass through Result.constructor_impl into one resumeWith
        // call.
        cancellableContinuation2.resumeWith(Result.constructor_impl(value));
    }
}
