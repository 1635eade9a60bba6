package com.solnoria

import kotlinx.coroutines.Job

/**
 * Work that sign-out waits for before it clears anything. [acquire] gives the work still running,
 * or null when there is nothing to wait for.
 */
class PendingWork private constructor(private val job: Job) {

    suspend fun await() = job.join()

    companion object {
        private var current: Job? = null

        /** Registers [job] as the work a later sign-out waits for. */
        @Synchronized
        fun register(job: Job) {
            current = job
        }

        @Synchronized
        fun acquire(): PendingWork? = current?.takeIf { it.isActive }?.let { PendingWork(it) }
    }
}
