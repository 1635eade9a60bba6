@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that keeps the suspended state of [MessageRepository.loadState].
 */
class LoadedStateContinuation(
    @JvmField val messageRepository: MessageRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var value: LoadedState? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw value, success or failure, is kept here for loadState to read when it is
        // re-entered with null as its first argument.
        this.result = result.value
        // Marks the continuation as resumed so the state machine reuses it.
        label = label or Int.MIN_VALUE
        return messageRepository.loadState(null, this)
    }
}
