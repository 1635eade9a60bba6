package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A subscriber whose subscription can be cancelled through dispose().
 *
 * @param <T> the received value type
 */
public abstract class DisposableSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    /** The active subscription. */
    final AtomicReference<Subscription> subscription = new AtomicReference<Subscription>();

    @Override
    public final void onSubscribe(Subscription s) {
        // setOnce rejects a second subscription, so the unbounded request below happens only once.
        if (SingleSubscriptionHelper.setOnce(subscription, s, getClass())) {
            requestMax();
        }
    }

    /**
     * Requests an unlimited amount of items.
     */
    public final void requestMax() {
        // Long.MAX_VALUE means unbounded demand in Reactive Streams. Calling this before
        // onSubscribe throws NullPointerException.
        subscription.get().request(Long.MAX_VALUE);
    }

    /**
     * Cancels the main subscription.
     */
    public final void cancel() {
        dispose();
    }

    /**
     * Requests the given number of items.
     * @param n the request amount
     */
    public final void request(long n) {
        // Same precondition: onSubscribe must already have stored a subscription.
        subscription.get().request(n);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }

    /**
     * Returns true if the subscription has been cancelled.
     */
    @Override
    public final boolean isDisposed() {
        // After dispose() the reference holds the CANCELLED sentinel.
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable t);

    @Override
    public abstract void onComplete();
}
