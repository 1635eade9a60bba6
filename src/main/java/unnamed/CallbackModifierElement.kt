/*
 * Adapts an event callback into a modifier element that creates DrawingNode instances and pushes
 * new callbacks into existing ones.
 */
package unnamed

internal class CallbackModifierElement(
    val onEvent: (Any?) -> Unit,
) : ModifierNodeElement2<DrawingNode>() {
    override fun create() = DrawingNode(DrawingCache(), onEvent)
    /**
     * Two elements are equal only when they hold the very same lambda instance.
     */
    override fun equals(other: Any?) = other is CallbackModifierElement && onEvent === other.onEvent
    override fun update(node: DrawingNode) {
        node.onDraw = onEvent
        node.resetDrawing()
    }
    override fun hashCode(): Int {
        return onEvent.hashCode()
    }
}
