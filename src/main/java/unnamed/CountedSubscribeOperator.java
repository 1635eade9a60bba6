/*
 * Subscribes each arriving subscriber to a connectable source and connects the source once the
 * counted number of subscribers has arrived. The connection predicate is passed to connect.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountedSubscribeOperator<T> extends Flowable<T> {
    final ConnectableSource<? extends T> source;
    final int subscriberCount;
    final Predicate2<? super Disposable> connection;
    final AtomicInteger connected;

    public CountedSubscribeOperator(ConnectableSource<? extends T> source, int n, Predicate2<? super Disposable> connection) {
        super(0);
        this.source = source;
        this.subscriberCount = n;
        this.connection = connection;
        this.connected = new AtomicInteger();
    }

    @Override
    public final void subscribeActual(Subscriber2 s) {
        this.source.subscribe(s);
        // Equality means connect runs only when the nth subscriber arrives. With n of 2, the first
        // subscriber waits and the second triggers connect; later subscribers join an already
        // connected source.
        if (this.connected.incrementAndGet() == subscriberCount) {
            this.source.connect(this.connection);
        }
    }
}
