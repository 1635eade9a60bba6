/*
 * Exposes the device's power-save state as an Rx stream. The subject is seeded with the current
 * reading, the listener then registers itself for change callbacks, and each callback pushes a
 * fresh reading. dispose completes the stream.
 */
package com.solnoria.utility

import android.content.Context
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.disposables.Disposable

class PowerSaveModeListener(context: Context) : Disposable, PowerManagerCompat.PowerSaveModeChangeListener {
    private var isDisposed: Boolean = false
    private val isPowerSaveMode: () -> Boolean = { PowerManagerCompat.isPowerSaveMode(context) }
    /**
     * This must stay below the lambda it calls, because properties initialize in declaration
     * order.
     */
    private val powerSaveModeBehaviorSubject = BehaviorSubject.createDefault(isPowerSaveMode())

    /**
     * Registration runs only after the subject exists, so an early callback always has somewhere
     * to emit.
     */
    init {
        PowerManagerCompat.monitorPowerSaveModeChange(context, this)
    }

    override fun dispose() {
        getPowerSaveModeBehaviorSubject().onComplete()
        isDisposed = true
    }

    fun getPowerSaveModeBehaviorSubject():BehaviorSubject<Boolean> {
        return powerSaveModeBehaviorSubject
    }

    override fun isDisposed(): Boolean {
        return isDisposed
    }

    /**
     * This throws IllegalStateException after dispose, because a completed BehaviorSubject holds
     * no value.
     */
    val isPowerSaveModeEnabled: Boolean
        get() = checkNotNull(getPowerSaveModeBehaviorSubject().value)

    override fun onPowerSaveModeChanged() {
        getPowerSaveModeBehaviorSubject().onNext(isPowerSaveMode())
    }

    companion object {
        val TAG = "SolnoriaAppPowerSaveModeListener"
    }
}
