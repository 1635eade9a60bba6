/*
 * Continuation for the suspend function scope.b: on resume it stores the value, flags label and
 * re-enters scope.b with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation4(
    val scope: uh8,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedOwner: uh8? = null
    var savedItem: u55? = null
    var result: Any? = null
    var label: Int = 0

    @Throws(PackageManager.NameNotFoundException::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw Result value is stored, failure included, not unwrapped with getOrThrow.
        this.result = result.value
        label = label or Int.MIN_VALUE
        return scope.b(null, this)
    }
}
