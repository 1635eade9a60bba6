/*
 * Handles a test-bench peripheral. When services are discovered, it builds a GATT operation queue
 * on the stored connection and registers the admin service's command, result and power-state
 * measurement characteristics. It then queues a high-priority write of the SET_TESTMODE command,
 * followed by a read of the same characteristic. The remaining GATT callbacks only log, and POI UI
 * events are ignored. A single optional listener is run when the connection state drops to
 * disconnected.
 */
package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context

import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.ExtendedAdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.CommandCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.logging.Logger

/***
 *
 * This class handles all things testbench.
 *
 */
class LucidTestDevice(context: Context, bluetoothDevice: BluetoothDevice, logger: Logger, useExperimentalBluetoothCallbacks: Boolean): SolnoriaPeripheral(context, bluetoothDevice, logger, useExperimentalBluetoothCallbacks) {

    // This peripheral does not support having a padlock connected.
    override val supportsPadlock = false

    /**
     * Stays null until setOnDisconnectListener is called, and in that case a disconnect only logs.
     */
    private var onDisconnect: (() -> Unit)? = null
    /**
     * A new queue is created on each service discovery, replacing any earlier one. The queue stays
     * null before the first discovery.
     */
    private var gattOperationQueue: GattOperationQueue? = null

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        logger.debug(TAG, "onCharacteristicChanged")
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        logger.debug(TAG, "onCharacteristicRead")
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        logger.debug(TAG, "onCharacteristicWrite")
    }

    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
        logger.debug(TAG, "onConnectionStateChanged $newState")
        // 0 is BluetoothProfile.STATE_DISCONNECTED. Any other state, such as connecting or
        // connected, is only logged.
        if (newState == 0) {
            logger.debug(TAG, "Disconnecting from device, invoking onDisconnect")
            onDisconnect?.invoke()
        }
    }

    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        logger.debug(TAG, "onDescriptorRead")
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        logger.debug(TAG, "onDescriptorWrite")
    }

    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {}

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // Works on the base class's stored bluetoothGatt rather than the callback's gatt
        // parameter, which the lambda's gatt shadows. If no connection is stored, nothing is
        // queued.
        bluetoothGatt?.let {gatt ->
            gattOperationQueue = GattOperationQueue(gatt, false, logger, context)

            val testDeviceBluetoothGatt = gatt.device
            logger.debug(TAG, "Sending test command - bluetooth is ${testDeviceBluetoothGatt?.address}")

            // All three admin characteristics are registered with the queue before any operation
            // on the command characteristic is added.
            val adminService = ExtendedAdminService(context, logger, gatt)
            gattOperationQueue?.registerSolnoriaCharacteristic(adminService.commandCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(adminService.resultCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(adminService.powerstateTimeMeasurementsCharacteristic)

            // The command value is set on the characteristic first, so the queued write carries
            // SET_TESTMODE. The read queued after it at the same priority then fetches the
            // characteristic back.
            adminService.commandCharacteristic.set(CommandCharacteristic.Command.SET_TESTMODE)
            gattOperationQueue?.addCharacteristicWriteGattOperation(adminService.commandCharacteristic, GattOperationPriorityLevel.HIGH)
            gattOperationQueue?.addCharacteristicReadGattOperation(adminService.commandCharacteristic, GattOperationPriorityLevel.HIGH)
        }
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setOnDisconnectListener(listener: () -> Unit) {
        this.onDisconnect = listener
    }

    companion object {
        private var TAG = "LucidTestDevice"
    }
}
