package com.solnoria.ui.launch

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.PowerManager
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.solnoria.R
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.ui.main.ActivityMain
import com.solnoria.user.model.User
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher's splash routes by the onboarding state the app keeps in its preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = Preferences(app)

    @Before
    fun koin() {
        // A signed-in user, so the splash never asks for registration.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            if (method.name == "getCurrentUser") User() else null
        } as UserRepository
        val errors = object : ErrorReporter { override fun reportError(t: Throwable, log: String) = Unit }
        val logger = Logger(false, app, null, configMap = emptyMap(), appInstallationUUID = { "test" }, errorReporter = errors)
        startKoin {
            modules(module {
                single { preferences }
                single { logger }
                single<ErrorReporter> { errors }
                single<OnboardingCoordinator> { OnboardingCoordinatorImpl(app, users, preferences) }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    private var controller: ActivityController<ActivityLaunch>? = null

    /** Starts the launcher, lets the splash wait out, and gives the activity. */
    private fun launch(): ActivityLaunch {
        val activity = Robolectric.buildActivity(ActivityLaunch::class.java).also { controller = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    /** Taps the step's button and answers the system's permission dialog with a grant, as Android delivers it. */
    private fun ActivityLaunch.allow(button: Int, permission: String) {
        // A user's taps are further apart than the buttons' 200 ms double-tap guard (real time).
        Thread.sleep(250)
        findViewById<Button>(button).performClick()
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        controller!!.pause()
        shadowOf(app).grantPermissions(permission)
        // The system answers the activity's permissions request (who "@android:requestPermissions:") with the names and results.
        shadowOf(this).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED)))
        controller!!.resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ActivityLaunch.destination(): Int? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun splashOpensTheMainScreenOnceOnboardingIsDone() {
        preferences.setOnboardingFirstTimeSetup(false)
        val activity = launch()
        assertEquals(ActivityMain::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstStartShowsWelcomeUntilItIsAccepted() {
        assertEquals(R.id.nav_welcome_dest, launch().destination())
        // What the welcome screen's accept stores.
        preferences.setShowFragmentWelcome(false)
        assertNotEquals(R.id.nav_welcome_dest, launch().destination())
    }

    @Test
    fun aPendingPermissionStepIsShownUntilTheUserContinuesWithoutIt() {
        preferences.setShowFragmentWelcome(false)
        // No notification permission is granted here, so its step comes first.
        assertEquals(R.id.nav_notificationsPermission_dest, launch().destination())
        preferences.setEnableContinueOnNotificationPermissions(true)
        assertNotEquals(R.id.nav_notificationsPermission_dest, launch().destination())
    }

    @Test
    fun grantedLocationStepsMoveOnToTheNextStep() {
        preferences.setShowFragmentWelcome(false)
        preferences.setEnableContinueOnNotificationPermissions(true)
        val activity = launch()
        // Robolectric has no Play services; on a phone that has them the splash goes on to the location step.
        assertEquals(R.id.nav_playServicesAvailability_dest, activity.destination())
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(R.id.global_navigate_to_locationForegroundPermission_dest)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_locationForegroundPermission_dest, activity.destination())

        activity.allow(R.id.btn_location_foreground_permission, Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(R.id.nav_locationBackgroundPermission_dest, activity.destination())
        activity.allow(R.id.btn_background_location_permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertEquals(R.id.nav_bluetoothScanPermission_dest, activity.destination())
    }

    @Test
    fun theBatteryStepMovesOnAgainWhenTheUserComesBackToIt() {
        preferences.setShowFragmentWelcome(false)
        preferences.setEnableContinueOnNotificationPermissions(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val activity = launch()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.nav_ignoreBatteryOptimization_dest)
        shadowOf(Looper.getMainLooper()).idle()
        // The app is exempt already, so the step moves on by itself.
        assertEquals(R.id.nav_selectHomeScreen_dest, activity.destination())

        // Back to the battery step: it moves on again, as the first time.
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_selectHomeScreen_dest, activity.destination())
    }
}
