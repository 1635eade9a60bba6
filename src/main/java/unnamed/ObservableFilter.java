/*
 * Emits a single Boolean telling whether every upstream item passes the predicate. The first
 * failing item emits false, disposes upstream and completes. Upstream completing with no failure
 * emits true, so an empty source yields true. Each subscription gets its own FilterObserver, whose
 * done flag keeps the output to one result or one error.
 */
package unnamed;

public final class ObservableFilter<T> extends AbstractObservable<T, Boolean> {
    final Predicate<? super T> predicate;

    public ObservableFilter(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super Boolean> t) {
        ObservableSource<T> upstream = this.source;
        // Each downstream observer gets a fresh FilterObserver, so subscriptions share no state
        // beyond the predicate.
        ObservableFilter.FilterObserver<T> downstream = new ObservableFilter.FilterObserver<>(t, this.predicate);
        upstream.subscribe(downstream);
    }

    public static final class FilterObserver<T> implements Observer<T>, Disposable {
        final Observer<? super Boolean> downstream;
        final Predicate<? super T> predicate;
        Disposable upstream;
        boolean done;

        public FilterObserver(Observer<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        public final void onSubscribe(Disposable d) {
            // validate rejects a second subscription, so only the first upstream Disposable is
            // kept.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Downstream receives this observer as its Disposable, so disposing downstream
                // disposes upstream.
                this.downstream.onSubscribe(this);
            }
        }

        public final void onNext(T t) {
            if (!this.done) {
                boolean b;
                try {
                    b = this.predicate.test(t);
                } catch(Throwable e) {
                    Exceptions.throwIfFatal(e);
                    this.upstream.dispose();
                    this.onError(e);
                    return;
                }
                // Items that pass emit nothing. done is set before emitting false, so later onNext
                // and onComplete calls are ignored.
                if (!b) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(false);
                    this.downstream.onComplete();
                }
            }
        }

        public final void onError(Throwable t) {
            if (this.done) {
                // An error arriving after a result has been emitted goes to the global
                // RxJavaPlugins handler instead of downstream.
                RxJavaPlugins.onError(t);
            }
            else {
                this.done = true;
                this.downstream.onError(t);
            }
        }

        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onNext(true);
                this.downstream.onComplete();
            }
        }

        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        public final void dispose() {
            this.upstream.dispose();
        }
    }
}
