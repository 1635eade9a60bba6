/*
 * Represents a Titan device in firmware-update mode: a peripheral that handles no GATT traffic
 * itself and hands the device to the Nordic DFU library instead. On construction it records the
 * variant's language and model ids and marks itself paired. Every GATT and POI callback is empty
 * except service discovery. Once discovery completes, and after the Bluetooth connect permission
 * check on Android 12 and later, it starts a DFU background service with the Titan firmware zip.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan

import android.Manifest.permission
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.DfuBackgroundService
import com.solnoria.bluetooth.solnoria_peripherals.common.DfuFirmwareUpdatable
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaDeviceVariants
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.logging.Logger

import no.nordicsemi.android.dfu.DfuServiceInitiator

import androidx.core.content.ContextCompat

@SuppressLint("MissingPermission", "NewApi")
class SolnoriaTitanDfu(
    context: Context, bluetoothDevice: BluetoothDevice, rssi: Int, logger: Logger, variant: SolnoriaDeviceVariants
) :
    SolnoriaPeripheral(context, bluetoothDevice, rssi, DeviceType.SolnoriaTitanDfu, logger), DfuFirmwareUpdatable{

    override val supportsPadlock = false

    init {
        safeUpdatePeripheralInfo(false) { information ->
            information.languageId = variant.languageId
            // The template turns the variant's modelId into its string form.
            information.modelId = "${variant.modelId}"
        }
        setPaired(true)
    }

    /**
     * Connection changes are ignored, because the DFU library opens its own connection to the
     * device by address once it starts.
     */
    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {}

    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {}
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {}

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {}
    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {}
    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {}
    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {}
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S). On older versions this
        // check is skipped and DFU starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, permission.BLUETOOTH_CONNECT) !=
                PackageManager.PERMISSION_GRANTED) {
                logger.error(SolnoriaPeripheral.TAG, "No bluetooth permission, aborting DFU initialization")
                return
            }
        }
        // The initiator targets the device by its MAC address. disableResume makes each run start
        // the transfer from the beginning instead of continuing a partial one.
        val starter = DfuServiceInitiator(bluetoothDevice.address)
            .setDeviceName(bluetoothDevice.name)
            .disableResume()
        starter.setZip(SolnoriaFirmwareInfo.titanDfuFileIdentifier)
        // The firmware file is chosen through the identifier from SolnoriaFirmwareInfo, and start
        // hands the transfer to DfuBackgroundService.
        starter.start(context, DfuBackgroundService::class.java)
    }
}
