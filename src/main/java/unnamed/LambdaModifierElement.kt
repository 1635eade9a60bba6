/*
 * Describes a modifier element that builds and refreshes a LambdaModifierNode holding a key, an
 * enabled flag and an optional long-click handler.
 */
package unnamed

/**
 * onLongClick takes part in equals but not in hashCode; interactionSource counts for equality
 * but is never passed to the node.
 */
private class LambdaModifierElement(
    val key: ElementKey,
    val enabled: Boolean,
    val onLongClick: Function2<*, *, *>?,
    val interactionSource: Any,
) : ModifierNodeElement2<LambdaModifierNode>() {
    /**
     * Sets the node's three fields before returning it, mirroring update.
     */
    override fun create(): LambdaModifierNode {
        return LambdaModifierNode().apply {
            elementKey = key
            isEnabled = enabled
            handler = onLongClick
        }
    }

    /**
     * Rewrites all three node fields unconditionally, so a reused node ends up like one from
     * create.
     */
    override fun update(node: LambdaModifierNode) {
        node.elementKey = key
        node.isEnabled = enabled
        node.handler = onLongClick
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + interactionSource.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LambdaModifierElement

        // key is compared by reference while hashCode uses key.hashCode(), so distinct but equal
        // keys make elements unequal.
        if (key !== other.key) return false
        if (enabled != other.enabled) return false
        if (onLongClick != other.onLongClick) return false
        if (interactionSource != other.interactionSource) return false

        return true
    }
}
