/*
 * A modifier element that creates a ModifierFunctionNodeImpl holding the given function, and on
 * update copies the function into an existing node. Two elements are equal only when they hold the
 * very same function instance.
 */
package unnamed

internal class ModifierFunctionNode(
    val function: (Any?) -> Any?,
) : ModifierNodeElement2() {

    override fun create() = ModifierFunctionNodeImpl().apply { block = function }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierFunctionNode) return false

        return function === other.function
    }

    override fun update(node: BaseTimeLayout) {
        (node as ModifierFunctionNodeImpl).block = function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
