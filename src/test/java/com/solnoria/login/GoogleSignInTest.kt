package com.solnoria.login

import com.solnoria.R
import com.solnoria.app_phone.ActivityLaunch
import com.solnoria.app_phone.App
import com.solnoria.start.GatewayAndSignInStandIns
import com.solnoria.start.idleUntil
import com.solnoria.stubs.signin.GoogleAccountStandIn
import com.solnoria.ui.idle
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.rootOf
import com.solnoria.ui.tap
import com.solnoria.ui.texts
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J20: "Continue with google" on the Compose launcher, with the phone's Google account (stand-in) and without one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class GoogleSignInTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val standIns = GatewayAndSignInStandIns()
    private val users get() = GlobalContext.get().getOrCreateScope("serviceScopeId", named("SERVICE")).get<UserRepository>()
    private lateinit var activity: ActivityLaunch
    private val screen by lazy { rootOf(activity.window.decorView)!! }

    /** Opens the launcher with onboarding done and taps "Continue with google" past the double-tap guard. */
    private fun continueWithGoogle() {
        GlobalContext.get().get<Preferences>().setOnboardingFirstTimeSetup(false)
        activity = Robolectric.buildActivity(ActivityLaunch::class.java).setup().get()
        idle()
        Thread.sleep(200)
        screen.tap(app.getString(R.string.continue_with_google))
    }

    @Test
    fun theGoogleAccountSignsIn() {
        GoogleAccountStandIn.addAccount("kari@gmail.com", "Kari", "Nordmann")
        continueWithGoogle()
        idleUntil { activity.isFinishing }
        assertEquals(ActivityMain::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals("kari@gmail.com" to "Kari", users.getCurrentUser()?.let { it.email to it.name })
    }

    @Test
    fun withoutAGoogleAccountTheToastSays() {
        continueWithGoogle()
        val toast = app.getString(R.string.no_google_account_error_header)
        idleUntil { toast in screen.texts() }
        assertTrue(toast in screen.texts())
        assertNull(users.getCurrentUser())
    }
}
