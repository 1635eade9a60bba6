/*
 * Reduces a parallel source with a java.util.stream Collector and emits one result.
 * subscribeActual builds a ParallelReduceSubscription holding one InnerSubscriber per rail. It
 * hands that subscription to the downstream subscriber first and only then subscribes the rails,
 * so downstream can cancel before any rail starts. Each rail accumulates into its own container
 * from the collector's supplier. As rails complete, their containers are paired through a shared
 * Slot and merged with the combiner, and the rail that brings the remaining count to zero applies
 * the finisher and completes downstream. The first error cancels every rail.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.stream.Collector;

public final class CollectorPublisher<T, A, R> extends Flowable<R> {

    final Collector<T, A, R> collector;

    final SourcePublisher<? extends T> source;

    /**
     * Downstream-facing subscription that owns the rail subscribers, the count of rails still
     * running and the slot used to pair finished containers; it delivers the single finished value
     * through complete.
     */
    public static final class ParallelReduceSubscription<T, A, R> extends DeferredScalarSubscription<R> {
        private static final long serialVersionUID = -5370107872170712765L;

        final InnerSubscriber<T, A, R>[] subscribers;

        final Function<A, R> finisher;

        /**
         * Rails not yet completed, set to the rail count in the constructor and decremented once
         * per completed rail; it is never incremented, so only one completing call can see zero.
         */
        final AtomicInteger remaining = new AtomicInteger();

        /**
         * Slot waiting for a partner, or null when no value is parked; after the last rail
         * completes, its first place holds the fully combined container.
         */
        final AtomicReference<Slot<A>> current = new AtomicReference<>();

        final ErrorCollector error = new ErrorCollector(0);

        /**
         * Calls supplier() once per rail, so each rail gets its own container; a throw here
         * surfaces in subscribeActual.
         */
        public ParallelReduceSubscription(Subscriber2 subscriber2, int i, Collector<T, A, R> collector) {
            super(subscriber2);
            this.finisher = collector.finisher();
            InnerSubscriber<T, A, R>[] innerSubscriberArr = new InnerSubscriber[i];
            for (int i2 = 0; i2 < i; i2++) {
                innerSubscriberArr[i2] = new InnerSubscriber<>(this, collector.supplier().get(), collector.accumulator(), collector.combiner());
            }
            this.subscribers = innerSubscriberArr;
            this.remaining.lazySet(i);
        }

        // Stores the value in a shared slot; returns the slot once both of its places are filled
        public final Slot<A> addValue(A obj) {
            Slot<A> slot;
            int index;
            // Retries until a place is claimed: installs a fresh slot when none is current, and
            // when the current slot already has both places claimed it detaches that slot so the
            // next pass installs a new one; each CAS loop stops as soon as the reference no longer
            // holds the expected value.
            while (true) {
                AtomicReference<Slot<A>> atomicReference = this.current;
                slot = atomicReference.get();
                if (slot == null) {
                    slot = new Slot<>();
                    boolean installed = false;
                    do {
                        if (atomicReference.compareAndSet(null, slot)) {
                            installed = true;
                            break;
                        }
                    } while (atomicReference.get() == null);
                    if (!installed) {
                        continue;
                    }
                }
                index = slot.tryAcquireSlot();
                if (index >= 0) {
                    break;
                }
                AtomicReference<Slot<A>> atomicReference2 = this.current;
                do {
                    if (atomicReference2.compareAndSet(slot, null)) {
                        break;
                    }
                } while (atomicReference2.get() == slot);
            }
            // Index 0 is the first claimant, which parks its value; index 1 completes the pair.
            if (index == 0) {
                slot.first = obj;
            } else {
                slot.second = obj;
            }
            // Only the second writer to finish sees true; it detaches the slot so later values
            // start a new pair and returns it for combining, while the first writer gets null and
            // leaves its value for the partner.
            if (slot.releaseSlot()) {
                AtomicReference<Slot<A>> atomicReference3 = this.current;
                do {
                    if (atomicReference3.compareAndSet(slot, null)) {
                        return slot;
                    }
                } while (atomicReference3.get() == slot);
                return slot;
            }
            return null;
        }

        @Override
        public final void cancel() {
            for (InnerSubscriber<T, A, R> innerSubscriber : this.subscribers) {
                SubscriptionHelper.cancel(innerSubscriber);
            }
        }

        /**
         * The first error cancels all rails and goes downstream; a different later error goes to
         * RxJavaPlugins.onError, and the same throwable arriving again is dropped.
         */
        public final void innerError(Throwable th) {
            if (this.error.compareAndSet(null, th)) {
                cancel();
                this.downstream.onError(th);
            } else if (th != this.error.get()) {
                RxJavaPlugins.onError(th);
            }
        }

        /**
         * Keeps merging while addValue hands back full pairs. With two rails, rail A parks
         * container a and gets null; rail B fills the second place, gets the slot, combines a and
         * b into ab, parks ab in a new slot and gets null. A rail decrements remaining only after
         * its value is parked.
         */
        public final void innerComplete(A value, BinaryOperator<A> combiner) {
            while (true) {
                Slot<A> slot = addValue(value);
                if (slot == null) {
                    break;
                }
                try {
                    value = combiner.apply(slot.first, slot.second);
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    innerError(th);
                    return;
                }
            }
            // The rail that reaches zero reads the parked container from the current slot's first
            // place and clears the reference before applying the finisher; a null finisher result
            // is turned into an error.
            if (this.remaining.decrementAndGet() == 0) {
                Slot<A> slot = this.current.get();
                this.current.lazySet(null);
                R result;
                try {
                    result = this.finisher.apply(slot.first);
                    Objects.requireNonNull(result, "The finisher returned a null value");
                } catch (Throwable th2) {
                    Exceptions.throwIfFatal(th2);
                    innerError(th2);
                    return;
                }
                complete(result);
            }
        }
    }

    /**
     * Subscriber for one rail; the AtomicReference it extends holds that rail's upstream
     * Subscription, which cancel and the accumulator failure path both use.
     */
    public static final class InnerSubscriber<T, A, R> extends AtomicReference<Subscription> implements FlowableSubscriber<T> {
        private static final long serialVersionUID = -7954444275102466525L;

        final ParallelReduceSubscription<T, A, R> parent;

        final BiConsumer<A, T> accumulator;

        final BinaryOperator<A> combiner;
        A container;
        /**
         * Set by the first terminal signal, after which onNext and onComplete are ignored and a
         * further onError goes to RxJavaPlugins.onError.
         */
        boolean done;

        public InnerSubscriber(ParallelReduceSubscription<T, A, R> parallelReduceSubscription, A obj, BiConsumer<A, T> biConsumer, BinaryOperator<A> binaryOperator) {
            this.parent = parallelReduceSubscription;
            this.accumulator = biConsumer;
            this.combiner = binaryOperator;
            this.container = obj;
        }

        public final void cancel() {
            SubscriptionHelper.cancel(this);
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            A obj = this.container;
            this.container = null;
            this.done = true;
            this.parent.innerComplete(obj, this.combiner);
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.container = null;
            this.done = true;
            this.parent.innerError(th);
        }

        @Override
        public final void onNext(T obj) {
            if (this.done) {
                return;
            }
            // An accumulator failure cancels this rail's upstream and is then reported like an
            // upstream error, so it reaches innerError.
            try {
                this.accumulator.accept(this.container, obj);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                ((Subscription) get()).cancel();
                onError(th);
            }
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // Requests Long.MAX_VALUE, so each rail runs unbounded and items are folded into the
            // container as they arrive.
            SubscriptionHelper.setOnceAndRequest(this, subscription, Long.MAX_VALUE);
        }
    }

    public CollectorPublisher(SourcePublisher<? extends T> sourcePublisher, Collector<T, A, R> collector) {
        super(0);
        this.source = sourcePublisher;
        this.collector = collector;
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber2) {
        ParallelReduceSubscription<T, A, R> parallelReduceSubscription;
        try {
            // The constructor calls the collector's supplier and finisher accessors, so a failure
            // there reaches the subscriber through EmptySubscription.error instead of propagating.
            parallelReduceSubscription = new ParallelReduceSubscription<>(subscriber2, this.source.parallelism(), this.collector);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            EmptySubscription.error(th, subscriber2);
            return;
        }
        subscriber2.onSubscribe(parallelReduceSubscription);
        this.source.subscribe(parallelReduceSubscription.subscribers);
    }

    /**
     * Two-place meeting point for containers: its own integer counts claimed places and arrivals
     * counts filled places, so the slot is returned only after both writes have finished, never
     * with a place claimed but still empty.
     */
    public static final class Slot<T> extends AtomicInteger {
        private static final long serialVersionUID = 473971317683868662L;

        T first;

        T second;
        final AtomicInteger arrivals = new AtomicInteger();
        public final boolean releaseSlot() {
            return this.arrivals.incrementAndGet() == 2;
        }

        /**
         * CAS-increments the claim count and returns the claimed index, 0 or 1; a caller that sees
         * 2 gets -1.
         */
        public final int tryAcquireSlot() {
            int i;
            do {
                i = get();
                if (i >= 2) {
                    return -1;
                }
            } while (!compareAndSet(i, i + 1));
            return i;
        }
    }
}
