/*
 * Represents a spider that has started in firmware-update mode. It is marked paired when created.
 * Once GATT services are discovered, it starts a Nordic DFU transfer of the spider firmware
 * package in a background service. On Android 12 and later, the transfer starts only if the
 * BLUETOOTH_CONNECT permission is granted; if not, it logs an error and stops. All other GATT and
 * UI callbacks do nothing.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider

import android.Manifest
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
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.logging.Logger
import no.nordicsemi.android.dfu.DfuServiceInitiator
import androidx.core.content.ContextCompat

class SolnoriaSpiderDfu(context: Context, bluetoothDevice: BluetoothDevice, rssi: Int, logger: Logger) :
    SolnoriaPeripheral(
        context,
        bluetoothDevice,
        rssi,
        DeviceType.SolnoriaSpiderDfu,
        logger
    ), DfuFirmwareUpdatable {
    init {
        setPaired(true)
    }

    override val supportsPadlock = false

    /**
     * The lint check is suppressed because the permission is checked by hand below, and only on
     * API S and later.
     */
    @SuppressLint("MissingPermission")
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // On versions before S, the check is skipped and the transfer always starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            logger.error(
                TAG,
                "No bluetooth permission, aborting DFU initialization"
            )
            return
        }

        // The DFU targets this device's address. Resume is disabled, so an interrupted update is
        // not continued from where it stopped.
        val starter = DfuServiceInitiator(bluetoothDevice.address)
            .setDeviceName(bluetoothDevice.name)
            .disableResume()

        // The firmware package is chosen by a shared identifier and is not derived from this
        // device.
        starter.setZip(SolnoriaFirmwareInfo.spiderDfuFileIdentifier)
        // The DFU library uses packet receipt notifications to pace the firmware upload.
        starter.setPacketsReceiptNotificationsEnabled(true)
        starter.start(context, DfuBackgroundService::class.java)
    }

    /**
     * This callback and the ones after it are intentionally empty. Once started, the DFU service
     * drives the update on its own.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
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
    }

    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
    }
}
