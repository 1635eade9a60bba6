/*
 * Disposable that owns a Cancellable2 in an atomic slot and cancels it at most once. A null slot
 * means the object is disposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableRef extends AtomicReference<Cancellable2> implements Disposable {
    private static final long a = 5718521705281392066L;

    public DisposableRef(Cancellable2 cancellable2) {
        super(cancellable2);
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        // The plain get() skips the swap when the slot is already empty. getAndSet(null) ensures
        // that among racing calls only the one that takes the non-null value calls cancel.
        if (get() != null) {
            Cancellable2 andSet = getAndSet(null);
            if (andSet != null) {
                try {
                    andSet.cancel();
                } catch (Throwable th) {
                    // Throwables from cancel are not propagated to the caller; they go through
                    // Exceptions.throwIfFatal and then to RxJavaPlugins.onError.
                    Exceptions.throwIfFatal(th);
                    RxJavaPlugins.onError(th);
                }
            }
        }
    }

    @Override // unnamed.Disposable
    public final boolean isDisposed() {
        return get() == null;
    }

    /**
     * The cast means an argument that is not a Cancellable2 fails here with ClassCastException.
     */
    public DisposableRef(Object o) {
        super((Cancellable2) o);
    }
}
