/*
 * Emits, as a single value, the item at a zero-based index of an observable source. If the source
 * completes first, it emits the default value, or NoSuchElementException when the default is null.
 * Each subscription wraps the downstream SingleObserver in an ElementAtObserver. That observer
 * counts items and disposes upstream as soon as the target arrives. fuseToObservable offers the
 * same operation as an Observable through ElementAtObservable.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class MaybeElementAt<T> extends AbstractObservable<T> implements ObservableSource4<T> {
    final T defaultValue;
    final long index;
    final ObservableSource<T> source;

    public static final class ElementAtObserver<T> implements Observer3<T>, Disposable {
        final T defaultValue;
        final SingleObserver<? super T> downstream;
        final long targetIndex;
        Disposable upstream;

        // Number of items seen so far.
        long count;

        /**
         * Set on the first terminal outcome, so downstream receives at most one success or error.
         */
        boolean done;

        public ElementAtObserver(SingleObserver<? super T> singleObserver, long j, T t) {
            this.downstream = singleObserver;
            this.targetIndex = j;
            this.defaultValue = t;
        }

        @Override
        public final void dispose() {
            // Both dispose and isDisposed need onSubscribe to have run first, because upstream is
            // null until then.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                T t = this.defaultValue;
                SingleObserver<? super T> singleObserver = this.downstream;
                // A null default means there is nothing to emit, so completing early becomes an
                // error.
                if (t != null) {
                    singleObserver.onSuccess(t);
                } else {
                    singleObserver.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // An error that arrives after the outcome is settled goes to the global RxJavaPlugins
            // handler instead of downstream.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            long j = this.count;
            // count is compared before it is incremented. With targetIndex 2 and items a, b, c,
            // the counts are 0, 1 and 2, so c is emitted.
            if (j == this.targetIndex) {
                this.done = true;
                // Upstream is disposed before success is signalled, so no further items reach this
                // observer.
                this.upstream.dispose();
                this.downstream.onSuccess(t);
                return;
            }
            this.count = j + 1;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate rejects a second subscription, so upstream is set and downstream is
            // notified only once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public MaybeElementAt(ObservableSource<T> observableSource, long j, T t) {
        super(0);
        this.source = observableSource;
        this.index = j;
        this.defaultValue = t;
    }

    @Override
    public final Observable<T> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new ElementAtObservable<>(this.source, this.index, this.defaultValue, true));
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> singleObserver) {
        // Each subscriber gets its own observer, so the count starts at zero per subscription.
        this.source.subscribe(new ElementAtObserver(singleObserver, this.index, this.defaultValue));
    }
}
