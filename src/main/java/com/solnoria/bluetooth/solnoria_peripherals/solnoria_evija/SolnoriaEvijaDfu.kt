package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.Manifest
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
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.logging.Logger
import no.nordicsemi.android.dfu.DfuServiceInitiator
import unnamed.PermissionCheck

/**
 * Peripheral for a device in DFU mode; it starts a firmware update once services are discovered
 * and ignores all other GATT callbacks.
 */
class SolnoriaEvijaDfu(context: Context, bluetoothDevice: BluetoothDevice, rssi: Int, logger: Logger, variant: SolnoriaDeviceVariants) : SolnoriaPeripheral(context, bluetoothDevice, rssi, DeviceType.SolnoriaEvijaDfu, logger), DfuFirmwareUpdatable {

    /**
     * No padlock feature while in DFU mode.
     */
    override val supportsPadlock = false

    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // On Android 12 and later the DFU cannot start without the Bluetooth connect permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionCheck.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            logger.error(SolnoriaPeripheral.TAG, "No bluetooth permission, aborting DFU initialization")
            // No retry happens in this class; the update starts only if discovery runs again with
            // the permission granted.
            return
        }
        // Resume is disabled, so an interrupted transfer starts over from the beginning on the
        // next attempt.
        DfuServiceInitiator(bluetoothDevice.address).setDeviceName(bluetoothDevice.name).disableResume().apply {
            setZip(SolnoriaFirmwareInfo.evijaDfuFileIdentifier)
        }.start(context, DfuBackgroundService::class.java)
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
    }

    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
    }

    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
    }

    companion object {
        /**
         * Copies the variant's language and model ids; the model id is stored as a string.
         */
        private fun setupPeripheralObject(variants: SolnoriaDeviceVariants, information: SolnoriaPeripheralInformation) {
            information.languageId = variants.languageId
            information.modelId = variants.modelId.toString()
        }
    }

    init {
        safeUpdatePeripheralInfo(false) { information -> setupPeripheralObject(variant, information) }
        // The DFU device counts as paired at once, with no pairing step in this class.
        setPaired(true)
    }
}
