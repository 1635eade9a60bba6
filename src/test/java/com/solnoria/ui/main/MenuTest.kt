/*
 * Checks the menu in two ways. The first test hosts FragmentMenu alone and attaches a
 * NavHostController to its view; the controller uses plain navigators on main_flow and has entered
 * the menu graph. Taps on the menu therefore move that controller. The second test starts
 * ActivityMain in a portrait-capable device turned to landscape. It checks that the bottom bar is
 * gone on the home screen and visible again on the menu.
 */
package com.solnoria.ui.main

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.start.nav
import com.solnoria.ui.idle
import com.solnoria.ui.tap
import com.solnoria.ui.texts
import com.solnoria.utility.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The menu hub lists its entries and an entry leads to its screen in the main flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MenuTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Stands for the fragment and dialog navigators: destinations are entered, nothing is drawn. */
    private class PlainNavigator(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }

    /**
     * Returns the first RootForTest in depth-first order, or null when the tree has none.
     */
    private fun rootOf(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    @Test
    fun menuOffersItsEntriesAndHelpLeadsToTheHelpScreen() {
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator("fragment", PlainNavigator("fragment"))
            navigatorProvider.addNavigator("dialog", PlainNavigator("dialog"))
            setGraph(R.navigation.main_flow)
            // Navigating to the subgraph's id enters its start destination, which the next line
            // expects to be nav_menu_dest.
            navigate(R.id.nav_graph_menu)
        }
        assertEquals(R.id.nav_menu_dest, nav.currentDestination?.id)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menu = FragmentMenu()
        // The menu finds its NavController on its view, as inside the main flow's host
        menu.viewLifecycleOwnerLiveData.observeForever { if (it != null) Navigation.setViewNavController(menu.requireView(), nav) }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, menu) }
        idle()

        val screen = rootOf(activity.window.decorView)!!
        val shown = screen.texts()
        // Each of the six labels must appear among the shown texts; the failure message lists
        // everything that was shown.
        for (entry in listOf(R.string.subscription, R.string.devices, R.string.sounds_and_alarms, R.string.general_settings, R.string.help, R.string.permissions)) {
            assertTrue(app.getString(entry) + " in " + shown, app.getString(entry) in shown)
        }
        // No user has loaded yet: the header's name is blank, not the text "null"
        assertTrue(shown.toString(), shown.none { "null" in it })

        // The tap navigates synchronously through the plain navigator, so the destination can be
        // checked at once.
        screen.tap(app.getString(R.string.help))
        assertEquals(R.id.nav_help_dest, nav.currentDestination?.id)
    }

    @Test
    fun tabBarHiddenOnALandscapeHomeScreenShowsAgainOnTheMenu() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT, true)
        RuntimeEnvironment.setQualifiers("+land")
        // This is the same flag that stops the pairing prompt from opening on start in
        // MainNavigationTest.
        GlobalContext.get().get<Preferences>().setShowFragmentDevices(false)
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val bar = activity.findViewById<View>(R.id.bottom_nav_view)
        idle()
        // In landscape on a portrait-capable device, the home screen hides the bar entirely (GONE,
        // not INVISIBLE).
        assertEquals(View.GONE, bar.visibility)
        activity.nav.navigate(R.id.nav_graph_menu)
        idle()
        assertEquals(View.VISIBLE, bar.visibility)
    }
}
