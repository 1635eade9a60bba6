/*
 * Checks the app's cold start and the restart after an update. The first test relies on
 * App.onCreate having already run under Robolectric. It checks that the Koin graph can resolve
 * AppHost and that BackgroundService was the first service started. It then follows the launcher
 * from the splash to registration by advancing the main looper's clock. The second test clears the
 * services started at launch, so only the broadcast receiver's start is seen.
 */
package com.solnoria.app_phone

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.solnoria.AppHost
import com.solnoria.BackgroundService
import com.solnoria.R
import com.solnoria.ServiceBroadcastReceiver
import com.solnoria.ui.launch.ActivityLaunch
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** App.onCreate starts Koin, AppHost and BackgroundService; the launcher shows the splash, then routes a new user to registration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppStartTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun appStartsItsEngineAndTheSplashRoutesOn() {
        val app = RuntimeEnvironment.getApplication()
        // getOrNull gives null when Koin has no definition or instance, so this fails if AppHost
        // is missing from the graph.
        assertNotNull(GlobalContext.get().getOrNull<AppHost>())
        // nextStartedService removes and returns the earliest recorded start, so BackgroundService
        // must be the first service App started.
        assertEquals(BackgroundService::class.java.name, shadowOf(app).nextStartedService?.component?.className)

        val activity = Robolectric.buildActivity(ActivityLaunch::class.java).setup().get()
        val navigation = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // This is checked before any idling, so the splash is still showing.
        assertEquals(R.id.nav_splashScreen_dest, navigation.currentDestination?.id)

        // Advancing the main looper's clock by three seconds runs the splash's delayed navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(R.id.nav_registration_dest, navigation.currentDestination?.id)
    }

    @Test
    fun packageReplacedBroadcastStartsBackgroundService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearStartedServices()

        // The receiver is called directly with the intent, not through a sent broadcast.
        ServiceBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))

        assertEquals(BackgroundService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }
}
