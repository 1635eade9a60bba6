package com.solnoria.subscription

import com.solnoria.R
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.stubs.gateway.GatewayStandIn
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment

/** Runs [block] against a fresh gateway stand-in, with the app's client signed in as one user. */
fun <T> signedInGateway(block: suspend (manager: ServerCommunicationManager, logger: Logger) -> T): T {
    val context = RuntimeEnvironment.getApplication()
    val port = context.getString(R.string.gateway_port).toInt()
    val logger = Logger(
        fileLoggingEnabled = false, context = context, encryption = null, configMap = emptyMap(),
        appInstallationUUID = { "test" },
        errorReporter = object : ErrorReporter {
            override fun reportError(t: Throwable, log: String) = Unit
        },
    )
    val none = ReadOnlyProperty<Any?, String?> { _, _ -> null }
    val manager = ServerCommunicationManager(
        context, logger, context.getString(R.string.gateway_url), "", port, 0, "prod",
        { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = "user-1" } },
        MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
    )
    return GatewayStandIn.start(port).use { runBlocking { withTimeout(60_000) { block(manager, logger) } } }
}
