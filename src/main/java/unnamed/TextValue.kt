/*
 * Stores a value's string form with an escaped flag, rejects a non-inline valueClass at
 * construction, and runs the text through d1a.a only in toString.
 */
package unnamed

class TextValue(value: Any, val escaped: Boolean, val valueClass: wc9?) : mb5() {
    val text: String = value.toString()

    init {
        // A null valueClass passes this check. A non-inline one is logged and then aborts
        // construction with a NullPointerException.
        if (valueClass != null && !valueClass.isInline) {
            Logger2.fail("Failed requirement.".toString())
            throw (NullPointerException())
        }
    }

    /**
     * a returns the raw text even when escaped is true.
     */
    override fun a() = text
    override fun b() = escaped

    /**
     * valueClass plays no part in equality or hashing; only text and escaped are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != TextValue::class.java) return false
        other as TextValue
        if (escaped != other.escaped) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = escaped.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        var value = text
        if (escaped) {
            val sb = StringBuilder()
            d1a.a(value, sb)
            value = sb.toString()
        }
        return value
    }
}
