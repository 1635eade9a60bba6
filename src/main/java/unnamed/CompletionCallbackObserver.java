package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer that calls callbacks when it completes or fails.
 *
 */
public final class CompletionCallbackObserver
        extends AtomicReference<ny2>
        implements fj1, ny2, ErrorHandler {

    /**
     * Required because AtomicReference is Serializable.
     */
    private static final long serialVersionUID = -4361286194466301354L;

    final Predicate2<? super Throwable> onErrorAction;

    final Action2 onCompleteAction;


    /**
     * Constructs a CompletionCallbackObserver with the given callbacks for the
     * actions onComplete and onError.
     * @param onErrorAction the callback called with the error in onError
     * @param onCompleteAction the callback run in onComplete
     */
    public CompletionCallbackObserver(Predicate2<? super Throwable> onErrorAction, Action2 onCompleteAction) {
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public final boolean hasCustomOnError() {
        // An identity comparison against kf4.f.
        return onErrorAction != kf4.f;
    }

    @Override
    public final void dispose() {
        zy2.a(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == zy2.DISPOSED;
    }

    @Override
    public final void onComplete() {
        // Exceptions from the callback are caught and handed on, never rethrown; the observer is
        // still marked disposed.
        try {
            onCompleteAction.run();
        } catch (Throwable ex) {
            ae3.b(ex);
            zu8.a0(ex);
        }

        // Set after the callback, so isDisposed is true only once the callback has run.
        lazySet(zy2.DISPOSED);
    }

    @Override
    public final void onError(Throwable t) {
        try {
            onErrorAction.accept(t);
        } catch (Throwable ex) {
            ae3.b(ex);
            zu8.a0(ex);
        }

        lazySet(zy2.DISPOSED);
    }

    @Override
    public final void onSubscribe(ny2 d) {
        zy2.f(this, d);
    }
}
