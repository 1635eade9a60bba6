/*
 * Turns a callback source into an observable. Each subscription wraps the observer in a forwarding
 * adapter and passes that adapter to the source's onEvent.
 */
package unnamed;

public final class CallbackFlow<T> extends ObservableBase<T> {

    final ResultListener2 source;

    public CallbackFlow(ResultListener2 source) {
        super(0);
        this.source = source;
    }

    @Override
    public final void subscribeObserver(final Observer3<? super T> observer) {
        source.onEvent(new ObserverAdapters.Forwarding<>(observer));
    }
}
