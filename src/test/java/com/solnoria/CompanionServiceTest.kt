package com.solnoria

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.companion.CompanionDeviceManager
import android.companion.CompanionDeviceService
import android.content.Intent
import android.os.Looper
import com.solnoria.app_phone.App
import com.solnoria.bluetooth.ScanResultManager
import com.solnoria.stubs.device.DeviceStandIn
import com.solnoria.utility.Preferences
import java.time.Duration
import org.junit.After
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

/** The system binds CompanionService while the app runs and reports a paired device in range; the app connects to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [DeviceStandIn.ShadowDevice::class])
class CompanionServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPairedDeviceAppearingIsConnected() {
        val device = DeviceStandIn.lucid("C0:FF:EE:00:00:03")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // The paired device as the app keeps it: found by the scanner, its information stored under its address
        val scanResultManager = app.getKoin().get<ScanResultManager>()
        val found = scanResultManager.solnoriaPeripheralScanResults.test()
        scanResultManager.notify(device.scanResult(-60))
        app.getKoin().get<Preferences>().setSolnoriaPeripheralInformation(found.values().single().solnoriaPeripheral!!.safeCopyPeripheralInfo())
        val companions = app.getSystemService(CompanionDeviceManager::class.java)
        shadowOf(companions).addAssociation("C0:FF:EE:00:00:03")

        val service = Robolectric.buildService(CompanionService::class.java, Intent(CompanionDeviceService.SERVICE_INTERFACE)).create().bind().get()
        service.onDeviceAppeared(companions.myAssociations.single())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The app connected and sent the device its authentication challenge.
        assertTrue(device.writes(DeviceStandIn.CLIENT_AUTH).isNotEmpty())
    }
}
