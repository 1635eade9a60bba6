package com.solnoria.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.solnoria.app_phone.App
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.SolnoriaSpider
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.characteristics.ObdIICharacteristic
import com.solnoria.data.CarDiagnosticHandler
import com.solnoria.communication.ReportablePoi
import com.solnoria.ext.getServiceScope
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_view_model.SolnoriaEvijaPoiViewModel
import com.solnoria.poi_view_model.SolnoriaTitanPoiViewModel
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import com.solnoria.stubs.device.DeviceStandIn
import com.solnoria.tone.UserTones
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * A device's connection, alarms and button reports against the device stand-in: a Lucid found by the scanner's
 * result handling, connected through SolnoriaManager as the app's Koin service scope builds it
 * (which refuses the stand-in), or connected by the test itself to reach the activated state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [DeviceStandIn.ShadowDevice::class])
class SolnoriaManagerDeviceTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The peripheral the scanner's result handling makes of the stand-in's advertisement. */
    private fun scan(device: DeviceStandIn): SolnoriaLucid = scanned(device) as SolnoriaLucid

    private fun scanned(device: DeviceStandIn): SolnoriaPeripheral {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val scanResultManager = app.getKoin().get<ScanResultManager>()
        val found = scanResultManager.solnoriaPeripheralScanResults.test()
        scanResultManager.notify(device.scanResult(-60))
        return found.values().single().solnoriaPeripheral!!
    }

    /**
     * The test stands in for both checks the stand-in can't pass (it has no key of the maker): it
     * hands the peripheral the token the backend answers an activated device with.
     */
    private fun activate(lucid: SolnoriaLucid) {
        lucid.initializeAuthenticatePeripheralToBackend(
            Observable.just(PeripheralToBackendAuthenticationMessage(PeripheralToBackendAuthenticationMessageType.TOKEN, "0011223344556677"))
        )
        idle()
    }

    @Test
    fun scanConnectReadsDeviceInfoAndRefusesADeviceWithoutTheMakersKey() {
        val device = DeviceStandIn.lucid("C0:FF:EE:00:00:01")
        val lucid = scan(device)

        getServiceScope().get<SolnoriaManager>().connect(lucid)
        idle()

        val info = lucid.safeCopyPeripheralInfo()
        assertEquals("18060-00042-001-20240101-0000000042", info.serialNumber)
        assertEquals("18-1-1-0", info.modelNumber)
        assertEquals("1.4.10", info.firmwareVersion)
        // The app sent its challenge, and the stand-in's own signature does not pass the check.
        assertTrue(device.writes(DeviceStandIn.CLIENT_AUTH).isNotEmpty())
        assertNotEquals(PeripheralState.Connected(true), lucid.peripheralState)
        assertFalse(device.isConnected())
    }

    @Test
    fun poiIsPushedToTheDeviceAndAButtonReportComesBack() {
        val device = DeviceStandIn.lucid("C0:FF:EE:00:00:02")
        val lucid = scan(device)
        lucid.connect()
        idle()
        activate(lucid)
        assertEquals(PeripheralState.Connected(true), lucid.peripheralState)

        val displayWrites = device.writes(DeviceStandIn.DISPLAY).size
        lucid.setPoiOnDevice(PoiType.CAMERA, UserTones.SolnoriaLucidTone.Danger, false, 5000)
        idle()
        assertTrue(device.writes(DeviceStandIn.DISPLAY).size > displayWrites)
        assertTrue(device.writes(DeviceStandIn.ALARM).isNotEmpty())

        // A press of the mobile speed camera button, with the saved location.
        val reports = lucid.reportEventEmitter.test()
        device.notify(DeviceStandIn.REPORT, byteArrayOf(0x22, 0x01, 0x02))
        idle()
        // the flow opens with an UNDEFINED event and concludes with the pressed POI
        assertEquals(ReportablePoi.MOBILE_SPEED_CAMERA, reports.values().last().reportablePoi)
    }

    @Test
    fun aConfirmedHelicopterCameraIsShownWithTheCheckmark() {
        val device = DeviceStandIn.lucid("C0:FF:EE:00:00:03")
        val lucid = scan(device)
        lucid.connect()
        idle()
        activate(lucid)

        val displayWrites = device.writes(DeviceStandIn.DISPLAY).size
        // A POI report with the confirm flag, of the helicopter camera's code.
        device.notify(DeviceStandIn.REPORT, byteArrayOf(0x12, 0x06, 0x02))
        idle()
        assertTrue(device.writes(DeviceStandIn.DISPLAY).drop(displayWrites).any { it[5] == 0x06.toByte() && it[6] == 0x02.toByte() })
    }

    @Test
    fun anAnimalCodeIsAnAnimalNearby() {
        assertEquals(PoiType.ANIMAL_NEARBY, SolnoriaEvijaPoiViewModel(byteArrayOf(0x01, 0x0D)).poiType)
    }

    @Test
    fun aTitansSpeedingAndEmergencyVehicleCodesAreKnown() {
        assertEquals(PoiType.SPEED_LIMITED_ROAD, SolnoriaTitanPoiViewModel(byteArrayOf(0x01, 0x04)).poiType)
        assertEquals(PoiType.EMERGENCY_VEHICLE, SolnoriaTitanPoiViewModel(byteArrayOf(0x01, 0x08)).poiType)
    }

    @Test
    fun aLucidOnOlderFirmwareIsUpdatedThroughMcumgr() {
        val device = DeviceStandIn("C0:FF:EE:00:00:30", 18, 0x0F, "18060-00042-001-20240101-0000000042", "SL-1", "1.4.3", "1.0.0", 100)
        val lucid = scan(device)
        val manager = getServiceScope().get<SolnoriaManager>()
        val states = manager.firmwareUpdateProcessStateEmitter.test()
        // Connected by the test, as the manager's own check would refuse the stand-in and let go of it.
        lucid.connect()
        idle()
        // What the manager's connection observer does with a peripheral that reads as needing an update.
        manager.startDfuModeForPeripheral(lucid)
        idle(10)

        assertTrue(states.values().any { it is FirmwareUpdateProcessState.Ongoing })
        assertEquals(FirmwareUpdateProcessState.Completed.Success(0), states.values().last())
    }

    /** An Evija on its first connection: it is set up with the stored default brightness and comes up connected. */
    @Test
    fun anEvijaComesUpWithTheDefaultBrightness() {
        val device = DeviceStandIn("C0:FF:EE:00:00:13", 13, 0x0F, "18060-00042-001-20240101-0000000042", "13-1-1-0", "1.0.0", "1.0.0", 100)
        val evija = scanned(device) as SolnoriaEvija
        evija.connect()
        idle()
        evija.initializeAuthenticatePeripheralToBackend(
            Observable.just(PeripheralToBackendAuthenticationMessage(PeripheralToBackendAuthenticationMessageType.TOKEN, "0011223344556677"))
        )
        idle()

        assertEquals(PeripheralState.Connected(true), evija.peripheralState)
        // The display light brightness characteristic, written little-endian
        val brightness = UUID.fromString("27831554-33EE-9B9C-124D-109D6B0C0A91")
        assertArrayEquals(byteArrayOf(130.toByte(), 0), device.writes(brightness).last())
    }

    /** A dongle's finished read reports what it decoded: the VIN, a stored code, the distance and the temperatures. */
    @Test
    fun aDongleReadReportsWhatItDecoded() {
        val logger = testLogger(app)
        val service = object : SolnoriaService(app, logger, "278315A0-33EE-9B9C-124D-109D6B0C0A91", null) {
            override val isInitializedCorrectly = true
        }
        val obd = ObdIICharacteristic(app, logger, service, CarDiagnosticHandler(logger, gatewayClient(app, logger, null)))
        obd.processCommandResponse(byteArrayOf(9, 2, 3) + "VF1".toByteArray())
        obd.processCommandResponse(byteArrayOf(3, 1, 2, 0x01, 0x33))
        obd.processCommandResponse(byteArrayOf(1, 0x31, 2, 0x01, 0x2C))
        obd.updateCarTempMax("35 C")
        obd.finishedReading(SolnoriaSpider(app, SolnoriaPeripheralInformation().apply { macAddress = "C0:FF:EE:00:00:40" }, logger))

        val report = ShadowLog.getLogsForTag("SolnoriaAppAnalyticsConnectReporting").last().msg
        listOf("D_001_VIN=VF1", "D_002_TripMeter=0x012C", "D_006_DTCCodes=[0x03]0x0133-", "Min: 0 Max: 35").forEach { assertTrue(report, it in report) }
    }
}
