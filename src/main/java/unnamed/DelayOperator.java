/*
 * Forwards each upstream item only once it is at least timeout units old by the scheduler's clock,
 * so items still inside that window when the source terminates are never delivered. onNext,
 * onError and onComplete only record their signal and then call drain. DelaySubscriber extends
 * AtomicInteger as a work counter: one thread at a time runs the drain loop, and concurrent
 * callers only increment the counter. Each queued entry takes two slots, the arrival timestamp as
 * a Long and then the item. Drain runs only on upstream signals, so an entry that is not yet due
 * waits for the next signal.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class DelayOperator<T> extends AbstractObservableOperator<T, T> {
    final int bufferSize;
    final boolean delayError;
    final TimeUnit unit;
    final Scheduler scheduler;
    final long timeout;

    /**
     * timeout is measured in unit against scheduler.now, and bufferSize sizes each subscriber's
     * queue.
     */
    public DelayOperator(ObservableSource<T> source, long timeout, TimeUnit unit, Scheduler scheduler, int bufferSize, boolean delayError) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    public final void subscribeActual(Observer3<? super T> t) {
        // Each subscription gets its own DelaySubscriber, so queue, counter and terminal state are
        // never shared between observers.
        this.source.subscribe(new DelaySubscriber<>(t, this.timeout, this.unit, this.scheduler, this.bufferSize, this.delayError));
    }

    public static final class DelaySubscriber<T> extends AtomicInteger implements Observer3<T>, Disposable {
        private static final long serialVersionUID = -5677354903406201275L;
        /**
         * Written before the volatile terminated flag is set, so a drain that reads terminated as
         * true also sees this error.
         */
        Throwable error;
        final Observer3<? super T> downstream;
        /**
         * Set only by dispose; once true the drain loop exits and clears the queue, and
         * onSubscribe's downstream sees isDisposed as true.
         */
        volatile boolean done;
        final long delay;
        final boolean delayError;
        /**
         * Holds alternating timestamp and item entries; it is read only inside drain or cleared
         * when the counter shows no drain is running.
         */
        final SpscQueue<Object> queue;
        final TimeUnit unit;
        Disposable upstream;
        final Scheduler scheduler;
        /**
         * Set by both onError and onComplete; error being null or not decides which terminal
         * signal drain emits.
         */
        volatile boolean terminated;

        public DelaySubscriber(Observer3<? super T> actual, long delay, TimeUnit unit, Scheduler scheduler, int bufferSize, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.scheduler = scheduler;
            this.queue = new SpscQueue<>(bufferSize);
            this.delayError = delayError;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (UniqueTranslationLayer.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            // The timestamp is taken at arrival in the operator's unit, so every later age check
            // compares values on the same clock.
            this.queue.offer(Long.valueOf(this.scheduler.now(this.unit)), t);
            drain();
        }

        @Override
        public final void onError(Throwable t) {
            this.error = t;
            this.terminated = true;
            drain();
        }

        @Override
        public final void onComplete() {
            this.terminated = true;
            drain();
        }

        @Override
        public final void dispose() {
            // The done check makes repeated dispose calls no-ops for upstream.
            if (!this.done) {
                this.done = true;
                this.upstream.dispose();
                // The queue is cleared here only when no drain is running; otherwise the running
                // drain sees done and clears it on exit. The counter is left raised, so later
                // drain calls never enter the loop.
                if (getAndIncrement() == 0) {
                    this.queue.clear();
                }
            }
        }

        @Override
        public final boolean isDisposed() {
            return this.done;
        }

        /**
         * Caller that moves the counter from 0 runs the loop; each pass handles the terminal state
         * first and then emits at most one due item.
         */
        public final void drain() {
            if (getAndIncrement() == 0) {
                SpscQueue<Object> q = this.queue;
                Observer3<? super T> a = this.downstream;
                boolean delayError = this.delayError;
                TimeUnit unit = this.unit;
                Scheduler scheduler = this.scheduler;
                long delay = this.delay;
                // Counts the signals this pass has accounted for; addAndGet subtracts them and the
                // loop ends only when no new increments arrived meanwhile.
                int missed = 1;
                while (!this.done) {
                    boolean t = this.terminated;
                    Long ti = (Long) q.peek();
                    boolean empty = ti == null;
                    long now = scheduler.now(unit);
                    // entries younger than the delay are held back
                    if (!empty && ti.longValue() > now - delay) {
                        empty = true;
                    }
                    if (t) {
                        // With delayError the terminal waits until no due entry remains at the
                        // head, and any entries still inside the window are dropped with it.
                        if (delayError) {
                            if (empty) {
                                Throwable e = this.error;
                                if (e != null) {
                                    a.onError(e);
                                    return;
                                } else {
                                    a.onComplete();
                                    return;
                                }
                            }
                        } else {
                            // Without delayError an error is emitted at once and queued items are
                            // discarded, while completion still lets due items out first.
                            Throwable e2 = this.error;
                            if (e2 != null) {
                                q.clear();
                                a.onError(e2);
                                return;
                            } else if (empty) {
                                a.onComplete();
                                return;
                            }
                        }
                    }
                    if (empty) {
                        // When missed drops to 0 no call arrived during this pass, so the loop can
                        // stop without losing a signal.
                        missed = addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                    } else {
                        // the first poll drops the timestamp, the second yields the item
                        q.poll();
                        a.onNext((T) q.poll());
                    }
                }
                // Reached only after dispose set done, so pending entries are released instead of
                // emitted.
                this.queue.clear();
                return;
            }
        }
    }
}
