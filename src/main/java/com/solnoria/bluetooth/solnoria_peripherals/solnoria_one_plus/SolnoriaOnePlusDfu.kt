/*
 * Stands for a One Plus unit in firmware-update mode. Once GATT services are discovered, it checks
 * the Bluetooth connect permission and, if it is granted, starts a Nordic DFU transfer of the One
 * Plus firmware through DfuBackgroundService. Every other GATT callback and all POI events are
 * ignored, leaving the update to the started DFU service.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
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

class SolnoriaOnePlusDfu(
    context: Context,
    device: BluetoothDevice,
    rssi: Int,
    logger: Logger
) :
    SolnoriaPeripheral(context, device, rssi, DeviceType.SolnoriaOnePlusDfu, logger),
    DfuFirmwareUpdatable {
    /**
     * Never set to true in this class, so a DFU-mode device reports no padlock support.
     */
    override var supportsPadlock: Boolean = false
        private set

    init {
        this.setPaired(true)
    }

    public override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val hasPermission: Boolean
        // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older versions need no
        // check; 0 is PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 31) {
            hasPermission = ContextCompat.checkSelfPermission(
                this.context,
                "android.permission.BLUETOOTH_CONNECT"
            ) == 0
        } else {
            hasPermission = true
        }

        // Without permission the method only logs, so no DFU starts and nothing here retries.
        if (!hasPermission) {
            this.logger.error(
                SolnoriaPeripheral.Companion.TAG,
                "No bluetooth permission, aborting DFU initialization"
            )
        } else {
            val starter = DfuServiceInitiator(this.bluetoothDevice.address).setDeviceName(
                this.bluetoothDevice.name
            ).disableResume()
            starter.setZip(SolnoriaFirmwareInfo.onePlusDfuFileIdentifier)
            // Packet receipt notifications make the device acknowledge packets periodically during
            // the upload.
            starter.setPacketsReceiptNotificationsEnabled(true)
            starter.start(this.context, DfuBackgroundService::class.java)
        }
    }

    /**
     * Left empty, like the callbacks below, because this peripheral does no GATT traffic of its
     * own.
     */
    public override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
    }

    public override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
    }

    public override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
    }

    public override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
    }

    public override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
    }

    public override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
    }

    public override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
    }
}
