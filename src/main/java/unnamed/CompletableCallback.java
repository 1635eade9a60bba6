/*
 * Bridges a callback-style Call to a CompletableFuture. The kind chosen at construction decides
 * whether a response completes the future with the unwrapped body or with the whole ApiResponse.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CompletableCallback implements Callback {
   public final int kind;
   public final CallFuture future;

   public CompletableCallback(CallFuture future, int kind) {
      this.kind = kind;
      this.future = future;
   }

   @Override
   public final void onFailure(Call call, Throwable error) {
      int kind = this.kind;
      CompletableFuture future = this.future;
      // Both branches fail the future with the same error, so a failed call completes it
      // exceptionally for every kind.
      switch(kind) {
      case 0:
         future.completeExceptionally(error);
         break;
      default:
         future.completeExceptionally(error);
      }

   }

   @Override
   public final void onResponse(Call call, ApiResponse response) {
      int kind = this.kind;
      CompletableFuture future = this.future;
      // Kind 0 completes with response.body only when the raw response reports success, and fails
      // with HttpException otherwise. Any other kind completes with the ApiResponse itself, even
      // for an unsuccessful status.
      switch(kind) {
      case 0:
         if (response.raw.isSuccessful()) {
            future.complete(response.body);
         } else {
            future.completeExceptionally(new HttpException(response));
         }
         break;
      default:
         future.complete(response);
      }

   }
}
