/*
 * Adapts an Android Handler to the Scheduler contract. Each task is wrapped in a
 * ScheduledRunnable, posted as a delayed Message, and can be cancelled by removing its callbacks.
 * Workers tag their messages with themselves, so dispose can purge all of that worker's pending
 * messages in one call. scheduleDirect posts untagged messages that are cancelled one at a time
 * through the returned runnable. When async is set, messages are marked asynchronous so the looper
 * does not hold them behind synchronization barriers.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    public static final class HandlerWorker extends Scheduler.Worker {
        private volatile boolean disposed;
        private final boolean async;
        private final Handler handler;

        public HandlerWorker(Handler handler, boolean async) {
            super(0);
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable r, long delay, TimeUnit unit) {
            if (r == null) {
                ThrowHelper2.throwNullPointer("run == null");
                return null;
            }
            if (unit == null) {
                ThrowHelper2.throwNullPointer("unit == null");
                return null;
            }
            // A disposed worker accepts no work and hands back the shared empty Disposable.
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            Handler handler = this.handler;
            Runnable runnableD0 = RxJavaPlugins.onSchedule(r);
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, runnableD0);
            Message messageObtain = Message.obtain(handler, scheduledRunnable);
            // Tagging the message with this worker is what lets dispose remove it through
            // removeCallbacksAndMessages(this).
            messageObtain.obj = this;
            if (this.async) {
                messageObtain.setAsynchronous(true);
            }
            // The delay is converted to milliseconds, which truncates finer units; for example,
            // 1500 microseconds becomes a 1 ms delay.
            this.handler.sendMessageDelayed(messageObtain, unit.toMillis(delay));
            // Checks disposed again after posting, because dispose may run between the first check
            // and the send; in that case the message is removed here and the empty Disposable is
            // returned.
            if (!this.disposed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return EmptyDisposable.INSTANCE;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // The flag is set before the purge, so a concurrent schedule either sees it or has its
            // message removed by one of the two removal calls.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    public HandlerScheduler(Handler handler, boolean async) {
        super(0);
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            ThrowHelper2.throwNullPointer("run == null");
            return null;
        }
        if (unit == null) {
            ThrowHelper2.throwNullPointer("unit == null");
            return null;
        }
        Handler handler = this.handler;
        Runnable runnableD0 = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, runnableD0);
        Message messageObtain = Message.obtain(handler, scheduledRunnable);
        if (this.async) {
            messageObtain.setAsynchronous(true);
        }
        this.handler.sendMessageDelayed(messageObtain, unit.toMillis(delay));
        // This message carries no worker tag, so only disposing the returned ScheduledRunnable can
        // cancel it.
        return scheduledRunnable;
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        private volatile boolean disposed;
        private final Handler handler;
        private final Runnable runnable;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removes this runnable from the handler queue if it has not run yet; a task that is
            // already running is not interrupted.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                this.runnable.run();
            } catch (Throwable throwable) {
                RxJavaPlugins.onError(throwable);
            }
        }
    }
}
