/*
 * Shows whether battery saver is on, as a Permission entry that counts as granted while power save
 * mode is off. enabled is the inverse of granted, so the entry can be acted on only while saver
 * mode is on. onClick opens the battery saver settings through an activity result launcher
 * registered at construction.
 */
package com.solnoria.ui.settingspermissions

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.solnoria.R

class StatusPowerSaveMode(
    fragment: Fragment,
    override val info: String,
    override val updated: () -> Unit
) : Permission {

    private val powerManager =
        fragment.requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * Registration happens in the constructor, so instances must be built early in the fragment
     * lifecycle, because AndroidX rejects late registration. The callback is empty, so returning
     * from settings triggers no refresh here.
     */
    private val activityResultLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    override fun name(context: Context): String {
        return context.getString(R.string.power_save_mode)
    }

    override fun permission(context: Context): String {
        return if (powerManager.isPowerSaveMode)
            context.getString(R.string.status_power_save_mode_enabled)
        else
            context.getString(R.string.status_power_save_mode_disabled)
    }

    override fun enabled(context: Context): Boolean {
        return !granted(context)
    }

    override fun granted(context: Context): Boolean {
        return !powerManager.isPowerSaveMode
    }

    override fun onClick(context: Context) {
        val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
        activityResultLauncher.launch(intent)
    }
}
