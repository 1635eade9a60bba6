/*
 * Source that signals an error to each subscriber instead of emitting values, asking the supplier
 * for a new Throwable on every subscription.
 */
package unnamed;

public final class ErrorSingle<T>
extends BaseObservable<T> {
    final Callable2<? extends Throwable> supplier;

    public ErrorSingle(Callable2<? extends Throwable> callable2) {
        super(0);
        this.supplier = callable2;
    }

    @Override
    public final void subscribeActual(Observer3<? super T> observer3) {
        Throwable error;
        try {
            Object object = this.supplier.get();
            // A null from the supplier is not delivered as null; it is turned into a NullPointer
            // error.
            if (object == null) {
                throw ErrorHelper.createNullPointer("Supplier returned a null Throwable.");
            }
            Throwable terminated = ErrorHelper.terminated;
            error = (Throwable)object;
        }
        catch (Throwable throwable) {
            error = throwable;
            // Anything thrown while getting the Throwable, including the null check above, is
            // delivered in its place once it passes throwIfFatal.
            FatalErrors.throwIfFatal(error);
        }
        IdleDisposable.deliverError(error, observer3);
    }
}
