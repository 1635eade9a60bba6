/*
 * Provides app-wide Bluetooth helpers as a singleton: an A2DP connection check, and a receiver
 * that records the SCO audio state and publishes SCO connections. Nothing reaches scoState until
 * startListeningForScoState registers the receiver, and stopListeningForScoState undoes that
 * registration.
 */
package com.solnoria.bluetooth

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.solnoria.logging.ErrorReporter
import com.solnoria.utility.PermissionManager
import io.reactivex.rxjava3.subjects.BehaviorSubject

object BluetoothUtils {
    private val permissionManager = PermissionManager()
    /**
     * Stays -1 until the first SCO broadcast arrives, and is also -1 when an intent lacks the
     * state extra.
     */
    var currentScoState: Int = -1

    /**
     * Emits only true, on each update that reports connected; a disconnect never emits false, so
     * new subscribers replay the last true.
     */
    val scoState: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun isBluetoothConnectedToA2DPDevice(context: Context): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // False when the permission is missing, the adapter is null or off, or A2DP is in any
        // state other than connected.
        return if (permissionManager.hasBluetoothPermissions(context) &&
            bluetoothManager.adapter?.isEnabled == true &&
            bluetoothManager.adapter?.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
        ) {
            true
        } else false
    }

    private val scoStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            currentScoState = intent?.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1) ?: -1
            val previousScoState =
                intent?.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1) ?: -1
            if (currentScoState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                scoState.onNext(true)
            }
        }
    }

    fun startListeningForScoState(context: Context) {
        context.registerReceiver(
            scoStateReceiver,
            IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        )
    }

    fun stopListeningForScoState(context: Context, errorReporter: ErrorReporter) {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered; the
            // error is reported and not rethrown.
            context.unregisterReceiver(scoStateReceiver)
        } catch (e: IllegalArgumentException) {
            errorReporter.reportError(e)
        }
    }
}
