/*
 * Each downstream is subscribed through a SingleOrDefaultSubscriber, which requests everything
 * from the source, holds at most one item in the inherited value slot and settles the outcome on
 * completion. The done flag makes terminal handling happen once. After that, items and completions
 * are ignored and errors go to RxJavaPlugins.a0.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Emits the single element of the source, or the default value if the source is empty.
 *
 * If the source is empty and there is no default value, signals NoSuchElementException
 * when errorIfEmpty is set and completes normally otherwise; signals IllegalArgumentException
 * if more than one element was emitted by the source.
 */
public final class SingleOrDefaultOperator<T> extends AbstractFlowableWithUpstream<T, T> {
    final T defaultValue;
    final boolean errorIfEmpty;

    public SingleOrDefaultOperator(Flowable<T> source,
                                    T defaultValue,
                                    boolean errorIfEmpty) {
        super(source);
        this.defaultValue = defaultValue;
        this.errorIfEmpty = errorIfEmpty;
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber2) {
        source.subscribe(new SingleOrDefaultSubscriber<T>(subscriber2, defaultValue, errorIfEmpty));
    }

    public static final class SingleOrDefaultSubscriber<T> extends DeferredScalarSubscription<T> implements FlowableSubscriber<T> {
        private static final long serialVersionUID = -5526049321428043809L;

        Subscription upstream;

        /**
         * Set by the first terminal event or by a second item. Once set, onNext and onComplete
         * return at once and onError hands the error to RxJavaPlugins.a0 instead of downstream.
         */
        boolean done;

        final T defaultValue;
        final boolean errorIfEmpty;

        public SingleOrDefaultSubscriber(Subscriber2 delegate, T defaultValue, boolean errorIfEmpty) {
            super(delegate);
            this.defaultValue = defaultValue;
            this.errorIfEmpty = errorIfEmpty;
        }

        @Override
        public final void cancel() {
            super.cancel();
            // Cancelling also cancels the source, which relies on onSubscribe having set upstream
            // first.
            upstream.cancel();
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // The setup below runs only when SubscriptionHelper.k returns true.
            if (SubscriptionHelper.k(upstream, subscription)) {
                this.upstream = subscription;

                downstream.onSubscribe(this);

                // Downstream receives this subscription before unbounded demand is requested from
                // the source. Items are buffered here, and the result reaches downstream only on
                // completion.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            done = true;
            T v = value;
            // The slot is cleared before delivery. For example, an empty source with default 5
            // completes with 5, while with no default and errorIfEmpty false the downstream just
            // completes.
            value = null;
            if (v == null) {
                v = defaultValue;
            }
            if (v == null) {
                if (errorIfEmpty) {
                    downstream.onError(new NoSuchElementException());
                } else {
                    downstream.onComplete();
                }
            } else {
                complete(v);
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.a0(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public final void onNext(T t) {
            if (done) {
                return;
            }
            // For items A then B, A is stored. B then sets done, cancels the source and sends
            // IllegalArgumentException.
            if (value != null) {
                done = true;
                upstream.cancel();
                downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            value = t;
        }
    }
}
