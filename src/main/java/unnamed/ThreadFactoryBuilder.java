/*
 * Builds a ThreadFactory from optional settings: a name pattern, a daemon flag, a priority, an
 * uncaught-exception handler and a backing factory. The built factory creates each thread with the
 * backing factory, or with Executors.defaultThreadFactory() when none is set, and then applies
 * only the settings that were given. Settings left null leave that aspect of the thread as the
 * backing factory made it.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactoryBuilder {
    private String nameFormat = null;
    private Boolean daemon = null;
    private Integer priority = null;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    private ThreadFactory backingThreadFactory = null;

    public static String format(String str, Object[] objArr) {
        return String.format(Locale.ROOT, str, objArr);
    }

    /**
     * The builder's fields are copied into finals here, so changing the builder after build
     * affects only factories built later.
     */
    private static ThreadFactory buildThreadFactory(final ThreadFactoryBuilder threadFactoryBuilder) {
        final String str = threadFactoryBuilder.nameFormat;
        final Boolean bool = threadFactoryBuilder.daemon;
        final Integer num = threadFactoryBuilder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = threadFactoryBuilder.uncaughtExceptionHandler;
        ThreadFactory threadFactory = threadFactoryBuilder.backingThreadFactory;
        final ThreadFactory backingThreadFactory = threadFactory == null ? Executors.defaultThreadFactory() : threadFactory;
        // The counter exists only when a name pattern is set, and it belongs to this one factory,
        // so each built factory numbers its threads from 0.
        final AtomicLong atomicLong = str != null ? new AtomicLong(0L) : null;
        return new ThreadFactory() {
            @Override // java.util.concurrent.ThreadFactory
            public final Thread newThread(Runnable runnable) {
                // A backing factory that returns null fails here with NullPointerException.
                Thread thread = (Thread) Objects.requireNonNull(backingThreadFactory.newThread(runnable));
                if (str != null) {
                    // getAndIncrement keeps the numbers unique when threads call newThread at
                    // once. With the pattern worker-%d, the threads are named worker-0, worker-1
                    // and so on.
                    long andIncrement = atomicLong.getAndIncrement();
                    Object[] objArr = new Object[1];
                    objArr[0] = Long.valueOf(andIncrement);

                    thread.setName(String.format(Locale.ROOT, str, objArr));
                }
                Boolean bool2 = bool;
                if (bool2 != null) {
                    thread.setDaemon(bool2.booleanValue());
                }
                Integer num2 = num;
                if (num2 != null) {
                    thread.setPriority(num2.intValue());
                }
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler2 = uncaughtExceptionHandler;
                if (uncaughtExceptionHandler2 != null) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler2);
                }
                return thread;
            }
        };
    }

    private static String formatMessage(String str, Object... objArr) {
        return String.format(Locale.ROOT, str, objArr);
    }

    public final ThreadFactory build() {
        return buildThreadFactory(this);
    }

    public final ThreadFactoryBuilder setDaemon(boolean z) {
        this.daemon = z;
        return this;
    }

    public final ThreadFactoryBuilder setNameFormat(String str) {
        // Formatting once with 0 makes an invalid pattern throw IllegalFormatException now instead
        // of on the first newThread; the formatted result is discarded.
        formatMessage(str, 0);
        this.nameFormat = str;
        return this;
    }

    public final ThreadFactoryBuilder setPriority(int i) {
        // The two checks bound the priority to 1..10, the range from Thread.MIN_PRIORITY to
        // Thread.MAX_PRIORITY.
        Preconditions2.checkArgument(i >= 1, "Thread priority (%s) must be >= %s", i, 1);
        Preconditions2.checkArgument(i <= 10, "Thread priority (%s) must be <= %s", i, 10);
        this.priority = Integer.valueOf(i);
        return this;
    }

    public final ThreadFactoryBuilder setThreadFactory(ThreadFactory threadFactory) {
        // Null is refused up front, because a null field means the default thread factory is used.
        Objects.requireNonNull(threadFactory);
        this.backingThreadFactory = threadFactory;
        return this;
    }

    public final ThreadFactoryBuilder setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        Objects.requireNonNull(uncaughtExceptionHandler);
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
        return this;
    }
}
