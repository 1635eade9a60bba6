/*
 * Subscribes to the wrapped source, wrapping each incoming subscriber in a Notification2 created
 * with false.
 */
package unnamed;

public final class DelayedSubscriber<T> extends FlowableSource<T, T> {
    public DelayedSubscriber(ReactiveSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber) {
        this.source.subscribe(new Notification2<>(subscriber, false));
    }
}
