/*
 * A modifier element that carries a layout id. It creates a node with that id or writes the id
 * into an existing node, and its equality and hash depend on the id alone.
 */
package unnamed

private data class LayoutIdElement(val layoutId: Any) : ModifierNodeElement2() {
    override fun create(): ModifierNodeBase = LayoutIdNode().also { it.layoutId = layoutId }

    override fun update(node: ModifierNodeBase) {
        (node as LayoutIdNode).layoutId = layoutId
    }

    override fun hashCode(): Int = layoutId.hashCode()

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? LayoutIdElement ?: return false
        return layoutId == otherModifier.layoutId
    }
}
