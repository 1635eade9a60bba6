/*
 * A continuation that holds a suspended call's working values; on resume it stores the result,
 * sets the highest bit of state and passes itself back to owner.execute.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation3(
    val owner: StateOwner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {


    var pending: MutableList<Any?>? = null
    var cursor: Cursor? = null
    var position: Int = 0

    var count: Int = 0

    var result: Any? = null
    var state: Int = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        this.state = state or Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
