/*
 * Navigation argument type for nullable float lists: a list is stored in a Bundle as a float
 * array, null is written as a null string entry, and route strings are parsed one element at a
 * time.
 */
package unnamed

import android.os.Bundle

class FloatListNavType(isNullable: Boolean = true) : NullableValueAdapter<List<Float>?>(isNullable, 0) {
    override val name: String get() = "List<Float>"

    /**
     * Returns null when the key is missing or when BundleChecks.isNull reports it.
     */
    override fun get(bundle: Bundle, key: String): List<Float>? =
        if (bundle.containsKey(key) && !BundleChecks.isNull(bundle, key)) {
            (bundle.getFloatArray(key) ?: BundleErrors.keyNotFound(key)).toList()
        } else {
            null
        }

    override fun parseValue(value: String): List<Float> = listOf(NavType.FloatType.parseValue(value))

    /**
     * Each repeated value adds one element, e.g. "1.5" then "2" gives [1.5, 2.0].
     */
    override fun appendValue(value: String, previousValue: List<Float>?): List<Float> =
        (previousValue?.plus(parseValue(value))) ?: parseValue(value)

    override fun emptyValue(): List<Float> = emptyList()

    override fun putValue(bundle: Bundle, key: String, value: List<Float>?) {
        if (value != null) {
            bundle.putFloatArray(key, value.toFloatArray())
        } else {
            bundle.putString(key, null)
        }
    }

    override fun serializeValue(value: List<Float>?): List<String> = value?.map { it.toString() }.orEmpty()

    /**
     * Null equals only null; two lists match when their elements match in order.
     */
    override fun valuesEqual(value: List<Float>?, other: List<Float>?): Boolean =
        value?.toTypedArray().contentDeepEquals(other?.toTypedArray())
}
