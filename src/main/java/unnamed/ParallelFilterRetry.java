/*
 * Filters each rail of a parallel flow with a predicate. When the predicate throws, it asks an
 * error handler whether to retry the same item, skip it, stop the rail or fail it. subscribe wraps
 * each downstream rail subscriber in a filtering subscriber and hands the wrapped array to the
 * source, so items flow from the source through the wrapper to downstream. An item that is
 * filtered out or skipped triggers a request for one more, which keeps downstream demand whole.
 */
package unnamed;

import java.util.Objects;

public final class ParallelFilterRetry<T> extends ParallelFlowable<T> {
    final Predicate<? super T> predicate;
    final ParallelFlowable<T> source;

    /**
     * Called with the failure count so far for the current item and the error. Its answer decides
     * what happens next, and it must not return null.
     */
    final Accumulator<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;

    /**
     * Used when the downstream rail subscriber is itself conditional, so that it can report
     * whether it accepted each item.
     */
    public static final class ConditionalFilterSubscriber<T> extends FilterSubscriberBase<T> {
        final ConditionalSubscriber<? super T> conditionalSubscriber;

        public ConditionalFilterSubscriber(ConditionalSubscriber<? super T> conditionalSubscriber, Predicate<? super T> predicate, Accumulator<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
            super(predicate, errorHandler);
            this.conditionalSubscriber = conditionalSubscriber;
        }

        @Override
        public final boolean tryOnNext(T t) {
            // Counts predicate failures for this one item only, and it starts again at zero for
            // every new item.
            long failureCounter = 0;
            if (this.done) {
                return false;
            }
            while (true) {
                boolean passed;
                try {
                    // Example: if the predicate throws twice and the handler answers RETRY both
                    // times, the handler sees counts 1 and 2, and the third test decides the item.
                    passed = this.predicate.test(t);
                } catch (Throwable th) {
                    // Fatal errors are rethrown at once and never reach the handler.
                    Exceptions.throwIfFatal(th);
                    ParallelFailureHandling handling;
                    try {
                        failureCounter++;
                        handling = (ParallelFailureHandling) Objects.requireNonNull(this.errorHandler.apply(failureCounter, th), "The errorHandler returned a null ParallelFailureHandling");
                    } catch (Throwable th2) {
                        Exceptions.throwIfFatal(th2);
                        cancel();
                        // If the handler itself throws or returns null, the rail is cancelled and
                        // both errors are sent together.
                        onError(new CompositeException(th, th2));
                        return false;
                    }
                    switch (handling) {
                        // RETRY tests the same item again and SKIP drops it. STOP cancels upstream
                        // and completes the rail. Any other answer cancels and sends the
                        // predicate's error.
                        case RETRY:
                            continue;
                        case SKIP:
                            return false;
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        default:
                            cancel();
                            onError(th);
                            return false;
                    }
                }
                // An item that passes counts as accepted only if the downstream conditional
                // subscriber accepts it too.
                return passed && this.conditionalSubscriber.tryOnNext(t);
            }
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.setOnce(this.upstream, subscription)) {
                this.upstream = subscription;
                // Downstream receives this wrapper as its subscription, so its requests and its
                // cancellation go through request and cancel.
                this.conditionalSubscriber.onSubscribe(this);
            }
        }

        @Override
        public final void onComplete() {
            // The done flag makes completion and error terminal, so only the first terminal signal
            // reaches downstream.
            if (!this.done) {
                this.done = true;
                this.conditionalSubscriber.onComplete();
            }
        }

        @Override
        public final void onError(Throwable th) {
            // An error that arrives after a terminal signal cannot be delivered, so it goes to the
            // global undeliverable hook instead.
            if (this.done) {
                RxJavaPlugins.reportUndeliverable(th);
                return;
            }
            this.done = true;
            this.conditionalSubscriber.onError(th);
        }
    }

    /**
     * Used for plain downstream subscribers, which cannot report whether they accepted an item.
     */
    public static final class FilterSubscriber<T> extends FilterSubscriberBase<T> {
        final Subscriber2 subscriber;

        public FilterSubscriber(Subscriber2 subscriber, Predicate<? super T> predicate, Accumulator<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
            super(predicate, errorHandler);
            this.subscriber = subscriber;
        }

        @Override
        public final boolean tryOnNext(T t) {
            long failureCounter = 0;
            if (this.done) {
                return false;
            }
            while (true) {
                boolean passed;
                try {
                    passed = this.predicate.test(t);
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    ParallelFailureHandling handling;
                    try {
                        failureCounter++;
                        handling = (ParallelFailureHandling) Objects.requireNonNull(this.errorHandler.apply(failureCounter, th), "The errorHandler returned a null ParallelFailureHandling");
                    } catch (Throwable th2) {
                        Exceptions.throwIfFatal(th2);
                        cancel();
                        onError(new CompositeException(th, th2));
                        return false;
                    }
                    switch (handling) {
                        case RETRY:
                            continue;
                        case SKIP:
                            return false;
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        default:
                            cancel();
                            onError(th);
                            return false;
                    }
                }
                // Here an item counts as accepted as soon as it passes the predicate and is handed
                // on.
                if (passed) {
                    this.subscriber.onNext(t);
                    return true;
                }
                return false;
            }
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.setOnce(this.upstream, subscription)) {
                this.upstream = subscription;
                this.subscriber.onSubscribe(this);
            }
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.subscriber.onComplete();
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                RxJavaPlugins.reportUndeliverable(th);
                return;
            }
            this.done = true;
            this.subscriber.onError(th);
        }
    }

    /**
     * Holds the state both wrappers share: the upstream subscription, the predicate, the error
     * handler and the done flag that guards terminal signals.
     */
    public static abstract class FilterSubscriberBase<T> implements ConditionalSubscriber<T>, Subscription {
        boolean done;
        final Accumulator<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;
        final Predicate<? super T> predicate;
        Subscription upstream;

        public FilterSubscriberBase(Predicate<? super T> predicate, Accumulator<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
            this.predicate = predicate;
            this.errorHandler = errorHandler;
        }

        @Override
        public final void cancel() {
            // Cancels the upstream subscription, so it must only be called after onSubscribe has
            // set it.
            this.upstream.cancel();
        }

        @Override
        public abstract void onComplete();

        @Override
        public abstract void onError(Throwable th);

        @Override
        public final void onNext(T t) {
            // A rejected or skipped item used up one unit of demand without delivering anything,
            // so one more is requested, and nothing is requested after a terminal signal. Example:
            // downstream asks for 3 and one item fails the predicate, so 4 items are drawn to
            // deliver 3.
            if (!tryOnNext(t) && !this.done) {
                this.upstream.request(1);
            }
        }

        @Override
        public final void request(long j) {
            // Demand from downstream is passed straight upstream.
            this.upstream.request(j);
        }
    }

    public ParallelFilterRetry(ParallelFlowable<T> source, Predicate<? super T> predicate, Accumulator<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
        super(0);
        this.source = source;
        this.predicate = predicate;
        this.errorHandler = errorHandler;
    }

    @Override
    public final int parallelism() {
        // Filtering keeps the number of rails the same as the source's.
        return this.source.parallelism();
    }

    @Override
    public final void subscribe(Subscriber2[] subscribers) {
        Subscriber2[] wrapped = RxJavaPlugins.wrapSubscribers(this, subscribers);
        // Nothing is subscribed unless validate accepts the subscriber array.
        if (validate(wrapped)) {
            int length = wrapped.length;
            Subscriber2[] filtered = new Subscriber2[length];
            for (int i = 0; i < length; i++) {
                Subscriber2 subscriber = wrapped[i];
                // Rail i of the source feeds wrapper i, which feeds subscriber i. The wrapper type
                // depends on whether that subscriber is conditional.
                if (subscriber instanceof ConditionalSubscriber) {
                    filtered[i] = new ConditionalFilterSubscriber((ConditionalSubscriber) subscriber, this.predicate, this.errorHandler);
                } else {
                    filtered[i] = new FilterSubscriber(subscriber, this.predicate, this.errorHandler);
                }
            }
            this.source.subscribe(filtered);
        }
    }
}
