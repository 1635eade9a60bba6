/*
 * Runs one of several suspending jobs for a SyncStatusManager, chosen by caseIndex and resumed
 * step by step through the label field. invoke builds a fresh instance with the same owner and
 * index and starts it, so each run has its own label. Indices 0–3, 5 and 6 send one fixed event to
 * the event or error channel; index 4 repeatedly fetches and publishes for the owner's lastError,
 * then waits a random delay that grows with retryCount up to maxDelay. A label a branch does not
 * know is reported through Logger4 and returns null.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.random.Random

/**
 * Coroutine body for [SyncStatusManager]; [caseIndex] selects which event is sent,
 * or (4) the fetch loop with randomized exponential backoff.
 */
class RetryLoopCoroutine(
  @JvmField val owner: SyncStatusManager,
  completion: Continuation<Any?>?,
  @JvmField val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * 0 before the first step; 1 and 2 mark the suspension point the next resume returns to.
   */
  @JvmField var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = completion as Continuation<Any?>
    // Each index maps to itself, so the copy does the same job; the value argument is unused.
    val created = when (caseIndex) {
      0 -> RetryLoopCoroutine(owner, continuation, 0)
      1 -> RetryLoopCoroutine(owner, continuation, 1)
      2 -> RetryLoopCoroutine(owner, continuation, 2)
      3 -> RetryLoopCoroutine(owner, continuation, 3)
      4 -> RetryLoopCoroutine(owner, continuation, 4)
      5 -> RetryLoopCoroutine(owner, continuation, 5)
      else -> RetryLoopCoroutine(owner, continuation, 6)
    }
    return created as Continuation<Unit>
  }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1, p2 as Continuation<*>) as RetryLoopCoroutine).invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(result: Result<Any?>): Any? =
    when (caseIndex) {
      0 -> sendStep(owner.eventChannel, PrimaryStatusEvent, result)
      1 -> sendStep(owner.eventChannel, SecondaryStatusEvent, result)
      2 -> sendStep(owner.errorChannel, PrimaryErrorEvent, result)
      3 -> sendStep(owner.errorChannel, SecondaryErrorEvent, result)
      4 -> retryLoop(result)
      5 -> sendStep(owner.eventChannel, SecondaryStatusEvent, result)
      else -> sendStep(owner.eventChannel, PrimaryStatusEvent, result)
    }

  /**
   * Label 0 sends and returns COROUTINE_SUSPENDED if the send suspends; the resume arrives with
   * label 1, which only rethrows a failure carried by result before Unit is returned.
   */
  private fun sendStep(channel: EventChannel, event: Any?, result: Result<Any?>): Any? {
    when (label) {
      0 -> {
        result.getOrThrow()
        label = 1
        if (channel.sendValue(event, this) === COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }
      }
      1 -> result.getOrThrow()
      else -> {
        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
    return Unit
  }

  private fun retryLoop(result: Result<Any?>): Any? {
    // Label 1 resumes after a fetch and goes on to the delay; labels 0 and 2 fetch first.
    var fetchNext: Boolean
    when (label) {
      0 -> {
        result.getOrThrow()
        // With no pending work at the start, nothing is fetched or delayed.
        if (!owner.hasPendingWork()) {
          return Unit
        }
        fetchNext = true
      }
      1 -> {
        result.getOrThrow()
        fetchNext = false
      }
      2 -> {
        result.getOrThrow()
        fetchNext = true
      }
      else -> {
        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
    while (true) {
      if (fetchNext) {
        // Checked before every fetch: once the context is inactive the loop ends with Unit.
        if (!Repository.isActive(context)) {
          return Unit
        }
        val convoId = owner.lastError
        if (convoId == null) {
          Logger4.fail("Conversation ID is null")
          return null
        }
        label = 1
        if (SyncStatusManager.fetchAndPublish(owner, convoId, this) === COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }
      }
      fetchNext = true
      val settings = owner.settings
      val curr = settings.maxDelay
      val retry = owner.retryCount
      val dbl = settings.baseDelay
      // Wait bound is baseDelay × 2^(retryCount+1), truncated to Long and capped by maxDelay, then
      // a random value in [0, next) is chosen. E.g. base 1000, retryCount 2, max 30000: 8 × 1000 =
      // 8000, so the wait is 0–7999 ms. retryCount is only read here.
      val num = 2.0
      val incr = retry + 1
      val exp = Math.pow(num, incr.toDouble())
      val scaled = (exp * dbl).toLong()
      val next = minOf(curr, scaled)
      val jitter = Random.nextLong(0L, next)
      // Set before the delay so the resume goes through the label 2 case and fetches again.
      label = 2
      if (DelayUtil.delayMillis(jitter, this) === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
      }
    }
  }
}
