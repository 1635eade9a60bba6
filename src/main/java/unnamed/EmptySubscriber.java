package unnamed;

/**
 * A single that has no value: get returns null, and each subscriber is completed at once through
 * EmptyDisposable.complete. EMPTY is a shared instance.
 */
public final class EmptySubscriber extends SingleBase<Object> implements ScalarSupplier<Object> {
    public static final EmptySubscriber EMPTY = new EmptySubscriber(0);

    @Override
    public final Object get() {
        return null;
    }

    @Override
    public final void subscribeActual(Observer2<? super Object> observer2) {
        EmptyDisposable.complete(observer2);
    }

    public EmptySubscriber() {
        super(0);
    }

    public EmptySubscriber(int i) {
        super(0);
    }
}
