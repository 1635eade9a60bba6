/*
 * A navigation argument type for nullable string arrays. It parses single values, appends repeated
 * values, reads and writes bundles, URI-encodes elements and compares arrays by content.
 */
package unnamed

import android.os.Bundle

internal class StringArrayNavType(isNullable: Boolean = true) : NullableValueAdapter<Array<String>>(isNullable, 0) {
    override val name
        get() = "string[]"

    override fun fromType(value: String) = arrayOf(value)

    /**
     * A repeated value is appended to the earlier array. For example, ["a"] followed by "b" gives
     * ["a", "b"], and with no earlier array the result is ["b"].
     */
    override fun motionEventSpy(value: String, previousValue: Array<String>?): Array<String> {
        val values = previousValue?.plus(fromType(value))
        return values ?: fromType(value)
    }

    override fun set(
        bundle: Bundle,
        key: String,
        value: Array<String>?
    ) = when (value) {
        // A null array is written as a null string, so the key stays present in the bundle.
        null -> bundle.putString(key, null);
        else -> bundle.putStringArray(key, value)
    }

    override fun nullableValueAdapterFromBundle(bundle: Bundle,
        key: String
    ): Array<String>? {
        // The method returns null when the key is missing or its stored value is null. Only then
        // is no array read.
        return if (
            CommonUtils.containsKey(bundle, key) &&
            !CommonUtils.isNullValue(bundle, key)
        ) {
            CommonUtils.getStringArrayOrThrow(bundle, key)
        } else {
            null
        }
    }

    /**
     * Each element is encoded for use in a URI, and a null array gives an empty list.
     */
    override fun toTypedValue(value: Array<String>?): List<String> =
        value?.map { NavUriUtils.encode(it) } ?: emptyList()

    override fun defaultValue() = arrayOf<String>()
    /**
     * Arrays are compared by content, so two distinct arrays holding the same strings count as
     * equal.
     */
    override fun areEqual(value1: Array<String>, contentEquals2: Array<String>) = value1.contentDeepEquals(contentEquals2)
}
