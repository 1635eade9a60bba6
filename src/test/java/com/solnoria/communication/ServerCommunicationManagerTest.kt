/*
 * Sends one analytics event through the manager built by gatewayClient and checks what the gateway
 * in GatewayStandInRule recorded. The rule is declared with @get:Rule, so JUnit runs it around
 * each test.
 */
package com.solnoria.communication

import android.app.Application
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticEvent
import com.solnoria.logging.AnalyticsLogEvent
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.start.GatewayStandInRule
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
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
    @get:Rule val gatewayStandIn = GatewayStandInRule()

    /**
     * Builds a new manager on every call, with the test logger and null as the third argument.
     */
    private fun manager() = gatewayClient(context, testLogger(context), null)

    @Test
    fun analyticsEventsReachTheGateway() = runBlocking {
        // A hung call fails after 30 seconds instead of blocking the test runner.
        val sent = withTimeout(30_000) {
            manager().sendAnalyticsLogData(listOf(AnalyticsLogEvent(AnalyticsTopic.ScreenView, mapOf("screen" to "map"))))
        }

        assertTrue(sent)
        // single() also fails if the gateway recorded more than one event.
        val event = gatewayStandIn.gateway.state.analyticsEvents.single() as AppAnalyticEvent
        // The ScreenView topic goes over the wire as the id "screenView".
        assertEquals("screenView", event.topicId)
        assertEquals(mapOf("screen" to "map"), event.topicDataMap)
    }
}
