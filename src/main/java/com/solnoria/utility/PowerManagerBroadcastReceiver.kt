/*
 * Turns the system broadcast for power save mode changes into an Observable of the current power
 * save state. The receiver is registered on construction, and each broadcast reads
 * PowerManager.isPowerSaveMode and pushes that value to subscribers. dispose unregisters the
 * receiver and completes the stream. The subject sends no initial value, so a subscriber learns
 * only of changes that happen after it subscribes.
 */
package com.solnoria.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Handles broadcasts from the operation system related to the power manager. */
class PowerManagerBroadcastReceiver(
    private val logger: Logger,
    private val context: Context
) : Disposable, PowerSaveModeSource {

    private var isDisposed = false
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val _powerSaveModeChangedObservable = PublishSubject.create<Boolean>()
    override val powerSaveModeChangedObservable: Observable<Boolean> = _powerSaveModeChangedObservable.hide()

    private val powerSaveModeChangedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other non-null action is ignored; the filter registers only the power save
            // action.
            when (intent?.action) {
                PowerManager.ACTION_POWER_SAVE_MODE_CHANGED -> {
                    _powerSaveModeChangedObservable.onNext(powerManager.isPowerSaveMode)
                }
                null -> {
                    logger.warning(
                        TAG,
                        "Received Power Manager broadcast with missing action"
                    )
                }
            }
        }
    }

    init {
        context.registerReceiver(
            powerSaveModeChangedBroadcastReceiver,
            IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        )
    }

    override fun dispose() {
        // This guard stops a second call from unregistering the receiver again, which would throw
        // IllegalArgumentException.
        if (isDisposed) return
        context.unregisterReceiver(powerSaveModeChangedBroadcastReceiver)
        _powerSaveModeChangedObservable.onComplete()
        isDisposed = true
    }

    override fun isDisposed(): Boolean {
        return isDisposed
    }

    companion object {
        val TAG =
            "SolnoriaAppPowerManagerBroadcastReceiver"
    }
}
