package com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive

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
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.logging.Logger

import no.nordicsemi.android.dfu.DfuServiceInitiator

import unnamed.PermissionChecks

class SolnoriaDriveDfu(context: Context, bluetoothDevice: BluetoothDevice, rssi: Int, logger: Logger) :
    SolnoriaPeripheral(context, bluetoothDevice, rssi, DeviceType.SolnoriaDriveDfu, logger), DfuFirmwareUpdatable {

    override val supportsPadlock = false

    /**
     * A peripheral in DFU mode counts as paired from construction.
     */
    init {
        setPaired(true)
    }

    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {

    }

    /**
     * This is the only callback here that does work: it hands the firmware transfer to
     * DfuBackgroundService.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // From Android 12, reading the device name and connecting need BLUETOOTH_CONNECT. Without
        // it, DFU is never started and only an error is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionChecks.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                logger.error(TAG, "No bluetooth permission, aborting DFU initialization")
                return
            }
        }

        val dfuStarter = DfuServiceInitiator(bluetoothDevice.address)
            .setDeviceName(bluetoothDevice.name)
            .disableResume()
        dfuStarter.setZip(SolnoriaFirmwareInfo.driveDfuFileIdentifier)
        dfuStarter.start(context, DfuBackgroundService::class.java)
    }

    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {

    }

    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {

    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {

    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {

    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {

    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {

    }
}
