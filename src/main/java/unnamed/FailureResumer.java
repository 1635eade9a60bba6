/*
 * Turns each failure callback into a failed kotlin Result and resumes the stored continuation with
 * it.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

public final class FailureResumer implements FailureHandler {
   public final Continuation2 continuation;

   public FailureResumer(Continuation2 continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void onFailure(Exception exception) {
      Result.Companion companion = Result.Companion;
      Object result = Result.constructor_impl(ResultKt.createFailure(exception));
      continuation.resumeWith(result);
   }
}
