package com.solnoria.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import com.solnoria.app_phone.App
import com.solnoria.bluetooth.solnoria_peripherals.common.DfuBackgroundService
import com.solnoria.ext.getServiceScope
import com.solnoria.stubs.device.DeviceStandIn
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A firmware update through the DFU library: a Titan on older firmware, connected through SolnoriaManager, restarts in its
 * bootloader, and the update the app starts there runs through the served DFU library to its end. The library
 * reads the package's files by their path below the working directory, which is / for an app: the pom runs this
 * class in a JVM started there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [DeviceStandIn.ShadowDevice::class])
class DfuBootloaderUpdateTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aTitanOnOlderFirmwareIsUpdatedThroughItsDfuBootloader() {
        val device = DeviceStandIn("C0:FF:EE:00:00:40", 12, 0x0F, "12060-00042-001-20240101-0000000042", "12-1-1-0", "1.5.0", "1.0.0", 100)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val scanResultManager = app.getKoin().get<ScanResultManager>()
        // Hands the scanner's results to the manager, as it does for the devices screen.
        getServiceScope().get<BluetoothManager>()
        val manager = getServiceScope().get<SolnoriaManager>()
        val states = manager.firmwareUpdateProcessStateEmitter.test()
        val found = scanResultManager.solnoriaPeripheralScanResults.test()
        scanResultManager.notify(device.scanResult(-60))
        manager.connect(found.values().single().solnoriaPeripheral!!)
        idle(2000)

        // Read as needing an update, it restarted in its bootloader, whose advertisement the scanner keeps reporting.
        val bootloader = device.bootloader()!!
        var started: Intent? = null
        repeat(40) {
            if (started == null) {
                scanResultManager.notify(bootloader.scanResult(-60))
                idle(1000)
                started = generateSequence { shadowOf(app).nextStartedService }
                    .firstOrNull { it.component?.className == DfuBackgroundService::class.java.name }
                Thread.sleep(250)
            }
        }
        // The system runs the DFU service the app started.
        Robolectric.buildService(DfuBackgroundService::class.java, started!!).create().startCommand(0, 1)
        repeat(600) {
            if (states.values().last() !is FirmwareUpdateProcessState.Completed) {
                idle(100)
                Thread.sleep(20)
            }
        }

        assertTrue(states.values().any { it is FirmwareUpdateProcessState.Ongoing })
        assertEquals(FirmwareUpdateProcessState.Completed.Success(0), states.values().last())
        assertEquals(8192, bootloader.image().size)
    }
}
