/*
 * Wraps a flowable so that, once the upstream completes, a single source is subscribed and its
 * value becomes the final item. The inner subscriber serves both as the upstream's subscriber and
 * as the single's observer. Its cancel goes through the base class for the upstream and also
 * disposes the single's disposable, which is kept in an atomic reference. Errors from either
 * source go straight downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FlowableSwitchIfEmpty<T> extends AbstractFlowableWithUpstream<T, T> {
    final SingleProvider<? extends T> fallback;

    public FlowableSwitchIfEmpty(Flowable<T> flowable, SingleProvider<? extends T> fallback) {
        super(flowable);
        this.fallback = fallback;
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber2) {
        source.subscribe(new SwitchIfEmptySubscriber<>(subscriber2, this.fallback));
    }

    // Relays the upstream items, then subscribes to the single source on completion and emits its value last.
    public static final class SwitchIfEmptySubscriber<T> extends ValueCompletingSubscriber<T, T> implements SingleObserver<T> {
        private static final long VERSION_ID = -7346385463600070225L;
        SingleProvider<? extends T> fallback;
        final AtomicReference<Disposable> upstream;

        public SwitchIfEmptySubscriber(Subscriber2 subscriber2, SingleProvider<? extends T> fallback) {
            super(subscriber2);
            this.fallback = fallback;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public final void cancel() {
            super.cancel();
            DisposableHelper.dispose(this.upstream);
        }

        @Override
        public final void onComplete() {
            // The upstream has already finished, so its subscription is replaced by the CANCELLED
            // marker before the single is subscribed.
            this.subscription = SubscriptionHelper.CANCELLED;
            SingleProvider<? extends T> source = this.fallback;
            // The field is cleared once the single is taken, so this subscriber no longer keeps it
            // reachable.
            this.fallback = null;
            source.subscribe(this);
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onNext(T t) {
            // Each relayed item is counted in produced before it is forwarded.
            this.produced++;
            this.downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // Stores the single's disposable so a later cancel can dispose it.
            DisposableHelper.set(this.upstream, disposable);
        }

        @Override
        public final void onSuccess(T t) {
            complete(t);
        }
    }
}
