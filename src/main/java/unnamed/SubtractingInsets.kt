/*
 * Gives each of the four lfb sides as minuend minus subtrahend, floored at zero and recomputed on
 * every call. Both operands get the same density and, where used, the same layout direction.
 */
package unnamed

import kotlin.ranges.coerceAtLeast

class SubtractingInsets(val minuend: lfb, val subtrahend: lfb): lfb {
    /**
     * For example, 24 minus 40 gives 0, not -16.
     */
    override fun a(density: zr2) = (
        minuend.a(density) - subtrahend.a(density)
        ).coerceAtLeast(0)
    override fun b(density: zr2, layoutDirection: xh5) = (
        minuend.b(density, layoutDirection) - subtrahend.b(density, layoutDirection)
        ).coerceAtLeast(0)
    override fun c(density: zr2) = (
        minuend.c(density) - subtrahend.c(density)
        ).coerceAtLeast(0)
    override fun d(density: zr2, layoutDirection: xh5) = (
        minuend.d(density, layoutDirection) - subtrahend.d(density, layoutDirection)
        ).coerceAtLeast(0)
    /**
     * Equality and the hash use both operands in order, so a minus b is not equal to b minus a.
     */
    override fun equals(other: Any?) = other is SubtractingInsets
            && other.minuend == minuend && other.subtrahend == subtrahend
    override fun hashCode() = 31 * minuend.hashCode() + subtrahend.hashCode()
    override fun toString() = "($minuend - $subtrahend)"
}
