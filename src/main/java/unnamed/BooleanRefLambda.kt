/*
 * Reads flag index from the given ConfigReader node, stores the result in ref so the caller can
 * see it, and returns the same value.
 */
package unnamed

import kotlin.jvm.internal.Ref

class BooleanRefLambda(
    private val index: Int,
    private val ref: Ref.ObjectRef<Boolean?>
) : (Any?) -> Boolean? {

    override fun invoke(node: Any?): Boolean? {
        val result = (node as ConfigReader).readFlag(index)
        ref.element = result
        return result
    }
}
