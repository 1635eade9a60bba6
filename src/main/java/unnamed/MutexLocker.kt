package unnamed

import kotlinx.coroutines.sync.Mutex

internal object MutexLocker {

    @JvmField
    val mutex = Mutex()

    /**
     * Runs [block] while holding [mutex] and releases it when the block returns or throws.
     */
    suspend fun <T> withLock(block: suspend () -> T): T {
        // The lock is taken outside the try, so a failed lock call never triggers an unlock.
        mutex.lock(null)
        try {
            return block()
        } finally {
            mutex.unlock(null)
        }
    }
}
