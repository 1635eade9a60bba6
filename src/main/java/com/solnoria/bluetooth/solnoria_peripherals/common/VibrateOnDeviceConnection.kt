/*
 * Gives one short vibration when a device connects. It first checks that a vibrator exists, that
 * the VIBRATE permission is held and that the user preference allows it. Any failed check logs a
 * message and skips the vibration.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences

/**
 * A convenience class to wrap the vibration capability with connection
 */
class VibrateOnDeviceConnection(
    private val logger: Logger,
    private val context: Context,
    private val preferences: Preferences
) {

    private fun getVibrator(): Vibrator? {
        // From API 31 the vibrator comes from VibratorManager; earlier versions ask for the
        // deprecated Vibrator service directly. Either path can give null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(VibratorManager::class.java)
            return vibratorManager?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            return context.getSystemService(Vibrator::class.java)
        }
    }

    /**
     * Convenience method to trigger a 150ms vibration
     */
    operator fun invoke() {
        val vibrator = getVibrator()
        if (vibrator == null) {
            logger.warning(TAG, "Vibrator unavailable")
            return
        }
        if (context.checkSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_DENIED) {
            logger.warning(TAG, "Vibration permission denied")
            return
        }
        if (!preferences.shouldVibrateOnSuccessfulDeviceConnection) {
            logger.information(TAG, "Vibration turned off by user")
            return
        }
        // One 150 ms pulse at the device's default strength.
        vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
