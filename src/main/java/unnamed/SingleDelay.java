/*
 * Delays subscribing to a source Single until another Single succeeds. subscribeActual subscribes
 * to other first, using a SubscribeObserver. When other succeeds, its value is dropped and the
 * source is subscribed with a SuccessObserver given this observer and the downstream. An error
 * from other goes straight downstream, and the source is then never subscribed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleDelay<T, U> extends AbstractObservable<T> {
   final SingleSource<T> source;
   final SingleSource<U> other;

   public SingleDelay(SingleSource<T> source, SingleSource<U> other) {
      super(0);
      this.source = source;
      this.other = other;
   }

   @Override
   public final void subscribeActual(SingleObserver<? super T> observer) {
      this.other.subscribe(new SubscribeObserver(observer, this.source));
   }

   /**
    * Stores the upstream Disposable in itself as an AtomicReference, so dispose and isDisposed act
    * on that stored reference.
    */
   public static final class SubscribeObserver<T, U> extends AtomicReference<Disposable> implements SingleObserver<U>, Disposable {
      private static final long serialVersionUID = -8565274649390031272L;
      final SingleObserver<? super T> downstream;
      final SingleSource<T> source;

      public SubscribeObserver(SingleObserver<? super T> downstream, SingleSource<T> source) {
         this.downstream = downstream;
         this.source = source;
      }

      @Override
      public final void dispose() {
         DisposableHelper.dispose(this);
      }

      @Override
      public final boolean isDisposed() {
         return DisposableHelper.isDisposed(this.get());
      }

      @Override
      public final void onError(Throwable error) {
         this.downstream.onError(error);
      }

      @Override
      public final void onSubscribe(Disposable disposable) {
         // validate accepts only the first disposable. Downstream receives this observer rather
         // than the upstream, so its disposal goes through the stored reference.
         if (DisposableHelper.validate(this, disposable)) {
            this.downstream.onSubscribe(this);
         }
      }

      @Override
      public final void onSuccess(U value) {
         this.source.subscribe(new SuccessObserver(this, this.downstream));
      }
   }
}
