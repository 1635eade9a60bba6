/*
 * Tracks a firmware update run by the Nordic DFU library and publishes its progress as a stream of
 * FirmwareUpdateProcessState values. Calling initiateAndWaitForDfuDevice registers a progress
 * listener and sets the state to Initializing. After that, listener callbacks push Ongoing
 * progress, and a final Success, Aborted or Error state, into one shared subject. A final state
 * also unregisters the listener. The public stream starts a two-minute timeout each time the state
 * becomes Initializing, and both disconnect callbacks call the injected disconnect function.
 */
package com.solnoria.bluetooth.firmwareupdate

import android.content.Context
import com.solnoria.bluetooth.FirmwareUpdateProcessState
import com.solnoria.logging.Logger
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DfuModeFirmwareUpdateHandler(
    private val context: Context,
    private val logger: Logger,
    private val disconnectFromDevice: (deviceAddress: String) -> Unit
) {
    /**
     * Holds only the latest state, starting at Uninitialized; every callback and the timeout write
     * here, and the public stream is derived from it.
     */
    private val _firmwareUpdateState = BehaviorSubject
        .createDefault<FirmwareUpdateProcessState>(FirmwareUpdateProcessState.Uninitialized)

    /**
     * switchMap drops the previous inner stream on each new state, so any later state, such as the
     * first Ongoing, cancels a pending timeout; share lets all subscribers use one upstream
     * subscription and one timer, which runs only while someone subscribes.
     */
    val firmwareUpdateProcessState: Observable<FirmwareUpdateProcessState> =
        _firmwareUpdateState
            .switchMap {
                // Start the timeout as soon as this handler becomes `Initializing`
                if (it is FirmwareUpdateProcessState.Initializing) {
                    val timeout = Observable
                        .timer(2L, TimeUnit.MINUTES, Schedulers.computation())
                        .map {
                            val timeOutState = FirmwareUpdateProcessState.Completed.Aborted(0)
                            // Writing the timeout back into the subject makes Aborted the stored
                            // state, not just a value on this stream.
                            _firmwareUpdateState.onNext(timeOutState)
                            timeOutState
                        }

                    // Emit the current state, then the aborted state once the timeout elapses
                    Observable.merge(Observable.just(it), timeout)
                } else {
                    // Pass the state through unchanged
                    Observable.just(it)
                }
            }
            .share()

    private val dfuProgressListener = object : DfuProgressListener {
        override fun onDeviceConnecting(deviceAddress: String) {
            logger.information(TAG, "DFU device connecting")
        }

        override fun onDeviceConnected(deviceAddress: String) {
            logger.information(TAG, "DFU device connected")
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            logger.information(TAG, "DFU process starting")
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            logger.information(TAG, "DFU process started")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            logger.information(TAG, "Enabling DFU mode")
        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            logger.information(TAG, "DFU progress: $percent%, part $currentPart/$partsTotal")

            // For example, percent 45 with part 1 of 2 becomes Ongoing(45, 1, 2), which replaces
            // Initializing and stops the timeout.
            _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Ongoing(percent, currentPart, partsTotal))
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            logger.information(TAG, "Validating firmware")
        }

        // Only this callback takes a nullable address, so the forced disconnect is skipped when
        // the address is null.
        override fun onDeviceDisconnecting(deviceAddress: String?) {
            logger.information(TAG, "Disconnecting DFU device")

            // Force a disconnect so the device does not remain in DFU mode.
            if (deviceAddress != null) {
                logger.debug(TAG, "Forcing manual disconnect due to potential DFU limbo state.")
                disconnectFromDevice(deviceAddress)
            }
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            logger.information(TAG, "DFU device disconnected")

            logger.debug(TAG, "Ensuring local disconnect cleanup for $deviceAddress")
            disconnectFromDevice(deviceAddress)
        }

        override fun onDfuCompleted(deviceAddress: String) =
            finalizeUpdate {
                logger.information(TAG, "DFU update completed for $deviceAddress")
                _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Completed.Success(0))
            }


        override fun onDfuAborted(deviceAddress: String) =
            finalizeUpdate {
                logger.warning(TAG, "DFU update aborted for $deviceAddress")
                _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Completed.Aborted(0))
            }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) =
            finalizeUpdate {
                logger.warning(TAG, "DFU update error on $deviceAddress: $error/$errorType - $message")
                // The code string joins error and errorType with a space, so error 4 and type 2
                // give "4 2".
                _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Completed.Error(error.toString() + " " + errorType, message, 0))
            }

        // The final state is published before the listener is removed, so the callback that ends
        // the update still reaches subscribers.
        private fun finalizeUpdate(block: Function0<Unit>) {
            // Perform the final operation (complete, aborted or error), then stop listening.
            block()
            unregister()
        }
    }

    /**
     * Registers the listener first, so progress callbacks reach this handler, and then pushes
     * Initializing, which starts the timeout for current subscribers.
     */
    fun initiateAndWaitForDfuDevice() {
        // Register the listener
        DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener)

        _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Initializing);
    }

    /**
     * Called by finalizeUpdate after any final state; it can also be called from inside the module
     * to stop listening early.
     */
    internal fun unregister() {
        DfuServiceListenerHelper.unregisterProgressListener(context, dfuProgressListener)
    }

    companion object {
        private const val TAG = "SolnoriaAppDfuModeFirmwareUpdateHandler"
    }
}
