package com.solnoria.ui.settingsdisplay

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.start.GatewayAndSignInStandIns
import com.solnoria.start.idleUntil
import com.solnoria.start.signInWithMailedCode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The display settings' news switch shows the marketing choice the gateway holds, each time the screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MarketingReadBackTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val standIns = GatewayAndSignInStandIns()

    private fun FragmentActivity.newsSwitch(): ToggleableState? {
        var root: RootForTest? = null
        fun find(view: android.view.View) {
            if (view is RootForTest) root = view else if (view is android.view.ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(window.decorView)
        // The news row's switch: the first switch after its title.
        val nodes = root?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()
        val title = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == getString(R.string.info_center_news) } }
        if (title < 0) return null
        return nodes.drop(title).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
    }

    /** Opens the display settings screen, waits until the news switch shows as expected and returns its state; closes the screen. */
    private fun openScreenAndReadNews(shown: (ToggleableState?) -> Boolean): ToggleableState? {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentSettingsDisplay()).commitNow()
        idleUntil { shown(activity.get().newsSwitch()) }
        return activity.get().newsSwitch().also { activity.pause().stop().destroy() }
    }

    @Test
    fun newsSwitchReadsBackTheSavedChoice() {
        val tokens = signInWithMailedCode(app, standIns.signIn)
        val user = "Bearer ${tokens.accessToken}"
        standIns.gateway.state.marketingEnabled[user] = false
        assertEquals(ToggleableState.Off, openScreenAndReadNews { it == ToggleableState.Off })

        // Saved on as the gateway now holds it; the screen opened again shows it.
        standIns.gateway.state.marketingEnabled[user] = true
        assertEquals(ToggleableState.On, openScreenAndReadNews { it == ToggleableState.On })
    }
}
