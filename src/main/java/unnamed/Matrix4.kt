/*
 * Wraps and manipulates 4x4 float matrices stored as flat 16-element arrays, laid out so that
 * elements 12 and 13 hold the x and y translation and elements 3, 7 and 15 form the perspective
 * terms. The companion functions work on raw arrays and change them in place, so callers own and
 * can reuse the buffers. Every function that takes an array does nothing, or returns its input,
 * when that array has fewer than 16 elements. Points travel packed in a Long, and rectangles are
 * mapped through their four corners.
 */
package unnamed

class Matrix4(@JvmField val values: FloatArray) {

    /**
     * Prints the 16 values in storage order, four per line.
     */
    override fun toString(): String {
        val v = values
        return """
            |${v[0]} ${v[1]} ${v[2]} ${v[3]}|
            |${v[4]} ${v[5]} ${v[6]} ${v[7]}|
            |${v[8]} ${v[9]} ${v[10]} ${v[11]}|
            |${v[12]} ${v[13]} ${v[14]} ${v[15]}|
        """.trimIndent()
    }

    override fun equals(other: Any?): Boolean = other is Matrix4 && values == other.values

    /**
     * Hashes the element values rather than the array reference.
     */
    override fun hashCode(): Int = values.contentHashCode()

    companion object {
        @JvmStatic
        fun identity(): FloatArray = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
        )

        @JvmStatic
        fun setIdentity(m: FloatArray) {
            // Only the first 16 elements are written; any extra elements are left as they were.
            if (m.size < 16) return
            m[0] = 1f; m[1] = 0f; m[2] = 0f; m[3] = 0f
            m[4] = 0f; m[5] = 1f; m[6] = 0f; m[7] = 0f
            m[8] = 0f; m[9] = 0f; m[10] = 1f; m[11] = 0f
            m[12] = 0f; m[13] = 0f; m[14] = 0f; m[15] = 1f
        }

        @JvmStatic
        fun multiply(a: FloatArray, b: FloatArray) {
            if (a.size < 16 || b.size < 16) return
            // All 32 inputs are copied to locals before any write, so passing the same array as a
            // and b still gives a correct square.
            val a0 = a[0]; val a1 = a[1]; val a2 = a[2]; val a3 = a[3]
            val a4 = a[4]; val a5 = a[5]; val a6 = a[6]; val a7 = a[7]
            val a8 = a[8]; val a9 = a[9]; val a10 = a[10]; val a11 = a[11]
            val a12 = a[12]; val a13 = a[13]; val a14 = a[14]; val a15 = a[15]
            val b0 = b[0]; val b1 = b[1]; val b2 = b[2]; val b3 = b[3]
            val b4 = b[4]; val b5 = b[5]; val b6 = b[6]; val b7 = b[7]
            val b8 = b[8]; val b9 = b[9]; val b10 = b[10]; val b11 = b[11]
            val b12 = b[12]; val b13 = b[13]; val b14 = b[14]; val b15 = b[15]
            // Treating each array as four rows of four, a[r*4+c] becomes the sum over k of
            // a[r*4+k]*b[k*4+c], and b is not modified.
            a[0] = a0*b0 + a1*b4 + a2*b8 + a3*b12
            a[1] = a0*b1 + a1*b5 + a2*b9 + a3*b13
            a[2] = a0*b2 + a1*b6 + a2*b10 + a3*b14
            a[3] = a0*b3 + a1*b7 + a2*b11 + a3*b15
            a[4] = a4*b0 + a5*b4 + a6*b8 + a7*b12
            a[5] = a4*b1 + a5*b5 + a6*b9 + a7*b13
            a[6] = a4*b2 + a5*b6 + a6*b10 + a7*b14
            a[7] = a4*b3 + a5*b7 + a6*b11 + a7*b15
            a[8] = a8*b0 + a9*b4 + a10*b8 + a11*b12
            a[9] = a8*b1 + a9*b5 + a10*b9 + a11*b13
            a[10] = a8*b2 + a9*b6 + a10*b10 + a11*b14
            a[11] = a8*b3 + a9*b7 + a10*b11 + a11*b15
            a[12] = a12*b0 + a13*b4 + a14*b8 + a15*b12
            a[13] = a12*b1 + a13*b5 + a14*b9 + a15*b13
            a[14] = a12*b2 + a13*b6 + a14*b10 + a15*b14
            a[15] = a12*b3 + a13*b7 + a14*b11 + a15*b15
        }

        @JvmStatic
        fun transformPoint(m: FloatArray, packed: Long): Long {
            if (m.size < 16) return packed
            // x is in the high 32 bits and y in the low 32 bits, each as raw float bits.
            val x = java.lang.Float.intBitsToFloat((packed ushr 32).toInt())
            val y = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
            val w = 1f / (m[3] * x + m[7] * y + m[15])
            // A zero perspective divisor gives an infinite inverse; it is replaced by 0, so finite
            // results collapse to (0, 0) instead of becoming infinite. With the identity matrix, w
            // is 1 and (2, 3) maps to (2, 3).
            val wf = if (w.isInfinite() || w.isNaN()) 0f else w
            val newX = (m[0] * x + m[4] * y + m[12]) * wf
            val newY = (m[1] * x + m[5] * y + m[13]) * wf
            return (java.lang.Float.floatToRawIntBits(newX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(newY).toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun translate(m: FloatArray, tx: Float, ty: Float) {
            if (m.size < 16) return
            val tz = 0f
            // Adds tx times the first column and ty times the second to the fourth column.
            // Starting from the identity with tx 5 and ty 7, m[12] becomes 5, m[13] becomes 7 and
            // m[15] stays 1.
            m[12] = m[0] * tx + m[4] * ty + m[8] * tz + m[12]
            m[13] = m[1] * tx + m[5] * ty + m[9] * tz + m[13]
            m[14] = m[2] * tx + m[6] * ty + m[10] * tz + m[14]
            m[15] = m[3] * tx + m[7] * ty + m[11] * tz + m[15]
        }

        @JvmStatic
        fun transformRect(m: FloatArray, rect: SvgRect) {
            if (m.size < 16) return
            val l = rect.left
            val t = rect.top
            val r = rect.right
            val b = rect.bottom
            // Each corner is divided by its own perspective term, with the same zero-divisor rule
            // as transformPoint.
            val homog = m[3] * l + m[7] * t + m[15]
            val inv = 1f / homog
            val invWf = if (inv.isInfinite() || inv.isNaN()) 0f else inv
            val lt_x = (m[0] * l + m[4] * t + m[12]) * invWf
            val lt_y = (m[1] * l + m[5] * t + m[13]) * invWf
            val lb_h = m[3] * l + m[7] * b + m[15]
            val lb_inv = 1f / lb_h
            val lb_invWf = if (lb_inv.isInfinite() || lb_inv.isNaN()) 0f else lb_inv
            val lb_x = (m[0] * l + m[4] * b + m[12]) * lb_invWf
            val lb_y = (m[1] * l + m[5] * b + m[13]) * lb_invWf
            val rt_h = m[3] * r + m[7] * t + m[15]
            val rt_inv = 1f / rt_h
            val rt_invWf = if (rt_inv.isInfinite() || rt_inv.isNaN()) 0f else rt_inv
            val rt_x = (m[0] * r + m[4] * t + m[12]) * rt_invWf
            val rt_y = (m[1] * r + m[5] * t + m[13]) * rt_invWf
            val rb_h = m[3] * r + m[7] * b + m[15]
            val rb_inv = 1f / rb_h
            val rb_invWf = if (rb_inv.isInfinite() || rb_inv.isNaN()) 0f else rb_inv
            val rb_x = (m[0] * r + m[4] * b + m[12]) * rb_invWf
            val rb_y = (m[1] * r + m[5] * b + m[13]) * rb_invWf
            // The result is the bounding box of the four mapped corners, so it keeps left ≤ right
            // and top ≤ bottom. With m[0] = -1, left 1 and right 3 map to -1 and -3, giving left
            // -3 and right -1.
            rect.left = minOf(minOf(lt_x, lb_x), minOf(rt_x, rb_x))
            rect.top = minOf(minOf(lt_y, lb_y), minOf(rt_y, rb_y))
            rect.right = maxOf(maxOf(lt_x, lb_x), maxOf(rt_x, rb_x))
            rect.bottom = maxOf(maxOf(lt_y, lb_y), maxOf(rt_y, rb_y))
        }
    }
}
