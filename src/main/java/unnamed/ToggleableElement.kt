/*
 * Modifier element that creates and updates ToggleNode instances from its state, enabled flag and
 * change callback, and compares elements by all three.
 */
package unnamed

internal class ToggleableElement(
    val state: ToggleState,
    val enabled: Boolean,
    val onCheckedChange: Function1<Any, Any>
) : ModifierNodeElement2() {
    override fun create(): BaseSubscriber {
        // create and update copy the same three fields, so a reused node ends up matching a
        // freshly created one.
        val node = ToggleNode(0)
        node.state = state
        node.enabled = enabled
        node.onCheckedChange = onCheckedChange
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Any object that is not a ToggleableElement, including null, is unequal.
        val otherElement = other as? ToggleableElement ?: return false
        // onCheckedChange takes part in equality and hashCode, so elements differing only in it
        // compare unequal.
        if (state != otherElement.state || enabled != otherElement.enabled) {
            return false
        }
        if (onCheckedChange != otherElement.onCheckedChange) {
            return false
        }

        return true
    }

    override fun update(node: BaseSubscriber) {
            val s = node as ToggleNode
        s.state = state
        s.enabled = enabled
        s.onCheckedChange = onCheckedChange
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash over state, enabled and callback, so equal elements always
        // hash alike.
        var result = state.hashCode()
        result = 31 * result
        result += enabled.hashCode()
        result = 31 * result + onCheckedChange.hashCode()

        return result
    }
}
