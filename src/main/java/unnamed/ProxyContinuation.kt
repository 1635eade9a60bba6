/*
 * Continuation that keeps state across a suspension inside locker.withLock. On resume it stores
 * the value, sets the top bit of label, and calls withLock again, passing itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProxyContinuation(
    val locker: MutexLocker,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    var label: Int = 0
    var result: Any? = null
    var savedArg: Any? = null
    var savedLock: MutexLock? = null
    var savedInt: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        this.result = value
        label = label or Integer.MIN_VALUE
        return locker.withLock(null, this)
    }
}
