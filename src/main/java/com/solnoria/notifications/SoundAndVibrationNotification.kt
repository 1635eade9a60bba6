/*
 * Plays a notification's alarm tone through CentralSoundPlayer and then, when a pattern is set,
 * vibrates once. The tone URI is read from the alarm settings view model when the object is built,
 * so play() keeps using that tone even if the setting changes later. Vibration picks the platform
 * API by SDK level and does nothing if no vibrator service is available.
 */
package com.solnoria.notifications

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.poi_view_model.CentralSoundPlayer
import com.solnoria.tone.PhoneTone
import com.solnoria.utility.Preferences

/**
 * Plays the sound and/or vibration of a notification
 */
class SoundAndVibrationNotification(
    private val logger: Logger,
    private val context: Context,
    alarmSettingsPoiViewModel: AlarmSettingsPoiViewModel,
    private val preferences: Preferences,
    private val errorReporter: ErrorReporter,
    private val notificationFunction: (() -> Unit)? = null,
    private val solnoriaManager: SolnoriaManager
) {
    companion object {
        val TAG: String = "SolnoriaAppSoundAndVibrationNotification"
    }

    /**
     * the URI of the sound to play
     */
    private val sound: Uri = alarmSettingsPoiViewModel.phoneTone.toneSoundUri

    /**
     * the vibration pattern to play
     */
    private val vibratePattern: LongArray = PhoneTone.ALARM_VIBRATION_PATTERN

    /**
     * plays sound and/or vibration immediately
     */
    fun play() {
        // A new player is created on every play() call and gets the optional notificationFunction
        // along with the sound.
        val soundAndVibrationPlayer = CentralSoundPlayer(this.context, logger, this.preferences, this.errorReporter, this.solnoriaManager)
        soundAndVibrationPlayer.apply {
            playAlarm(notificationFunction, sound)
        }

        // play vibration?
        if (vibratePattern.isNotEmpty()) {
            vibrate()
        }
    }

    /**
     * plays the vibration pattern once
     */
    private fun vibrate() {
        // Android 12 and up get the vibrator through VibratorManager, while older releases use the
        // Vibrator service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = ContextCompat.getSystemService(context, VibratorManager::class.java)
            if (vibratorManager!=null) {
                val vibrator = vibratorManager.defaultVibrator
                if (vibrator!=null) {
                    // A repeat index of -1 plays the waveform once without looping.
                    vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, -1))
                }
            }
        } else {
            val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java) ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, -1))
            } else {
                // Before Android 8 VibrationEffect does not exist, so the older long-array
                // overload is used.
                vibrator.vibrate(vibratePattern, -1)
            }
        }
    }
}
