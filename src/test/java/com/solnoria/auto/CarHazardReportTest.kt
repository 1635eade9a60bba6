package com.solnoria.auto

import android.Manifest
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import androidx.car.app.AppManager
import androidx.car.app.HandshakeInfo
import androidx.car.app.OnDoneCallback
import androidx.car.app.SessionInfo
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.testing.ScreenController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import com.solnoria.AppHost
import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.TripManager
import com.solnoria.TripStatus
import com.solnoria.app_phone.App
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.session.setCarSessionInfo
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto
import com.solnoria.communication_types.dto.ReportOriginOuterClass
import com.solnoria.communication_types.dto.FeatureKeyOuterClass.FeatureKey
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionOwnership
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionState
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.poi.PoiManager
import com.solnoria.start.GatewayAndSignInStandIns
import com.solnoria.start.signInWithMailedCode
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A hazard picked in the car's reporting grid during a trip reaches the gateway stand-in as a report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CarHazardReportTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val standIns = GatewayAndSignInStandIns()

    @Before
    fun start() {
        GlobalContext.get().setProperty("IS_TEST", true)
    }

    /**
     * Signs a user in with the mailed code, as the e-mail log-in does: keeps the tokens as the app's credential and
     * makes the app's user from them. Returns the access token.
     */
    private fun signInUser(): String {
        val tokens = signInWithMailedCode(app, standIns.signIn)
        getServiceScope().get<UserRepository>().create(tokens.idToken)
        return tokens.accessToken
    }

    /** A seeded road's first stretch: where it starts, where the stretch ends, its length and the heading along it. */
    private class Road(val id: String, val lat: Double, val lng: Double, val toLat: Double, val toLng: Double, val meters: Double, val bearing: Float)

    private val ringRoad = Road("way-1", 59.9100, 10.7400, 59.9110, 10.7500, 569.0, 79f)
    private val coastMotorway = Road("way-3", 59.9000, 10.7000, 59.9050, 10.7200, 1247.0, 63f)

    /**
     * The GPS receiver: one fix a second of the main looper's clock, driving along [road] at 10 m/s; the trip stream and
     * tile fetches run on real time.
     */
    private var second = 0
    private fun drive(road: Road, until: () -> Boolean) {
        val gps = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        repeat(160) {
            if (until()) return
            val along = second * 10.0 / road.meters
            gps.simulateLocation(Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = road.lat + (road.toLat - road.lat) * along; longitude = road.lng + (road.toLng - road.lng) * along
                speed = 10f; bearing = road.bearing; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            second++
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(250)
        }
    }

    /** The template the host gets when it asks the screen for one. */
    private fun ScreenController.template(): Template {
        screen.carContext.getCarService(AppManager::class.java).invalidate()
        return getTemplatesReturned().last()
    }

    private val done = object : OnDoneCallback {}

    /** Taps the grid item titled [title] on the screen the car app pushed last. */
    private fun TestCarContext.pick(title: Int) {
        val screen = getCarService(TestScreenManager::class.java).screensPushed.last()
        val grid = ScreenController(screen).moveToState(Lifecycle.State.RESUMED).template() as GridTemplate
        grid.singleList!!.items.map { it as GridItem }.single { it.title?.toCharSequence().toString() == getString(title) }
            .onClickDelegate!!.sendClick(done)
    }

    /**
     * With the user signed in, the car connected and a trip running, drives along [road] until the app has matched it,
     * opens the reporting grid with the main map's report button (a host speaking car app API level 4) and picks Danger.
     */
    private fun reportDangerFromTheCarOn(road: Road, session: String): TestCarContext {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The app's "GPS only" setting: fixes come from the platform's GPS provider.
        getServiceScope().get<Preferences>().useRawGpsInAndroidAuto = true
        getServiceScope().get<LocationManager>().setUseRawGps(true)
        val tripManager = getServiceScope().get<TripManager>()
        var lastEvent: PoiUiEvent? = null
        getServiceScope().get<PoiManager>().poiUiEventObservable.subscribe { lastEvent = it }

        GlobalContext.get().get<AppHost>().connect(AppHost.ClientType.AndroidAuto)
        drive(road) { tripManager.tripStatusEmitter.value is TripStatus.TripStarted && lastEvent?.wayAtLocation != null }
        assertEquals(road.id, lastEvent?.wayAtLocation?.wayId)

        val carContext = TestCarContext.createCarContext(app)
        carContext.updateHandshakeInfo(HandshakeInfo("com.example.carhost", 4))
        carContext.setCarSessionInfo(SessionInfo(SessionInfo.DISPLAY_TYPE_MAIN, session))
        val map = ScreenController(MainMapScreen(carContext)).moveToState(Lifecycle.State.RESUMED)
        (map.template() as NavigationTemplate).actionStrip!!.actions
            .single { it.icon?.icon?.resId == R.drawable.auto_report_plus }.onClickDelegate!!.sendClick(done)
        carContext.pick(R.string.danger)
        return carContext
    }

    private fun reportSentWhileDrivingOn(road: Road): ReportDto {
        drive(road) { standIns.gateway.state.reports.any { it is ReportDto } }
        return standIns.gateway.state.reports.filterIsInstance<ReportDto>().single()
    }

    @Test
    fun hazardPickedInTheCarDuringATripReachesTheGateway() {
        signInUser()
        reportDangerFromTheCarOn(ringRoad, "ring-road")

        val sent = reportSentWhileDrivingOn(ringRoad)
        assertEquals(ReportDto.ReportType.ReportTypeDanger, sent.reportType)
        assertEquals(ReportDto.ReportAction.ReportActionNew, sent.reportAction)
        assertEquals(ReportOriginOuterClass.ReportPlatform.ReportPlatformCarIntegration, sent.reportOrigin.reportPlatform)
        assertEquals("way-1", sent.reportRoadInfo.roadSegmentId)
        assertEquals(ReportDto.PoiRoadSide.PoiRoadSideUnknown, sent.poiRoadSide.value)
    }

    /** On a motorway, with the road-side feature in the user's subscription, the car asks for the side and the report carries it. */
    @Test
    fun onAMotorwayTheCarAsksForTheRoadSide() {
        val user = signInUser()
        // Only the test grants a feature: an active subscription providing it (the trip's start fetches the user's features).
        standIns.gateway.state.subscriptions["Bearer $user"] = mutableListOf<Any>(SubscriptionOwnership.newBuilder()
            .setSubscriptionId("subscription-1").setSku("premium-monthly").setState(SubscriptionState.SubscriptionStateActive)
            .addProvidedFeatureKeys(FeatureKey.ReportPoiRoadsideEnabled).build())
        reportDangerFromTheCarOn(coastMotorway, "motorway").pick(R.string.right)

        val sent = reportSentWhileDrivingOn(coastMotorway)
        assertEquals(ReportDto.PoiRoadSide.PoiRoadSideRight, sent.poiRoadSide.value)
        assertEquals(true, sent.reportRoadInfo.isMotorway)
    }
}
