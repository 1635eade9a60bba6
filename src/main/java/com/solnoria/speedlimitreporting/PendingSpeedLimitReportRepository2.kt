/*
 * Defines the contract for a store of pending speed-limit reports. It exposes the current list
 * both as a StateFlow and as an Rx Observable, plus suspend operations that wrap their outcome in
 * Result. The nested DataSource persists the whole list as one string. PreferencesDataSource keeps
 * that string under a single key in private SharedPreferences and writes it synchronously.
 */
package com.solnoria.speedlimitreporting

import android.content.Context
import android.content.SharedPreferences
import com.solnoria.utility.MetersPerSecond
import kotlinx.coroutines.flow.StateFlow
import io.reactivex.rxjava3.core.Observable

interface PendingSpeedLimitReportRepository2 {

    /**
     * Read synchronously through .value, as the notifier does right after removing outdated
     * reports.
     */
    val reportSource: StateFlow<List<PendingSpeedLimitReport>>
    /**
     * The notifier uses only the first emission of this stream for each trip stop.
     */
    val reportEmitterState: Observable<List<PendingSpeedLimitReport>>

    suspend fun updatePendingSpeedLimitReport(request: UpdateRequest): Result<PendingSpeedLimitReport?>
    suspend fun removePendingSpeedLimitReport(id: String): Result<PendingSpeedLimitReport?>
    suspend fun upsertPendingSpeedLimitReport(
        pendingSpeedLimitReport: PendingSpeedLimitReport
    ): Result<PendingSpeedLimitReport>

    suspend fun transformAll(transform: (PendingSpeedLimitReport) -> PendingSpeedLimitReport): Result<List<PendingSpeedLimitReport>>
    /**
     * The notifier treats the returned list as the removed reports and logs its size as the number
     * removed.
     */
    suspend fun removeAll(predicate:(PendingSpeedLimitReport)->Boolean): Result<List<PendingSpeedLimitReport>>

    suspend fun getPendingSpeedLimitReportById(id: String): Result<PendingSpeedLimitReport?>

    interface DataSource {
        // Returns whether the string was stored.
        fun setPendingSpeedLimitReports(pendingSpeedLimitReports: String): Boolean
        // The caller's defaultValue is returned when nothing has been stored yet.
        fun getPendingSpeedLimitReports(defaultValue: String): String
    }

    data class UpdateRequest(
        val id: String,
        val type: PendingSpeedLimitReport.PendingSpeedLimitReportType,
        val reportedSpeedLimit: MetersPerSecond,
        val status: PendingSpeedLimitReport.PendingSpeedLimitStatus,
        val longitude: Double,
        val latitude: Double,
        val heading: Float,
        val comment: String,
        val wayName: String?,
        val postalArea: String?,
    )

    class PreferencesDataSource(context: Context) : DataSource {

        private val prefs: SharedPreferences =
            context.getSharedPreferences(
                PREFERENCES_KEY,
                Context.MODE_PRIVATE
            )

        override fun setPendingSpeedLimitReports(pendingSpeedLimitReports: String): Boolean {
            return setString(
                TRIP_DATA_KEY,
                pendingSpeedLimitReports
            )
        }

        override fun getPendingSpeedLimitReports(defaultValue: String): String {
            // getString is platform-typed and may return null, so the elvis falls back to the
            // caller's default.
            return prefs.getString(TRIP_DATA_KEY, defaultValue) ?: defaultValue
        }

        @Suppress("SameParameterValue")
        private fun setString(key: String, value: String): Boolean {
            val editor = prefs.edit()
            editor.putString(key, value)
            // commit() writes synchronously and returns whether the write succeeded, which becomes
            // the setter's result.
            return editor.commit()
        }

        companion object {
            /**
             * Renaming either this key or TRIP_DATA_KEY makes previously stored reports
             * unreadable.
             */
            private const val PREFERENCES_KEY = "pending_speed_limit_shared_prefs"
            private const val TRIP_DATA_KEY = "pendingSpeedLimitReportsKey"
        }

    }
}
