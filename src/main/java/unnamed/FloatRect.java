/*
 * Immutable float rectangle given by its left, top, right and bottom edges. Points, sizes and
 * offsets are exchanged as a long that packs two floats as raw bits: x or width in the high 32
 * bits, and y or height in the low 32 bits. Methods that change geometry return a new FloatRect.
 */
package unnamed;

public final class FloatRect {
    public static final FloatRect ZERO = new FloatRect(0.0F, 0.0F, 0.0F, 0.0F);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Half-open test: a point on the left or top edge is inside, but one on the right or bottom
     * edge is not; for example, in (0,0,10,10) x = 10 fails.
     */
    public final boolean containsPacked(long packed) {
        float px = Float.intBitsToFloat((int) (packed >> 32));
        float py = Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
        return px >= left
                && px < right
                && py >= top
                && py < bottom;
    }

    public final long centerPacked() {
        // For example, (0,0,10,4) gives centre (5,2).
        float centerX = left + (right - left) / 2.0F;
        float centerY = top + (bottom - top) / 2.0F;
        // The low word is masked because widening an int with its sign bit set, as for any
        // negative float, would fill the high 32 bits with ones and corrupt x.
        return ((long) Float.floatToRawIntBits(centerX) << 32) | ((long) Float.floatToRawIntBits(centerY) & 0xFFFFFFFFL);
    }

    public final long sizePacked() {
        float w = right - left;
        float h = bottom - top;
        return ((long) Float.floatToRawIntBits(w) << 32) | ((long) Float.floatToRawIntBits(h) & 0xFFFFFFFFL);
    }

    public final long topLeftPacked() {
        return ((long) Float.floatToRawIntBits(left) << 32) | ((long) Float.floatToRawIntBits(top) & 0xFFFFFFFFL);
    }

    /**
     * No clamping is done: disjoint rectangles give left >= right or top >= bottom, which isEmpty
     * reports. For example, (0,0,2,2) with (5,5,6,6) gives (5,5,2,2).
     */
    public final FloatRect intersect(FloatRect other) {
        float newLeft = Math.max(left, other.left);
        float newTop = Math.max(top, other.top);
        float newRight = Math.min(right, other.right);
        float newBottom = Math.min(bottom, other.bottom);

        return new FloatRect(newLeft, newTop, newRight, newBottom);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (!(other instanceof FloatRect rect)) return false;
        if (Float.compare(left, rect.left) != 0) return false;
        if (Float.compare(top, rect.top) != 0) return false;
        if (Float.compare(right, rect.right) != 0) return false;
        return Float.compare(bottom, rect.bottom) == 0;
    }

    public final boolean isEmpty() {
        return left >= right | top >= bottom;
    }

    public final boolean overlaps(FloatRect other) {
        // Strict comparisons mean that rectangles which only share an edge do not overlap.
        return (left < other.right) & (other.left < right)
                & (top < other.bottom) & (other.top < bottom);
    }

    public final FloatRect translate(float dx, float dy) {
        return new FloatRect(left + dx, top + dy, right + dx, bottom + dy);
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(left) * 31;
        result = HashCodes.mixFloat(top, result, 31);
        result = HashCodes.mixFloat(right, result, 31);
        return Float.hashCode(bottom) + result;
    }

    public final FloatRect offsetPacked(long delta) {
        return new FloatRect(
                Float.intBitsToFloat((int) (delta >> 32)) + left,
                Float.intBitsToFloat((int) delta) + top,
                Float.intBitsToFloat((int) (delta >> 32)) + right,
                Float.intBitsToFloat((int) delta) + bottom
        );
    }

    @Override
    public final String toString() {
        return "Rect.fromLTRB(" + Key2.formatFloat(left)
                + ", " + Key2.formatFloat(top)
                + ", " + Key2.formatFloat(right)
                + ", " + Key2.formatFloat(bottom) + ")";
    }
}
