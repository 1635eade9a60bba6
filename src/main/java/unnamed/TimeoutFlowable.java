/*
 * Applies per-item timeouts to a stream. An optional first-timeout source guards the first item,
 * and after each item a source mapped from that item guards the next one. A timeout ends the
 * stream either with a TimeoutException or, when a fallback is set, by moving the subscriber over
 * to the fallback. Each subscriber keeps an index counter, with Long.MAX_VALUE meaning terminated,
 * and a timeout consumer acts only if the counter still equals the index it was created with.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutFlowable<T, U, V> extends FlowableSource<T, T> {
    /**
     * Maps each item to the source whose first signal, or whose completion, marks a timeout for
     * the next item.
     */
    final MapperFunction<? super T, ? extends UpstreamSource> itemTimeoutIndicator;
    /**
     * When null, the erroring TimeoutSubscriber is used; otherwise a timeout switches to this
     * source.
     */
    final UpstreamSource fallback;
    /**
     * Guards the first item; when null, there is no timeout until the first item arrives.
     */
    final UpstreamSource firstTimeout;

    public TimeoutFlowable(StreamSource<T> flowableSource, UpstreamSource firstTimeoutIndicator, MapperFunction<? super T, ? extends UpstreamSource> itemTimeoutIndicator, UpstreamSource other) {
        super(flowableSource);
        this.firstTimeout = firstTimeoutIndicator;
        this.itemTimeoutIndicator = itemTimeoutIndicator;
        this.fallback = other;
    }

    @Override // unnamed.StreamSource
    public final void subscribeActual(Subscriber2 subscriber) {
        // The order matters. The first timeout, at index 0, is armed before the upstream is
        // subscribed, so an item that arrives during subscribe replaces it with index 1. If the
        // order were reversed, the index 0 timeout could overwrite the newer one.
        if (this.fallback == null) {
            TimeoutSubscriber<T> parent = new TimeoutSubscriber<>(subscriber, this.itemTimeoutIndicator);
            subscriber.onSubscribe(parent);
            parent.startFirstTimeout(this.firstTimeout);
            this.source.subscribe(parent);
            return;
        }
        FallbackSubscriber<T> parent2 = new FallbackSubscriber<>(subscriber, this.itemTimeoutIndicator, this.fallback);
        subscriber.onSubscribe(parent2);
        parent2.startFirstTimeout(this.firstTimeout);
        this.source.subscribe(parent2);
    }

    /**
     * Its switchable subscription base lets the source of items change from the upstream to the
     * fallback. produced counts items emitted since the start and is reported to the base before
     * the switch.
     */
    public static final class FallbackSubscriber<T> extends SwitchableSubscription implements StreamSubscriber<T>, TimeoutListener {
        private static final long serialVersionUID = 3764492702657003550L;
        UpstreamSource fallback;
        final AtomicReference<StreamSubscription> upstream;
        long produced;
        final MapperFunction<? super T, ? extends UpstreamSource> itemTimeoutIndicator;
        final AtomicDisposable2 task;
        final Subscriber2 downstream;

        /**
         * Index of the next expected item: 0 before any item, raised by one per item, and
         * Long.MAX_VALUE once the stream has terminated or switched.
         */
        final AtomicLong index;

        public FallbackSubscriber(Subscriber2 actual, MapperFunction<? super T, ? extends UpstreamSource> itemTimeoutIndicator, UpstreamSource fallback) {
            super(true);
            this.downstream = actual;
            this.itemTimeoutIndicator = itemTimeoutIndicator;
            this.task = new AtomicDisposable2(0);
            this.upstream = new AtomicReference<>();
            this.fallback = fallback;
            this.index = new AtomicLong();
        }

        /**
         * Armed with index 0, so it can only win if no item has arrived yet. It subscribes only
         * when replace reports success for the task slot.
         */
        public final void startFirstTimeout(UpstreamSource firstTimeoutIndicator) {
            if (firstTimeoutIndicator != null) {
                TimeoutConsumer consumer = new TimeoutConsumer(0L, this);
                if (DisposableUtil.replace(this.task, consumer)) {
                    firstTimeoutIndicator.subscribe(consumer);
                }
            }
        }

        @Override // unnamed.Subscriber2
        public final void onError(Throwable t) {
            // getAndSet both marks termination and detects a repeat, so a second terminal signal
            // goes to the global error hook instead of downstream.
            if (this.index.getAndSet(Long.MAX_VALUE) == Long.MAX_VALUE) {
                ErrorHooks.onError(t);
                return;
            }
            DisposableUtil.dispose(this.task);
            this.downstream.onError(t);
            DisposableUtil.dispose(this.task);
        }

        @Override // unnamed.Subscriber2
        public final void onComplete() {
            // Completion is passed on only once, and only if no timeout or error has already
            // claimed the stream.
            if (this.index.getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
                DisposableUtil.dispose(this.task);
                this.downstream.onComplete();
                DisposableUtil.dispose(this.task);
            }
        }

        @Override // unnamed.Subscriber2
        public final void onNext(T t) {
            UpstreamSource itemTimeoutPublisher;
            long index = this.index.get();
            // An item that arrives after termination, or that loses the compare-and-set to a
            // concurrent timeout, is dropped. For example, index 2 advances to 3 here, so a
            // timeout created with 2 can no longer win.
            if (index == Long.MAX_VALUE || !this.index.compareAndSet(index, index + 1)) {
                return;
            }
            // Stops the timeout that was guarding this item before the item is delivered.
            DisposableHandle d = this.task.get();
            if (d != null) {
                d.dispose();
            }
            // Kept so that a later switch can report how many items the original upstream already
            // supplied.
            this.produced++;
            this.downstream.onNext(t);
            try {
                // If the mapper throws or returns null, the upstream is cancelled, the stream is
                // marked terminated and the error goes downstream. Fatal errors are rethrown
                // before that.
                Object tem = this.itemTimeoutIndicator.apply(t);
                Objects.requireNonNull(tem, "The itemTimeoutIndicator returned a null Publisher.");
                itemTimeoutPublisher = (UpstreamSource) tem;
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                this.upstream.get().cancel();
                this.index.getAndSet(Long.MAX_VALUE);
                this.downstream.onError(e);
                return;
            }
            // The new consumer carries index + 1, matching the counter just set, so it fires only
            // if no further item comes first.
            TimeoutConsumer consumer = new TimeoutConsumer(index + 1, this);
            if (DisposableUtil.replace(this.task, consumer)) {
                itemTimeoutPublisher.subscribe(consumer);
            }
        }

        @Override // unnamed.TimedTimeout.TimeoutCallback
        public final void onTimeout(long index) {
            // Only the consumer whose index still matches wins. A stale consumer from an earlier
            // item fails here and does nothing.
            if (this.index.compareAndSet(index, Long.MAX_VALUE)) {
                SubscriptionUtil.cancel(this.upstream);
                UpstreamSource f = this.fallback;
                // Clearing the field means the fallback is subscribed at most once; the counter is
                // already MAX_VALUE, so no later timeout gets this far.
                this.fallback = null;
                long p = this.produced;
                // Skipped when no items were emitted, which avoids a zero report to the base.
                if (p != 0) {
                    produced(p);
                }
                f.subscribe(new TimedTimeout.FallbackForwarder<>(this.downstream, this));
            }
        }

        @Override // unnamed.TimeoutFlowable.TimeoutListener
        public final void onTimeoutError(long index, Throwable ex) {
            // An error from the current timeout source ends the stream. An error from a stale
            // source goes to the global hook, since the stream has already moved on or ended.
            if (this.index.compareAndSet(index, Long.MAX_VALUE)) {
                SubscriptionUtil.cancel(this.upstream);
                this.downstream.onError(ex);
            } else {
                ErrorHooks.onError(ex);
            }
        }

        @Override // unnamed.SwitchableSubscription, unnamed.StreamSubscription
        public final void cancel() {
            // Cancels whatever subscription the base currently holds, then the pending timeout.
            super.cancel();
            DisposableUtil.dispose(this.task);
        }

        @Override // unnamed.Subscriber2
        public final void onSubscribe(StreamSubscription s) {
            // Only the first upstream subscription is kept and handed to the base.
            if (SubscriptionUtil.setOnce(this.upstream, s)) {
                setSubscription(s);
            }
        }
    }

    /**
     * Variant used without a fallback. The AtomicLong base is itself the item index, with
     * Long.MAX_VALUE meaning terminated, and a winning timeout ends the stream with a
     * TimeoutException.
     */
    public static final class TimeoutSubscriber<T> extends AtomicLong implements StreamSubscriber<T>, StreamSubscription, TimeoutListener {
        private static final long serialVersionUID = 3764492702657003550L;
        final MapperFunction<? super T, ? extends UpstreamSource> itemTimeoutIndicator;
        final AtomicDisposable2 task;
        final Subscriber2 downstream;

        final AtomicReference<StreamSubscription> upstream;
        /**
         * Demand counter shared by request and onSubscribe through the deferred helpers.
         */
        final AtomicLong requested;

        public TimeoutSubscriber(Subscriber2 actual, MapperFunction<? super T, ? extends UpstreamSource> itemTimeoutIndicator) {
            this.downstream = actual;
            this.itemTimeoutIndicator = itemTimeoutIndicator;
            this.task = new AtomicDisposable2(0);
            this.upstream = new AtomicReference<>();
            this.requested = new AtomicLong();
        }

        public final void startFirstTimeout(UpstreamSource firstTimeoutIndicator) {
            if (firstTimeoutIndicator != null) {
                TimeoutConsumer consumer = new TimeoutConsumer(0L, this);
                if (DisposableUtil.replace(this.task, consumer)) {
                    firstTimeoutIndicator.subscribe(consumer);
                }
            }
        }

        @Override // unnamed.Subscriber2
        public final void onError(Throwable t) {
            // A terminal signal that arrives after a timeout or an earlier terminal goes to the
            // global hook rather than downstream.
            if (getAndSet(Long.MAX_VALUE) == Long.MAX_VALUE) {
                ErrorHooks.onError(t);
                return;
            }
            DisposableUtil.dispose(this.task);
            this.downstream.onError(t);
        }

        @Override // unnamed.Subscriber2
        public final void onComplete() {
            if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
                DisposableUtil.dispose(this.task);
                this.downstream.onComplete();
            }
        }

        @Override // unnamed.Subscriber2
        public final void onNext(T t) {
            UpstreamSource itemTimeoutPublisher;
            long index = get();
            // Only the caller that moves the counter up from a live index delivers the item; a
            // concurrent timeout that got there first causes it to be dropped.
            if (index != Long.MAX_VALUE && compareAndSet(index, index + 1)) {
                DisposableHandle d = this.task.get();
                if (d != null) {
                    d.dispose();
                }
                this.downstream.onNext(t);
                try {
                    Object tem = this.itemTimeoutIndicator.apply(t);
                    Objects.requireNonNull(tem, "The itemTimeoutIndicator returned a null Publisher.");
                    itemTimeoutPublisher = (UpstreamSource) tem;
                } catch (Throwable e) {
                    FatalErrors.throwIfFatal(e);
                    this.upstream.get().cancel();
                    getAndSet(Long.MAX_VALUE);
                    this.downstream.onError(e);
                    return;
                }
                // Armed with index + 1, so it fires only if this is still the latest item when its
                // source signals.
                TimeoutConsumer consumer = new TimeoutConsumer(index + 1, this);
                if (DisposableUtil.replace(this.task, consumer)) {
                    itemTimeoutPublisher.subscribe(consumer);
                }
            }
        }

        @Override // unnamed.TimedTimeout.TimeoutCallback
        public final void onTimeout(long index) {
            // A matching index means no item arrived since this timeout was armed.
            if (compareAndSet(index, Long.MAX_VALUE)) {
                SubscriptionUtil.cancel(this.upstream);
                this.downstream.onError(new TimeoutException());
            }
        }

        @Override // unnamed.TimeoutFlowable.TimeoutListener
        public final void onTimeoutError(long index, Throwable ex) {
            // An error from a stale timeout source cannot reach downstream and goes to the global
            // hook instead.
            if (compareAndSet(index, Long.MAX_VALUE)) {
                SubscriptionUtil.cancel(this.upstream);
                this.downstream.onError(ex);
            } else {
                ErrorHooks.onError(ex);
            }
        }

        @Override // unnamed.StreamSubscription
        public final void request(long n) {
            // Demand goes through the requested counter that deferredSetOnce also uses when the
            // upstream arrives.
            SubscriptionUtil.deferredRequest(this.upstream, this.requested, n);
        }

        @Override // unnamed.StreamSubscription
        public final void cancel() {
            // Cancels both the upstream and any pending timeout, so no later timeout can signal
            // downstream.
            SubscriptionUtil.cancel(this.upstream);
            DisposableUtil.dispose(this.task);
        }

        @Override // unnamed.Subscriber2
        public final void onSubscribe(StreamSubscription s) {
            SubscriptionUtil.deferredSetOnce(this.upstream, this.requested, s);
        }
    }

    /**
     * Watches one timeout source on behalf of one item index. Its AtomicReference holds that
     * source's subscription, and CANCELLED marks it as finished or disposed, so it reports at most
     * once.
     */
    public static final class TimeoutConsumer extends AtomicReference<StreamSubscription> implements StreamSubscriber<Object>, DisposableHandle {
        private static final long serialVersionUID = 8708641127342403073L;
        final long index;
        final TimeoutListener parent;

        public TimeoutConsumer(long index, TimeoutListener parent) {
            this.index = index;
            this.parent = parent;
        }

        @Override // unnamed.Subscriber2
        public final void onError(Throwable t) {
            // An error that arrives after the consumer has finished goes to the global hook.
            // Otherwise the parent checks whether this index is still current.
            Object obj = get();
            SubscriptionUtil cancelled = SubscriptionUtil.CANCELLED;
            if (obj == cancelled) {
                ErrorHooks.onError(t);
            } else {
                lazySet(cancelled);
                this.parent.onTimeoutError(this.index, t);
            }
        }

        @Override // unnamed.Subscriber2
        public final void onNext(Object t) {
            // The first item from the source counts as the timeout; the source is cancelled
            // because no further signals are needed.
            StreamSubscription s = get();
            SubscriptionUtil cancelled = SubscriptionUtil.CANCELLED;
            if (s != cancelled) {
                s.cancel();
                lazySet(cancelled);
                this.parent.onTimeout(this.index);
            }
        }

        @Override // unnamed.Subscriber2
        public final void onComplete() {
            Object obj = get();
            SubscriptionUtil cancelled = SubscriptionUtil.CANCELLED;
            // Completion without any item also counts as a timeout.
            if (obj != cancelled) {
                lazySet(cancelled);
                this.parent.onTimeout(this.index);
            }
        }

        @Override // unnamed.Subscriber2
        public final void onSubscribe(StreamSubscription s) {
            // Requests Long.MAX_VALUE from the timeout source, so demand never holds back the
            // signal that triggers the timeout.
            SubscriptionUtil.setOnceWithRequest(this, s, Long.MAX_VALUE);
        }

        @Override // unnamed.DisposableHandle
        public final boolean isDisposed() {
            return get() == SubscriptionUtil.CANCELLED;
        }

        @Override // unnamed.DisposableHandle
        public final void dispose() {
            // The subscribers use this, through their task slot, to stop a timeout once an item
            // arrives or the stream ends.
            SubscriptionUtil.cancel(this);
        }
    }

    /**
     * Adds error reporting with the item index to the timeout callback that it inherits.
     */
    public interface TimeoutListener extends TimedTimeout.TimeoutCallback {
        void onTimeoutError(long index, Throwable ex);
    }
}
