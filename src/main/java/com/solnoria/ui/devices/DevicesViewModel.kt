/*
 * Connects the Bluetooth and Solnoria managers to the devices screen. Scan results pass through an
 * adjustable signal-strength filter, and connection states are delivered on the main thread. The
 * auth status stream is subscribed as soon as the object is constructed. Each status becomes a
 * ViewEvent, which is posted to LiveData. User actions are forwarded to the managers, except
 * unpairing, which only posts a PeripheralEvent. The auth subscription lives until onCleared
 * disposes it.
 */
package com.solnoria.ui.devices

import com.solnoria.R
import com.solnoria.authentication.PeripheralToBackendAuthentication.DeviceAuthStatus
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaScanResult
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.logging.Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.lifecycle.MutableLiveData

private val TAG = "SolnoriaAppDevicesViewModel"

/**
 * Passes scan results, connection states and auth status from the Bluetooth and Solnoria managers to
 * the devices UI as observable values.
 */
class DevicesViewModel(
    private val solnoriaManager: SolnoriaManager,
    private val bluetoothManager: BluetoothManager,
    private val logger: Logger
) :
    ViewModel() {

    private val _viewEvent = MutableLiveData<ViewEvent>()

    /**
     * The lower bound applied to scan RSSI values; it changes only through updateRssiThreshold.
     */
    var rssiThreshold = -60
        private set

    /**
     * The filter lambda reads rssiThreshold for each emission, so a new threshold applies to later
     * results without resubscribing. With -60, an RSSI of -55 passes and -70 is dropped.
     */
    val scanResultEmitter: Observable<SolnoriaScanResult> =
        bluetoothManager.solnoriaPeripheralScanResults.filter { scanResult ->
            scanResult.RSSI >= rssiThreshold
        }

    /**
     * observeOn moves emissions to the Android main thread so subscribers can update views
     * directly.
     */
    val currentConnectedPeripheralsEmitter =
        solnoriaManager.connectedPeripheralsHandler.getConnectedPeripheralConnectionStates()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The subscription starts during construction and is kept only so onCleared can dispose it.
     */
    private val authStateDisposable =
        solnoriaManager.deviceAuthStatusEmitter.subscribe({ deviceAuthStatus ->
            logger.information(TAG, "DeviceAuthStatus: $deviceAuthStatus")

            // The when is exhaustive over DeviceAuthStatus. NoPurchasesAllowed and
            // UserCanNotBuyCurrentDevice show the same message. Locked passes the serial number
            // and device type as a Pair payload.
            val activityEvent = when (deviceAuthStatus) {
                DeviceAuthStatus.ActivationFailed -> ViewEvent.Error(R.string.activation_failed)
                DeviceAuthStatus.GeneralError -> ViewEvent.Error(R.string.error_handling_request)
                DeviceAuthStatus.NoPurchasesAllowed -> ViewEvent.Error(R.string.sub_required_but_not_allowed)
                DeviceAuthStatus.UserCanNotBuyCurrentDevice -> ViewEvent.Error(R.string.sub_required_but_not_allowed)
                DeviceAuthStatus.RegionMismatch -> ViewEvent.Error(R.string.device_country_missmatch_error)
                is DeviceAuthStatus.Locked -> ViewEvent.DeviceLocked(
                    message = R.string.locked_device_error_message,
                    payload = deviceAuthStatus.deviceSerialNumber to deviceAuthStatus.deviceType
                )

                is DeviceAuthStatus.UserMustBuyOrActivate -> ViewEvent.NavEvent(
                    navAction = NavAction.BuyOrActivate(
                        activationCode = deviceAuthStatus.activationCode,
                        modelNumber = deviceAuthStatus.modelNumber,
                        serialNumber = deviceAuthStatus.serialNumber,
                        bootLoaderVersion = deviceAuthStatus.bootLoaderVersion,
                        firmwareVersion = deviceAuthStatus.firmwareVersion,
                        fxrVoucherCode = deviceAuthStatus.fxrVoucherCode,
                        hasFxrSale = deviceAuthStatus.hasFxrSale
                    )
                )
            }

            emitViewState(activityEvent)
        })

    private val _peripheralEvent = MutableLiveData<PeripheralEvent<*>>()

    val peripheralEvent: LiveData<PeripheralEvent<*>> = _peripheralEvent

    private fun emitViewState(viewEvent: ViewEvent) {
        // Setting value replaces the previous event, so an observer that is not yet active sees
        // only the latest one.
        _viewEvent.value = viewEvent
    }

    fun connectToPeripheral(solnoriaPeripheral: SolnoriaPeripheral) {
        solnoriaManager.connect(solnoriaPeripheral)
    }

    fun disconnectFromCurrentlyConnectedDeviceWithSameType(deviceType: DeviceType) {
        solnoriaManager.disconnectFromDevice(deviceType)
    }

    fun enterActiveScanningMode() {
        bluetoothManager.isUserActivelyScanning = true
    }

    fun getCurrentPeripherals(): List<SolnoriaPeripheral> {
        // filterNotNull drops any null entries the handler reports, so callers get only actual
        // peripherals.
        return solnoriaManager.connectedPeripheralsHandler.getConnectedPeripherals().filterNotNull()
    }

    fun isAPeripheralConnecting(): Boolean {
        return solnoriaManager.connectedPeripheralsHandler.isPeripheralConnecting()
    }

    fun getViewEvent(): LiveData<ViewEvent> {
        return _viewEvent
    }

    fun leaveActiveScanningMode() {
        bluetoothManager.isUserActivelyScanning = false
    }

    override fun onCleared() {
        // Disposing stops auth events from reaching the LiveData after the view model is gone.
        authStateDisposable.dispose()
    }

    fun startDfuUpdateForPeripheral(peripheral: SolnoriaPeripheral) {
        solnoriaManager.startDfuModeForPeripheral(peripheral)
    }

    fun stopScanning() {
        bluetoothManager.stopScan()
    }

    fun unpairPeripheral(peripheral: SolnoriaPeripheral) {
        // Nothing is sent to the managers here; the unpair request reaches observers of
        // peripheralEvent only.
        _peripheralEvent.value = PeripheralEvent.UnpairEvent(peripheral)
    }

    /**
     * Takes effect on the next scan result checked by scanResultEmitter.
     */
    fun updateRssiThreshold(newRssi: Int) {
        rssiThreshold = newRssi
    }

    companion object {}

    sealed class NavAction {
        data object CanNotActivate : NavAction()

        /**
         * Carries the fields of UserMustBuyOrActivate as they are; only the activation and voucher
         * codes may be null.
         */
        data class BuyOrActivate(
            val activationCode: String?,
            val modelNumber: String,
            val serialNumber: String,
            val bootLoaderVersion: String,
            val firmwareVersion: String,
            val fxrVoucherCode: String?,
            val hasFxrSale: Boolean
        ) : NavAction()
    }
}
