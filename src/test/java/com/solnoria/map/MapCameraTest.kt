/*
 * Checks how CameraPositionManager moves a real Mapbox map camera. The manager is built with a
 * Logger that Koin also holds, since Preferences logs through it. Each fix passed to
 * onLocationChanged moves the camera while following is on. Turning following off, either by the
 * setter or by a drag that reaches the map's move listeners, leaves the camera alone and sets the
 * tracking state to NotTracking.
 */
package com.solnoria.map

import android.app.Application
import android.location.Location
import android.view.animation.LinearInterpolator
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController.PlatformType
import com.solnoria.map.camera.CameraPositionManager
import com.solnoria.map.camera.TrackingState
import com.solnoria.start.testLogger
import com.solnoria.utility.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home map's camera: it follows each fix at the user's zoom, and stays put once the user pans away. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapCameraTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every fix made here heads east, so the camera's bearing after a fix can be checked against
     * 90.
     */
    private fun fix(latitude: Double, longitude: Double) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
        bearing = 90f
    }

    @Test
    fun cameraFollowsTheLocationUntilFreeRoam() {
        val map = MapView(app).mapboxMap
        // Swallows reports, so logged errors do not reach any outside service.
        val errors = object : ErrorReporter { override fun reportError(t: Throwable, log: String) = Unit }
        val logger = Logger(false, app, null, configMap = emptyMap(), appInstallationUUID = { "test" }, errorReporter = errors)
        // Preferences log each commit through the Logger that Koin holds
        startKoin { modules(module { single { logger } }) }
        // The personal zoom of 15 set here is the zoom the camera is expected to take on the first
        // fix.
        val preferences = Preferences(app).apply { mobilePersonalZoom = 15f }
        val camera = CameraPositionManager(map, app, 0L, LinearInterpolator(), PlatformType.MOBILE, preferences, logger)

        camera.onLocationChanged(fix(59.91, 10.75))
        // The first fix moves the camera onto it. The zoom comes from the preferences and the
        // bearing from the fix's 90°.
        assertEquals(59.91, map.cameraState.center.latitude(), 1e-6)
        assertEquals(10.75, map.cameraState.center.longitude(), 1e-6)
        assertEquals(15.0, map.cameraState.zoom, 1e-6)
        assertEquals(90.0, map.cameraState.bearing, 1e-6)

        // Standing still the fix has no bearing; the map keeps its heading instead of turning north.
        camera.onLocationChanged(Location("gps").apply { latitude = 59.91; longitude = 10.75 })
        assertEquals(90.0, map.cameraState.bearing, 1e-6)

        camera.setCameraModeFollowLocationEnabled(false)
        // With following off, this fix about 4.5 km further north must leave the camera at 59.91.
        camera.onLocationChanged(fix(59.95, 10.80))
        assertEquals(59.91, map.cameraState.center.latitude(), 1e-6)
        assertEquals(TrackingState.NotTracking, camera.userLocationTracking.value)
    }

    @Test
    fun panningAwayFromTheFollowedLocationKeepsThePannedCamera() {
        val map = MapView(app).mapboxMap
        val logger = testLogger(app)
        startKoin { modules(module { single { logger } }) }
        // With default Preferences the zoom is not checked, only where the camera ends up.
        val camera = CameraPositionManager(map, app, 0L, LinearInterpolator(), PlatformType.MOBILE, Preferences(app), logger)
        camera.onLocationChanged(fix(59.91, 10.75))

        // The drag moves the camera, then the move listener hears of it
        map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(10.80, 59.95)).build())
        // Calls every move listener the gestures plugin holds, as a real drag would, with a
        // detector built for this app. The listeners are copied to a list before being called.
        map.gesturesPlugin { it.moveListeners.toList() }.forEach { it.onMove(MoveGestureDetector(app, AndroidGesturesManager(app))) }

        // The camera stays where it was dragged rather than snapping back to the followed fix.
        assertEquals(59.95, map.cameraState.center.latitude(), 1e-6)
        assertEquals(TrackingState.NotTracking, camera.userLocationTracking.value)
    }
}
