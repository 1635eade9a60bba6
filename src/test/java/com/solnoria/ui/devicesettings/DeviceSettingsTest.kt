/*
 * Exercises DeviceSettingsViewModel with the Lucid device from DeviceStandIn and its Bluetooth
 * shadow. The first test finds the device through a scan result, connects and authenticates it,
 * and registers it with SolnoriaManager's connected-peripherals handler. It then sets a volume and
 * reads what was written to one characteristic. The second test puts the device settings screen in
 * a NavHostFragment, unpairs and goes back at once, and checks that navigation lands on the
 * settings list. Both tests drain the main looper with idle between steps.
 */
package com.solnoria.ui.devicesettings

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.bluetooth.ScanResultManager
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.ext.getServiceScope
import com.solnoria.stubs.device.DeviceStandIn
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A volume change made through the device settings view model reaches the connected device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [DeviceStandIn.ShadowDevice::class])
class DeviceSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The characteristic whose writes are counted before and after the volume change.
     */
    private val sharedValues = UUID.fromString("278315B1-33EE-9B9C-124D-109D6B0C0A91")

    /**
     * Advances two seconds of main-looper time, so delayed work within that window runs without
     * real waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun volumeSetInDeviceSettingsIsWrittenToTheConnectedDevice() {
        // The adapter is enabled and the connect and scan permissions are granted before any
        // peripheral is created or connected.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val device = DeviceStandIn.lucid("C0:FF:EE:00:00:28")
        val scanResultManager = app.getKoin().get<ScanResultManager>()
        // The test observer subscribes before notify, so it captures the peripheral built from the
        // scan result. single() fails if that result produced none, or more than one.
        val found = scanResultManager.solnoriaPeripheralScanResults.test()
        scanResultManager.notify(device.scanResult(-60))
        val lucid = found.values().single().solnoriaPeripheral as SolnoriaLucid
        lucid.connect()
        idle()
        // The test hands in the token the backend answers an activated device with (the stand-in has no key of the maker).
        lucid.initializeAuthenticatePeripheralToBackend(
            Observable.just(PeripheralToBackendAuthenticationMessage(PeripheralToBackendAuthenticationMessageType.TOKEN, "0011223344556677"))
        )
        idle()
        // This guards the rest of the test: the volume change is only checked once the peripheral
        // is connected and activated.
        assertEquals(PeripheralState.Connected(true), lucid.peripheralState)
        // What the manager's connection observer does first with a connected peripheral.
        getServiceScope().get<SolnoriaManager>().connectedPeripheralsHandler.processPeripheral(lucid)

        val viewModel = getServiceScope().get<DeviceSettingsViewModel>()
        // Selects the peripheral whose settings the view model changes.
        viewModel.setSelectedPeripheralInformation(lucid.safeCopyPeripheralInfo())
        // The count is taken before the change, so writes made earlier cannot satisfy the
        // assertion below.
        val writes = device.writes(sharedValues).size
        viewModel.setVolumeLevel(7, app)
        idle()

        val written = device.writes(sharedValues)
        assertTrue(written.size > writes)
        // type code, then the level, as little-endian shorts
        assertEquals(7, written.last()[2].toInt())
    }

    @Test
    fun leavingTheScreenRightAfterAnUnpairKeepsTheAppRunning() {
        // The screen is hosted in a bare FragmentActivity and NavHostFragment, so only the
        // inflated main_flow graph decides where back leads.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController exists when it is read.
        activity.supportFragmentManager.commitNow { add(android.R.id.content, host) }
        val nav = host.navController
        // The devices graph opened on its settings list, as the device list would lead on from there.
        nav.graph = nav.navInflater.inflate(R.navigation.main_flow).apply {
            (findNode(R.id.nav_graph_devices) as NavGraph).setStartDestination(R.id.nav_devicesSettings_dest)
            setStartDestination(R.id.nav_graph_devices)
        }
        // The back stack becomes the devices graph with its start, nav_devicesSettings_dest, and
        // then nav_devices_deviceSettings_dest with the MAC address argument.
        nav.navigate(R.id.nav_devices_deviceSettings_dest, bundleOf("macAddress" to "C0:FF:EE:00:00:29"))
        idle()
        assertEquals(R.id.nav_devices_deviceSettings_dest, nav.currentDestination?.id)

        // The unpair is started on the service-scoped view model, and back is pressed before the
        // looper runs anything the unpair posted.
        getServiceScope().get<DeviceSettingsViewModel>().unpairSelectedPeripheral()
        // The user goes back before the screen's own delayed return.
        nav.popBackStack()
        // Only now does the looper run, so the unpair's posted work and the pop are processed
        // together. The test passes if that ends on the list without a crash.
        idle()
        assertEquals(R.id.nav_devicesSettings_dest, nav.currentDestination?.id)
    }
}
