/*
 * Runs a java.util.stream.Collector over every item of a Flowable and delivers the finished result
 * to a single observer. subscribeActual fetches the collector's supplier, accumulator and
 * finisher, then subscribes a CollectorSubscriber. That subscriber feeds each item into the
 * container and applies the finisher on completion. Its done flag limits it to one terminal event,
 * and toFlowable offers the same collection as a Flowable.
 */
package unnamed;

import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collector;

public final class CollectSingle<T, A, R> extends AbstractObservable<R> implements SingleSource<R> {
    final Flowable<T> source;
    final Collector<? super T, A, R> collector;

    public CollectSingle(Flowable<T> source, Collector<? super T, A, R> collector) {
        super(0);
        this.source = source;
        this.collector = collector;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> observer) {
        A container;
        BiConsumer accumulator;
        Function<A, R> finisher;

        // All three collector functions are fetched before subscribing, so a failure reaches the
        // observer as an error and the source is never subscribed.
        try {
            container = collector.supplier().get();

            accumulator = collector.accumulator();

            finisher = collector.finisher();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);

            EmptyDisposable.error(ex, observer);

            return;
        }

        source.subscribe(new CollectorSubscriber<T, A, R>(observer, container, accumulator, finisher));
    }

    static public final class CollectorSubscriber<T, A, R> implements FlowableSubscriber<T>, Disposable2 {

        final SingleObserver<? super R> downstream;

        A container;

        Subscription upstream;

        final BiConsumer<A, T> accumulator;

        final Function<A, R> finisher;

        boolean done;

        public CollectorSubscriber(SingleObserver<? super R> downstream, A container, BiConsumer<A, T> accumulator, Function<A, R> finisher) {
            this.downstream = downstream;
            this.container = container;
            this.accumulator = accumulator;
            this.finisher = finisher;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);

                // Requests without bound, since every item must be accumulated before a result
                // exists.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            if (done) {
                return;
            }

            try {
                accumulator.accept(container, t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);

                // Cancels upstream before routing the failure through onError, so no further items
                // arrive, and done makes any later onNext return at once.
                upstream.cancel();

                onError(ex);
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (done) {
                // A second terminal error has no downstream left to receive it, so it goes to the
                // global RxJavaPlugins handler instead.
                RxJavaPlugins.onError(t);

                return;
            }

            done = true;

            upstream = SubscriptionHelper.CANCELLED;

            // Drops the partial container so it can be garbage collected.
            container = null;

            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }

            done = true;

            upstream = SubscriptionHelper.CANCELLED;

            var c = container;

            container = null;

            Object r;

            try {
                {
                    r = finisher.apply(c);
                }

                // A null result becomes a NullPointerException, which the catch below sends to
                // onError instead of onSuccess.
                Objects.requireNonNull(r, "The finisher returned a null value");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);

                {
                    downstream.onError(ex);
                }

                return;
            }

            {
                downstream.onSuccess((R) r);
            }
        }

        @Override
        public final boolean isDisposed() {
            // Disposed means the upstream reference was replaced by the CANCELLED marker, which
            // also happens on either terminal event.
            return upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void dispose() {
            upstream.cancel();

            upstream = SubscriptionHelper.CANCELLED;
        }
    }

    @Override
    public final Flowable<R> toFlowable() {
        return new FlowableCollect<>(source, collector);
    }
}
