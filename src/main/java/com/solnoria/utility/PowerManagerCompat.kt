package com.solnoria.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings
import java.util.Locale

/**
 * Power-save state, including the vendor settings some manufacturers use instead of the platform flag.
 */
object PowerManagerCompat {
    /** Manufacturer (upper case) to its power-save setting in Settings.System and the value that means "on". */
    val POWER_SAVE_MODE_VALUES: Map<String, Pair<String, Int>> = mapOf(
        "HUAWEI" to ("SmartModeStatus" to 4),
        "XIAOMI" to ("POWER_SAVE_MODE_OPEN" to 1),
    )

    interface PowerSaveModeChangeListener {
        fun onPowerSaveModeChanged()
    }

    fun isPowerSaveMode(context: Context): Boolean {
        val vendorSetting = POWER_SAVE_MODE_VALUES[android.os.Build.MANUFACTURER.uppercase(Locale.ROOT)]
        if (vendorSetting != null) {
            val (key, onValue) = vendorSetting
            return Settings.System.getInt(context.contentResolver, key, 0) == onValue
        }
        return context.getSystemService(PowerManager::class.java)?.isPowerSaveMode ?: false
    }

    fun monitorPowerSaveModeChange(context: Context, listener: PowerSaveModeChangeListener) {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = listener.onPowerSaveModeChanged()
        }, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
    }
}
