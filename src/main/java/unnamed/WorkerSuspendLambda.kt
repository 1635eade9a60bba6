package unnamed

import androidx.work.CoroutineWorker

/**
 * Coroutine body for [worker]: [kind] 0 fetches its foreground info, any other value runs its work.
 */
public fun workerBody(worker: CoroutineWorker, kind: Int): suspend (WorkerScope) -> Any? =
    when (kind) {
        // The scope argument is ignored; only kind selects the worker call.
        0 -> { _ -> worker.getForegroundInfo() }
        else -> { _ -> worker.doWork() }
    }
