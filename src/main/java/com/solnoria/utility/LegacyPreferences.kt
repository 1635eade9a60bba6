/*
 * Reads settings and stored peripheral addresses from a private shared-preferences file. Each
 * getter reads storage on every access, so a value is never cached here. The only change this
 * class can make is removing the address set.
 */
package com.solnoria.utility

import android.content.Context
import android.content.SharedPreferences

class LegacyPreferences(context: Context) {

    private val sharedPreferences =
        context.getSharedPreferences(KEY_SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The stored set has no order, so the list order is not fixed; a missing key gives an empty
     * list.
     */
    val solnoriaPeripheralAddresses: List<String>
        get() = sharedPreferences.getStringSet(KEY_SOLNORIA_PERIPHERAL_ADDRESSES, emptySet())?.toList()
            .orEmpty()

    /**
     * commit() writes synchronously and returns whether the removal was saved.
     */
    fun removeSolnoriaPeripheralAddresses() =
        sharedPreferences.edit().remove(KEY_SOLNORIA_PERIPHERAL_ADDRESSES).commit()

    val isUnknownIncidentEnabled: Boolean
        get() = sharedPreferences.getBoolean(
            KEY_UNKNOWN_INCIDENT_ENABLED,
            true
        )

    val isCarOnShoulderEnabled: Boolean
        get() = sharedPreferences.getBoolean(
            KEY_CAR_ON_SHOULDER_ENABLED,
            true
        )

    val alarmTime: Int
        get() = when (val alarmTime = sharedPreferences.getInt(
            KEY_ALARM_TIME,
            ALARM_TIME_DEFAULT_VALUE
        )) {
            // Only stored values 0 to 3 pass through; any other value, such as 7, falls back to 0.
            0, 1, 2, 3 -> alarmTime
            else -> ALARM_TIME_DEFAULT_VALUE
        }

    companion object {
        private const val KEY_SHARED_PREFS_NAME = "SETTINGS_NAME"
        private const val KEY_SOLNORIA_PERIPHERAL_ADDRESSES = "UUIDArray"
        private const val KEY_UNKNOWN_INCIDENT_ENABLED = "SETTINGS_WARN_ABOUT_ALERTS"
        private const val KEY_CAR_ON_SHOULDER_ENABLED = "SETTINGS_WARN_ABOUT_HARD_SHOULDER"
        private const val KEY_ALARM_TIME = "SETTINGS_SECONDS_BEFORE_ALARM"
        private const val ALARM_TIME_DEFAULT_VALUE = 0
    }
}
