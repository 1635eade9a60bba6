/*
 * Runs submitted callables on a thread pool and queues failed ones again. submit wraps each
 * callable through newTaskFor. afterExecute then reads the outcome with get(true). On an
 * ExecutionException it re-executes the same task object while the task's shouldRetry is still
 * true. close shuts the pool down and blocks until it terminates.
 */
package com.solnoria.communication.retry_grpc_executor

import com.solnoria.logging.Logger
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.RunnableFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class RetryGrpcExecutor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    private val logger: Logger
): ThreadPoolExecutor(
    corePoolSize,
    maximumPoolSize,
    keepAliveTime,
    unit,
    workQueue
), AutoCloseable {

    companion object {
        /**
         * Evaluates to "DeviceLinkRetryGrpcExecutor".
         */
        private val TAG = "DeviceLink" + RetryGrpcExecutor::class.simpleName
    }

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)

        if (r is RetryGrpcFutureTask<*>) {
            try {
                // isDone is false for a task left in the ERROR state, so a failed run takes the
                // second branch.
                if (r.isDone()) {
                    logger.information(TAG, String.format("Task: %s is done executing", r))
                } else {
                    logger.information(TAG, String.format("Task: %s completed with errors", r))
                }

                // Passing true leaves shouldRetry untouched. A stored failure comes back as
                // ExecutionException, which leads to the retry check below.
                r.get(true)

                logger.information(TAG, String.format("Task: %s finished without errors", r))
            } catch (e: ExecutionException) {
                logger.error(TAG, String.format("Task: %s execution failed with exception %s", r, e.message))
                if (r.shouldRetry) {
                    logger.information(TAG, String.format("Task: %s trying to run task again", r))
                    this.execute(r)
                } else {
                    logger.information(TAG, String.format("Task: %s not trying to run again", r))
                }
            } catch (e: CancellationException) {
                logger.information(TAG, String.format("Task: %s was cancelled", r))
            } catch (e: InterruptedException) {
                logger.information(TAG, String.format("Task: %s - RetryExecutor afterExecute was interrupted", r))
            }
        }
    }

    override fun close() {
        if ((this as Any) === ForkJoinPool.commonPool()) {
            return
        }
        // Stops new work and waits in one-day slices until every task has ended. The first
        // interrupt escalates to shutdownNow, and the thread's interrupt flag is restored once the
        // wait is over.
        var terminated = isTerminated
        if (!terminated) {
            shutdown()
            var interrupted = false
            while (!terminated) {
                try {
                    terminated = awaitTermination(1, TimeUnit.DAYS)
                } catch (ie: InterruptedException) {
                    if (!interrupted) {
                        shutdownNow()
                        interrupted = true
                    }
                }
            }
            if (interrupted) Thread.currentThread().interrupt()
        }
    }

    override fun <T: Any?> newTaskFor(callable: Callable<T?>): RunnableFuture<T?> {
        // Callables passed to submit are wrapped here, which is what lets afterExecute recognise
        // and re-run them.
        return RetryGrpcFutureTask(callable, logger)
    }

}
