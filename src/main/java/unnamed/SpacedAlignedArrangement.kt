/*
 * Places children along one axis with a fixed pixel gap, clamping each position so no child ends
 * past the total size. It then shifts every position by an optional alignment callback that is
 * given the leftover space. The four-argument overload reuses the main routine with left-to-right
 * direction. Equality and hashing cover the spacing, the reverse flag and the alignment.
 */
package unnamed

import kotlin.math.min

internal class SpacedAlignedArrangement(
    spacing: Dp,
    reverseLayout: Boolean,
    alignment: ((size: Int, LayoutDirection2) -> Int)?
) : ConstraintProvider, ArrangementHelper {

    override val spacingDp = spacing
    private val spacing: Dp = spacing
    private val reverseLayout = reverseLayout
    private val alignment: ((size: Int, LayoutDirection2) -> Int)? =
        alignment

    override fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection2,
        outPositions: IntArray
    ) {
        // Empty input leaves outPositions untouched and skips the alignment call.
        if (sizes.isEmpty()) return

        val spacePx = density.roundToPx(spacing)
        var accPx = 0
        var mainAxisSpace = 0
        // Only reverse combined with RTL walks the indices backwards. Every other combination
        // fills from index zero, so RTL alone keeps the forward order.
        if (reverseLayout && layoutDirection == LayoutDirection2.Rtl) {
            // reversed in RTL: place the items starting from the last one
            for (index in sizes.indices.reversed()) {
                val size = sizes[index]
                outPositions[index] = min(accPx, totalSize - size)
                mainAxisSpace = min(spacePx, totalSize - outPositions[index] - size)
                accPx = outPositions[index] + size + mainAxisSpace
            }
        } else {
            for (index in sizes.indices) {
                val size = sizes[index]
                // Example: sizes 30, 30 and 30 with a 10px gap and a total of 200 give positions
                // 0, 40 and 80, and accPx ends at 120. With a total of 70, the third child is
                // clamped to 40 and its gap to 0.
                outPositions[index] = min(accPx, totalSize - size)
                mainAxisSpace = min(spacePx, totalSize - outPositions[index] - size)
                accPx = outPositions[index] + size + mainAxisSpace
            }
        }

        // occupied size without the trailing spacing; leftover space is handed to the alignment
        mainAxisSpace = accPx - mainAxisSpace
        val afterAlignment = alignment
        // With the example's total of 200, the occupied space is 110, so 90 is left over. A full
        // or overflowing row is never shifted.
        if (afterAlignment == null || mainAxisSpace >= totalSize) {
            return
        }

        // The callback turns the leftover space into one offset, which the loop adds to every
        // position.
        val offset = afterAlignment(totalSize - mainAxisSpace, layoutDirection)

        for (i in outPositions.indices) {
            outPositions[i] += offset
        }
    }

    override fun arrange(totalSize: Int, density: DensityScope, sizes: IntArray, outPositions: IntArray) {
        arrange(density, totalSize, sizes, LayoutDirection2.Ltr, outPositions)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacedAlignedArrangement) return false

        if (spacing != other.spacing) return false
        if (reverseLayout != other.reverseLayout) return false
        if (alignment != other.alignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = spacing.hashCode()
        result = 31 * result + reverseLayout.hashCode()
        result = 31 * result + (alignment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val name = if (reverseLayout) "" else "Absolute"
        return "${name}Arrangement#spacedAligned(" +
                "$spacing, " +
                "$alignment" +
                ")"
    }
}
