@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Date
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [RequestRepository.request]. */
class RequestContinuation(@JvmField val owner: RequestRepository, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    /**
     * The request's inputs live in these fields across suspension, because request is re-entered
     * with null arguments.
     */
    @JvmField
    var primaryText: String? = null

    @JvmField
    var secondaryText: String? = null

    @JvmField
    var date: Date? = null

    @JvmField
    var payload: RequestPayload? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption of the suspended function.
        this.label = this.label or Int.MIN_VALUE
        // All three arguments are null on re-entry, and the saved fields above supply them.
        return owner.request(null, null, null, this)
    }
}
