/*
 * Turns a MaybeSource into a single Boolean that says whether the source ended without a value.
 * The result is true on plain completion and false when the source emits an item; errors pass
 * through unchanged. subscribeActual wraps each subscriber in an IsEmptyObserver and subscribes
 * that observer to the source. The observer sets its upstream handle to DISPOSED as soon as any
 * terminal signal arrives. fuseToMaybe wraps the same source in m76 and passes it through
 * RxJavaPlugins.onAssembly.
 */
package unnamed;

public final class IsEmptySingle<T> extends dl9<Boolean> implements HasUpstreamMaybeSource<T>, FuseToMaybe<Boolean> {
   final MaybeSource<T> source;

   public IsEmptySingle(MaybeSource<T> source) {
      super(0);
      this.source = source;
   }

   @Override
   public final void subscribeActual(SingleObserver<? super Boolean> observer) {
      this.source.subscribe(new IsEmptySingle.IsEmptyObserver<>(observer));
   }

   @Override
   public final MaybeSource<T> source() {
      return this.source;
   }

   @Override
   public final Maybe<Boolean> fuseToMaybe() {
      MaybeSource<T> upstream = this.source;
      return RxJavaPlugins.onAssembly(new m76<>(upstream, 0));
   }

   public static final class IsEmptyObserver<T> implements MaybeObserver<T>, Disposable {
      final SingleObserver<? super Boolean> downstream;
      Disposable upstream;

      public IsEmptyObserver(SingleObserver<? super Boolean> downstream) {
         this.downstream = downstream;
      }

      @Override
      public final void dispose() {
         // Disposes the upstream, then marks the handle DISPOSED. This needs onSubscribe to have
         // set upstream first.
         this.upstream.dispose();
         this.upstream = DisposableHelper.DISPOSED;
      }

      @Override
      public final boolean isDisposed() {
         return this.upstream.isDisposed();
      }

      @Override
      public final void onComplete() {
         this.upstream = DisposableHelper.DISPOSED;
         // Completion without an item means the source was empty, so the answer is TRUE.
         this.downstream.onSuccess(Boolean.TRUE);
      }

      @Override
      public final void onError(Throwable error) {
         this.upstream = DisposableHelper.DISPOSED;
         this.downstream.onError(error);
      }

      @Override
      public final void onSubscribe(Disposable disposable) {
         // validate accepts the handle only while no upstream has been set yet. A second
         // onSubscribe is therefore rejected, and downstream receives this observer only once.
         if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public final void onSuccess(T value) {
         this.upstream = DisposableHelper.DISPOSED;
         // Any item means the source was not empty. The value itself is dropped.
         this.downstream.onSuccess(Boolean.FALSE);
      }
   }
}
