/*
 * Gives static access to five shared schedulers: single, CPU, IO, immediate and blocking. Four of
 * them are created at class initialization by handing a supplier to an RxJavaPlugins create
 * method. Each getter passes the stored default through the matching RxJavaPlugins "Of" call,
 * while the immediate scheduler is returned as is. Each supplier returns a scheduler from a nested
 * holder class, and shutdownAll and closeAll act on the same resolved instances.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    static final Scheduler singleScheduler = RxJavaPlugins.createSingle(new SingleSupplier(0));

    static final Scheduler cpuScheduler = RxJavaPlugins.createCpu(new CpuSupplier(0));

    static final Scheduler ioScheduler = RxJavaPlugins.createIo(new IoSupplier(0));

    static final Scheduler immediateScheduler = ImmediateSchedulers.create();

    static final Scheduler blockingScheduler = RxJavaPlugins.createBlocking(new BlockingSupplier(0));

    /**
     * Throws, so the class cannot be instantiated even through reflection.
     */
    private TaskExecutors() {
        throw new IllegalStateException("No instances!");
    }

    public static Scheduler getCpuScheduler() {
        return RxJavaPlugins.cpuOf(cpuScheduler);
    }

    /**
     * Each call builds a new SerialScheduler around the executor; the three factories differ only
     * in the two booleans, which are both false here.
     */
    public static Scheduler newSerialExecutor(Executor executor) {
        return new SerialScheduler(executor, false, false);
    }

    public static Scheduler newSerialExecutorOrdered(Executor executor, boolean isInterruptible) {
        return new SerialScheduler(executor, isInterruptible, false);
    }

    public static Scheduler newSerialExecutorFlagged(Executor executor, boolean isInterruptible, boolean runOnCaller) {
        return new SerialScheduler(executor, isInterruptible, runOnCaller);
    }

    public static Scheduler getIoScheduler() {
        return RxJavaPlugins.ioOf(ioScheduler);
    }

    public static Scheduler getBlockingScheduler() {
        return RxJavaPlugins.blockingOf(blockingScheduler);
    }

    /**
     * Shuts down in the order CPU, IO, blocking, single, immediate; an exception from one shutdown
     * skips the rest.
     */
    public static void shutdownAll() {
        RxJavaPlugins.cpuOf(cpuScheduler).shutdown();
        RxJavaPlugins.ioOf(ioScheduler).shutdown();
        RxJavaPlugins.blockingOf(blockingScheduler).shutdown();
        RxJavaPlugins.singleOf(singleScheduler).shutdown();
        immediateScheduler.shutdown();
    }

    public static Scheduler getSingleScheduler() {
        return RxJavaPlugins.singleOf(singleScheduler);
    }

    /**
     * Uses the same order and the same resolved instances as shutdownAll, calling close instead.
     */
    public static void closeAll() {
        RxJavaPlugins.cpuOf(cpuScheduler).close();
        RxJavaPlugins.ioOf(ioScheduler).close();
        RxJavaPlugins.blockingOf(blockingScheduler).close();
        RxJavaPlugins.singleOf(singleScheduler).close();
        immediateScheduler.close();
    }

    public static Scheduler getImmediateScheduler() {
        return immediateScheduler;
    }

    /**
     * get and getScheduler both return CpuHolder.scheduler, so that scheduler is built when the
     * holder is first touched, not when the supplier is created.
     */
    public static final class CpuSupplier implements Callable2 {
        public CpuSupplier() {}

        public final Scheduler getScheduler() {
            return CpuHolder.scheduler;
        }

        @Override
        public final Object get() {
            return CpuHolder.scheduler;
        }

        public CpuSupplier(int i) {}
    }

    public static final class SingleSupplier implements Callable2 {
        public SingleSupplier() {}

        public final Scheduler getScheduler() {
            return SingleHolder.scheduler;
        }

        @Override
        public final Object get() {
            return SingleHolder.scheduler;
        }

        public SingleSupplier(int i) {}
    }

    public static final class BlockingSupplier implements Callable2 {
        public BlockingSupplier() {}

        public final Scheduler getScheduler() {
            return BlockingHolder.scheduler;
        }

        @Override
        public final Object get() {
            return BlockingHolder.scheduler;
        }

        public BlockingSupplier(int i) {}
    }

    public static final class IoSupplier implements Callable2 {
        public IoSupplier() {}

        public final Scheduler getScheduler() {
            return IoHolder.scheduler;
        }

        @Override
        public final Object get() {
            return IoHolder.scheduler;
        }

        public IoSupplier(int i) {}
    }

    /**
     * Each holder's static scheduler is created when that holder class is first initialized, and
     * the JVM runs that initialization once, even across threads.
     */
    public static final class BlockingHolder {
        static final Scheduler scheduler = new BlockingScheduler();
    }

    public static final class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    public static final class CpuHolder {
        static final Scheduler scheduler = new CpuScheduler();
    }

    public static final class SingleHolder {
        static final Scheduler scheduler = new SingleThreadScheduler();
    }
}
