/*
 * Wraps each subscriber in a ForwardingObserver that passes items straight through. On dispose,
 * completion or error, the forwarder replaces both its upstream and downstream fields with
 * EmptyDisposable.INSTANCE before acting. Once the stream ends it holds neither real object, and
 * later calls land on the placeholder instead of a null.
 */
package unnamed;

public final class CacheOperator<T> extends AbstractObservable<T, T> {
    public CacheOperator(ObservableSource<T> observableSource) {
        super(observableSource);
    }

    @Override
    public final void subscribeActual(Observer3<? super T> observer3) {
        // A new forwarder is made for every subscription, so subscribers share no state.
        this.source.subscribe(new CacheOperator.ForwardingObserver<>(observer3));
    }

    /**
     * Forwards events downstream and drops both references once disposed or terminated.
     */
    public static final class ForwardingObserver<T> implements Observer3<T>, Disposable {
        Disposable upstream;
        Observer3<? super T> downstream;

        public ForwardingObserver(Observer3<? super T> observer3) {
            this.downstream = observer3;
        }

        @Override
        public final void dispose() {
            // The upstream is read before the fields are replaced so it can still be disposed;
            // disposing it is the last step.
            unnamed.Disposable _upstream = this.upstream;
            EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
            this.upstream = emptyDisposable;
            this.downstream = emptyDisposable;
            _upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // Requires onSubscribe to have run first, because upstream starts out null.
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            // Downstream is captured before the fields are replaced, so the terminal event still
            // reaches the real observer.
            Observer3<? super T> observer3 = this.downstream;
            EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
            this.upstream = emptyDisposable;
            this.downstream = emptyDisposable;
            observer3.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            Observer3<? super T> observer3 = this.downstream;
            EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
            this.upstream = emptyDisposable;
            this.downstream = emptyDisposable;
            observer3.onError(th);
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(unnamed.Disposable _upstream) {
            // validate gets the current and the new upstream; only when it accepts is the upstream
            // stored and this forwarder handed downstream as its Disposable.
            if (DisposableHelper.validate(this.upstream, _upstream)) {
                this.upstream = _upstream;
                this.downstream.onSubscribe(this);
            }
        }
    }
}
