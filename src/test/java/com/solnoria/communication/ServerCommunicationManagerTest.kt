package com.solnoria.communication

import android.app.Application
import com.solnoria.R
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticEvent
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.logging.AnalyticsLogEvent
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.stubs.gateway.GatewayStandIn
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** ServerCommunicationManager against the gateway stand-in at the gateway_url and gateway_port the app is configured with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerCommunicationManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(context.getString(R.string.gateway_port).toInt())
    }

    @After
    fun stop() = gateway.close()

    private fun manager(): ServerCommunicationManager {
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
        return ServerCommunicationManager(
            context, logger,
            context.getString(R.string.gateway_url), "", context.getString(R.string.gateway_port).toInt(), 0, null,
            { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = null } },
            MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
        )
    }

    @Test
    fun analyticsEventsReachTheGateway() = runBlocking {
        val sent = withTimeout(30_000) {
            manager().sendAnalyticsLogData(listOf(AnalyticsLogEvent(AnalyticsTopic.ScreenView, mapOf("screen" to "map"))))
        }

        assertTrue(sent)
        val event = gateway.state.analyticsEvents.single() as AppAnalyticEvent
        assertEquals("screenView", event.topicId)
        assertEquals(mapOf("screen" to "map"), event.topicDataMap)
    }
}
