/*
 * Data access for BiometricMode records on a Room database. The adapters and statement helpers are
 * built once per DAO instance, and queryByKey runs a BiometricModeQuery for the key through Room's
 * suspending helper. The companion maps each BiometricMode to its stored string name and back.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class BiometricModeDao(
    @JvmField val database: RoomDatabase
) {
    @JvmField val backendCallback: BackendCallback = BackendCallback(18)
    @JvmField val lock: Lock2 = Lock2(12)
    @JvmField val insertAdapter: BiometricModeInsertAdapter = BiometricModeInsertAdapter(this)
    @JvmField val statement: BiometricModeStatement = BiometricModeStatement(0)
    @JvmField val updateAdapter: BiometricModeUpdateAdapter = BiometricModeUpdateAdapter(this)

    suspend fun queryByKey(key: String): Any? {
        val block = BiometricModeQuery(9, key, this)
        // Runs as a read-only operation outside a transaction (isReadOnly true, inTransaction
        // false).
        return performSuspending(database, true, false, block)
    }

    // Conversions between BiometricMode and its stored column value
    companion object {
        @JvmStatic
        fun stringToMode(value: String): BiometricMode? {
            // Matches the exact, case-sensitive names written by modeToString; for example
            // "BIO_ONLY" gives BiometricMode.BIO_ONLY.
            when (value) {
                "DEFAULT" -> return BiometricMode.DEFAULT
                "BIO_ONLY" -> return BiometricMode.BIO_ONLY
                "BIO_AND_PIN" -> return BiometricMode.BIO_AND_PIN
            }
            // Any other string is reported through Failures.illegalArgument; if that call returns,
            // the result is null.
            Failures.illegalArgument("Can't convert value to enum, unknown value: $value")
            return null
        }

        @JvmStatic
        fun modeToString(dao: BiometricModeDao, mode: BiometricMode): String? {
            return when (mode) {
                BiometricMode.DEFAULT -> "DEFAULT"
                BiometricMode.BIO_ONLY -> "BIO_ONLY"
                BiometricMode.BIO_AND_PIN -> "BIO_AND_PIN"
                else -> {
                    WhenBranches.noneMatched()
                    null
                }
            }
        }
    }
}
