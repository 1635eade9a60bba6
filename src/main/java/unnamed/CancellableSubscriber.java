/*
 * Relays signals from an upstream subscription to a downstream subscriber. It also keeps one
 * replaceable extra resource in its own atomic slot. The upstream and the resource are torn down
 * together on cancel or dispose. Only the resource is released when a terminal signal arrives.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableSubscriber<T> extends AtomicReference<Disposable> implements FlowableSubscriber<T>, Disposable, Subscription {
    private static final long SERIAL_VERSION = -8612022020200669122L;
    final AtomicReference<Subscription> upstream = new AtomicReference<>();
    final Subscriber2 downstream;

    public CancellableSubscriber(Subscriber2 downstream) {
        this.downstream = downstream;
    }

    public final void setResource(Disposable ny) {
        DisposableHelper.replace(this, ny);
    }

    @Override
    public final void cancel() {
        dispose();
    }

    @Override
    public final void onSubscribe(Subscription jtq) {
        // The downstream gets this object, not the raw upstream, and only on the first successful
        // set, so its requests and cancels pass through here.
        if (SubscriptionHelper.setOnce(this.upstream, jtq)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        // Both the upstream and the extra resource are released, so cancel() and dispose() end the
        // same two things.
        SubscriptionHelper.cancel(this.upstream);
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        // Disposed state is read only from the upstream slot, so releasing the extra resource
        // alone does not count as disposed.
        return this.upstream.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onComplete() {
        // The resource is released before the terminal signal is forwarded downstream.
        DisposableHelper.dispose(this);
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        DisposableHelper.dispose(this);
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public final void request(long j) {
        // Only amounts that SubscriptionHelper.validate accepts reach the upstream.
        if (SubscriptionHelper.validate(j)) {
            this.upstream.get().request(j);
        }
    }
}
