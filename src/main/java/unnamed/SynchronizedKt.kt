package unnamed

/**
 * Runs [action] while holding the monitor of [lock] and returns its result.
 */
inline fun <T> runSynchronized(lock: LockObject, action: () -> T): T = synchronized(lock) { action() }
