/*
 * Implements many interfaces, several as no-ops or identity maps; b, get and toString switch on
 * variant (6 gives a Cipher instead of a Mac, 8 an executor-backed ez8, 25 a fixed name). Fonts
 * resolve through e, which appends a weight suffix to the family name, and createTypeface, which
 * maps weight and style through r2b.y. The companion packs four 15-bit fields into one Long.
 */
package unnamed

import android.graphics.Typeface
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import okhttp3.MediaType.Companion.toMediaType

open class TypefaceProvider(val variant: Int) : s47, pb3, ni3, b65, y06, nt4, sb8, hi3,
    mi7, pz7, w98, dd2, h59, vh9, c8 {
    /**
     * The source argument is ignored and variant is fixed at 17, which takes the default branch of
     * b, get and toString.
     */
    constructor(source: o47) : this(17)

    override fun a(state: n3a): wp3 {
        val command = th9.START
        return wh2(command, 1)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun b(algorithm: String, provider: Provider?): Any {
        when (variant) {
            // A null provider uses the default provider search; an unknown algorithm makes
            // getInstance throw.
            6 -> return if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            else -> return if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
        }
    }

    override fun c(name: String): dx5 {
        return vx6.a
    }

    override fun d() {}

    override fun e(fontFamily: yg4, fontWeight: v24, fontStyle: Int): Typeface {
        // For family "sans", weight 500 gives "sans-medium" and 350 gives "sans-light"; 1100 and
        // above match no branch and keep the plain name.
        var name = fontFamily.d
        // Weight buckets of 100 pick the family suffix; 400 and 600-700 keep the plain name
        when (fontWeight.a / 100) {
            in 0..1 -> name = name + "-thin"
            in 2..3 -> name = name + "-light"
            4 -> {}
            5 -> name = name + "-medium"
            in 6..7 -> {}
            in 8..10 -> name = name + "-black"
        }
        var typeface: Typeface? = null
        // An empty name skips lookup; a candidate equal to the default-style or the nameless
        // typeface counts as a miss.
        if (name.length != 0) {
            val candidate = createTypeface(name, fontWeight, fontStyle)
            if (candidate != Typeface.create(Typeface.DEFAULT, r2b.y(fontStyle, fontWeight)) &&
                candidate != createTypeface(null, fontWeight, fontStyle)
            ) {
                typeface = candidate
            }
        }
        // On a miss the unsuffixed family name is resolved.
        if (typeface == null) {
            return createTypeface(fontFamily.d, fontWeight, fontStyle)
        }
        return typeface
    }

    override suspend fun f(action: g7): Any {
        return m02(Unit)
    }

    override fun g(fontStyle: Int, fontWeight: v24): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun get(): Any {
        when (variant) {
            // Each call creates a new executor.
            8 -> return ez8(Executors.newSingleThreadExecutor(), 0)
            else -> return u24.p(c64.b(w35(12)), "application/json".toMediaType())
        }
    }

    override fun h(key: Int, value: Any?) {}

    override fun i(): Boolean {
        return true
    }

    override fun j(source: qx7): Any? {
        return source.J
    }

    override fun k(value: j79) {}

    fun Content(content: zl1, composer: ao1, changed: Int) {
        val impl = composer as ho1
        impl.h0(-1630707007)
        val dirty: Int
        // With the 6 bits of changed clear, impl.i(content) adds 4 or 2: changed 0 and i true give
        // dirty 4, so V gets (0, true); i false gives 2 and (0, false).
        if ((changed and 6) == 0) {
            dirty = (if (impl.i(content)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // When V returns false, content is not run and impl.Y is called instead.
        if (impl.V(dirty and 1, (dirty and 3) != 2)) {
            content.invoke(impl, dirty and 0xe)
        } else {
            impl.Y()
        }
        val scope = impl.u()
        if (scope != null) {
            // The vv captures the incoming changed, not dirty.
            scope.d = vv(this, content, changed, 13)
        }
    }

    fun matches(sequence: CharSequence): Boolean {
        return sequence is c48
    }

    override fun onScrollLimit(p0: Int, p1: Int, p2: Int, p3: Boolean) {}

    override fun onScrollProgress(p0: Int, p1: Int, p2: Int, p3: Int) {}

    /**
     * Offsets pass through unchanged in both directions.
     */
    override fun originalToTransformed(
        p0: Int
    ): Int {
        return p0
    }

    override fun q() {}

    override fun r(id: Int, type: Int): fla {
        return hx2()
    }

    override fun shutdown() {}

    override fun toString(): String {
        when (variant) {
            25 -> return "SharingStarted.Eagerly"
            else -> return super.toString()
        }
    }

    override fun transformedToOriginal(
        p0: Int
    ): Int {
        return p0
    }

    companion object {
        @JvmStatic
        fun createTypeface(
            familyName: String?,
            fontWeight: v24,
            fontStyle: Int
        ): Typeface {
            // Only style 0 with weight v24.g and no family name returns Typeface.DEFAULT directly.
            if (fontStyle == 0 && fontWeight == v24.g && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val style = r2b.y(fontStyle, fontWeight)
            if (familyName != null && familyName.length != 0) {
                return Typeface.create(familyName, style)
            }
            return Typeface.defaultFromStyle(style)
        }

        // Four 15-bit fields; the sign bit marks the value as packed
        @JvmStatic
        fun packFields(
            d0: Int,
            d1: Int,
            d2: Int,
            d3: Int
        ): Long {
            // Inputs keep only their low 15 bits, so 0x8001 stores as 1; packFields(1, 2, 3, 4)
            // places 4 at bit 45 with bit 63 set.
            return ((d1 and 0x7fff).toLong() shl 15) or
                (d0 and 0x7fff).toLong() or
                ((d2 and 0x7fff).toLong() shl 30) or
                ((d3 and 0x7fff).toLong() shl 45) or
                Long.MIN_VALUE
        }

        @JvmStatic
        fun unpackField(
            i: Int,
            l: Long
        ): Int {
            // i runs from 0 to 3; the mask drops the sign fill from shr, so unpackField(2,
            // packFields(1, 2, 3, 4)) is 3.
            return (l shr (i * 15)).toInt() and 0x7fff
        }
    }
}
