/*
 * Gives subscription tests a signed-in client and logger, and runs their suspending body while a
 * GatewayStandIn listens on the app's gateway port, closing it afterwards.
 */
package com.solnoria.subscription

import com.solnoria.R
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import com.solnoria.stubs.gateway.GatewayStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment

/** Runs [block] against a fresh gateway stand-in, with the app's client signed in as one user. */
fun <T> signedInGateway(block: suspend (manager: ServerCommunicationManager, logger: Logger) -> T): T {
    val context = RuntimeEnvironment.getApplication()
    val port = context.getString(R.string.gateway_port).toInt()
    val logger = testLogger(context)
    val manager = gatewayClient(context, logger, "user-1", "prod", port)
    // The use block closes the gateway even when the body throws or withTimeout cancels it after
    // 60 seconds.
    return GatewayStandIn.start(port).use { runBlocking { withTimeout(60_000) { block(manager, logger) } } }
}
