package com.solnoria.communication

import android.app.Application
import com.solnoria.start.GatewayStandInRule
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import com.solnoria.ui.usermanagment.MayUserBuyDeviceUseCase
import io.grpc.Status
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Whether a user may obtain a device key (MayUserBuyDeviceUseCase through ServerCommunicationManager), against the
 * gateway stand-in: the answer reaches the use case's observer, and so does a call error that retrying cannot mend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceKeyEligibilityTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule val gatewayStandIn = GatewayStandInRule()

    private fun useCase(token: String?) = MayUserBuyDeviceUseCase(gatewayClient(context, testLogger(context), token, "prod"))

    @Test
    fun userWithoutSubscriptionMayNotObtainAKey() {
        val answer = useCase("user-1")("1-2-3-4", "SN-1", "1.0.0", "2.4.2").timeout(30, TimeUnit.SECONDS).blockingFirst()

        assertFalse(answer)
    }

    @Test
    fun callWithoutCredentialsFailsToTheObserverInsteadOfRetrying() {
        val error = useCase(null)("1-2-3-4", "SN-1", "1.0.0", "2.4.2").timeout(30, TimeUnit.SECONDS)
            .map { "answered" }.onErrorReturn { Status.fromThrowable(it).code.name }.blockingFirst()

        assertEquals(Status.Code.INTERNAL.name, error)
    }
}
