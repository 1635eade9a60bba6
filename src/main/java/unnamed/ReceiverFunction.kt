/*
 * Adapted function reference whose call adds the given Mutator, which may be null, to the
 * receiver; the receiver must be an ArrayCloser.
 */
package unnamed

import kotlin.jvm.internal.AdaptedFunctionReference

class ReceiverFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : AdaptedFunctionReference(
    arity, receiver, owner, name, signature,
    flags
), (Mutator?) -> Unit {
    override fun invoke(p1: Mutator?) {
        (receiver as ArrayCloser).add(p1)
    }
}
