/*
 * Filters a single value. Subscribing wraps the downstream observer in FilterObserver and
 * subscribes that wrapper to the source. A value that passes the predicate is forwarded with
 * onSuccess, a value that fails ends the stream with onComplete, and an exception from the
 * predicate becomes onError. Disposal goes straight to the upstream handle.
 */
package unnamed;

public final class MaybeFilter<T> extends SingleBase<T> {
    final ValueSource<T> source;

    final ValuePredicate<? super T> predicate;

    public MaybeFilter(ValueSource<T> source, ValuePredicate<? super T> predicate) {
        super(0);
        this.source = source;
        this.predicate = predicate;
    }


    @Override
    public final void subscribeActual(Observer2<? super T> observer) {
        this.source.subscribe(new FilterObserver<>(observer, this.predicate));
    }

    public static final class FilterObserver<T> implements SingleObserver<T>, DisposableResource {
        final Observer2<? super T> downstream;

        final ValuePredicate<? super T> predicate;

        /**
         * Set in onSubscribe and swapped for DISPOSED by dispose. dispose and isDisposed
         * dereference it, so they need onSubscribe to have run first.
         */
        DisposableResource upstream;

        public FilterObserver(Observer2<? super T> observer, ValuePredicate<? super T> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public final void dispose() {
            DisposableResource current = this.upstream;
            // Replaced before disposing, so isDisposed reports DISPOSED from this point on, even
            // while the old handle is still being disposed.
            this.upstream = DisposableHelper.DISPOSED;
            current.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onSubscribe(DisposableResource disposable) {
            // Only a handle that validate accepts is stored and announced downstream, and
            // downstream sees this wrapper rather than the raw upstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            boolean passed;
            try {
                passed = this.predicate.test(t);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // A throwing predicate ends the stream with its exception, and the value is never
                // emitted.
                this.downstream.onError(th);
                return;
            }
            Observer2<? super T> observer = this.downstream;
            if (passed) {
                observer.onSuccess(t);
            } else {
                // A rejected value completes the stream empty instead of signalling an error.
                observer.onComplete();
            }
        }
    }
}
