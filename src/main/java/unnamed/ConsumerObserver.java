/*
 * Single-value observer that hands either the success value or the error to one of two predicates,
 * holding its upstream Disposable in itself as an AtomicReference. onSubscribe stores the
 * upstream, dispose cancels it, and each terminal call first marks the reference disposed so
 * isDisposed already reports true when the predicate runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, ErrorHandler {
    private static final long serialVersionUID = -7012088219455310787L;
    final Predicate2<? super T> successConsumer;
    final Predicate2<? super Throwable> errorConsumer;

    public ConsumerObserver(Predicate2<? super T> onSuccess, Predicate2<? super Throwable> onError) {
        this.successConsumer = onSuccess;
        this.errorConsumer = onError;
    }

    @Override
    public final boolean hasCustomOnError() {
        // Reports a custom error handler only when the error predicate is not the shared
        // missing-handler default.
        return this.errorConsumer != DefaultConsumers.ON_ERROR_MISSING;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);

        try {
            this.errorConsumer.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // A throw from the error predicate is wrapped together with the original error so
            // neither is lost; fatal throwables are rethrown first.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public final void onSuccess(T value) {
        lazySet(DisposableHelper.DISPOSED);

        try {
            this.successConsumer.accept(value);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // Non-fatal failures in the success predicate go to the global plugin handler rather
            // than back to the caller.
            RxJavaPlugins.onError(e);
        }
    }
}
