/*
 * Decides whether stored preferences exist, gated by a suspend predicate. The named
 * SharedPreferences file opens lazily, on the first check that passes the predicate.
 */
package unnamed

import android.content.Context

class PreferenceChecker(
    val context: Context, val prefsName: String?, keys: Set<String>,
    val predicate: suspend (Any?) -> Boolean,
    val callback: (suspend (Any?, Any?) -> Any?)?
) {

    // Bit 8 of defaults selects the default predicate
    constructor(
        context: Context, prefsName: String?, predicate: ShouldRunPredicate,
        callback: (suspend (Any?, Any?) -> Any?)?, defaults: Int
    ) : this(
        context, prefsName, KeySets.ALL,
        if ((defaults and 8) != 0) PredicateLambdas(2, null, 3) else predicate,
        callback
    )

    val prefs by lazy { context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) }

    // Null means every key of the preferences is checked
    val keys: Set<String>? = if (keys === KeySets.ALL) null else keys.toMutableSet()

    suspend fun hasPreference(context: Any?): Boolean {
        if (!predicate(context)) return false
        val filteredKeys = keys ?: return prefs.all.isNotEmpty()
        // Once the predicate passes, an empty key set yields false.
        return filteredKeys.any { key -> prefs.contains(key) }
    }

}
