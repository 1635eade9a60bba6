/*
 * Continuation for CommandSession.process that holds the fields the suspended call saves. On
 * resumption it records the result, sets the label's top bit and calls process again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation5(
    @JvmField val owner: CommandSession,
    container: ContinuationImpl?
) : ContinuationImpl(container) {

    @JvmField
    var specification: AspectSpecification? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var savedValue: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE

        return owner.process(null, this)
    }
}
