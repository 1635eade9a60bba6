/*
 * Drives a NavHostController on main_flow whose navigators only create destinations, so screens
 * are entered without any fragment or dialog being built. Koin serves the same Preferences
 * instance the test writes to, plus a Logger. Each test changes a preference and then calls
 * HomeScreenSettingsWatcher.onStart, OnStartNavigateListener or MainScreenVisibilityRules. It
 * checks the resulting current destination or tab-bar rule.
 */
package com.solnoria.ui.main

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import com.solnoria.R
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay.HomeScreen
import com.solnoria.utility.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main flow's graph as ActivityMain's screens move in it: home screen choice, tab bar, pairing prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainNavigationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = Preferences(app)

    /** Stands for the fragment and dialog navigators: destinations are entered, nothing is drawn. */
    private class PlainNavigator(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }

    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator("fragment", PlainNavigator("fragment"))
        navigatorProvider.addNavigator("dialog", PlainNavigator("dialog"))
        // The navigators must be added before setGraph: inflation looks up a navigator for each
        // element's name.
        setGraph(R.navigation.main_flow)
    }

    /**
     * Passed to onStart only; the test never moves its lifecycle.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Before
    fun koin() {
        val errors = object : ErrorReporter { override fun reportError(t: Throwable, log: String) = Unit }
        val logger = Logger(false, app, null, configMap = emptyMap(), appInstallationUUID = { "test" }, errorReporter = errors)
        // Preferences log each commit through the Logger that Koin holds
        startKoin { modules(module { single { preferences }; single { logger } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun homeOpensOnTheScreenChosenInSettings() {
        preferences.defaultHomeScreen = HomeScreen.Map
        // A fresh watcher reads defaultHomeScreen on onStart and navigates: Map leads to
        // nav_mapScreen_dest, and Black, below, to nav_blackScreen_dest.
        HomeScreenSettingsWatcher(nav, null, app).onStart(owner)
        assertEquals(R.id.nav_mapScreen_dest, nav.currentDestination?.id)

        preferences.defaultHomeScreen = HomeScreen.Black
        HomeScreenSettingsWatcher(nav, null, app).onStart(owner)
        assertEquals(R.id.nav_blackScreen_dest, nav.currentDestination?.id)
    }

    @Test
    fun tabBarHidesOnTheSpeedSignDetectorAndOnALandscapeMap() {
        assertTrue(MainScreenVisibilityRules.shouldHideTabBar(R.id.nav_speed_sign_detector_dest, app.resources, app.packageManager))
        assertFalse(MainScreenVisibilityRules.shouldHideTabBar(R.id.nav_mapScreen_dest, app.resources, app.packageManager))

        // The speed sign detector hides the bar in any configuration. The map hides it only once
        // the device reports portrait support and the qualifiers switch to landscape; in the
        // default configuration above it keeps the bar.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT, true)
        RuntimeEnvironment.setQualifiers("+land")
        assertTrue(MainScreenVisibilityRules.shouldHideTabBar(R.id.nav_mapScreen_dest, app.resources, app.packageManager))
    }

    @Test
    fun pairingPromptOpensOnStartUntilTheDevicesStepIsDone() {
        preferences.defaultHomeScreen = HomeScreen.Map
        HomeScreenSettingsWatcher(nav, null, app).onStart(owner)
        // The prompt targets the first-time pairing destination. While the devices step is still
        // pending it navigates there; after setShowFragmentDevices(false) the call leaves the
        // controller where it is.
        val prompt = OnStartNavigateListener(nav, FragmentMapDirections.navigateToFirstTimePairingDest(), app)

        prompt.navigateToDestinationOnStart()
        assertEquals(R.id.nav_firstTimePairing_dest, nav.currentDestination?.id)

        // Popping first returns to the map, so the second check shows that the prompt did not move
        // it.
        nav.popBackStack()
        preferences.setShowFragmentDevices(false)
        prompt.navigateToDestinationOnStart()
        assertEquals(R.id.nav_mapScreen_dest, nav.currentDestination?.id)
    }
}
