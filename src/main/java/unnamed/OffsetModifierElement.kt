/*
 * Builds and updates an OffsetNode that shifts content by x and y, always marked right-to-left
 * aware.
 */
package unnamed

private class OffsetModifierElement(
    val x: Dp,
    val y: Dp,
) : ModifierNodeElement2<OffsetNode>() {

    override fun create(): OffsetNode {
        val node = OffsetNode()
        node.x = x
        node.y = y
        node.rtlAware = true
        return node
    }

    override fun update(node: OffsetNode) {
        // Requests relayout only when an offset changed or rtlAware was off, and does so before
        // writing the new values.
        if (node.x != x || node.y != y || !node.rtlAware) {
            requireLayoutNode(node).requestRelayout(false)
        }
        node.x = x
        node.y = y
        node.rtlAware = true
    }

    override fun hashCode(): Int =
        31 * (31 * x.hashCode() + y.hashCode()) + true.hashCode()

    /**
     * rtlAware is left out because every instance sets it to true.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            other is OffsetModifierElement &&
            x == other.x &&
            y == other.y

    override fun toString(): String =
        "OffsetModifierElement(x=${x.toString()}, y=${y.toString()}, rtlAware=true)"
}
