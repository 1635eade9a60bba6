/*
 * Checks the launch deep link from end to end. The action is first resolved against the app's
 * manifest, which must pick ActivityDeeplinkRedirect. That activity is run and its outgoing intent
 * captured. The captured intent is resolved the same way, must land on ActivityLaunch, and that
 * launcher is built from it. Its Compose navigation must open on the registration route.
 */
package com.solnoria.app_phone

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import com.solnoria.ui.launch.ActivityLaunchNavigation.Login
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's launch action, resolved as the system does, reaches ActivityDeeplinkRedirect, which opens the Compose launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeepLinkLaunchTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun launchActionReachesTheComposeLauncher() {
        // setPackage limits resolution to this app's own intent filters.
        val link = Intent("my.saphelink.LAUNCH_APP").setPackage(app.packageName)
        // The !! makes the test fail if no activity answers the action.
        val redirect = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(ActivityDeeplinkRedirect::class.java.name, redirect.name)

        // setup() runs the redirect through create, start and resume, where it starts the next
        // activity.
        Robolectric.buildActivity(ActivityDeeplinkRedirect::class.java, link).setup()
        val started = shadowOf(app).nextStartedActivity
        // Resolving the started intent works whether the redirect used an explicit component or an
        // action.
        assertEquals(ActivityLaunch::class.java.name, app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        // The launcher it reaches opens on its log-in start.
        val launcher = Robolectric.buildActivity(ActivityLaunch::class.java, started).setup().get()
        // Idling lets the Compose navigation graph settle before its destination is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(launcher.composeNavController.currentDestination!!.hasRoute<Login.Registration>())
    }
}
