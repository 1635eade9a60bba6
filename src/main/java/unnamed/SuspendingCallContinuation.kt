package unnamed

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingCallContinuation(
	val runner: AnimationRunner,
	impl: ContinuationImpl
) : ContinuationImpl(impl) {

	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(value: Any?): Any? {
		this.result = value
		label = label or Integer.MIN_VALUE
		val outcome = runner.execute(0L, null, null, this)
		// The suspension marker and any other outcome pass through unchanged; the base
		// continuation wraps a value in Result.success itself.
		return outcome
	}
}
