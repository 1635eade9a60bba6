/*
 * Holds back connecting a connectable source until a set number of observers have subscribed. Each
 * subscription is forwarded to the source and bumps a shared atomic counter, and the subscriber
 * whose increment reaches requiredCount triggers connect with the connection callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AutoConnectObservable<T> extends Observable<T> {
    final ObservableSource3<? extends T> source;
    final int requiredCount;
    final Predicate2<? super Disposable> connection;
    final AtomicInteger subscriberCount;

    public AutoConnectObservable(ObservableSource3<? extends T> source, int requiredCount, Predicate2<? super Disposable> connection) {
        super(0);
        this.source = source;
        this.requiredCount = requiredCount;
        this.connection = connection;
        subscriberCount = new AtomicInteger();
    }

    @Override
    public final void subscribeActual(Observer3<? super T> observer) {
        source.subscribe(observer);
        // The test is for exact equality, so only the subscriber whose increment hits
        // requiredCount connects; e.g. with 2, the second subscriber connects and a third does
        // not.
        if (subscriberCount.incrementAndGet() == requiredCount) {
            source.connect(connection);
        }
    }
}
