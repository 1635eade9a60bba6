/*
 * Runs a suspending block under a time limit. Both public functions handle a non-positive limit
 * before starting anything: withTimeout throws and withTimeoutOrNull returns null. Otherwise they
 * wrap the caller's continuation in an Action3 and register a timeout on the context's delay
 * source. They then start the block undispatched on the current thread.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public fun <T> runTimeoutCoroutine(
  coroutine: Action3<T>,
  block: suspend CoroutineScope.() -> T,
): Any? {
  val delayHandle = DelayKt
      .delayOf(coroutine.continuation.context)
      .invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
  // Disposing the timeout handle on completion stops a block that has already finished from being
  // timed out later.
  CompletionHandlers.invokeOnCompletion(coroutine, DisposeOnCompletion(delayHandle))
  return CoroutineStarter.startUndispatched(coroutine, false, coroutine, block)
}

public suspend fun <T> withTimeout(
  timeMillis: Long,
  block: suspend CoroutineScope.() -> T,
): T {
  if (timeMillis <= 0L) throw TimeoutException("Timed out immediately", null)
  return suspendCoroutineUninterceptedOrReturn { uCont ->
    runTimeoutCoroutine(Action3(timeMillis, uCont), block)
  }
}

public suspend fun <T> withTimeoutOrNull(
  timeMillis: Long,
  block: suspend CoroutineScope.() -> T,
): T? {
  return if (timeMillis <= 0L) {
    null
  } else {
    // The wrapper is kept in a variable outside the lambda so that the catch can compare the
    // exception's coroutine against it.
    var coroutine: Action3<T?>? = null
    try {
      suspendCoroutineUninterceptedOrReturn<T?> { uCont ->
        val timeoutCoroutine = Action3(timeMillis, uCont)
        coroutine = timeoutCoroutine
        runTimeoutCoroutine(timeoutCoroutine, block)
      }
    } catch (e: TimeoutException) {
      // Only this call's own timeout yields null; other timeouts propagate
      if (e.coroutine === coroutine) null else throw e
    }
  }
}
