/*
 * Places an item on the cross axis by delegating to a vertical bias alignment. Two instances are
 * equal when their wrapped alignments are equal.
 */
package unnamed

class VerticalCrossAxisAlignment(
    val vertical: BiasVerticalAlignment
) : CrossAxisAligner() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? VerticalCrossAxisAlignment ?: return false
        if (vertical != otherModifier.vertical) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses only the bias of the wrapped alignment.
        return vertical.bias.hashCode()
    }

    override fun align(
        size: Int,
        layoutDirection: LayoutDirection2,
        item: MeasuredItem,
        placeableIndex: Int
    ): Int {
        // Layout direction and placeable index are ignored. The offset depends only on the item's
        // size and the available size.
        return vertical.align(item.size, size)
    }

    override fun toString(): String {
        return "VerticalCrossAxisAlignment(vertical=$vertical)"
    }
}
