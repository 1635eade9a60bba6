/*
 * Equality and hash depend only on the wrapped flow, so an element with an equal flow counts as
 * unchanged.
 */
package unnamed

/** Element that creates a [ValueNode] holding [value] and updates it when [value] changes. */
internal class ValueElement(val value: Flow) : ModifierNodeElement2<ValueNode>() {
    override fun create(): ValueNode = ValueNode().also { it.flow = value }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ValueElement) {
            return false
        }

        if (other.value != value) {
            return false
        }

        return true
    }

    override fun update(node: ValueNode) {
        val curValue = node.flow
        val newValue = value
        // The node is reset before taking the new flow, and left untouched when the flows are
        // equal.
        if (curValue != newValue) {
            node.resetState()
            node.flow = newValue
        }
    }

    override fun hashCode(): Int = value.hashCode() * 31
}
