/*
 * Reads arguments from a saved Bundle: presence is checked through BitUtil, and each value is
 * decoded by its key's NavType, or is null when the key has none.
 */
package unnamed

import android.os.Bundle

private class BundleArgumentsMap(
    private val savedState: Bundle,
    private val typeMap: Map<String, NavType<*>>
) : ArgumentStore(0) {
    override fun containsKey(key: String): Boolean {
        return BitUtil.containsKey(savedState, key)
    }

    override fun getValue(key: String): Any? {
        return typeMap[key]?.get(savedState, key)
    }
}
