/*
 * Checks the marketing choice between SettingsDisplayViewModel and the gateway across two view
 * model instances. Each viewModel() call builds a fresh logger and gateway client on the rule's
 * port, and the get and set use cases share that client. Both instances use the same token, so the
 * gateway's marketingEnabled map is expected to hold exactly one entry. Waits go through
 * awaitMain, which drains the main looper between reads.
 */
package com.solnoria.ui.settingsdisplay

import android.app.Application
import android.os.Looper
import com.solnoria.communication.UserSettings
import com.solnoria.start.GatewayStandInRule
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import com.solnoria.user.GetUserSettingsUseCase
import com.solnoria.user.SetUserSettingsUseCase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Display settings: the marketing choice is read from and saved to the gateway's SettingsService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisplaySettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    // Its own free port: other test runs on this machine may hold the configured one.
    @get:Rule val gatewayStandIn = GatewayStandInRule(port = 0)

    private fun viewModel(): SettingsDisplayViewModel {
        val logger = testLogger(context)
        val manager = gatewayClient(context, logger, "token-1", port = gatewayStandIn.gateway.port())
        return SettingsDisplayViewModel(GetUserSettingsUseCase(logger, manager), SetUserSettingsUseCase(logger, manager))
    }

    /**
     * Returns the first value `done` accepts, or after 30 s of real time the last value read. A
     * timeout therefore shows up as an assertEquals failure with the actual value.
     */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun marketingChoiceIsSavedAndReadBack() {
        // The gateway holds no settings for a new user: loading fails, and a save still reaches it
        // without patching the failed state.
        val first = viewModel()
        first.loadUserSettings()
        // Waits only for the state to leave LoadingData; the assertion then requires Error.
        assertEquals(ViewState.Error, awaitMain({ first.userSettingsState.value }) { it != ViewState.LoadingData })
        first.setMarketingAccepted(true)
        // The saving flag returning to false marks the save as finished.
        assertEquals(false, awaitMain({ first.isSavingMarketingAcceptance.value }) { !it })
        // single() throws unless exactly one user's choice is stored.
        assertEquals(true, gatewayStandIn.gateway.state.marketingEnabled.values.single())
        assertEquals(ViewState.Error, first.userSettingsState.value)

        // A new instance with a new client reads the choice the first instance saved.
        val second = viewModel()
        second.loadUserSettings()
        assertEquals(
            ViewState.Ready(UserSettings(marketingAccepted = true)),
            awaitMain({ second.userSettingsState.value }) { it != ViewState.LoadingData },
        )
        second.setMarketingAccepted(false)
        assertEquals(
            ViewState.Ready(UserSettings(marketingAccepted = false)),
            awaitMain({ second.userSettingsState.value }) { it == ViewState.Ready(UserSettings(marketingAccepted = false)) },
        )
        assertEquals(false, gatewayStandIn.gateway.state.marketingEnabled.values.single())
    }
}
