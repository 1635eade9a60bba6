package com.solnoria.communication

import android.app.Application
import com.solnoria.R
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.ui.usermanagment.MayUserBuyDeviceUseCase
import io.grpc.Status
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadOnlyProperty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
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
    private lateinit var gateway: GatewayStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(context.getString(R.string.gateway_port).toInt())
    }

    @After
    fun stop() = gateway.close()

    private fun useCase(token: String?): MayUserBuyDeviceUseCase {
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
        return MayUserBuyDeviceUseCase(
            ServerCommunicationManager(
                context, logger,
                context.getString(R.string.gateway_url), "", context.getString(R.string.gateway_port).toInt(), 0, "prod",
                { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = token } },
                MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
            )
        )
    }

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
