/*
 * Completion node that runs its CancellationCallback at most once, even when invoke is called
 * repeatedly or from several threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceNode extends CompletionNode {
   public static final AtomicIntegerFieldUpdater invokedUpdater;
   private volatile int _invoked$volatile;
   public final CancellationCallback handler;

   static {
      invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceNode.class, "_invoked$volatile");
   }

   public InvokeOnceNode(CancellationCallback handler) {
      this.handler = handler;
   }

   @Override
   public final boolean isOnCancelling() {
      return true;
   }

   @Override
   public final void invoke(Throwable cause) {
      // Only the first caller wins the compare-and-set from 0 to 1; the updater's field name
      // string must match the volatile int field exactly.
      if(invokedUpdater.compareAndSet(this, 0, 1)) {
         this.handler.invoke(cause);
      }

   }
}
