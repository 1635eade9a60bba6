/*
 * Turns the manager's firmware update states into Progress values with a localized message, which
 * the UI observes through progress. The subscription is made when the ViewModel is built and is
 * disposed in onCleared. isUpdatingFirmware and currentPeripheral ask the manager directly and do
 * not read the LiveData.
 */
package com.solnoria.ui.devicefirmwareupdate

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solnoria.R
import com.solnoria.bluetooth.FirmwareUpdateProcessState
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.ext.disposeIfNeeded

import io.reactivex.rxjava3.disposables.Disposable

import java.util.Locale

class FirmwareUpdateViewModel(private val context: Context, private val solnoriaManager: SolnoriaManager) :
    ViewModel() {

    private val _progress = MutableLiveData<Progress>()
    internal val progress: LiveData<Progress>
        get() = _progress

    private val updatingText = context.getString(R.string.updating)
    private var disposable: Disposable

    init {
        disposable = solnoriaManager.firmwareUpdateProcessStateEmitter.subscribe {

            val value = it

            // LiveData.value must be set on the main thread, so this relies on the emitter
            // delivering there.
            _progress.value = when (value) {
                // Returning from the lambda skips the assignment, so progress keeps its last
                // value.
                FirmwareUpdateProcessState.Uninitialized -> return@subscribe
                is FirmwareUpdateProcessState.Ongoing -> {
                    // Builds the message as the updating text followed by the part text in
                    // parentheses. Locale.ENGLISH fixes how it is formatted.
                    val message = String.format(
                        Locale.ENGLISH,
                        "%s (%s)",
                        updatingText,
                        context.getString(R.string.part_x_of_x, value.currentPart, value.partsTotal)
                    )
                    Progress(message, value)
                }
                FirmwareUpdateProcessState.Initializing -> Progress(context.getString(R.string.initializing), value)
                is FirmwareUpdateProcessState.Completed.Success -> Progress(context.getString(R.string.update_completed), value)
                is FirmwareUpdateProcessState.Completed.Error -> Progress(value.message ?: context.getString(R.string.error_occured), value)
                is FirmwareUpdateProcessState.Completed.Aborted -> Progress(context.getString(R.string.aborted), value)
            }
        }
    }

    val currentPeripheral: SolnoriaPeripheral? get() = solnoriaManager.getLastEmittedPeripheral()

    /**
     * This is true only while Initializing or Ongoing, and false for Uninitialized and every
     * Completed state.
     */
    fun isUpdatingFirmware() = solnoriaManager.getCurrentFirmwareUpdateProcessState().let {
        it == FirmwareUpdateProcessState.Initializing || it is FirmwareUpdateProcessState.Ongoing
    }
    override fun onCleared() {
        // This ends the subscription, so the emitter stops calling back into a cleared ViewModel.
        disposable.disposeIfNeeded()
    }
}
