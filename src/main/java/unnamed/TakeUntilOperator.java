/*
 * Relays the source's events to the downstream until a second source, other, signals. A success or
 * completion from other goes to completeDownstream, and an error from other goes to
 * errorDownstream. The main observer is an AtomicReference to the source's Disposable, and on its
 * own terminal events a getAndSet to DisposableHelper.DISPOSED lets only the first one through.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TakeUntilOperator<T, U> extends ObservableBase<T, T> {
   final UpstreamSource2<U> other;

   public TakeUntilOperator(UpstreamSource2<T> source, UpstreamSource2<U> other) {
      super(source);
      this.other = other;
   }

   @Override
   public final void subscribeActual(Observer2<? super T> downstream) {
      TakeUntilOperator.TakeUntilMainObserver observer = new TakeUntilOperator.TakeUntilMainObserver(downstream);
      // Downstream receives the main observer as its Disposable before any subscription. Other is
      // subscribed before the source, so a signal that other sends during its own subscribe is
      // handled before the source is subscribed.
      downstream.onSubscribe(observer);
      this.other.subscribe(observer.otherObserver);
      this.source.subscribe(observer);
   }

   public static final class TakeUntilMainObserver<T, U> extends AtomicReference<Disposable> implements Observer2<T>, Disposable {
      private static final long serialVersionUID = -2187421758664251153L;
      final Observer2<? super T> downstream;
      /**
       * Created with the main observer as its parent, so its signals route back through
       * completeDownstream or errorDownstream.
       */
      final TakeUntilOperator.TakeUntilMainObserver.TakeUntilOtherObserver<U> otherObserver = new TakeUntilOperator.TakeUntilMainObserver.TakeUntilOtherObserver(this);

      public TakeUntilMainObserver(Observer2<? super T> downstream) {
         this.downstream = downstream;
      }

      public final void completeDownstream() {
         // The downstream is completed only when DisposableHelper.a(this) returns true.
         // errorDownstream uses the same test and sends errors that fail it to RxJavaPlugins.a0.
         if(DisposableHelper.a(this)) {
            this.downstream.onComplete();
         }

      }

      public final void errorDownstream(Throwable error) {
         if(DisposableHelper.a(this)) {
            this.downstream.onError(error);
         } else {
            RxJavaPlugins.a0(error);
         }

      }

      @Override
      public final void dispose() {
         // Passes both the main reference and the other observer to DisposableHelper.a.
         DisposableHelper.a(this);
         DisposableHelper.a(this.otherObserver);
      }

      @Override
      public final boolean isDisposed() {
         return DisposableHelper.b((Disposable)this.get());
      }

      @Override
      public final void onComplete() {
         // Each terminal handler first passes otherObserver to DisposableHelper.a. It forwards
         // only if its getAndSet replaced something other than DISPOSED; an error that arrives
         // after that goes to RxJavaPlugins.a0.
         DisposableHelper.a(this.otherObserver);
         DisposableHelper disposed = DisposableHelper.DISPOSED;
         if(this.getAndSet(disposed) != disposed) {
            this.downstream.onComplete();
         }

      }

      @Override
      public final void onError(Throwable error) {
         DisposableHelper.a(this.otherObserver);
         DisposableHelper disposed = DisposableHelper.DISPOSED;
         if(this.getAndSet(disposed) != disposed) {
            this.downstream.onError(error);
         } else {
            RxJavaPlugins.a0(error);
         }

      }

      @Override
      public final void onSubscribe(Disposable disposable) {
         DisposableHelper.f(this, disposable);
      }

      @Override
      public final void onSuccess(T value) {
         DisposableHelper.a(this.otherObserver);
         DisposableHelper disposed = DisposableHelper.DISPOSED;
         if(this.getAndSet(disposed) != disposed) {
            this.downstream.onSuccess(value);
         }

      }

      public static final class TakeUntilOtherObserver<U> extends AtomicReference<Disposable> implements Observer2<U> {
         private static final long serialVersionUID = -1266041316834525931L;
         final TakeUntilOperator.TakeUntilMainObserver<?, U> parent;

         public TakeUntilOtherObserver(TakeUntilOperator.TakeUntilMainObserver<?, U> parent) {
            this.parent = parent;
         }

         @Override
         public final void onComplete() {
            this.parent.completeDownstream();
         }

         @Override
         public final void onError(Throwable error) {
            this.parent.errorDownstream(error);
         }

         @Override
         public final void onSubscribe(Disposable disposable) {
            DisposableHelper.f(this, disposable);
         }

         /**
          * A success value from other is discarded and treated like completion.
          */
         @Override
         public final void onSuccess(U value) {
            this.parent.completeDownstream();
         }
      }
   }
}
