/*
 * Scheduler whose clock moves only when told to, which gives deterministic timing. Workers add
 * timed runnables to a shared priority queue, ordered by due time and then by submission counter,
 * and nothing runs until advanceTimeBy, advanceTimeTo or triggerActions drains the queue up to a
 * target time. The clock is kept in nanoseconds, and each drained task sets it to its own due time
 * before running. Tasks are cancelled either by disposing their worker, which is checked at run
 * time, or by disposing their handle, which removes them from the queue.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class VirtualTimeScheduler extends b39 {

    /**
     * Shared by every worker and ordered by TimedRunnable.compareTo; being a concurrent queue,
     * adds and removals need no extra locking.
     */
    final Queue<TimedRunnable> queue;
    /**
     * Virtual clock in nanoseconds, written by the constructor and the drain loop; volatile so
     * reads from other threads see the latest value.
     */
    volatile long time;
    /**
     * Each scheduled task takes the current value and increments it, which gives first-in
     * first-out order among tasks due at the same time.
     */
    long counter;
    /**
     * When true, each runnable is passed through zu8.d0 before being queued.
     */
    final boolean wrapRunnables;

    public static final class TimedRunnable implements Comparable<TimedRunnable> {

        /**
         * Absolute due time in nanoseconds, or 0 for a task scheduled without delay.
         */
        final long time;

        final Runnable runnable;
        final Worker2 worker;
        final long count;

        public TimedRunnable(Worker2 worker2, long j, Runnable runnable, long j2) {
            this.time = j;
            this.runnable = runnable;
            this.worker = worker2;
            this.count = j2;
        }

        /**
         * Orders by due time and then by submission count, so two tasks due at 5 ns run in the
         * order they were scheduled, and tasks with time 0 sort ahead of those with a positive due
         * time.
         */
        @Override
        public final int compareTo(TimedRunnable timedRunnable) {
            TimedRunnable timedRunnable2 = timedRunnable;
            long j = this.time;
            long j2 = timedRunnable2.time;
            if (j == j2) {
                return Long.compare(this.count, timedRunnable2.count);
            }
            return Long.compare(j, j2);
        }

        @Override
        public final String toString() {
            return String.format("TimedRunnable(time = %d, run = %s)", Long.valueOf(this.time), this.runnable.toString());
        }
    }

    /**
     * Starts the clock at the given time converted to nanoseconds, without wrapping runnables.
     */
    public VirtualTimeScheduler(long j, TimeUnit timeUnit) {
        this(j, timeUnit, false);
    }

    public VirtualTimeScheduler() {
        this(false);
    }

    /**
     * Leaves the clock at its default of 0 ns.
     */
    public VirtualTimeScheduler(boolean z) {
        super(0);
        this.queue = new PriorityBlockingQueue<>(11);
        this.wrapRunnables = z;
    }

    public VirtualTimeScheduler(long j, TimeUnit timeUnit, boolean z) {
        super(0);
        this.queue = new PriorityBlockingQueue<>(11);
        this.time = timeUnit.toNanos(j);
        this.wrapRunnables = z;
    }

    /**
     * Runs due tasks in queue order until the head is later than the target or the queue is empty,
     * then sets the clock to the target. Tasks queued by a running task join the same queue and
     * run in this pass if they are due by the target. Example: clock 0, tasks at 10 and 30 ns,
     * target 20, so the 10 ns task runs with the clock at 10, the 30 ns task stays queued, and the
     * clock ends at 20.
     */
    private void triggerActionsUntil(long j) {
        while (true) {
            Queue queue = this.queue;
            TimedRunnable timedRunnable = (TimedRunnable) queue.peek();
            if (timedRunnable == null) {
                break;
            }
            long j2 = timedRunnable.time;
            if (j2 > j) {
                break;
            }
            // Immediately scheduled tasks run at the current virtual time
            if (j2 == 0) {
                j2 = this.time;
            }
            this.time = j2;
            // Removed before running, so a task that schedules more work is not seen twice, and a
            // later dispose on its handle finds nothing to remove.
            queue.remove(timedRunnable);
            // Tasks of a disposed worker are dropped here, at run time, not when the worker was
            // disposed.
            if (!timedRunnable.worker.disposed) {
                timedRunnable.runnable.run();
            }
        }
        this.time = j;
    }

    @Override
    public final b39.c e() {
        return new Worker2();
    }

    @Override
    public final long f(TimeUnit timeUnit) {
        return timeUnit.convert(this.time, TimeUnit.NANOSECONDS);
    }

    public final class Worker2 extends b39.c {
        /**
         * Checked when scheduling and again when the drain loop reaches each of this worker's
         * tasks.
         */
        volatile boolean disposed;

        public Worker2() {
            super(0);
        }

        @Override
        public final void dispose() {
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final long a(TimeUnit timeUnit) {
            return VirtualTimeScheduler.this.f(timeUnit);
        }

        @Override
        public final ny2 b(Runnable runnable) {
            if (this.disposed) {
                return o93.INSTANCE;
            }
            VirtualTimeScheduler virtualTimeScheduler = VirtualTimeScheduler.this;
            Runnable wrapRunnable = virtualTimeScheduler.wrapRunnables ? zu8.d0(runnable) : runnable;
            long j = virtualTimeScheduler.counter;
            virtualTimeScheduler.counter = 1 + j;
            TimedRunnable timedRunnable = new TimedRunnable(this, 0L, wrapRunnable, j);
            virtualTimeScheduler.queue.add(timedRunnable);
            return new ScheduledDisposable(timedRunnable);
        }

        @Override
        public final ny2 c(Runnable runnable, long j, TimeUnit timeUnit) {
            if (this.disposed) {
                return o93.INSTANCE;
            }
            VirtualTimeScheduler virtualTimeScheduler = VirtualTimeScheduler.this;
            Runnable wrapRunnable = virtualTimeScheduler.wrapRunnables ? zu8.d0(runnable) : runnable;
            // Due time is the current virtual time plus the delay; with the clock at 100 ns and a
            // 2 µs delay it is 2,100 ns.
            long now = virtualTimeScheduler.f(TimeUnit.NANOSECONDS) + timeUnit.toNanos(j);
            long j2 = virtualTimeScheduler.counter;
            virtualTimeScheduler.counter = 1 + j2;
            TimedRunnable timedRunnable = new TimedRunnable(this, now, wrapRunnable, j2);
            virtualTimeScheduler.queue.add(timedRunnable);
            return new ScheduledDisposable(timedRunnable);
        }

        /**
         * Handle for one queued task that holds it until disposed and then holds null.
         */
        public final class ScheduledDisposable extends AtomicReference<TimedRunnable> implements ny2 {
            private static final long serialVersionUID = -7874968252110604360L;

            public ScheduledDisposable(TimedRunnable timedRunnable) {
                lazySet(timedRunnable);
            }

            @Override
            public final void dispose() {
                // getAndSet makes dispose act only once; later calls see null and do nothing, and
                // isDisposed then reports true.
                TimedRunnable timedRunnable = getAndSet(null);
                if (timedRunnable != null) {
                    VirtualTimeScheduler.this.queue.remove(timedRunnable);
                }
            }

            @Override
            public final boolean isDisposed() {
                return get() == null;
            }
        }
    }

    /**
     * Target is the current clock plus the delta; with the clock at 1 s, advancing by 500 ms
     * drains up to 1,500,000,000 ns.
     */
    public final void advanceTimeBy(long j, TimeUnit timeUnit) {
        long now = f(TimeUnit.NANOSECONDS);
        advanceTimeTo(timeUnit.toNanos(j) + now, TimeUnit.NANOSECONDS);
    }

    public final void advanceTimeTo(long j, TimeUnit timeUnit) {
        triggerActionsUntil(timeUnit.toNanos(j));
    }

    /**
     * Runs everything due at or before the current time without moving the clock forward.
     */
    public final void triggerActions() {
        triggerActionsUntil(this.time);
    }
}
