/*
 * Wraps an upstream source so that each subscriber gets an observer that passes every signal
 * through and, after each value has been delivered, also hands that value to the stored callback.
 * The chain is source to FilterObserver to downstream: the observer records the upstream
 * Disposable in onSubscribe, announces itself downstream, and forwards dispose and isDisposed to
 * that upstream.
 */
package unnamed;

public final class FilterObservable<T> extends ObservableBase<T, T> {
    final Predicate2 <? super T> predicate;

    public FilterObservable(UpstreamSource2<T> upstreamSource2, Predicate2 <? super T> predicate) {
        super(upstreamSource2);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer2<? super T> downstreamObserver) {
        // A new observer is created per subscription, so no state is shared between subscribers.
        this.source.subscribe(new FilterObserver<>(downstreamObserver, this.predicate));
    }

    public static final class FilterObserver<T> implements Observer2<T>, Disposable {
        /**
         * Set in onSubscribe; dispose and isDisposed dereference it, so calling them before
         * subscription throws NullPointerException.
         */
        Disposable upstream;
        final Observer2<? super T> downstream;
        final Predicate2 <? super T> predicate;

        public FilterObserver(Observer2<? super T> downstream, Predicate2 <? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // DisposableHelper.validate refuses a second subscription, so only the first
            // Disposable is stored and announced downstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T item) {
            // The value goes downstream first; failures of the callback go to the global error handler.
            this.downstream.onSuccess(item);
            try {
                this.predicate.accept(item);
            } catch (final Throwable th) {
                // Fatal errors such as VirtualMachineError are rethrown rather than routed; other
                // failures cannot reach the downstream, which has already received the value.
                Exceptions.throwIfFatal(th);
                RxJavaPlugins.onError(th);
            }
        }
    }
}
