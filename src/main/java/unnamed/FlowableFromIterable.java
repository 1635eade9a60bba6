/*
 * Turns an Iterable into a stream with backpressure. subscribeActual obtains the iterator,
 * subscribeTo checks that it has at least one element, and only then gives the subscriber a
 * subscription that emits on demand. Each request runs either an unbounded fastPath or a counted
 * slowPath. The subscription object is also the outstanding-request counter, so requests made
 * during emission are picked up by the running loop instead of starting a second one. The same
 * subscription supports pull-based fusion through poll, isEmpty and clear, and cancel only raises
 * a volatile flag that the loops check between steps.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

/**
 * Emit the contents of an Iterable source.
 * @param <T> the value type
 */
public final class FlowableFromIterable<T> extends Flowable<T> {

    final Iterable<? extends T> iterable;

    public FlowableFromIterable(Iterable<? extends T> iterable) {
        super(0);
        this.iterable = iterable;
    }

    @Override
    public void subscribeActual(Subscriber2 subscriber) {
        Iterator<? extends T> iterator;

        // If iterator() throws, the subscriber gets an error at once, before any element is read.
        try {
            iterator = iterable.iterator();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptySubscription.error(ex, subscriber);
            return;
        }

        subscribeTo(subscriber, iterator);
    }

    public static <T> void subscribeTo(Subscriber2 subscriber, Iterator<? extends T> iterator) {
        boolean hasNext;

        // hasNext is checked here, exactly once, so an empty Iterable completes immediately
        // without a subscription being created, and the subscriptions below may call next() before
        // their first hasNext().
        try {
            hasNext = iterator.hasNext();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptySubscription.error(ex, subscriber);
            return;
        }

        if (!hasNext) {
            EmptySubscription.complete(subscriber);
            return;
        }

        if (subscriber instanceof ConditionalSubscriber) {
            subscriber.onSubscribe(new ConditionalIteratorSubscription<T>((ConditionalSubscriber<? super T>)subscriber, iterator));
        } else {
            subscriber.onSubscribe(new IteratorSubscription<T>(subscriber, iterator));
        }
    }

    public abstract static class BaseIteratorSubscription<T> extends BaseFusionSubscription<T> {

        private static final long SERIAL_VERSION = -2252972430506210021L;

        Iterator<? extends T> iterator;

        /**
         * Written by cancel on any thread and read inside the emission loops, hence volatile.
         */
        volatile boolean cancelled;

        /**
         * Set by the first poll; until then isEmpty reports false and poll skips hasNext.
         */
        boolean once;

        public BaseIteratorSubscription(Iterator<? extends T> iterator) {
            super(0);
            this.iterator = iterator;
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // The request is added to this object's counter, and emission starts only when the
                // helper returns 0. Otherwise this call does nothing more and relies on the loop
                // already running, which rereads the counter in slowPath.
                long mode = BackpressureHelper.producedFlag(this, n);
                if (mode == 0L) {
                    // Long.MAX_VALUE means unbounded demand, so fastPath skips request counting
                    // entirely.
                    if (n == Long.MAX_VALUE) {
                        fastPath();
                    } else {
                        slowPath(n);
                    }
                }
            }
        }

        public abstract void fastPath();

        public abstract void slowPath(long n);

        @Override
        public final void cancel() {
            // Only raises the flag; the emission loops notice it between steps and stop without
            // sending any further signal.
            cancelled = true;
        }

        @Override
        public final T poll() {
            Iterator<? extends T> iter = iterator;
            if (iter == null) {
                return null;
            }
            // The first poll skips hasNext because subscribeTo already found an element; later
            // polls ask hasNext and return null once it is false.
            if (!once) {
                once = true;
            } else if (!iter.hasNext()) {
                return null;
            }
            T v = iterator.next();
            // A null element becomes a NullPointerException, because a null return from poll means
            // no value is available.
            Objects.requireNonNull(v, "Iterator.next() returned a null value");
            return v;
        }

        @Override
        public final boolean isEmpty() {
            Iterator<? extends T> iter = iterator;
            if (iter != null) {
                // Reports not empty before the first poll, since one element is known, and while
                // hasNext holds. Once the iterator is exhausted it is dropped, so later polls
                // return null at once.
                if (!once || iter.hasNext()) {
                    return false;
                }
                iterator = null;
            }
            return true;
        }

        @Override
        public final void clear() {
            iterator = null;
        }

        @Override
        public final int requestFusion(int mode) {
            // Grants only bit 1 of the requested mode: 3 yields 1, 1 yields 1, and 2 yields 0.
            return mode & 1;
        }
    }

    public static final class IteratorSubscription<T>
            extends BaseIteratorSubscription<T> {

        private static final long SERIAL_VERSION = -6022804456014692607L;

        final Subscriber2 subscriber;

        public IteratorSubscription(Subscriber2 subscriber, Iterator<? extends T> iterator) {
            super(iterator);
            this.subscriber = subscriber;
        }

        @Override
        public void fastPath() {
            Iterator<? extends T> iter = iterator;
            Subscriber2 subscriber = this.subscriber;

            // Cancellation is checked before next(), after it and after onNext, so a cancel issued
            // from inside onNext stops any further iterator calls.
            for (;;) {
                if (cancelled) {
                    return;
                }

                T v;

                try {
                    v = iter.next();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    subscriber.onError(ex);
                    return;
                }

                if (cancelled) {
                    return;
                }

                // A null element ends the stream with an error instead of being emitted.
                if (v == null) {
                    subscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                    return;
                }

                subscriber.onNext(v);

                if (cancelled) {
                    return;
                }

                boolean b;

                try {
                    b = iter.hasNext();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    subscriber.onError(ex);
                    return;
                }

                // Completion is skipped if a cancel arrived after the last check.
                if (!b) {
                    if (!cancelled) {
                        subscriber.onComplete();
                    }
                    return;
                }
            }
        }

        @Override
        public void slowPath(long r) {
            Iterator<? extends T> iter = iterator;
            Subscriber2 subscriber = this.subscriber;

            // e counts the items emitted against the current budget r.
            long e = 0L;

            for (;;) {

                while (e != r) {

                    if (cancelled) {
                        return;
                    }

                    T v;

                    try {
                        v = iter.next();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        subscriber.onError(ex);
                        return;
                    }

                    if (cancelled) {
                        return;
                    }

                    if (v == null) {
                        subscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                        return;
                    }

                    subscriber.onNext(v);

                    if (cancelled) {
                        return;
                    }

                    boolean b;

                    try {
                        b = iter.hasNext();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        subscriber.onError(ex);
                        return;
                    }

                    if (!b) {
                        if (!cancelled) {
                            subscriber.onComplete();
                        }
                        return;
                    }

                    e++;
                }

                // When the budget is spent, the counter is read again. If nothing new arrived, the
                // emitted count is subtracted, and a result of 0 ends the loop while any other
                // result starts a new budget. For example, with request(2) and a request(3)
                // arriving midway, get() returns 5, emission continues until e = 5, then
                // addAndGet(-5) gives 0 and the loop exits.
                r = get();
                if (e == r) {
                    r = addAndGet(-e);
                    if (r == 0L) {
                        break;
                    }
                    e = 0L;
                }
            }
        }
    }

    public static final class ConditionalIteratorSubscription<T>
            extends BaseIteratorSubscription<T> {

        private static final long SERIAL_VERSION = -6022804456014692607L;
        final ConditionalSubscriber<? super T> subscriber;

        public ConditionalIteratorSubscription(ConditionalSubscriber<? super T> subscriber, Iterator<? extends T> iterator) {
            super(iterator);
            this.subscriber = subscriber;
        }

        @Override
        public void fastPath() {
            Iterator<? extends T> iter = iterator;
            ConditionalSubscriber<? super T> subscriber = this.subscriber;

            for (;;) {
                if (cancelled) {
                    return;
                }

                T v;

                try {
                    v = iter.next();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    subscriber.onError(ex);
                    return;
                }

                if (cancelled) {
                    return;
                }

                if (v == null) {
                    subscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                    return;
                }

                // With unbounded demand the accepted flag from tryOnNext is not needed, so it is
                // ignored.
                subscriber.tryOnNext(v);

                if (cancelled) {
                    return;
                }

                boolean b;

                try {
                    b = iter.hasNext();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    subscriber.onError(ex);
                    return;
                }

                if (!b) {
                    if (!cancelled) {
                        subscriber.onComplete();
                    }
                    break;
                }
            }
        }

        @Override
        public void slowPath(long r) {
            Iterator<? extends T> iter = iterator;
            ConditionalSubscriber<? super T> subscriber = this.subscriber;

            long e = 0L;

            for (;;) {

                while (e != r) {

                    if (cancelled) {
                        return;
                    }

                    T v;

                    try {
                        v = iter.next();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        subscriber.onError(ex);
                        return;
                    }

                    if (cancelled) {
                        return;
                    }

                    if (v == null) {
                        subscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                        return;
                    }

                    // Only accepted items count against the budget. With r = 2, if the first item
                    // is rejected and the next two are accepted, three items are sent before e
                    // reaches 2.
                    boolean b = subscriber.tryOnNext(v);

                    if (cancelled) {
                        return;
                    }

                    boolean c;

                    try {
                        c = iter.hasNext();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        subscriber.onError(ex);
                        return;
                    }

                    if (!c) {
                        if (!cancelled) {
                            subscriber.onComplete();
                        }
                        return;
                    }

                    if (b) {
                        e++;
                    }
                }

                // Reconciles the counter the same way as IteratorSubscription.slowPath.
                r = get();
                if (e == r) {
                    r = addAndGet(-e);
                    if (r == 0L) {
                        break;
                    }
                    e = 0L;
                }
            }
        }
    }
}
