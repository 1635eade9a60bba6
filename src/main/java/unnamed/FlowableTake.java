/*
 * Resubscribes the source after each completion until it has been subscribed count times, then
 * completes downstream; with Long.MAX_VALUE it repeats without end. One arbiter serves as the
 * downstream's subscription for every round and takes each new upstream subscription. The
 * subscriber counts the items it delivers and reports them to the arbiter before each resubscribe.
 * Errors pass straight downstream with no further round.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class FlowableTake<T> extends FlowableSource<T, T> {

    final long count;

    public FlowableTake(Flowable<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber) {
        SubscriptionArbiter arbiter = new SubscriptionArbiter(false);
        subscriber.onSubscribe(arbiter);

        // Passes count - 1 because the drain call makes the first subscription; count 3 gives
        // remaining 2, so two completions resubscribe and the third completes downstream.
        new TakeSubscriber<T>(subscriber, count != Long.MAX_VALUE ? count - 1 : Long.MAX_VALUE, arbiter, source).drain();
    }

    public static final class TakeSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T> {
        private static final long serialVersionUID = -7098360935104053232L;

        final Subscriber2 downstream;

        final SubscriptionArbiter arbiter;

        final UpstreamSource source;

        long remaining;

        long produced;

        public TakeSubscriber(Subscriber2 downstream, long count, SubscriptionArbiter arbiter, UpstreamSource source) {
            this.downstream = downstream;
            this.arbiter = arbiter;
            this.source = source;
            this.remaining = count;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            arbiter.setSubscription(subscription);
        }

        @Override
        public final void onNext(T value) {
            produced++;
            downstream.onNext(value);
        }

        @Override
        public final void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r != 0) {
                drain();
            } else {
                downstream.onComplete();
            }
        }

        public final void drain() {
            // When the source completes synchronously inside source.subscribe, its drain call only
            // bumps the counter and becomes another loop turn here, so repeats do not nest
            // subscribe calls.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {
                    if (arbiter.isCancelled()) {
                        return;
                    }

                    // Reports the items the finished round delivered to the arbiter before the
                    // next subscription is handed to it.
                    long p = produced;
                    if (p != 0) {
                        produced = 0;
                        arbiter.produced(p);
                    }

                    source.subscribe(this);

                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
