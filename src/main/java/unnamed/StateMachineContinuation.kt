/*
 * Holds EndpointRepository.loadWithLock's saved locals across suspensions; on resume it stores the
 * result and calls that function again with itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** An inner continuation whose `invokeSuspend` re-enters the owner's suspend fun. */
class StateMachineContinuation(
  val owner: EndpointRepository,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  var savedRef: Any? = null
  var savedValue: LockHandle? = null
  var savedInt: Int = 0
  var result: Any? = null
  var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Setting the sign bit keeps label's low bits while marking a resumed call.
    this.label = this.label or Int.MIN_VALUE
    return owner.loadWithLock(null, this)
  }
}
