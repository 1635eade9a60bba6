/*
 * Counts the items a source emits and delivers the total as one value when the source completes.
 * subscribeActual wraps the downstream SingleObserver in a CountingObserver. That observer
 * increments count on each onNext, sends it through onSuccess on onComplete, and forwards errors.
 * toObservable builds a CountingWrapper over the same source instead.
 */
package unnamed;

public final class CountingSource<T> extends AbstractObservable<Long> implements ObservableSource4<Long> {

    final ObservableSource<T> source;

    public CountingSource(ObservableSource<T> source) {
        super(0);
        this.source = source;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super Long> observer) {
        source.subscribe(new CountingObserver(observer));
    }

    @Override
    public final Observable<Long> toObservable() {
        return RxJavaPlugins.onAssembly(new CountingWrapper<>(source, 0));
    }

    public static final class CountingObserver implements Observer3<Object>, Disposable {
        final SingleObserver<? super Long> downstream;
        /**
         * Written only by onNext and read in onComplete, so an empty source succeeds with 0.
         */
        long count;
        Disposable upstream;

        public CountingObserver(SingleObserver<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            // The upstream is marked disposed before signalling, so later dispose or isDisposed
            // calls see a terminated upstream.
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(count);
        }

        @Override
        public final void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public final void onNext(Object ignored) {
            count++;
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            if (DisposableHelper.setOnce(this.upstream, upstream)) {
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }
        }
    }
}
