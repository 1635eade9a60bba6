/*
 * Stores typed values in a private SharedPreferences file. put builds its edit through
 * IndexedLambda and commits it asynchronously with apply, while get reads the value back by the
 * class the caller requests.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * SharedPreferences wrapper for [KeyValueStore].
 */
class SharedPrefsStore(
    name: String,
    context: Context
) : KeyValueStore {

    @JvmField val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun put(clazz: Class<*>, value: Any?, key: String) {
        val action = IndexedLambda(12, value, key)
        val editor = prefs.edit()
        action.invoke(editor)
        editor.apply()
    }

    override fun get(clazz: Class<*>, key: String): Any? {
        // A missing key gives null rather than the type's default.
        if(!prefs.contains(key))
            return null

        try {
            // Classes are matched exactly. For example, Int::class.java is the primitive int
            // class, so a boxed Integer class falls to else and yields null.
            return when(clazz) {
                String::class.java -> prefs.getString(key, null)
                Int::class.java -> prefs.getInt(key, 0)
                Boolean::class.java -> prefs.getBoolean(key, false)
                Float::class.java -> prefs.getFloat(key, 0f)
                Long::class.java -> prefs.getLong(key, 0L)
                else -> null
            }
        } catch(ex: ClassCastException) {
            // Reading a key that was stored under a different type throws ClassCastException in
            // the getter, and that case is reported as null.
            return null
        }
    }

    override fun clear() {
        prefs.edit { clear() }
    }

    override fun remove(key: String) {
        prefs.edit { remove(key) }
    }
}
