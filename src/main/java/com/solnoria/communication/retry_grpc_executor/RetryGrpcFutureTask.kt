/*
 * Wraps a callable as a future that one executor may run several times. The first run opens a
 * latch, and run holds a one-permit semaphore for the whole call. So get waits until a run has
 * started and then until it ends before reading the state it left. lockObject guards state,
 * shouldRetry and currentThread. Once shouldRetry is false, further runs are refused.
 */
package com.solnoria.communication.retry_grpc_executor

import com.solnoria.communication.callable_grpc.BaseAsyncGrpcCallable
import com.solnoria.logging.Logger
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.RunnableFuture
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetryGrpcFutureTask<T>(
    private val mCallable: Callable<T?>,
    private val logger: Logger
): RunnableFuture<T?> {

    companion object {
        private val TAG = "DeviceLink" + RetryGrpcFutureTask::class.simpleName
    }

    private var mResult: T? = null
    private var mException: Exception? = null
    /**
     * The executor reads this after a failed run to decide whether to queue the task again. A get
     * with retryOnError false and cancel are what set it to false.
     */
    var shouldRetry: Boolean = true
        private set
    private var state: TaskState = TaskState.NEW
    private var currentThread: Thread? = null
    /**
     * Opened by the first run once it holds the permit, so a get never reads before any run has
     * started. Later runs find it already open.
     */
    private val countDownLatch = CountDownLatch(1)
    /**
     * Held by run for the whole call. Its release and a reader's acquire also make mResult and
     * mException, which are written outside lockObject, visible to that reader.
     */
    private val semaphore = Semaphore(1)
    private val lockObject: Any = Any()

    @Throws(InterruptedException::class, ExecutionException::class, CancellationException::class)
    operator fun get(retryOnError: Boolean): T? {
        if (isCancelled()) {
            throw CancellationException("Task has been cancelled")
        }
        countDownLatch.await()
        // Clearing the flag here means a run that then fails will not be queued again by
        // afterExecute.
        if (!retryOnError) {
            synchronized (lockObject) { // Cancel all following retries
                shouldRetry = false
            }
        }
        semaphore.acquire()
        try {
            return getResult()
        } finally {
            semaphore.release()
            logger.debug(TAG, String.format("%s lock released in get()", this))
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class, CancellationException::class)
    operator fun get(timeout: Long, unit: TimeUnit, retryOnError: Boolean): T? {
        if (isCancelled()) {
            throw CancellationException("Task has been cancelled")
        }
        // The deadline is taken before the latch wait, so the semaphore wait gets only what is
        // left. For example, a 5 s timeout with 3 s spent on the latch leaves 2 s. A non-positive
        // remainder makes tryAcquire return at once.
        val deadline = System.nanoTime() + unit.toNanos(timeout)
        if (!countDownLatch.await(timeout, unit)) {
            throw TimeoutException(String.format("Task was unable to finish within %d %s", timeout, unit))
        }
        if (!retryOnError) {
            synchronized (lockObject) { // Cancel all following retries
                shouldRetry = false
            }
        }
        // The timeout bounds the latch wait and the semaphore wait together.
        if (!semaphore.tryAcquire(deadline - System.nanoTime(), TimeUnit.NANOSECONDS)) {
            throw TimeoutException(String.format("Task was unable to finish within %d %s", timeout, unit))
        }
        try {
            return getResult()
        } finally {
            semaphore.release()
            logger.debug(TAG, String.format("%s lock released in get()", this))
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): T? {
        return get(false)
    }

    /**
     * PRE-CONDITION: `semaphore` has already been acquired at the point this method is called
     */
    private fun getResult(): T? {
        logger.debug(TAG, String.format("%s lock acquired in get()", this))
        return when (state) {
            TaskState.FINISHED -> mResult
            // The stored exception becomes the cause, and that ExecutionException is what
            // afterExecute answers with a retry.
            TaskState.ERROR -> throw ExecutionException(mException)
            TaskState.INTERRUPTED -> throw CancellationException("Task has been cancelled")
            else -> mResult
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class, CancellationException::class, TimeoutException::class)
    override operator fun get(timeout: Long, unit: TimeUnit): T? {
        return get(timeout, unit, false)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        synchronized (lockObject) {
            shouldRetry = false
            if (state == TaskState.INTERRUPTED) {
                return false
            }
            try {
                if (mayInterruptIfRunning) {
                    currentThread?.run {
                        this.interrupt()
                        currentThread = null
                    }

                    (mCallable as BaseAsyncGrpcCallable<T?>).cancel()
                }
            } finally {
                // Set in finally so the task is marked cancelled even if the interrupt or the
                // callable's cancel throws. run then keeps INTERRUPTED rather than overwriting it
                // with FINISHED or ERROR.
                state = TaskState.INTERRUPTED
            }
        }
        return true
    }

    override fun isCancelled(): Boolean {
        synchronized (lockObject) {
            return state == TaskState.INTERRUPTED
        }
    }

    override fun isDone(): Boolean {
        synchronized (lockObject) {
            return state == TaskState.FINISHED || state == TaskState.INTERRUPTED
        }
    }

    fun isNew(): Boolean {
        synchronized (lockObject) {
            return state == TaskState.NEW
        }
    }

    override fun run() {
        synchronized (lockObject) {
            // A first run always passes. A repeat passes only while shouldRetry holds, so a
            // cancelled task returns here without touching the latch or semaphore.
            if (!isNew() && !shouldRetry) {
                return
            }
            currentThread = Thread.currentThread()
        }
        try {
            semaphore.acquire()
            // Counted down only after the permit is taken. A get released by the latch therefore
            // blocks on the semaphore until this run ends.
            countDownLatch.countDown()
            logger.debug(TAG, String.format("%s Lock acquired in run()", this))
            synchronized (lockObject) {
                state = TaskState.RUNNING
            }
            mResult = mCallable.call()
            synchronized (lockObject) {
                // The check keeps an INTERRUPTED state that cancel set during the call.
                if (state == TaskState.RUNNING) {
                    state = TaskState.FINISHED
                }
            }
        } catch (e: Exception) {
            mException = e
            synchronized (lockObject) {
                if (state == TaskState.RUNNING) {
                    state = TaskState.ERROR
                }
            }
        } finally {
            synchronized (lockObject) {
                currentThread = null
            }
            semaphore.release()
            logger.debug(TAG, String.format("%s lock released in run()", this))
        }
    }

    enum class TaskState {
        NEW,
        RUNNING,
        ERROR,
        FINISHED,
        INTERRUPTED
    }

    override fun toString(): String {
        // Log lines name a task by its callable's class name, so tasks built from the same
        // callable class print alike.
        return mCallable.javaClass.simpleName;
    }

}
