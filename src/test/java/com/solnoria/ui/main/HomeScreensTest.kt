package com.solnoria.ui.main

import android.Manifest
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.start.nav
import com.solnoria.start.signedInMain
import com.solnoria.ui.rootOf
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay.HomeScreen
import com.solnoria.ui.texts
import com.solnoria.utility.Preferences
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** With the trip that ActivityMain starts, driving towards a POI shows the speed and the alarm on both home screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The GPS receiver: one fix a second westwards along the Ring Road (a straight line) at 10 m/s, towards the cameras that face it. */
    private var second = 0
    private fun drive(until: () -> Boolean) {
        val gps = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        repeat(100) {
            if (until()) return
            val along = 3.0 - second * 10.0 / 569.0
            gps.simulateLocation(Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 59.9100 + 0.0010 * along; longitude = 10.7400 + 0.0100 * along
                speed = 10f; bearing = 259f; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            second++
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(250)
        }
    }

    @Test
    fun drivingTowardsAPoiShowsTheSpeedAndTheAlarmOnBothHomeScreens() = signedInMain(before = { _, _ ->
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val preferences = getServiceScope().get<Preferences>()
        // The app's "GPS only" setting: fixes come from the platform's GPS provider. The pairing prompt was answered.
        preferences.useRawGpsInAndroidAuto = true
        preferences.useImperialUnits = false
        getServiceScope().get<LocationManager>().setUseRawGps(true)
        preferences.setShowFragmentDevices(false)
    }) { main, _ ->
        val speed = { rootOf(main.findViewById(R.id.speedometer))?.texts().orEmpty() }
        val banner = main.findViewById<View>(R.id.poi_banner)
        val distance = { banner.findViewById<TextView>(R.id.poi_banner_text_view_distance).text }
        drive { banner.isShown && distance().isNotEmpty() && "36" in speed() }
        assertTrue(banner.isShown && distance().isNotEmpty())
        assertTrue(speed().toString(), "36" in speed())

        // The black screen, chosen in the settings, shows them too.
        getServiceScope().get<Preferences>().defaultHomeScreen = HomeScreen.Black
        main.nav.navigate(R.id.nav_blackScreen_dest)
        val alarm = { main.findViewById<TextView>(R.id.text_view_poi_distance) }
        drive { alarm()?.isShown == true && alarm().text.isNotEmpty() && "36" in speed() }
        assertTrue(alarm().isShown && alarm().text.isNotEmpty())
        assertTrue(speed().toString(), "36" in speed())
    }
}
