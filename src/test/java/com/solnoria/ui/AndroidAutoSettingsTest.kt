/*
 * Checks that turning on the raw GPS switch in FragmentAndroidAutoSettings stores the preference
 * and makes the car session's LocationManager request platform GPS updates. The test first brings
 * a car session up to STARTED with the car app testing library. It then takes LocationManager from
 * the service scope and clicks the switch in the settings fragment, hosted in a plain
 * FragmentActivity. Finally it restarts location updates and inspects the requests on the shadow
 * platform LocationManager.
 */
package com.solnoria.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.car.app.HandshakeInfo
import androidx.car.app.SessionInfo
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.versioning.CarAppApiLevels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.auto.AndroidAutoService
import com.solnoria.auto.FragmentAndroidAutoSettings
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.utility.Preferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone's Android Auto settings switch "raw GPS" reaches the car session's location source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AndroidAutoSettingsTest {
    @Test
    fun rawGpsSwitchMovesTheCarLocationSourceToGps() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        GlobalContext.get().setProperty("IS_TEST", true)
        val carContext = TestCarContext.createCarContext(app)
        // The context gets a host API level before the session is created from it.
        carContext.updateHandshakeInfo(HandshakeInfo("com.example.carhost", CarAppApiLevels.getLatest()))
        val session = Robolectric.setupService(AndroidAutoService::class.java)
            .onCreateSession(SessionInfo(SessionInfo.DISPLAY_TYPE_MAIN, "test-main"))
        // Moving to STARTED runs the session through its create and start events, so whatever it
        // sets up then exists before the main looper is drained.
        SessionController(session, carContext, Intent()).moveToState(Lifecycle.State.STARTED)
        shadowOf(Looper.getMainLooper()).idle()

        // Built with the setting off, as the car session runs it.
        val locations = getServiceScope().get<LocationManager>()
        // commitNow attaches the fragment at once, so its views exist before the switch is looked
        // up.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FragmentAndroidAutoSettings()).commitNow()
        val switch = activity.findViewById<SwitchCompat>(R.id.switch_use_raw_gps)
        // This fixes the starting point: if the preference were already on, the later GPS check
        // would prove nothing about the click.
        assertFalse(switch.isChecked)
        switch.performClick()
        // Draining the looper lets any posted listener work finish before the preference is read
        // back.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(getServiceScope().get<Preferences>().useRawGpsInAndroidAuto)

        // The car session handed the choice on: updates now start on the platform's GPS provider.
        locations.setUpdatingLocation(false)
        // Restarted after the setting changed, so the request checked below is one made with raw
        // GPS on.
        locations.startLocationUpdates()
        val platform = app.getSystemService(android.location.LocationManager::class.java)
        // Robolectric's shadow records requests per provider, so a non-empty list for GPS_PROVIDER
        // shows that the setting reached the car's location source.
        assertTrue(shadowOf(platform).getLocationRequests(android.location.LocationManager.GPS_PROVIDER).isNotEmpty())
    }
}
