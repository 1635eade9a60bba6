/*
 * Maps each upstream item to a completable source and subscribes to it, with downstream seeing
 * only the final completion or error and never any items. The observer's inherited atomic integer
 * counts active sources. It starts at 1 for the upstream, rises by one for each inner source, and
 * falls as each finishes; reaching zero delivers the terminal event. When concurrency is bounded,
 * each finished source triggers a request for one more upstream item. With delayErrors, errors are
 * collected until everything finishes; otherwise the first error cancels everything.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapCompletableOperator<T> extends FlowableSource<T, T> {
    final MapperFunction<? super T, ? extends ResultListener2> mapper;
    final boolean delayErrors;
    /**
     * Handed to the observer as maxConcurrency: the size of the first upstream request, with
     * Integer.MAX_VALUE meaning unbounded.
     */
    final int prefetch;

    public FlatMapCompletableOperator(Flowable<T> source, MapperFunction<? super T, ? extends ResultListener2> mapper, boolean delayErrors, int prefetch) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.prefetch = prefetch;
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber) {
        // Each subscription gets its own observer, so the counter, errors and inner set are per
        // subscriber.
        source.subscribe(new FlatMapCompletableObserver<>(subscriber, this.mapper, this.delayErrors, this.prefetch));
    }

    /**
     * Serves both as the upstream subscriber and as the Subscription given to downstream.
     */
    public static final class FlatMapCompletableObserver<T> extends BaseQueueSubscription<T> implements FlowableSubscriber<T> {
        private static final long SERIAL_VERSION = 8443155186132538303L;
        Subscription upstream;
        volatile boolean cancelled;
        final Subscriber2 downstream;
        final MapperFunction<? super T, ? extends ResultListener2> mapper;
        final boolean delayErrors;
        /**
         * Accumulates errors and terminates downstream at most once through tryTerminateConsumer.
         */
        final ErrorCollector errors;
        /**
         * Holds live inner observers so that cancel or an eager error can dispose all of them
         * together.
         */
        final CompositeDisposable observers;
        final int maxConcurrency;

        public FlatMapCompletableObserver(Subscriber2 downstream, MapperFunction<? super T, ? extends ResultListener2> mapperFunction, boolean delayErrors, int maxConcurrency) {
            super(0);
            this.downstream = downstream;
            this.mapper = mapperFunction;
            this.delayErrors = delayErrors;
            this.errors = new ErrorCollector(0);
            this.observers = new CompositeDisposable(0);
            this.maxConcurrency = maxConcurrency;
            // The upstream itself counts as one active source
            this.lazySet(1);
        }

        @Override
        public final int requestFusion(int i) {
            // Keeps only bit 2 of the requested mode; a request without that bit gets 0.
            return i & 2;
        }

        @Override
        public final T poll() {
            // No items are ever queued, so poll always yields null and isEmpty always reports
            // true.
            return null;
        }

        @Override
        public final boolean isEmpty() {
            return true;
        }

        @Override
        public final void clear() {
        }

        @Override
        public final void request(long j) {
        }

        @Override
        public final void cancel() {
            // The flag is set first so that onNext calls still in flight skip subscribing new
            // inner sources.
            this.cancelled = true;
            this.upstream.cancel();
            this.observers.dispose();
            this.errors.tryTerminateAndReport();
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                // Downstream receives onSubscribe before any upstream request, so it can cancel
                // before inner sources start.
                this.downstream.onSubscribe(this);
                int i = this.maxConcurrency;
                if (i == Integer.MAX_VALUE) {
                    subscription.request(Long.MAX_VALUE);
                } else {
                    subscription.request((long) i);
                }
            }
        }

        @Override
        public final void onNext(T t) {
            ResultListener2 completableSource;
            try {
                Object apply = this.mapper.apply(t);
                Objects.requireNonNull(apply, "The mapper returned a null CompletableSource");
                completableSource = (ResultListener2) apply;
            } catch (Throwable e) {
                // Fatal errors are rethrown. Otherwise upstream is cancelled first so no more
                // items arrive, then the failure follows the normal error path.
                Exceptions.throwIfFatal(e);
                this.upstream.cancel();
                this.onError(e);
                return;
            }
            // The count goes up before subscribing, so an inner source that completes
            // synchronously inside onEvent cannot take the count to zero while upstream is still
            // active; e.g. 1 becomes 2, then falls back to 1.
            this.getAndIncrement();
            InnerCompletableObserver innerCompletableObserver = new InnerCompletableObserver();
            // A cancelled operator, or a rejected add, leaves the source unsubscribed.
            if (!this.cancelled && this.observers.add(innerCompletableObserver)) {
                completableSource.onEvent(innerCompletableObserver);
            }
        }

        public final void innerError(FlatMapCompletableObserver<T>.InnerCompletableObserver currentObserver, Throwable error) {
            this.observers.delete(currentObserver);
            this.onError(error);
        }

        public final void innerComplete(FlatMapCompletableObserver<T>.InnerCompletableObserver currentObserver) {
            this.observers.delete(currentObserver);
            this.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            // Acts only when the collector accepts the error.
            if (this.errors.tryAddError(th)) {
                if (this.delayErrors) {
                    // In delay mode an error counts as that source finishing; zero means every
                    // source is done and the collected errors are delivered.
                    if (this.decrementAndGet() == 0) {
                        this.errors.tryTerminateConsumer(this.downstream);
                    } else if (this.maxConcurrency != Integer.MAX_VALUE) {
                        // The finished source frees a slot, so one more item is requested.
                        this.upstream.request(1);
                    }
                } else {
                    // Eager mode stops upstream and all inners, then delivers the error at once.
                    this.cancelled = true;
                    this.upstream.cancel();
                    this.observers.dispose();
                    this.errors.tryTerminateConsumer(this.downstream);
                }
            }
        }

        @Override
        public final void onComplete() {
            // Called both for upstream completion and for each inner completion. With two inners
            // live and upstream done, the count goes 2, 1, 0, and the last step terminates
            // downstream.
            if (this.decrementAndGet() == 0) {
                this.errors.tryTerminateConsumer(this.downstream);
            } else if (this.maxConcurrency != Integer.MAX_VALUE) {
                this.upstream.request(1);
            }
        }

        /**
         * As an AtomicReference it holds the disposable of its own inner subscription, which
         * dispose and isDisposed act on.
         */
        public final class InnerCompletableObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable {

            private static final long SERIAL_VERSION = 8606673141535671828L;

            @Override
            public final void dispose() {
                DisposableHelper.dispose(this);
            }

            @Override
            public final boolean isDisposed() {
                return DisposableHelper.isDisposed((Disposable) this.get());
            }

            @Override
            public final void onError(Throwable e) {
                FlatMapCompletableObserver<T> parent = FlatMapCompletableObserver.this;
                // Removes itself from the shared set before notifying the parent, so a later
                // dispose of the set no longer reaches it.
                parent.observers.delete(this);
                parent.onError(e);
            }

            @Override
            public final void onSubscribe(Disposable d) {
                // setOnce accepts only the first disposable.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public final void onComplete() {
                FlatMapCompletableObserver<T> parent = FlatMapCompletableObserver.this;
                parent.observers.delete(this);
                parent.onComplete();
            }
        }
    }
}
