/*
 * Runs the App under Robolectric with the DeviceStandIn.ShadowDevice shadow. It enables Bluetooth,
 * grants the scan and connect permissions, and hosts FragmentDeviceTest in a plain
 * FragmentActivity. Scan results are pushed into the ScanResultManager taken from the App's Koin
 * container. After the main looper advances two seconds, the device must be connected and must
 * have received a write on ADMIN_COMMAND.
 */
package com.solnoria.devtools

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.solnoria.app_phone.App
import com.solnoria.bluetooth.ScanResultManager
import com.solnoria.stubs.device.DeviceStandIn
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device test screen connects the strongest Lucid it scans and puts it into test mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [DeviceStandIn.ShadowDevice::class])
class DeviceTestScreenTest {

    @Test
    fun scannedLucidIsConnectedAndSentTheTestModeCommand() {
        val app = RuntimeEnvironment.getApplication()
        // Bluetooth and the permissions are set up before the fragment is added, so the fragment
        // starts with them in place.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentDeviceTest()).commitNow()

        val device = DeviceStandIn.lucid("C0:FF:EE:00:00:32")
        val scanResultManager = app.getKoin().get<ScanResultManager>()
        // the first result lists the device, the next one picks it from the list
        scanResultManager.notify(device.scanResult(-20))
        // Both results carry the same signal strength of -20.
        scanResultManager.notify(device.scanResult(-20))
        // idleFor advances the looper clock by two seconds and runs the tasks that fall due in
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(device.isConnected())
        assertTrue(device.writes(DeviceStandIn.ADMIN_COMMAND).isNotEmpty())
    }
}
