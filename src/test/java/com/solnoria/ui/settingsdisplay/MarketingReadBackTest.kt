package com.solnoria.ui.settingsdisplay

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import com.okta.authfoundation.credential.Credential
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.login.service.toOktaToken
import com.solnoria.start.idleUntil
import com.solnoria.start.mailedCodeTokens
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J41: the display settings' news switch shows the marketing choice the gateway holds, each time the screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MarketingReadBackTest {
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
        val tokens = mailedCodeTokens(app, signIn)
        runBlocking { Credential.default = Credential.store(tokens.toOktaToken()!!) }
        val user = "Bearer ${tokens.accessToken}"
        gateway.state.marketingEnabled[user] = false
        assertEquals(ToggleableState.Off, openScreenAndReadNews { it == ToggleableState.Off })

        // Saved on as the gateway now holds it; the screen opened again shows it.
        gateway.state.marketingEnabled[user] = true
        assertEquals(ToggleableState.On, openScreenAndReadNews { it == ToggleableState.On })
    }
}
