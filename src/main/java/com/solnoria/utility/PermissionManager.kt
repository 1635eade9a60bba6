/*
 * Answers yes-or-no questions about runtime permissions and system settings for a given Context.
 * It returns true where the platform version has no such restriction, so callers can make the same
 * check on every API level.
 */
package com.solnoria.utility

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.util.Log
import androidx.core.content.ContextCompat

class PermissionManager {

    fun canScheduleExactAlarms(context: Context): Boolean {
        // Exact alarm scheduling is only restricted from Android 12 (S), so older versions report
        // true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return alarmManager.canScheduleExactAlarms()
    }

    fun hasBackgroundLocationPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Background location is a separate permission only from Android 10 (Q); before that
            // the method returns true without checking.
            when (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                PackageManager.PERMISSION_GRANTED -> return true
                else -> false
            }
        } else {
            true
        }
    }

    fun hasBluetoothPermissions(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later both scan and connect must be granted; earlier versions
            // return true without checking any Bluetooth permission.
            when (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)) {
                PackageManager.PERMISSION_GRANTED -> when (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                    PackageManager.PERMISSION_GRANTED -> true
                    else -> false
                }
                else -> false
            }
        } else {
            true
        }
    }

    fun hasForegroundLocationPermission(context: Context): Boolean {
        // Only fine location counts, so a grant of coarse location alone yields false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requires fine location and, from Android 10, background location too; for example, fine
     * granted but background denied on Q returns false.
     */
    fun hasLocationPermissions(context: Context): Boolean {
        val hasForegroundLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        var hasBackgroundLocation = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                hasBackgroundLocation = false
            }
        }
        Log.d("PermissionManager", "Permissions:$hasForegroundLocation,$hasBackgroundLocation")
        return hasForegroundLocation && hasBackgroundLocation
    }

    fun hasNotificationsPermissions(context: Context): Boolean {
        // Posting notifications needs a runtime grant only from Android 13 (TIRAMISU).
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // A missing power service is treated as already exempt.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return true
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }
}
