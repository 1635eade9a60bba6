package com.solnoria.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import com.okta.authfoundation.credential.Credential
import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.TripManager
import com.solnoria.TripStatus
import com.solnoria.app_phone.App
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi as Poi2
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.login.service.toOktaToken
import com.solnoria.poi.PoiManager
import com.solnoria.start.mailedCodeTokens
import com.solnoria.stubs.device.DeviceStandIn
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import com.solnoria.user.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On a trip, a Lucid the app has wired to the trip shows the POI manager's alarms, and its button reports reach the gateway. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [DeviceStandIn.ShadowDevice::class])
class LucidTripTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn
    private lateinit var signIn: SignInStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(app.getString(R.string.gateway_port).toInt())
        signIn = SignInStandIn.start(app.getString(R.string.authentication_port).toInt())
        GlobalContext.get().setProperty("IS_TEST", true)
    }

    @After
    fun stop() {
        stopKoin()
        signIn.close()
        gateway.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * A signed-in user's Lucid, found by the scanner and connected; the test hands it the token the backend answers an
     * activated device with (the stand-in has no key of the maker) and passes it on as the manager's connection
     * observer does, so the app wires it to the trip.
     */
    private fun connectLucid(device: DeviceStandIn): SolnoriaLucid {
        val tokens = mailedCodeTokens(app, signIn)
        runBlocking { Credential.default = Credential.store(tokens.toOktaToken()!!) }
        getServiceScope().get<UserRepository>().create(tokens.idToken)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        getServiceScope().get<LocationManager>().setUseRawGps(true)
        val scanResultManager = app.getKoin().get<ScanResultManager>()
        val found = scanResultManager.solnoriaPeripheralScanResults.test()
        scanResultManager.notify(device.scanResult(-60))
        val lucid = found.values().single().solnoriaPeripheral as SolnoriaLucid
        val connections = getServiceScope().get<SolnoriaManager>().solnoriaPeripheralConnectionBehaviourSubject
        lucid.connect()
        connections.onNext(lucid)
        idle()
        lucid.initializeAuthenticatePeripheralToBackend(
            Observable.just(PeripheralToBackendAuthenticationMessage(PeripheralToBackendAuthenticationMessageType.TOKEN, "0011223344556677"))
        )
        idle()
        assertEquals(PeripheralState.Connected(true), lucid.peripheralState)
        connections.onNext(lucid)
        idle()
        return lucid
    }

    /** The seeded Ring Road westwards from its east end, onto the Coast Motorway. */
    private val route = listOf(doubleArrayOf(59.9130, 10.7700), doubleArrayOf(59.9120, 10.7600), doubleArrayOf(59.9110, 10.7500),
        doubleArrayOf(59.9100, 10.7400), doubleArrayOf(59.9050, 10.7200), doubleArrayOf(59.9000, 10.7000))
    private var leg = 0
    private var along = 0.0

    /** The GPS receiver: one fix a second of the main looper's clock along [route] at 20 m/s, until [until] holds. */
    private fun drive(until: () -> Boolean) {
        val gps = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        while (leg < route.size - 1 && !until()) {
            val from = route[leg]
            val to = route[leg + 1]
            val meters = FloatArray(2)
            Location.distanceBetween(from[0], from[1], to[0], to[1], meters)
            gps.simulateLocation(Location(android.location.LocationManager.GPS_PROVIDER).apply {
                val f = along / meters[0]
                latitude = from[0] + (to[0] - from[0]) * f; longitude = from[1] + (to[1] - from[1]) * f
                speed = 20f; bearing = (meters[1] + 360) % 360; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            along += 20.0
            if (along >= meters[0]) { along -= meters[0]; leg++ }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(250)
        }
    }

    /** The POI codes (bytes 5 and 6) of every display write the device got. */
    private fun DeviceStandIn.shownPois() =
        writes(DeviceStandIn.DISPLAY).filter { it.size > 6 }.map { listOf(it[5], it[6]) }

    /**
     * Westwards from the Ring Road's east end, the way the seeded POIs face: its red light camera, then its fixed speed
     * camera and, on the Coast Motorway, the average speed camera reach the Lucid the app has wired to the trip.
     */
    @Test
    fun redLightAndAverageSpeedCamerasReachTheDeviceAndLaterPoisStillDo() {
        val device = DeviceStandIn.lucid("C0:FF:EE:00:00:31")
        connectLucid(device)
        val alarms = device.writes(DeviceStandIn.ALARM).size
        val average = Poi2.CameraSpeedAverage.byteArray.toList()
        drive { average in device.shownPois() && device.writes(DeviceStandIn.ALARM).size >= alarms + 3 }

        val shown = device.shownPois()
        val redLight = shown.indexOf(Poi2.CameraRedLight.byteArray.toList())
        assertTrue(redLight >= 0)
        assertTrue(shown.indexOf(Poi2.CameraSpeedFixed.byteArray.toList()) > redLight)
        assertTrue(shown.indexOf(average) > redLight)
        assertTrue(device.writes(DeviceStandIn.ALARM).size >= alarms + 3)
    }

    @Test
    fun aButtonReportReachesTheGatewayWithTheSavedLocation() {
        val device = DeviceStandIn.lucid("C0:FF:EE:00:00:32")
        connectLucid(device)
        val tripManager = getServiceScope().get<TripManager>()
        var lastEvent: PoiUiEvent? = null
        getServiceScope().get<PoiManager>().poiUiEventObservable.subscribe { lastEvent = it }
        drive { tripManager.tripStatusEmitter.value is TripStatus.TripStarted && lastEvent?.wayAtLocation != null }
        val pressedAt = lastEvent!!.gpsLocation

        // A press of the mobile speed camera button, with the saved location.
        device.notify(DeviceStandIn.REPORT, byteArrayOf(0x22, 0x01, 0x02))
        drive { gateway.state.reports.any { it is ReportDto } }

        val sent = gateway.state.reports.filterIsInstance<ReportDto>().single()
        assertEquals(ReportDto.ReportType.ReportTypeMobileSpeedCamera, sent.reportType)
        assertEquals(ReportDto.ReportAction.ReportActionNew, sent.reportAction)
        // Where the button was pressed (the next fix at most), not where the car was once the report went out.
        val meters = FloatArray(1)
        Location.distanceBetween(pressedAt.backingLocation.latitude, pressedAt.backingLocation.longitude,
            sent.locationInfo.location.latitude, sent.locationInfo.location.longitude, meters)
        assertTrue(meters[0] <= 25f)
    }
}
