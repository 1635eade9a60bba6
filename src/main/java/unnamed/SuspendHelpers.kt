package unnamed

/**
 * Lets [collector] gather callbacks, then runs each of them in order.
 *
 * All callbacks run even if some fail; the first failure is rethrown at the end,
 * with later failures added to it as suppressed errors.
 */
suspend fun runSuspendingAll(list: List<suspend () -> Unit>, collector: Collector) {
    // Filled while the collector runs, and no callback runs until that call has returned.
    val fns: MutableList<suspend () -> Unit> = mutableListOf()
    (collector as CollectorImpl).execute(SuspendWrapper(list, fns, null))

    var errorThrow: Throwable? = null
    // Because Throwable is caught, cancellation is also deferred until every callback has run.
    fns.forEach {
        try {
            it.invoke()
        } catch (e: Throwable) {
            errorThrow?.addSuppressed(e) ?: run {
                errorThrow = e
            }
        }
    }

    errorThrow?.let {
        throw it
    }
}
