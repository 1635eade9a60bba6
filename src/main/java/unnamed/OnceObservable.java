/*
 * Wraps an ObservableSource with a one-time claim flag that subscription also sets.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

final class OnceObservable<T> extends Observable<T> {
   final ObservableSource<T> source;
   final AtomicBoolean subscribed;

   public OnceObservable(ObservableSource<T> source) {
      super(0);
      this.source = source;
      this.subscribed = new AtomicBoolean();
   }

   public final boolean tryClaim() {
      // Only the caller whose compareAndSet flips the flag from false to true gets true. The plain
      // get first skips the CAS once the flag is already set.
      return !this.subscribed.get() && this.subscribed.compareAndSet(false, true);
   }

   @Override
   public final void subscribeActual(Observer3<? super T> observer) {
      this.source.subscribe(observer);
      // The flag is set after forwarding, so once any subscription happens, tryClaim returns
      // false.
      this.subscribed.set(true);
   }
}
