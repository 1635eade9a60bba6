/*
 * Resubscribes a source Flowable each time the publisher built by a handler emits; the handler is
 * fed a processor that is signalled after every source completion. subscribeActual wires the parts
 * together: RetrySubscriber forwards source items downstream, WhenReceiver subscribes to the
 * handler's publisher and starts each new source subscription, and the shared SubscriptionArbiter
 * base carries downstream demand across those subscriptions. A source error, or the handler's
 * publisher terminating, ends the downstream.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableRetryWhen<T> extends FlowableSource<T, T> {

    final MapperFunction<? super Flowable<Object>, ? extends UpstreamSource> handler;

    public FlowableRetryWhen(Flowable<T> source, MapperFunction<? super Flowable<Object>, ? extends UpstreamSource> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    public final void subscribeActual(Subscriber2 s) {

        Notification2 serialized = new Notification2<>(s, false);
        SubjectBase processor = UnicastProcessor.createWithCapacity(8).toSerialized();

        UpstreamSource when;

        try {
            // A throwing handler or a null publisher ends here with an error to the subscriber
            // before any subscription is made.
            Object result = ((MapperFunction) handler).apply(processor);
            Objects.requireNonNull(result, "handler returned a null Publisher");
            when = (UpstreamSource) result;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptySubscription.error(ex, s);
            return;
        }

        WhenReceiver<T, Object> receiver = new WhenReceiver<>(source);
        RetrySubscriber<T> retrySubscriber = new RetrySubscriber<>(serialized, processor, receiver, 0);
        // inner must be set before the receiver gets any signal, because its onNext and terminal
        // handlers all go through it.
        receiver.inner = retrySubscriber;

        s.onSubscribe(retrySubscriber);

        // Downstream gets its Subscription before the handler's publisher is subscribed. The
        // direct onNext(0) then starts the first source subscription without waiting for that
        // publisher.
        when.subscribe(receiver);

        receiver.onNext(0);
    }

    public static final class RetrySubscriber<T> extends WhenSourceSubscriber<T, Object> {

        private static final long SERIAL_VERSION = -2680129890138081029L;

        public RetrySubscriber(Subscriber2 actual, SubjectBase<Object> processor, Subscription receiver) {
            super(actual, processor, receiver);
        }

        public RetrySubscriber(Subscriber2 actual, SubjectBase processor, Subscription receiver, int unused) {
            super(actual, processor, receiver);
        }

        @Override
        public final void onError(Throwable t) {
            // upstream here is the WhenReceiver, so this cancels the handler's publisher before
            // forwarding the error.
            upstream.cancel();
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            // Completion of the source asks for another round by signalling 0 to the processor.
            resubscribe(0);
        }
    }

    public abstract static class WhenSourceSubscriber<T, U> extends SubscriptionArbiter implements FlowableSubscriber<T> {

        private static final long SERIAL_VERSION = -5604623027276966720L;

        protected final Subscriber2 downstream;

        protected final SubjectBase<U> signaller;

        protected final Subscription upstream;

        /**
         * Counts items emitted since the last resubscription; the count is subtracted from the
         * arbiter's outstanding demand when switching sources.
         */
        private long produced;

        public WhenSourceSubscriber(Subscriber2 actual, SubjectBase<U> processor, Subscription receiver) {
            super(false);
            this.downstream = actual;
            this.signaller = processor;
            this.upstream = receiver;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            setSubscription(s);
        }

        @Override
        public final void onNext(T t) {
            produced++;
            downstream.onNext(t);
        }

        @Override
        public abstract void onError(Throwable t);

        @Override
        public abstract void onComplete();

        @Override
        public final void cancel() {
            super.cancel();
            upstream.cancel();
        }

        public final void resubscribe(U t) {
            // Replaces the finished source subscription, settles the produced count, then requests
            // one item from the handler's publisher and signals the processor. That publisher's
            // next emission reaches WhenReceiver.onNext, which subscribes the source again.
            setSubscription(EmptySubscription.INSTANCE);

            long p = produced;
            if (p != 0L) {
                produced = 0L;
                produced(p);
            }
            upstream.request(1);

            signaller.onNext(t);
        }
    }

    public static final class WhenReceiver<T, U> extends AtomicInteger
            implements FlowableSubscriber<Object>, Subscription {

        private static final long SERIAL_VERSION = 2827772011130406689L;

        final UpstreamSource publisher;

        final AtomicReference<Subscription> subscription;

        final AtomicLong requested;

        WhenSourceSubscriber<T, U> inner;

        public WhenReceiver(UpstreamSource publisher) {
            this.publisher = publisher;
            this.subscription = new AtomicReference<>();
            this.requested = new AtomicLong();
        }

        @Override
        public final void onSubscribe(Subscription s) {
            SubscriptionHelper.deferredSetOnce(subscription, requested, s);
        }

        @Override
        public final void onNext(Object t) {
            // The counter serializes resubscription: only the call that raises it from 0 runs the
            // loop. Calls arriving meanwhile, such as from a source completing synchronously, just
            // increment it so the loop repeats instead of recursing, and cancellation stops the
            // loop.
            if (getAndIncrement() == 0) {
                for (; ; ) {
                    if (subscription.get() == SubscriptionHelper.CANCELLED) {
                        return;
                    }

                    publisher.subscribe(inner);

                    if (decrementAndGet() == 0) {
                        break;
                    }
                }
            }
        }

        @Override
        public final void onError(Throwable t) {
            inner.cancel();
            inner.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            inner.cancel();
            inner.downstream.onComplete();
        }

        @Override
        public final void request(long n) {
            SubscriptionHelper.deferredRequest(subscription, requested, n);
        }

        @Override
        public final void cancel() {
            SubscriptionHelper.cancel(subscription);
        }
    }
}
