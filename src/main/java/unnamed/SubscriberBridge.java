/*
 * Each subscription wraps the new subscriber in a SubscriberEmitter and passes it to the stored
 * emitter's onEvent.
 */
package unnamed;

public final class SubscriberBridge<T> extends EventSource<T> {
    final ResultListener2 emitter;

    public SubscriberBridge(ResultListener2 emitter) {
        super(0);
        this.emitter = emitter;
    }

    @Override
    public final void subscribeActual(Subscriber2 s) {
        emitter.onEvent(new EmitterSupport.SubscriberEmitter<>(s));
    }
}
