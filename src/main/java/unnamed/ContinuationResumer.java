/*
 * Lifecycle observer that resumes the stored continuation successfully with Unit each time onStart
 * is delivered, so a suspended caller continues once the owner starts.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;

public final class ContinuationResumer implements DefaultLifecycleObserver {
   public final CancellableContinuation2 continuation;

   public ContinuationResumer(CancellableContinuation2 cancellablecontinuation) {
      this.continuation = cancellablecontinuation;
   }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Result.Companion companion = Result.Companion;
        this.continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
    }
}
