/*
 * Flowable that emits a single 0L after delay in unit on the given scheduler and then completes.
 * Each subscriber gets a TimerEmitter, which is both the Subscription handed downstream and the
 * Runnable that is scheduled. Its AtomicReference slot holds the scheduled task so that cancel can
 * dispose it. If no request has arrived by the time the delay ends, the subscriber gets an error
 * instead of the value.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableTimer extends Flowable<Long> {
    final long delay;
    final Scheduler scheduler;
    final TimeUnit unit;

    public ObservableTimer(long delay, TimeUnit unit, Scheduler scheduler) {
        super(0);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    public static final class TimerEmitter extends AtomicReference<Disposable> implements Subscription, Runnable {
        private static final long serialVersionUID = -2809475196591179431L;
        final Subscriber2 downstream;
        /**
         * Volatile because request may run on the subscriber's thread while run fires on the
         * scheduler's thread.
         */
        volatile boolean requested;

        public TimerEmitter(Subscriber2 subscriber2) {
            this.downstream = subscriber2;
        }

        public final void setResource(Disposable disposable) {
            DisposableHelper.set(this, disposable);
        }

        @Override
        public final void cancel() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final void request(long j) {
            // Any positive amount is enough, since at most one item is ever sent.
            if (SubscriptionHelper.validate(j)) {
                this.requested = true;
            }
        }

        @Override
        public final void run() {
            // A cancelled emitter signals nothing.
            if (get() != DisposableHelper.DISPOSED) {
                if (this.requested) {
                    this.downstream.onNext(0L);
                    // The slot is switched from the scheduled task to EmptyDisposable before
                    // completing, so a cancel arriving after emission no longer targets the
                    // finished task.
                    lazySet(EmptyDisposable.INSTANCE);
                    this.downstream.onComplete();
                    return;
                }
                lazySet(EmptyDisposable.INSTANCE);
                this.downstream.onError(ExceptionHelper.noRequestsException());
            }
        }
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber2) {
        TimerEmitter timerEmitter = new TimerEmitter(subscriber2);
        // onSubscribe comes before scheduling so the subscriber can request before the timer can
        // fire; if it cancels inside onSubscribe, the slot is already disposed and
        // DisposableHelper.set disposes the newly scheduled task.
        subscriber2.onSubscribe(timerEmitter);
        DisposableHelper.set(timerEmitter, this.scheduler.scheduleDirect(timerEmitter, this.delay, this.unit));
    }
}
