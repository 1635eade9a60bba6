package com.solnoria.poi

import android.location.Location
import android.os.Looper
import android.os.SystemClock
import com.solnoria.AppHost
import com.solnoria.PoiUiEvent
import com.solnoria.TripManager
import com.solnoria.TripStatus
import com.solnoria.app_phone.App
import com.solnoria.communication_types.dto.FeatureKeyOuterClass.FeatureKey
import com.solnoria.ext.getServiceScope
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.start.GatewayAndSignInStandIns
import com.solnoria.start.signInWithMailedCode
import com.solnoria.start.subscribedWithGpsOnly
import com.solnoria.user.repository.UserRepository
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.ClosedScopeException
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On a trip: driving north on the seeded Park Road (50 km/h, way-4), which runs into School Street (30 km/h,
 * way-5), the app's POI detection raises the upcoming speed limit and an emergency vehicle's alarm.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DriveAlertsTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val standIns = GatewayAndSignInStandIns()
    private val events = mutableListOf<PoiUiEvent>()

    @Before
    fun start() {
        GlobalContext.get().setProperty("IS_TEST", true)
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
    }

    /** The GPS receiver: one fix a second of the main looper's clock, heading north along Park Road from its start. */
    private var metres = 0.0
    private fun drive(speed: Float, until: () -> Boolean) {
        val gps = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        repeat(120) {
            if (until()) return
            gps.simulateLocation(Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 59.9200 + metres / 111_320.0; longitude = 10.7700
                this.speed = speed; bearing = 0f; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            metres += speed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(250)
        }
    }

    /** Signs a user in whose subscription provides [features], connects the car and drives until the trip runs on Park Road. */
    private fun startTripWith(vararg features: FeatureKey) {
        val tokens = signInWithMailedCode(app, standIns.signIn)
        getServiceScope().get<UserRepository>().create(tokens.idToken)
        subscribedWithGpsOnly(standIns.gateway, tokens.accessToken, *features)
        getServiceScope().get<PoiManager>().poiUiEventObservable.subscribe { events += it }
        val tripManager = getServiceScope().get<TripManager>()
        GlobalContext.get().get<AppHost>().connect(AppHost.ClientType.AndroidAuto)
        drive(5f) { tripManager.tripStatusEmitter.value is TripStatus.TripStarted && events.lastOrNull()?.wayAtLocation?.wayId == "way-4" }
        assertEquals("way-4", events.last().wayAtLocation?.wayId)
    }

    @Test
    fun upcomingThirtyLimitIsAlertedBeforeTheChange() {
        startTripWith(FeatureKey.SpeedLimits)
        // At 72 km/h towards School Street, still on Park Road.
        drive(20f) { events.any { e -> e.sortedActiveDetections.any { it.poi.type == PoiType.SPEED_LIMIT_CHANGE } } }
        val alert = events.first { e -> e.sortedActiveDetections.any { it.poi.type == PoiType.SPEED_LIMIT_CHANGE } }
        assertEquals("way-4", alert.wayAtLocation?.wayId)
        assertEquals(30.0, alert.sortedActiveDetections.first { it.poi.type == PoiType.SPEED_LIMIT_CHANGE }.poi.speedLimitInMs * 3.6, 0.5)
    }

    @Test
    fun emergencyVehicleOnTheRoadRaisesTheMovingPoiAlarm() {
        startTripWith(FeatureKey.EmergencyVehicle)
        // Coming south down Park Road towards the car, 600 m ahead.
        standIns.gateway.state.addEmergencyVehicle("vehicle-1", 59.9200 + (metres + 600) / 111_320.0, 10.7700, 180f, 36.0)
        drive(10f) { events.any { it.poiDetection?.poi?.type == PoiType.EMERGENCY_VEHICLE } }
        val alarm = events.firstOrNull { it.poiDetection?.poi?.type == PoiType.EMERGENCY_VEHICLE }?.poiDetection
        assertNotNull(alarm)
        assertEquals(DetectionType.ALARM, alarm!!.detectionType)
    }

    @Test
    fun threeMinuteDriveEndsNoStreamUnhandled() {
        // Where a stream's error has no handler it lands here (on a device: the app's crash).
        val unhandled = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { synchronized(unhandled) { unhandled += it } }
        startTripWith()
        val end = SystemClock.uptimeMillis() + 180_000
        repeat(2) { drive(10f) { SystemClock.uptimeMillis() >= end } }
        assertTrue(SystemClock.uptimeMillis() >= end)
        // Those of earlier tests' Apps in this JVM (their Koin closed) are not this App's.
        assertEquals(listOf<Throwable>(), synchronized(unhandled) { unhandled.filter { it is OnErrorNotImplementedException && it.cause !is ClosedScopeException } })
    }
}
