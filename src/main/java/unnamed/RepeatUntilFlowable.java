/*
 * Subscribes to one upstream source again each time it completes, until a supplied predicate
 * returns true, and forwards every item to the downstream. An error ends the stream with no
 * repeat. A SubscriptionArbiter stands between the downstream and the changing upstream
 * subscriptions. New subscriptions are made in a drain loop guarded by the AtomicInteger counter,
 * so a source that completes synchronously inside subscribe does not recurse.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Repeats the source until the stop condition returns true when the source completes.
 *
 * @param <T> the value type
 */
public final class RepeatUntilFlowable<T> extends FlowableSource<T, T> {

    final BooleanSupplier stopPredicate;

    public RepeatUntilFlowable(Flowable<T> source, BooleanSupplier predicate) {
        super(source);
        this.stopPredicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber s) {
        SubscriptionArbiter sa = new SubscriptionArbiter(false);
        // The arbiter is handed downstream before any upstream exists, so requests and
        // cancellation go to it rather than to any one subscription.
        s.onSubscribe(sa);

        RepeatUntilSubscriber<T> rs = new RepeatUntilSubscriber<T>(s, stopPredicate, sa, source);
        rs.drain();
    }

    public static final class RepeatUntilSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T> {

        private static final long serialVersionUID = -7098360935104053232L;

        final Subscriber downstream;

        final UpstreamSource source;

        final SubscriptionArbiter arbiter;

        final BooleanSupplier stopCondition;

        /**
         * Counts the items of the current round; it is reported to the arbiter before the next
         * subscription so the arbiter is not asked for items already delivered.
         */
        long produced;

        public RepeatUntilSubscriber(Subscriber downstream, BooleanSupplier stopCondition, SubscriptionArbiter arbiter, UpstreamSource source) {
            this.downstream = downstream;
            this.arbiter = arbiter;
            this.source = source;
            this.stopCondition = stopCondition;
        }

        @Override
        public void onNext(T t) {
            produced++;

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            boolean b;

            try {
                b = stopCondition.getAsBoolean();
            } catch (Throwable e) {
                // Fatal errors are rethrown; any other error ends the stream through onError
                // instead of repeating it.
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            if (b) {
                downstream.onComplete();
            } else {
                // E.g. a round of 3 items with the predicate false: drain passes 3 to
                // arbiter.produced, resets the count and subscribes again.
                drain();
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            arbiter.setSubscription(s);
        }

        public void drain() {
            // A nonzero counter means a drain loop is already running, perhaps further up this
            // same stack. Incrementing tells that loop to run once more, and returning here avoids
            // recursion.
            if (getAndIncrement() != 0) {
                return;
            }
            int missed = 1;
            for (;;) {
                if (arbiter.isCancelled()) {
                    return;
                }

                long p = produced;
                if (p != 0L) {
                    produced = 0L;
                    arbiter.produced(p);
                }

                source.subscribe(this);

                // Subtracts the passes already handled; an onComplete that arrived meanwhile
                // leaves it above zero and causes one more subscribe.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
