/*
 * Stores and reads Long navigation arguments in a Bundle and parses them from text, accepting
 * decimal digits, a 0x hexadecimal prefix and an L suffix.
 */
package unnamed

import android.os.Bundle

class LongNavType(
    key: Boolean = false,
) : BundleValueType<Long>(key) {
    override val name: String
        get() = "long"

    override fun put(bundle: Bundle, key: String, value: Any?) {
        putLong(bundle, key, (value as Number).toLong())
    }

    fun putLong(bundle: Bundle, key: String, value: Long) {
        bundle.putLong(key, value)
    }

    override fun get(bundle: Bundle, key: String): Long? {
        val default = Long.MIN_VALUE
        val value = bundle.getLong(key, default)

        // A stored Long.MIN_VALUE matches the first default, so a second read with Long.MAX_VALUE
        // tells a real value from an absent key; it fails only when both defaults come back.
        if (value == default) {
            val other = bundle.getLong(key, Long.MAX_VALUE)
            if (other == Long.MAX_VALUE) {
                BundleErrors.missingKey(key)
                throw NullPointerException()
            }
        }

        return value
    }

    override fun parseValue(value: String): Long {
        var cleaned = value
        if (cleaned.endsWith("L")) {
            cleaned = StringAndStyleUtils.dropEnd(1, 0, cleaned)
        }

        // The hex check uses the unmodified text, so "0x1F" becomes "1F" and parses in radix 16 to
        // 31.
        return if (value.startsWith("0x")) {
            val sub = cleaned.substring(2)
            sub.toLong(16)
        } else {
            cleaned.toLong()
        }
    }
}
