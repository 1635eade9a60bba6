package com.solnoria.ui.settingsdisplay

import android.app.Application
import android.os.Looper
import com.solnoria.R
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.UserSettings
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.user.GetUserSettingsUseCase
import com.solnoria.user.SetUserSettingsUseCase
import kotlin.properties.ReadOnlyProperty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Display settings (J41): the marketing choice is read from and saved to the gateway's SettingsService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisplaySettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn

    @Before
    fun start() {
        // Its own free port: other test runs on this machine may hold the configured one.
        gateway = GatewayStandIn.start(0)
    }

    @After
    fun stop() = gateway.close()

    private fun viewModel(): SettingsDisplayViewModel {
        val logger = Logger(
            fileLoggingEnabled = false,
            context = context,
            encryption = null,
            configMap = emptyMap(),
            appInstallationUUID = { "test" },
            errorReporter = object : ErrorReporter {
                override fun reportError(t: Throwable, log: String) = Unit
            },
        )
        val none = ReadOnlyProperty<Any?, String?> { _, _ -> null }
        val manager = ServerCommunicationManager(
            context, logger,
            context.getString(R.string.gateway_url), "", gateway.port(), 0, null,
            { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = "token-1" } },
            MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
        )
        return SettingsDisplayViewModel(GetUserSettingsUseCase(logger, manager), SetUserSettingsUseCase(logger, manager))
    }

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
        assertEquals(ViewState.Error, awaitMain({ first.userSettingsState.value }) { it != ViewState.LoadingData })
        first.setMarketingAccepted(true)
        assertEquals(false, awaitMain({ first.isSavingMarketingAcceptance.value }) { !it })
        assertEquals(true, gateway.state.marketingEnabled.values.single())
        assertEquals(ViewState.Error, first.userSettingsState.value)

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
        assertEquals(false, gateway.state.marketingEnabled.values.single())
    }
}
