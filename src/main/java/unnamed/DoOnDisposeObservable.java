/*
 * Wraps a single-value source so each subscriber gets an observer that runs two hooks around the
 * upstream subscription. The onDispose predicate receives the upstream Disposable during
 * onSubscribe, and the onSubscribe action runs when downstream calls dispose. The observer's
 * dispose field goes from null to the upstream Disposable to DISPOSED, and success and error are
 * forwarded only while it is not DISPOSED, so downstream gets at most one terminal event.
 */
package unnamed;

public final class DoOnDisposeObservable<T> extends AbstractObservable<T> {
    final Predicate2<? super Disposable> onDispose;
    final Action2 onSubscribe;
    final AbstractObservable<T> source;

    public DoOnDisposeObservable(AbstractObservable<T> source, Predicate2<? super Disposable> onDispose, Action2 onSubscribe) {
        super(0);
        this.source = source;
        this.onDispose = onDispose;
        this.onSubscribe = onSubscribe;
    }

    @Override // unnamed.AbstractObservable
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new DoOnDisposeObserver<>(observer, this.onDispose, this.onSubscribe));
    }

    public static final class DoOnDisposeObserver<T> implements SingleObserver<T>, Disposable {
        Disposable dispose;
        final SingleObserver<? super T> downstream;
        final Predicate2<? super Disposable> onDispose;
        final Action2 onSubscribe;

        public DoOnDisposeObserver(SingleObserver<? super T> downstream, Predicate2<? super Disposable> onDispose, Action2 onSubscribe) {
            this.downstream = downstream;
            this.onDispose = onDispose;
            this.onSubscribe = onSubscribe;
        }

        @Override // unnamed.Disposable
        public final void dispose() {
            // A failing action is reported to RxJavaPlugins rather than thrown, unless
            // Exceptions.throwIfFatal rethrows it, so the upstream still gets disposed below.
            try {
                this.onSubscribe.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxJavaPlugins.onError(th);
            }
            this.dispose.dispose();
            // Setting DISPOSED makes any later onSuccess or onError skip downstream.
            this.dispose = DisposableHelper.DISPOSED;
        }

        @Override // unnamed.Disposable
        public final boolean isDisposed() {
            return this.dispose.isDisposed();
        }

        @Override // unnamed.SingleObserver
        public final void onError(Throwable th) {
            Disposable disposable = this.dispose;
            DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
            // A second terminal event, or an error arriving after dispose, goes to the global
            // error handler instead of downstream.
            if (disposable != disposableHelper) {
                this.dispose = disposableHelper;
                this.downstream.onError(th);
            } else {
                RxJavaPlugins.onError(th);
            }
        }

        @Override // unnamed.SingleObserver
        public final void onSubscribe(Disposable d) {
            // If the hook throws, the upstream is disposed, the state becomes DISPOSED and
            // downstream gets the error through EmptyDisposable.error, so it never receives this
            // wrapper.
            try {
                this.onDispose.accept(d);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                d.dispose();
                this.dispose = DisposableHelper.DISPOSED;
                EmptyDisposable.error(th, this.downstream);
                return;
            }
            // Only when DisposableHelper.validate accepts the pair is d stored and this wrapper
            // handed down, so downstream disposal goes through dispose() above.
            if (DisposableHelper.validate(this.dispose, d)) {
                this.dispose = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override // unnamed.SingleObserver
        public final void onSuccess(T obj) {
            // A success after dispose or after an earlier terminal event is dropped silently,
            // whereas a late error is still reported globally.
            if (this.dispose != DisposableHelper.DISPOSED) {
                this.dispose = DisposableHelper.DISPOSED;
                this.downstream.onSuccess(obj);
            }
        }
    }
}
