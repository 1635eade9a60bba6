package com.solnoria

import com.solnoria.logging.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import unnamed.MessageFormatter2

/**
 * Manages the processing of tile processing tasks.
 *
 * This class is responsible for the lifecycle of tile processing tasks, including queuing,
 * execution, and finalization. It ensures that tasks are processed from a queue and handles
 * the completion state of each task.
 *
 * The class provides methods for adding tasks to the queue, finalizing tasks, and managing
 * the processing loop. It uses a convention-based approach for coordinating the finalization
 * of tile processing tasks, which involves polling for tasks in the queue and completing
 * finalization markers.
 *
 * @constructor Creates a MapTileProcessingTaskManager instance.
 * @param logger The logger instance for logging.
 * @param scope The coroutine scope for asynchronous operations.
 */
class MapTileProcessingTaskManager(
    private val logger: Logger,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    companion object {
        private val TAG: String =
            MessageFormatter2.formatTag(
                "MainApp",
                MapTileProcessingTaskManager::class.java.simpleName
            )
    }

    private var processJob: Job? = null

    // Queue for managing tile processing tasks
    private val taskQueue = LinkedBlockingQueue<TileProcessingTask>()

    // Track currently active tile processing tasks
    private val activeTasks = ConcurrentHashMap<String, TileProcessingTask>()

    // Maximum number of tasks processed concurrently
    private val maxConcurrentTasks = 4

    /**
     * Cancellation is ignored so that cancelling the loop does not restart it. Any other uncaught
     * exception launches a new polling loop after 5000 ms and replaces processJob.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is CancellationException -> {
                    // nop
                }

                else -> {
                    logger.error(TAG, "Got exception $exception - restarting in 5 seconds")
                    processQueue(5000L)
                }
            }
        }
    }

    /**
     * Launches the given [task] in the managed scope and tracks it as active.
     *
     * The launched coroutine runs the task's begin callback, then waits until the task's
     * finalization marker completes. Afterwards the task is removed from the active tasks.
     *
     * @param task The tile processing task to execute.
     */
    internal fun executeTask(task: TileProcessingTask) {
        val taskKey = task.taskKey
        logger.debug(TAG, "Starting task execution for task $taskKey.")
        // The task is recorded as active before the coroutine starts, so the duplicate check in
        // enqueue and the limit check in the loop see it at once.
        activeTasks[taskKey] = task

        scope.launch {
            try {
                task.onBegin()
                logger.information(TAG, "Tile processing task $taskKey has started.")

                // The task counts toward maxConcurrentTasks until finalizeTask completes this
                // marker, so a task that is never finalized holds a slot.
                task.finalizationMarker.await() // Wait for the finalization trigger
                logger.information(TAG, "Tile processing task $taskKey has been finalized.")
            } catch (e: Exception) {
                logger.error(TAG, "Tile processing task $taskKey encountered an error: ${e.message}")
            } finally {
                // This runs on success, error or cancellation. If finalizeTask already removed the
                // key, this remove changes nothing.
                activeTasks.remove(taskKey)
                logger.debug(TAG, "Tile processing task $taskKey removed from active tasks.")
            }
        }
        logger.debug(TAG, "Tile processing task $taskKey is now tracked as active. Active task count: ${activeTasks.size}")
    }

    private fun isTaskQueuedOrActive(taskKey: String): Boolean {
        // A key counts as taken while it is either waiting in the queue or running.
        return activeTasks.containsKey(taskKey) || taskQueue.any { it.taskKey == taskKey }
    }

    /**
     * Continuously polls the task queue and executes tasks while respecting the concurrency limit.
     *
     * @param afterDelay Milliseconds to wait before polling starts.
     */
    internal fun processQueue(afterDelay: Long = 0) {
        // The loop is a direct child of a SupervisorJob, so an uncaught exception goes to handler
        // rather than to the scope's Job.
        processJob = scope.launch(SupervisorJob() + handler) {
            if (afterDelay > 0) {
                logger.debug(TAG, "Delaying queue polling by $afterDelay ms.")
                delay(afterDelay) // Non-blocking delay in the coroutine
            }

            logger.debug(TAG, "Starting to process the task queue.")
            while (true) {
                // Polling one task per 50 ms tick means a burst of queued tasks starts over
                // several ticks, never more than one per tick.
                if (activeTasks.size < maxConcurrentTasks && taskQueue.isNotEmpty()) {
                    val task = taskQueue.poll() // Non-blocking poll
                    task?.let {
                        logger.debug(TAG, "Polled task ${task.taskKey} from queue.")
                        executeTask(it)
                    }
                }
                // This delay is also the suspension point where cancelling processJob stops the
                // otherwise endless loop.
                delay(50) // Small delay to prevent tight looping and allow other coroutines to run
            }
        }
    }

    /**
     * Enqueues a [task] for processing.
     *
     * @param task The tile processing task to be enqueued.
     */
    fun enqueue(task: TileProcessingTask) {
        val taskKey = task.taskKey
        if (isTaskQueuedOrActive(taskKey)) {
            logger.information(TAG, "Task with key $taskKey is already in progress. Skipping enqueue.")
            return // Skip adding the task as it is already queued or active
        }

        taskQueue.offer(task)
        logger.debug(TAG, "Task with key $taskKey added to queue. Queue size: ${taskQueue.size}")
    }

    /**
     * Finalizes the tile processing task with the given ID and version.
     *
     * This function completes the finalization marker for the specified tile task, triggering
     * any necessary finalization actions such as marking the task as complete.
     *
     * @param id The unique identifier of the tile processing task.
     * @param version The version of the tile processing task.
     */
    fun finalizeTask(id: String, version: Int) {
        // Lookups use this string, so the task is found only if getTaskKey returns the same form.
        // For example, id "a" and version 3 give "a-3".
        val key = "$id-$version"
        logger.debug(TAG, "Finalizing tile processing task $key.")

        val task = activeTasks[key]
        if (task != null) {
            // Completing the marker resumes the await in executeTask. If the marker was already
            // completed, this call has no effect.
            task.finalizationMarker.complete(Unit)
            logger.debug(TAG, "Finalization marker triggered for task $key.")

            // Remove task from activeTasks after finalization
            activeTasks.remove(key)
            logger.debug(TAG, "Tile processing task $key removed from active tracking after finalization. Active task count: ${activeTasks.size}")
        } else {
            logger.warning(TAG, "Tile processing task $key not found in active tasks for finalization.")
        }

        // Remove all tasks with this key from the queue
        taskQueue.removeIf { it.taskKey == key }
    }

    /**
     * Cancels any running queue processing and starts it again.
     */
    fun start() {
        // The running loop is cancelled first so two loops do not poll the same queue at once.
        processJob?.cancel()

        logger.information(TAG, "(Re)starting queue processing. Queue size: ${taskQueue.size}, " +
                "Active tasks: ${activeTasks.size}.")
        processQueue()
    }
}
