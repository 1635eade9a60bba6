package com.solnoria.start

import android.content.Context
import com.solnoria.R
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import java.io.File
import kotlin.properties.ReadOnlyProperty
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/** The app's Logger as a test's own objects take it: no log file, errors reported nowhere. */
fun testLogger(context: Context = RuntimeEnvironment.getApplication(), filesDir: File = context.filesDir) = Logger(
    fileLoggingEnabled = false,
    context = context,
    encryption = null,
    filesDir = filesDir,
    configMap = emptyMap(),
    appInstallationUUID = { "test" },
    errorReporter = object : ErrorReporter {
        override fun reportError(t: Throwable, log: String) = Unit
    },
)

/**
 * The app's client of the gateway stand-in at the configured gateway_url on [port], as installation-1 of [buildFlavor],
 * sending [token] as the user's access token.
 */
fun gatewayClient(
    context: Context,
    logger: Logger,
    token: String?,
    buildFlavor: String? = null,
    port: Int = context.getString(R.string.gateway_port).toInt(),
): ServerCommunicationManager {
    val none = ReadOnlyProperty<Any?, String?> { _, _ -> null }
    return ServerCommunicationManager(
        context, logger, context.getString(R.string.gateway_url), "", port, 0, buildFlavor,
        { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = token } },
        MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
    )
}

/** A gateway stand-in for each test, on [port] (the app's configured gateway_port unless given), closed after it. */
class GatewayStandInRule(private val port: Int? = null) : ExternalResource() {
    lateinit var gateway: GatewayStandIn

    override fun before() {
        gateway = GatewayStandIn.start(port ?: RuntimeEnvironment.getApplication().getString(R.string.gateway_port).toInt())
    }

    override fun after() = gateway.close()
}

/**
 * The gateway and sign-in stand-ins on the app's configured ports for each test, with [waitForFreePorts] each once its
 * port is free (whenPortFree); after the test the App's Koin stops and both close.
 */
class GatewayAndSignInStandIns(private val waitForFreePorts: Boolean = false) : ExternalResource() {
    lateinit var gateway: GatewayStandIn
    lateinit var signIn: SignInStandIn

    private fun <T> start(stand: () -> T): T = if (waitForFreePorts) whenPortFree(stand) else stand()

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        gateway = start { GatewayStandIn.start(app.getString(R.string.gateway_port).toInt()) }
        signIn = start { SignInStandIn.start(app.getString(R.string.authentication_port).toInt()) }
    }

    override fun after() {
        stopKoin()
        signIn.close()
        gateway.close()
    }
}
