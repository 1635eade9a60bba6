/*
 * Adapts an UpstreamSource2 into a Flowable. Each subscription subscribes a new SourceObserver to
 * the source. The observer forwards onSubscribe, errors and completion to the subscriber and
 * delivers a success value through DeferredScalarSubscription.complete. source() returns the
 * wrapped source.
 */
package unnamed;

public final class SingleSourceWrapper<T> extends Flowable<T> implements HasUpstreamSource<T>  {
    final UpstreamSource2<T> source;

    public SingleSourceWrapper(UpstreamSource2<T> source) {
        super(0);
        this.source = source;
    }

    @Override
    public final void subscribeActual(Subscriber2 s) {
        this.source.subscribe(new SingleSourceWrapper.SourceObserver<>(s, 0));
    }

    @Override
    public final UpstreamSource2<T> source() {
        return this.source;
    }

    public static final class SourceObserver<T> extends DeferredScalarSubscription<T> implements Observer2<T> {
        private static final long SERIAL_VERSION = 7603343402964826922L;
        Disposable upstream;

        public SourceObserver(Subscriber2 actual) {
            super(actual);
        }

        /**
         * Cancels the deferred scalar value first, then disposes the upstream Disposable stored by
         * onSubscribe.
         */
        public void cancel() {
            super.cancel();
            this.upstream.dispose();
        }

        public void onSubscribe(Disposable d) {
            // The upstream is stored, and this subscription handed downstream, only when
            // DisposableHelper.validate accepts d.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }

        }

        public void onSuccess(T value) {
            this.complete(value);
        }

        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        public void onComplete() {
            this.downstream.onComplete();
        }

        /**
         * Behaves like the one-argument constructor; the int is ignored.
         */
        public SourceObserver(Subscriber2 actual, int unused) {
            super(actual);
        }
    }
}
