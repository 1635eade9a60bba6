package com.solnoria.bluetooth.solnoria_peripherals.gatt

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.os.Looper
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.AdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.ExtendedBatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.start.testLogger
import com.solnoria.stubs.device.DeviceStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A device's connection and use at the GATT layer: a connection to the device stand-in, driven through GattOperationQueue as the
 * peripherals drive it from their GATT callbacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GattOperationQueueTest {
    private val context = RuntimeEnvironment.getApplication()
    private val logger = testLogger(context)
    private lateinit var device: DeviceStandIn
    private var gatt: BluetoothGatt? = null
    private var queue: GattOperationQueue? = null
    /**
     * Holds the raw value of each characteristic read, keyed by UUID; a later read of the same
     * characteristic overwrites the earlier one.
     */
    private val reads = mutableMapOf<java.util.UUID, ByteArray>()

    @Before
    fun setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(context.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        device = DeviceStandIn.lucid("C0:FF:EE:00:00:18")
    }

    /** Connects as SolnoriaPeripheral does: discover services once the link is up, hand completions to the queue. */
    private fun connect(onServices: (BluetoothGatt) -> Unit) {
        device.device.connectGatt(context, true, object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                // Discovery starts only once the link reports connected; onServicesDiscovered then
                // builds the queue.
                if (newState == BluetoothProfile.STATE_CONNECTED) gatt.discoverServices()
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                this@GattOperationQueueTest.gatt = gatt
                // The queue exists only from this point on, and the read and write callbacks below
                // use it with !!, so they rely on discovery having finished first.
                queue = GattOperationQueue(gatt, false, logger, context)
                onServices(gatt)
            }

            // This overload takes the value from the characteristic object. The value is recorded
            // before the queue is told the read is done, so it is already in reads when the queue
            // moves on to its next operation.
            @Deprecated("Deprecated in Java")
            override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                reads[characteristic.uuid] = characteristic.value
                queue!!.onCharacteristicRead(characteristic)
            }

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                queue!!.onCharacteristicWrite(characteristic, status)
            }
        })
        // Runs the connection and discovery callbacks, so gatt and queue are set by the time
        // connect returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deviceInformationIsReadFromTheDevice() {
        var information: DeviceInformationService? = null
        var battery: ExtendedBatteryService? = null
        connect { gatt ->
            information = DeviceInformationService(context, logger, gatt)
            battery = ExtendedBatteryService(context, logger, gatt)
            // These reads are queued inside onServices, once the queue exists. The three
            // device-information reads are HIGH and the battery read is LOW, and the idle below
            // runs all four to completion.
            listOf(
                information!!.serialNumberCharacteristic,
                information!!.modelNumberCharacteristic,
                information!!.firmwareRevisionCharacteristic,
            ).forEach { queue!!.addCharacteristicReadGattOperation(it, GattOperationPriorityLevel.HIGH) }
            queue!!.addCharacteristicReadGattOperation(battery!!.batteryCharacteristic, GattOperationPriorityLevel.LOW)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(device.isConnected)
        assertTrue(information!!.isInitializedCorrectly)
        // Each value is compared with what DeviceStandIn.lucid answers for that characteristic.
        assertEquals("18060-00042-001-20240101-0000000042", String(reads.getValue(DeviceStandIn.SERIAL_NUMBER)))
        assertEquals("18-1-1-0", String(reads.getValue(DeviceStandIn.MODEL_NUMBER)))
        assertEquals("1.4.10", String(reads.getValue(DeviceStandIn.FIRMWARE_REVISION)))
        // batteryLevel decodes the raw battery bytes that were read into a level.
        assertEquals(
            100,
            battery!!.batteryCharacteristic.batteryLevel(reads.getValue(DeviceStandIn.BATTERY_LEVEL))
        )
    }

    @Test
    fun highPriorityWritesOvertakeQueuedLowOnesAndAnUnchangedLowWriteIsSkipped() {
        lateinit var admin: AdminService
        connect { gatt -> admin = AdminService(context, logger, gatt) }
        val command: SolnoriaCharacteristic = admin.commandCharacteristic
        val clientAuth = object : SolnoriaCharacteristic(
            context, logger, DeviceStandIn.CLIENT_AUTH.toString(), gatt,
            gatt!!.getService(DeviceStandIn.CONNECTION_SERVICE), 16
        ) {}
        val alarm = object : SolnoriaCharacteristic(
            context, logger, DeviceStandIn.ALARM.toString(), gatt,
            gatt!!.getService(DeviceStandIn.ALARM_SERVICE), 4
        ) {}
        listOf(command, clientAuth, alarm).forEach { queue!!.registerSolnoriaCharacteristic(it) }

        // The first write is sent at once; the two queued after it wait for its answer.
        command.pendingCharacteristicByteArray = byteArrayOf(1, 0)
        queue!!.addCharacteristicWriteGattOperation(command, GattOperationPriorityLevel.LOW)
        alarm.pendingCharacteristicByteArray = byteArrayOf(7, 7, 7, 7)
        queue!!.addCharacteristicWriteGattOperation(alarm, GattOperationPriorityLevel.LOW)
        clientAuth.pendingCharacteristicByteArray = ByteArray(16) { it.toByte() }
        // This write is queued last but is HIGH, so once the command's answer arrives it goes
        // ahead of the waiting LOW alarm write. The expected order below is therefore
        // ADMIN_COMMAND, CLIENT_AUTH, ALARM.
        queue!!.addCharacteristicWriteGattOperation(clientAuth, GattOperationPriorityLevel.HIGH)
        shadowOf(Looper.getMainLooper()).idle()

        // The same alarm again at low priority is not sent a second time.
        queue!!.addCharacteristicWriteGattOperation(alarm, GattOperationPriorityLevel.LOW)
        // Only one alarm write is expected, since the pending bytes are still 7, 7, 7, 7 from the
        // write already sent.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, device.writes(DeviceStandIn.ADMIN_COMMAND).size)
        assertEquals(1, device.writes(DeviceStandIn.CLIENT_AUTH).size)
        assertEquals(1, device.writes(DeviceStandIn.ALARM).size)
        assertArrayEquals(byteArrayOf(7, 7, 7, 7), device.writes(DeviceStandIn.ALARM)[0])
        assertEquals(
            listOf(DeviceStandIn.ADMIN_COMMAND, DeviceStandIn.CLIENT_AUTH, DeviceStandIn.ALARM),
            device.writeOrder()
        )
    }

    @Test
    fun aWriteTheStackRefusesDoesNotHoldUpTheReadsQueuedAfterIt() {
        lateinit var admin: AdminService
        lateinit var information: DeviceInformationService
        connect { gatt ->
            admin = AdminService(context, logger, gatt)
            information = DeviceInformationService(context, logger, gatt)
        }
        queue!!.registerSolnoriaCharacteristic(admin.commandCharacteristic)
        // The stack is busy and refuses the write: writeCharacteristic returns false and no callback follows.
        shadowOf(gatt!!).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY)

        admin.commandCharacteristic.pendingCharacteristicByteArray = byteArrayOf(1, 0)
        // The refused write is HIGH and queued first, so the read behind it can run only if the
        // queue moves past the refusal without getting a write callback.
        queue!!.addCharacteristicWriteGattOperation(admin.commandCharacteristic, GattOperationPriorityLevel.HIGH)
        queue!!.addCharacteristicReadGattOperation(information.serialNumberCharacteristic, GattOperationPriorityLevel.HIGH)
        shadowOf(Looper.getMainLooper()).idle()

        // The serial number arriving in reads shows that the queue went on to the read after the
        // refused write.
        assertEquals("18060-00042-001-20240101-0000000042", String(reads.getValue(DeviceStandIn.SERIAL_NUMBER)))
    }
}
