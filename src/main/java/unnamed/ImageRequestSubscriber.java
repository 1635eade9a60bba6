/*
 * Handles the outcome of an image load held by an ImageRequestHolder. Failure is handed to the
 * request state. Success stores the delegate, builds an Allocator and releases the callbacks that
 * were waiting for the load.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ImageRequestSubscriber extends LoadCallback {
   public final ImageRequestHolder holder;

   public ImageRequestSubscriber(ImageRequestHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onFailed(Throwable error) {
      this.holder.state.onLoadFailed(error);
   }

   @Override
   public final void onLoaded(TransformDelegate delegate) {
      ImageRequestHolder holder = this.holder;
      holder.delegate = delegate;
      RequestState state;
      // The last argument depends on the SDK level: Api34Helper.create on API 34 or newer,
      // FlowStateKt.legacyValue below that.
      holder.allocator = new Allocator(holder.delegate, (state = holder.state).checker, state.settings, Build.VERSION.SDK_INT >= 34 ? Api34Helper.create() : FlowStateKt.legacyValue());
      RequestState currentState = holder.state;
      ArrayList list = new ArrayList();
      ((ReadWriteLock)currentState.lock).writeLock().lock();

      try {
         currentState.status = 1;
         list.addAll(currentState.pendingCallbacks);
         currentState.pendingCallbacks.clear();
      } finally {
         ((ReadWriteLock)currentState.lock).writeLock().unlock();
      }

      // Posting happens after the lock is released, so the copied callbacks run on the handler
      // without holding it.
      currentState.handler.post(new CallbackDispatcher(list, currentState.status, null));
   }
}
