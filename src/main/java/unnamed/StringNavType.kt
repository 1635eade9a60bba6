/*
 * Stores and reads nullable strings in a Bundle and converts them to and from route text, where
 * the literal text null stands for a null value.
 */
package unnamed

import android.os.Bundle

/**
 * [NavType] for [String] values; the text "null" stands for a null value.
 */
public class StringNavType(
    isNullableAllowed: Boolean = true
) : NavType<String?>(isNullableAllowed) {

    override val name: String
        get() = "string"

    public override fun put(bundle: Bundle, key: String, value: String?) {
        // Both branches call putString, so a null is stored under the key as well.
        if (value != null) {
            bundle.putString(key, value)
        } else {
            bundle.putString(key, null)
        }
    }

    public override fun get(bundle: Bundle, key: String): String? {
        // A missing key and a stored null both read as null; otherwise a null from getString is
        // handed to SavedStateChecks.valueMissing.
        return if (bundle.containsKey(key) && !BitUtil.isNull(bundle, key)) {
            bundle.getString(key) ?: SavedStateChecks.valueMissing(key)
        } else {
            null
        }
    }

    override fun serializeValue(value: String?): String {
        if (value != null) {
            // A null value, or a null result from RouteEncoder, gives the literal text null.
            RouteEncoder.encode(value)?.let {
                return it
            }
        }
        return "null"
    }

    override fun parseValue(value: String): String? {
        // Any other text is returned unchanged, without decoding.
        return if (value == "null") null else value
    }
}
