/*
 * Suspends on a cancellable continuation that is resumed by a Delay or, for awaitFrame and
 * Long.MAX_VALUE millis, is given no resume here. delayOf uses the dispatcher when it implements
 * Delay, else DefaultDelay.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Suspends until the coroutine is cancelled. */
suspend fun awaitFrame() {
    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
        val contImpl = CancellableContinuation2(1, cont.intercepted())
        contImpl.initCancellability()
        contImpl.getResult()
    }
    Log2.logUnreachable()
}

/** Delays for millis. */
suspend fun delayMillis(millis: Long) {
    // Zero or negative waits return at once without suspending.
    if (millis <= 0) return
    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
        val contImpl = CancellableContinuation2(1, cont.intercepted())
        contImpl.initCancellability()
        // For Long.MAX_VALUE nothing is scheduled, so the wait lasts until cancelled.
        if (millis < Long.MAX_VALUE) {
            delayOf(contImpl.context).scheduleResumeAfterDelay(millis, contImpl)
        }
        contImpl.getResult()
    }
}

/** Resolves delay for context. */
fun delayOf(context: CoroutineContext): Delay =
    context[ContinuationInterceptor.Key] as? Delay ?: DefaultDelay

/** Converts duration to millis, rounding up. */
fun ceilToMillis(duration: Duration): Long =
    if (duration.isPositive()) {
        (duration + 999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
    } else {
        // Non-positive durations give 0. Positive ones get 999_999 ns added above so truncation
        // rounds up: 1.5 ms becomes 2 ms, and exactly 2 ms stays 2.
        0
    }
