package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.sharedvalues.SharedValuesService
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.tone.UserTones
import unnamed.ErrorReporter2
import unnamed.Observable
import unnamed.StringAndStyleUtils

class SolnoriaLucid (state: PeripheralState): SolnoriaPeripheral(state),
        BackendAuthenticatable,
        PeripheralAuthenticatable,
        FirmwareUpdatableThroughBleTransporter,
        LowPowerModeDevice,
        VolumeAdjustable,
        BrightnessAdjustable,
        BatteryReadable {

    private var gattOperationQueue : GattOperationQueue? = null
    private var radService : RadService? = null
    private var deviceInformationService : DeviceInformationService? = null
    private var sharedValuesService : SharedValuesService? = null
    private var connectionService : ConnectionService? = null

    override var isBatteryLevelBeingEmulated : Boolean = false

    /**
     * If radService is null, the source is never handed on and no display writes are queued.
     */
    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        // Every new data state value rewrites the display on the device
        radService?.setDataStateObserver(dataStateSource.doOnNext {
            // Each emitted value queues a high-priority display write, whatever the value is.
            gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
        })
    }

    fun setLocationStateObserver(observable: Observable<Boolean>) {
        // Every new location state value rewrites the display on the device
        radService?.setLocationStateObserver(observable.doOnNext {
            gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
        })
    }

    override fun setBrightnessLevel(brightnessLevel: Int, autoPersist: Boolean, showDemoPoi: Boolean) {
        // The range is inclusive at both ends; an out-of-range value is reported and neither sent
        // to the device nor persisted.
        if (brightnessLevel !in minBrightnessLevel..maxBrightnessLevel) {
            ErrorReporter2.report(
                    brightnessLevel,
                    StringAndStyleUtils.concat("Permitted value only in range of ", minBrightnessLevel, maxBrightnessLevel, "-", " (incl). Actual=")
            )
            return
        }

        // If device state is disconnected, no problem just persist the brightness

        if (sharedValuesService?.isInitializedCorrectly() == true) {
            // The demo POI is queued before the new brightness is set.
            if (showDemoPoi) {
                setPoiOnDevice(PoiType.CAMERA, UserTones.SolnoriaLucidTone.None, false, 5000)
            }

            sharedValuesService?.sharedValuesCharacteristic?.brightness = brightnessLevel
        }

        if (autoPersist) {
            persistBrightnessLevel(brightnessLevel)
        }
    }

    override fun removeLowPowerModeChargingNotificationOnDevice() {
        // This only changes the value held by the characteristic; no write is queued here.
        radService?.displayCharacteristic?.showChargingNotification = false
    }

    fun resetScreensForDebugging() {
        updateAndPropagateState(PeripheralState.Connected(true))
        radService?.displayCharacteristic?.showChargingNotification = false
    }

    override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
    ) {
        if (characteristic.uuid == radService?.displayCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            // The first completed display write triggers one configuration write; setting the flag
            // first keeps later display writes from queuing it again.
            if (radService?.configurationCharacteristic?.initialConfigurationSet == false) {
                radService?.configurationCharacteristic?.initialConfigurationSet = true

                // A null configuration or a null result from isInLowPowerMode() counts as not in
                // low power mode, so powerSaveMode becomes false.
                radService?.configurationCharacteristic?.powerSaveMode = radService?.configurationCharacteristic?.isInLowPowerMode() == true

                gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.configurationCharacteristic, GattOperationPriorityLevel.HIGH)
            }
        }

        // The configuration write is queued before the queue is told this write finished.
        gattOperationQueue?.onCharacteristicWrite(characteristic, status)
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
        // A status of 0 is BluetoothGatt.GATT_SUCCESS; any other status is passed on as a failure.
        gattOperationQueue?.onDescriptorWrite(status == 0)
    }

    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (bluetoothGatt == null) {
            logger.error(TAG, "BluetoothGatt is null")
            return
        }

        // The queue is built on the stored bluetoothGatt field, which was checked for null above,
        // while the services below read from the gatt argument.
        gattOperationQueue = GattOperationQueue(bluetoothGatt!!, false, logger, context)

        deviceInformationService = DeviceInformationService(context, logger, gatt)
        connectionService = ConnectionService(context, logger, gatt)

        // Serial number, model number and bootloader are required; if any is missing, control
        // falls through to disconnect() below.
        if (deviceInformationService?.isInitializedCorrectly() == true) {
            gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.serialNumberCharacteristic)
            gattOperationQueue?.addCharacteristicReadGattOperation(
                deviceInformationService?.serialNumberCharacteristic,
                GattOperationPriorityLevel.HIGH
            )

            if (
                    deviceInformationService?.modelNumberCharacteristic?.isCharacteristicAvailable() == true &&
                    deviceInformationService?.bootLoaderCharacteristic?.isCharacteristicAvailable() == true
            ) {
                gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.modelNumberCharacteristic)
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    deviceInformationService?.modelNumberCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )

                gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.bootLoaderCharacteristic)
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    deviceInformationService?.bootLoaderCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )

                // The firmware revision read is queued without checking its availability, unlike
                // the model number and bootloader reads.
                gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.firmwareRevisionCharacteristic)
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    deviceInformationService?.firmwareRevisionCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )

                // Returning here is the only path that keeps the connection after services are
                // discovered.
                return
            }
        }

        // Required device information is missing, so the device can't be used
        disconnect()
    }

    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        radService?.onPoiUiEventReceived(
            poiUiEvent,
            (peripheralState as? PeripheralState.Connected)?.activated == true,
            powerSaveMode
        )

        // Display updates from POI events go at low priority, while the alarm below goes at high
        // priority and only when showAlarm is true.
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.LOW
        )

        if (radService?.alarmCharacteristic?.showAlarm == true) {
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                radService?.alarmCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
        }
    }
}
