package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.RadService
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.tone.UserTones.SolnoriaEvijaTone
import unnamed.jb7

class SolnoriaEvija(
        context: Context,
        logger: BluetoothLogger
) :
        SolnoriaPeripheral(context, logger),
        BackendAuthenticatable,
        PeripheralAuthenticatable,
        FirmwareUpdatableThroughDfuDevice,
        LowPowerModeDevice,
        VolumeAdjustable,
        BrightnessAdjustable {

    private var deviceInformationService: DeviceInformationService? = null

    private var radService: RadService? = null

    private var connectionService: ConnectionService? = null

    private var lightService: LightService? = null

    private var isBatteryLevelBeingEmulated: Boolean = false

    private var gattOperationQueue: GattOperationQueue? = null

    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) = Unit

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // The queue is built on the bluetoothGatt field while the services use the gatt parameter;
        // if the field is null, nothing is set up and no read is queued.
        bluetoothGatt?.let {
            gattOperationQueue = GattOperationQueue(it, false, logger, context)
            deviceInformationService = DeviceInformationService(context, logger, gatt)
            connectionService = ConnectionService(context, logger, gatt)

            // Device information is required: without it the peripheral is disconnected before any
            // read is queued.
            if (deviceInformationService?.isInitializedCorrectly != true) {
                disconnect()
                return
            } else {
                // The serial number read is queued before the model and bootloader check, so it
                // can already be pending when that check disconnects.
                gattOperationQueue?.registerSolnoriaCharacteristic(
                        deviceInformationService?.serialNumberCharacteristic
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                        deviceInformationService?.serialNumberCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )
            }

            // Model number and bootloader must both be available; firmware revision is not checked
            // here and is queued regardless.
            if (deviceInformationService?.modelNumberCharacteristic?.isCharacteristicAvailable != true ||
                    deviceInformationService?.bootLoaderCharacteristic?.isCharacteristicAvailable != true) {
                disconnect()
                return
            }
            // We have made sure that modelNumber and bootLoaderCharacteristic are not null with the above check.
            @Suppress("UNNECESSARY_SAFE_CALL")
            run {
                // Reads are added at HIGH priority in this order: serial number, model number,
                // bootloader, firmware revision.
                gattOperationQueue?.registerSolnoriaCharacteristic(
                        deviceInformationService?.modelNumberCharacteristic
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                        deviceInformationService?.modelNumberCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )

                gattOperationQueue?.registerSolnoriaCharacteristic(
                        deviceInformationService?.bootLoaderCharacteristic
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                        deviceInformationService?.bootLoaderCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )

                gattOperationQueue?.registerSolnoriaCharacteristic(
                        deviceInformationService?.firmwareRevisionCharacteristic
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                        deviceInformationService?.firmwareRevisionCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )
            }
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // Only a write to the display characteristic triggers the one-time configuration write;
        // the initialConfigurationSet check keeps later display writes from repeating it.
        if (characteristic.uuid == radService?.displayCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            if (radService?.configurationCharacteristic?.initialConfigurationSet == false) {
                // The current low power flag is passed back, so marking the configuration as set
                // leaves that mode unchanged.
                radService?.configurationCharacteristic?.setInitialConfigurationSet(
                        true, (radService?.configurationCharacteristic?.isInLowPowerMode == true)
                )

                gattOperationQueue?.addCharacteristicWriteGattOperation(
                        radService?.configurationCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )
            }
        }
        // This must run for every write, including the display write above, so the queue gets each
        // result; the configuration write is enqueued before it.
        gattOperationQueue?.onCharacteristicWrite(characteristic, status)
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        // Only success or failure reaches the queue; the descriptor and the exact status are
        // dropped.
        gattOperationQueue?.onDescriptorWrite(status == BluetoothGatt.GATT_SUCCESS)
    }

    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = Unit

    override fun removeLowPowerModeChargingNotificationOnDevice() {
        radService?.displayCharacteristic?.setShowChargingNotification(false)
    }

    fun setBatteryLevelBeingEmulated(isBatteryLevelBeingEmulated: Boolean) {
        this.isBatteryLevelBeingEmulated = isBatteryLevelBeingEmulated
    }

    override fun setBrightnessLevel(
            brightnessLevel: Int,
            autoPersist: Boolean,
            showDemoPoi: Boolean
    ) {
        val minValue = minBrightnessLevel
        val maxValue = maxBrightnessLevel

        // The range is inclusive: 20 and 100 are accepted, 19 or 101 throw
        // IllegalArgumentException.
        if (brightnessLevel in minValue..maxValue) {
            // If the light service is not initialized, nothing is sent to the device, but
            // autoPersist still stores the value.
            if (lightService?.isInitializedCorrectly == true) {
                if (showDemoPoi) {
                    // The demo POI is requested before the brightness write is queued, with no
                    // tone and a duration value of 5000.
                    setPoiOnDevice(PoiType.CAMERA, SolnoriaEvijaTone.None, false, 5000)
                }
                lightService?.lightBrightnessCharacteristic?.setDisplayLightBrightnessValue(
                        brightnessLevel
                )
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                        lightService?.lightBrightnessCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )
            }
            if (autoPersist) {
                persistBrightnessLevel(brightnessLevel)
            }
        } else {
            throw IllegalArgumentException("Permitted value only in range of $minValue-$maxValue (incl). Actual=$brightnessLevel")
        }
    }

    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        // Activated is true only in the Connected state; any other state passes false.
        radService?.onPoiUiEventReceived(
                poiUiEvent,
                ((peripheralState as? PeripheralState.Connected)?.activated
                        ?: false),
                powerSaveMode
        )
        // The display update is queued LOW, while a shown alarm is queued HIGH.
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

    fun setDataStateObserver(dataStateSource: jb7<Boolean>) {
        // With radService null, the argument is not evaluated and no observer is set; otherwise
        // each callback queues a HIGH display write.
        radService?.setDataStateObserver(
                dataStateSource.Z1 {
                    gattOperationQueue?.addCharacteristicWriteGattOperation(
                            radService?.displayCharacteristic,
                            GattOperationPriorityLevel.HIGH
                    )
                }
        )
    }

    fun setLocationStateObserver(observable: jb7<Boolean>) {
        // Same rule as the data state observer: nothing is set while radService is null.
        radService?.setLocationStateObserver(
                observable.Z1 {
                    gattOperationQueue?.addCharacteristicWriteGattOperation(
                            radService?.displayCharacteristic,
                            GattOperationPriorityLevel.HIGH
                    )
                }
        )
    }

    companion object {
        /**
         * Inclusive brightness bounds checked by setBrightnessLevel.
         */
        private const val minBrightnessLevel: Int = 20
        private const val maxBrightnessLevel: Int = 100
    }
}
