/*
 * Runs one original Solnoria peripheral over GATT and backend authentication. onServicesDiscovered
 * builds a GattOperationQueue and a SolnoriaOriginalService, registers the alarm, button and
 * serial number characteristics, enables button notifications and queues a serial number read.
 * That read fills the peripheral information and moves the state to Verifying. Backend
 * authentication messages then set peripheralState and the device token. Both the queue and the
 * service stay null until services are discovered, so earlier callbacks do nothing through their
 * safe calls. Every state change is published through solnoriaPeripheralBehaviourSubject.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_original

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.solnoria.PoiUiEvent
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.services.SolnoriaOriginalService
import com.solnoria.communication.DeviceInfo
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.tone.UserTones
import com.solnoria.utility.Preferences
import java.util.Locale
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.getKoin
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Drives one original Solnoria peripheral: GATT callbacks feed a single operation queue, and backend
 * authentication messages set peripheralState.
 */
abstract class SolnoriaOriginalBase : SolnoriaPeripheral, BackendAuthenticatable {
    private var gattOperationQueue: GattOperationQueue? = null
    private var solnoriaOriginalService: SolnoriaOriginalService? = null
    private var authDisposable: Disposable? = null
    /**
     * Starts true and changes only through backend authentication messages. While false,
     * onPoiUiEventReceived ignores every event.
     */
    private var isActivated = true
    /**
     * Ensures Verifying is published once per instance, whether it comes from stored serial data
     * or from the first successful serial read.
     */
    private var hasTransitionedToVerifyingWithStoredData = false
    override val supportsPadlock = true

    constructor(
        context: Context,
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
        logger: Logger
    ) : super(context, solnoriaPeripheralInformation, logger) {
        // A paired device restored from stored information starts with its device token replaced
        // by an empty string.
        if (pairedStatus) {
            resetDeviceToken()
        }
    }

    constructor(
        context: Context,
        device: BluetoothDevice,
        rssi: Int,
        scanRecordBytes: ByteArray,
        deviceType: DeviceType,
        logger: Logger
    ) : super(context, device, rssi, deviceType, logger) {
        if (pairedStatus) {
            resetDeviceToken()
        }

        // A nearby, unpaired device whose scan record has byte 25 set is stored in the preferences.
        if (scanRecordBytes.size > 25 &&
            scanRecordBytes[25] == 0x01.toByte() &&
            rssi > -60 &&
            !pairedStatus
        ) {
            (context.applicationContext as Application).getKoin()
                .get<Preferences>()
                .setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
        }
    }

    private fun resetDeviceToken() {
        storeDeviceToken("")
    }

    /**
     * The authentication subscription is disposed first, so a late message cannot change state
     * after the base has been disposed.
     */
    override fun dispose() {
        authDisposable?.dispose()
        super.dispose()
    }

    override fun initializeAuthenticatePeripheralToBackend(
        peripheralToBackendAuthenticationMessageObservable: Observable<PeripheralToBackendAuthenticationMessage>
    ): Observable<ByteArray> {
        // Any earlier authentication subscription is dropped, so only the newest message stream
        // drives peripheralState.
        authDisposable?.dispose()
        authDisposable = peripheralToBackendAuthenticationMessageObservable.subscribeBy(
            onError = { error ->
                logger.error(TAG, "Error while waiting for peripheralToBackendAuthentication: ${error.message}")
                disconnect()
            },
            onNext = { backendAuthState ->
                mapBackendAuthStateToPeripheralState(backendAuthState)
                if (peripheralState is PeripheralState.Connected) {
                    // The token is stored whenever the mapped state is Connected, whether
                    // activated or not. For TOKEN with an empty message, the state becomes
                    // Connected(false) and the empty message is stored as the token.
                    storeDeviceToken(backendAuthState.message)
                    updateLastConnectDate()
                }
                solnoriaPeripheralBehaviourSubject.onNext(this)
            }
        )

        // The returned value carries no data. Progress is reported only through
        // solnoriaPeripheralBehaviourSubject.
        return Observable.just(ByteArray(0))
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {

        val value: ByteArray? = characteristic.value
        if (value == null || value.isEmpty()) {
            return
        }
        // Only the low five bits select the case. For example, a first byte of 0x25 gives 0x05,
        // and so does 0x45.
        val transformedOpCode = value[0].toInt() and 0x1F
        when (transformedOpCode) {
            0x05 -> {
                // Byte 0 of the pending alarm data is set before the write is queued, so the
                // HIGH-priority write sends that value.
                solnoriaOriginalService?.alarmCharacteristic?.pendingCharacteristicByteArray?.set(0, 1)
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    solnoriaOriginalService?.alarmCharacteristic,
                    gattOperationPriorityLevel = GattOperationPriorityLevel.HIGH
                )
            }

            else -> {
                // Every other opcode, including all of 0x00–0x1F except 0x05, is handled by the
                // service.
                solnoriaOriginalService?.onCharacteristicChanged(characteristic)
            }
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        if (characteristic.uuid == solnoriaOriginalService
                ?.serialNumberCharacteristic
                ?.bluetoothGattCharacteristic
                ?.uuid &&
            status == BluetoothGatt.GATT_SUCCESS &&
            characteristic.value != null
        ) {
            // Each byte becomes two lowercase hex digits, and negative bytes print unsigned. For
            // example, bytes 0x0A and 0xFF give "0aff".
            val serialNumberHex = StringBuilder()
            characteristic.value.forEach { byte ->
                serialNumberHex.append(String.format("%02x", byte))
            }
            safeUpdatePeripheralInfo(
                autoCommitToPreferences = false
            ) { serialNumberHex.applySerialNumberInfo(it) }

            // If onServicesDiscovered already entered Verifying from a stored serial number, a
            // successful read only refreshes the information and does not publish again.
            if (!hasTransitionedToVerifyingWithStoredData) {
                hasTransitionedToVerifyingWithStoredData = true
                peripheralState = PeripheralState.Verifying
                solnoriaPeripheralBehaviourSubject.onNext(this)
            }
        } else if (characteristic.uuid == solnoriaOriginalService?.serialNumberCharacteristic?.bluetoothGattCharacteristic?.uuid &&
            !hasTransitionedToVerifyingWithStoredData
        ) {
            // A failed serial read leaves no serial number to verify, so the link is dropped
            // rather than left waiting for a Verifying state that never comes.
            disconnect()
        }
        // The queue is told of every read, whatever its UUID or status, including failed serial
        // reads that led to a disconnect.
        gattOperationQueue?.onCharacteristicRead(characteristic)
        // Diagnostics get a copy of the peripheral information after each read, so a new serial
        // number shows up there straight away.
        deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        gattOperationQueue?.onCharacteristicWrite(characteristic, status)
    }

    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        // Status 0 is BluetoothGatt.GATT_SUCCESS, so the queue gets true only for a successful
        // descriptor write.
        gattOperationQueue?.onDescriptorWrite(status == 0)
    }

    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        // Events are forwarded only while activated and while the state is not equal to
        // Connected(activated = false).
        if (isActivated && peripheralState != PeripheralState.Connected(false)) {
            solnoriaOriginalService?.onPoiUiEventReceived(poiUiEvent)
            // The service decides from the event whether showAlarm is set. Only then is the alarm
            // characteristic written.
            if (solnoriaOriginalService?.alarmCharacteristic?.showAlarm == true) {
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    solnoriaOriginalService?.alarmCharacteristic,
                    gattOperationPriorityLevel = GattOperationPriorityLevel.HIGH
                )
            }
        }
    }

    private fun mapBackendAuthStateToPeripheralState(backendAuthState: PeripheralToBackendAuthenticationMessage) {
        // DEVICE_VALIDATION_FAILED only sets the state to Disconnected and does not close the
        // link. TOKEN activates only when its message is not empty. NOT_ACTIVE always connects
        // unactivated. Region mismatch and LOCKED both map to Locked.
        when (backendAuthState.peripheralToBackendAuthenticationMessageType) {
            PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED -> {
                peripheralState = PeripheralState.Disconnected
            }

            PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING -> {
                peripheralState = PeripheralState.Verifying
            }

            PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE,
            PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS -> {
                isActivated = true
                peripheralState = PeripheralState.Connected(activated = true)
            }

            PeripheralToBackendAuthenticationMessageType.TOKEN -> {
                isActivated = backendAuthState.message.isNotEmpty()
                peripheralState = PeripheralState.Connected(activated = isActivated)
            }

            PeripheralToBackendAuthenticationMessageType.NOT_ACTIVE -> {
                isActivated = false
                peripheralState = PeripheralState.Connected(activated = isActivated)
            }

            PeripheralToBackendAuthenticationMessageType.UNSUPPORTED -> {
                peripheralState = PeripheralState.Unsupported
            }

            PeripheralToBackendAuthenticationMessageType.DEVICE_REGION_MISMATCH,
            PeripheralToBackendAuthenticationMessageType.LOCKED -> {
                peripheralState = PeripheralState.Locked
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // The stored bluetoothGatt field is used for the queue, while the gatt argument is passed
        // to the service. If the field is null, nothing here runs.
        bluetoothGatt?.apply {
            // A new queue and service replace any earlier ones each time services are discovered.
            gattOperationQueue = GattOperationQueue(this, false, logger, context)
            solnoriaOriginalService = SolnoriaOriginalService(
                context,
                logger,
                gatt,
                motionStatePublishSubject,
                reportEventEmitter,
                lazy { buildDeviceInfo() },
                solnoriaPeripheralInformation.deviceType
            )

            // A service that failed to set up ends the connection before any characteristic is
            // registered or read.
            if (solnoriaOriginalService?.isInitializedCorrectly == false) {
                disconnect()
                return@onServicesDiscovered
            }
            gattOperationQueue?.registerSolnoriaCharacteristic(solnoriaOriginalService?.alarmCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(solnoriaOriginalService?.buttonCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(solnoriaOriginalService?.serialNumberCharacteristic)

            val buttonCharacteristic = solnoriaOriginalService?.buttonCharacteristic
            // On Android 12 and later, a missing BLUETOOTH_CONNECT permission stops setup here. No
            // notification is enabled and no serial read is queued, so the state never reaches
            // Verifying.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                logger.error(TAG, "No bluetooth permission, aborting set button characteristic")
                return@onServicesDiscovered
            }

            setCharacteristicNotification(buttonCharacteristic?.bluetoothGattCharacteristic, true)
            // Notifications are enabled locally, and then each descriptor of the button
            // characteristic is queued for a HIGH-priority write of ENABLE_NOTIFICATION_VALUE.
            buttonCharacteristic?.bluetoothGattCharacteristic
                ?.descriptors
                ?.forEach { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(
                        descriptor,
                        gattOperationPriorityLevel = GattOperationPriorityLevel.HIGH
                    )
                }

            // A serial number already known from stored information allows Verifying at once.
            // Setting the flag also keeps a later failed serial read from disconnecting.
            if (solnoriaPeripheralInformation.serialNumber.isNotEmpty()) {
                hasTransitionedToVerifyingWithStoredData = true
                peripheralState = PeripheralState.Verifying
                solnoriaPeripheralBehaviourSubject.onNext(this@SolnoriaOriginalBase)
            }
            // The serial number is read again even when it is already stored, so
            // onCharacteristicRead can refresh it.
            gattOperationQueue?.addCharacteristicReadGattOperation(
                solnoriaOriginalService?.serialNumberCharacteristic,
                gattOperationPriorityLevel = GattOperationPriorityLevel.HIGH
            )
        }
    }

    /**
     * The cast fails if the alarm tone is not a SolnoriaOriginalTone. If toneBytes is null, nothing
     * is written.
     */
    fun playTestTone(
        poiType: PoiType
    ) {
        (AlarmSettingsPoiViewModel(context, poiType)
            .getAlarmTone(solnoriaPeripheralInformation.deviceType) as UserTones.SolnoriaOriginalTone)
            .toneBytes
            ?.let { toneBytes ->
                solnoriaOriginalService?.alarmCharacteristic?.pendingCharacteristicByteArray?.set(
                    0,
                    toneBytes
                )
                // The write sends the tone bytes that were just placed at index 0 of the pending
                // alarm data.
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    solnoriaOriginalService?.alarmCharacteristic,
                    gattOperationPriorityLevel = GattOperationPriorityLevel.HIGH
                )
            }
    }

    companion object {
        /**
         * Only the serial number comes from the device. The versions are fixed, and the model
         * number is "0001-00-000-000" for SolnoriaOne, "0003-00-000-000" for SolnoriaMc, and empty for
         * other types.
         */
        private fun StringBuilder.applySerialNumberInfo(
            solnoriaPeripheralInformation: SolnoriaPeripheralInformation
        ) {
            // The information object is changed in place. Callers pass it through
            // safeUpdatePeripheralInfo with autoCommitToPreferences set to false.
            with(solnoriaPeripheralInformation) {
                serialNumber = this@applySerialNumberInfo.toString()
                bootLoaderVersion = "1.0.0"
                firmwareVersion = "1.0.0"
                modelNumber = when (deviceType) {
                    DeviceType.SolnoriaOne -> String.format(Locale.ROOT, "%s-00-000-000", "0001")
                    DeviceType.SolnoriaMc -> String.format(Locale.ROOT, "%s-00-000-000", "0003")
                    else -> ""
                }
            }
        }

        /**
         * This is passed lazily to the service, so it is built once on first use. It holds
         * whatever model, serial and versions the information has at that moment.
         */
        private fun SolnoriaOriginalBase.buildDeviceInfo(): DeviceInfo {
            return DeviceInfo(
                modelNumber = solnoriaPeripheralInformation.modelNumber,
                serialNumber = solnoriaPeripheralInformation.serialNumber,
                bootLoaderVersion = solnoriaPeripheralInformation.bootLoaderVersion,
                firmwareVersion = solnoriaPeripheralInformation.firmwareVersion
            )
        }
    }
}
