/*
 * Turns separate success, error and complete callbacks into one observer that is also its own
 * disposable. The AtomicReference value holds the upstream handle, which onSubscribe stores. Each
 * terminal method marks the reference disposed first and then runs its callback. A non-fatal
 * exception thrown by a callback goes to RxJavaPlugins.onError instead of back to the caller.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSingleObserver<T> extends AtomicReference<DisposableResource>
        implements Observer2<T>, DisposableResource, ErrorHandler {

    private static final long serialVersionUID = -6076952298809384986L;

    final Consumer2<? super T> onSuccessConsumer;

    final Consumer2<? super Throwable> onErrorConsumer;

    final Action2 onCompleteAction;

    public CallbackSingleObserver(Consumer2<? super T> onSuccessConsumer,
            Consumer2<? super Throwable> onErrorConsumer,
            Action2 onCompleteAction) {
        super();
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public final boolean hasCustomOnError() {
        // Compares by identity, so only the shared ON_ERROR_MISSING instance counts as "no custom
        // handler"; any other consumer counts as custom.
        return onErrorConsumer != DefaultConsumers.ON_ERROR_MISSING;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public final void onComplete() {
        // Marking disposed before the action runs means isDisposed already returns true inside the
        // callback and after it.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onCompleteAction.run();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public final void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onErrorConsumer.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Both failures are kept by reporting the original error and the consumer's own
            // exception together in one CompositeException.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public final void onSubscribe(DisposableResource d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final void onSuccess(T t) {
        // Same order as onComplete: the state is disposed first, then the consumer runs, so a
        // throwing consumer still leaves the observer terminated.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccessConsumer.accept(t);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }
}
