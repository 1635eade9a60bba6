/*
 * Turns an upstream error into a success value. The source gets a wrapping observer that passes
 * completion through and, on error, asks itemSupplier for an item to emit with onSuccess instead.
 */
package unnamed;

import java.util.Objects;

public final class SingleOnErrorReturn<T> extends SingleBase<T> {
    final MapperFunction<? super Throwable, ? extends T> itemSupplier;
    final ResultListener2 source;

    public SingleOnErrorReturn(ResultListener2 resultListener2, MapperFunction<? super Throwable, ? extends T> mapperFunction) {
        super(0);
        this.source = resultListener2;
        this.itemSupplier = mapperFunction;
    }

    @Override
    public final void subscribeActual(Observer2<? super T> observer2) {
        this.source.onEvent(new OnErrorReturnObserver(observer2, this.itemSupplier));
    }

    public static final class OnErrorReturnObserver<T> implements CompletableObserver, Disposable {
        final Observer2<? super T> downstream;
        final MapperFunction<? super Throwable, ? extends T> itemSupplier;
        Disposable upstream;

        public OnErrorReturnObserver(Observer2<? super T> observer2, MapperFunction<? super Throwable, ? extends T> mapperFunction) {
            this.downstream = observer2;
            this.itemSupplier = mapperFunction;
        }

        @Override
        public final void dispose() {
            // Disposal and its state are delegated to the upstream disposable received in
            // onSubscribe.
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
        public final void onError(Throwable th) {
            Object apply;
            try {
                apply = this.itemSupplier.apply(th);
                // A null item becomes a NullPointerException, which is handled like any supplier
                // failure below.
                Objects.requireNonNull(apply, "The itemSupplier returned a null value");
            } catch (Throwable th2) {
                // Fatal throwables are rethrown, and others reach downstream as a
                // CompositeException holding both the original error and the supplier's.
                Exceptions.throwIfFatal(th2);
                this.downstream.onError(new CompositeException(th, th2));
                return;
            }
            this.downstream.onSuccess((T) apply);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate decides whether this disposable is accepted, given the one already held.
            // Only an accepted one is stored, and the wrapper goes downstream, so downstream
            // disposal reaches upstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }
}
