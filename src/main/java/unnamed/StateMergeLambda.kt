/*
 * Two suspend lambdas: one merges a current and a pending connection state, the other folds shared
 * preference entries into a Preferences snapshot.
 */
package unnamed

import java.util.Objects

// A disconnected current state wins; otherwise a realtime target is taken, else only CONNECTED survives.
val mergeConnectionStates: suspend (ConnectionState, ConnectionState) -> ConnectionState = { currentState, pendingTarget ->
    Objects.toString(currentState)
    Objects.toString(pendingTarget)
    val minLevel = LogSettings.minLevel
    if (currentState == ConnectionState.DISCONNECTED) {
        ConnectionState.DISCONNECTED
    } else if (pendingTarget == ConnectionState.CONNECTED_REALTIME || pendingTarget == ConnectionState.CONNECTING_REALTIME) {
        // E.g. current CONNECTED with target CONNECTING_REALTIME yields CONNECTING_REALTIME,
        // because the DISCONNECTED check above has already been passed.
        pendingTarget
    } else if (currentState == ConnectionState.CONNECTED) {
        ConnectionState.CONNECTED
    } else {
        // Any other current state paired with a non-realtime target falls back to DISCONNECTED.
        ConnectionState.DISCONNECTED
    }
}

// Copies shared preference entries whose keys are not yet present into the current preferences.
val migrateSharedPreferences: suspend (SharedPreferencesView, Preferences) -> Preferences = { sharedPrefs, currentData ->
    val currentKeys = currentData.asMap().keys.map { it.name }
    val filteredSharedPreferences = sharedPrefs.getAll().filter { (key, _) -> !currentKeys.contains(key) }
    val mutablePreferences = currentData.toMutablePreferences()
    for ((key, value) in filteredSharedPreferences) {
        // Entries of any other value type are skipped; keys already in currentData were filtered
        // out above, so existing values are never overwritten.
        when (value) {
            is Boolean -> mutablePreferences[booleanPreferencesKey(key)] = value
            is Float -> mutablePreferences[floatPreferencesKey(key)] = value
            is Int -> mutablePreferences[intPreferencesKey(key)] = value
            is Long -> mutablePreferences[longPreferencesKey(key)] = value
            is String -> mutablePreferences[stringPreferencesKey(key)] = value
            is Set<*> -> {
                // The cast is unchecked, so the set's element types are not verified here.
                @Suppress("UNCHECKED_CAST")
                mutablePreferences[Preferences.Key<Set<String>>(key)] = value as Set<String>
            }
        }
    }
    MutablePreferences(mutablePreferences.asMap().toMutableMap(), true)
}
