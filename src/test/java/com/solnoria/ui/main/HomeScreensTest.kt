package com.solnoria.ui.main

import android.Manifest
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import com.okta.authfoundation.credential.Credential
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.login.service.toOktaToken
import com.solnoria.start.mailedCodeTokens
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay.HomeScreen
import com.solnoria.ui.texts
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J22, J23: with the trip that ActivityMain starts, driving towards a POI shows the speed and the alarm on both home screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn
    private lateinit var signIn: SignInStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(app.getString(R.string.gateway_port).toInt())
        signIn = SignInStandIn.start(app.getString(R.string.authentication_port).toInt())
    }

    @After
    fun stop() {
        stopKoin()
        signIn.close()
        gateway.close()
    }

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

    private fun composeTexts(view: View): List<String> =
        (view as? RootForTest)?.texts() ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeTexts(group.getChildAt(it)) } }.orEmpty()

    @Test
    fun drivingTowardsAPoiShowsTheSpeedAndTheAlarmOnBothHomeScreens() {
        val tokens = mailedCodeTokens(app, signIn)
        runBlocking { Credential.default = Credential.store(tokens.toOktaToken()!!) }
        getServiceScope().get<UserRepository>().create(tokens.idToken)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val preferences = getServiceScope().get<Preferences>()
        // The app's "GPS only" setting: fixes come from the platform's GPS provider. The pairing prompt was answered.
        preferences.useRawGpsInAndroidAuto = true
        preferences.useImperialUnits = false
        getServiceScope().get<LocationManager>().setUseRawGps(true)
        preferences.setShowFragmentDevices(false)
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup()

        val banner = main.get().findViewById<View>(R.id.poi_banner)
        val speed = { composeTexts(main.get().findViewById(R.id.speedometer)) }
        val distance = { banner.findViewById<TextView>(R.id.poi_banner_text_view_distance).text }
        drive { banner.isShown && distance().isNotEmpty() && "36" in speed() }
        assertTrue(banner.isShown && distance().isNotEmpty())
        assertTrue(speed().toString(), "36" in speed())

        // The black screen, chosen in the settings, shows them too once the user is back.
        preferences.defaultHomeScreen = HomeScreen.Black
        main.pause().stop().start().resume()
        val alarm = { main.get().findViewById<TextView>(R.id.text_view_poi_distance) }
        drive { alarm().isShown && alarm().text.isNotEmpty() && "36" in speed() }
        assertTrue(alarm().isShown && alarm().text.isNotEmpty())
        assertTrue(speed().toString(), "36" in speed())
    }
}
