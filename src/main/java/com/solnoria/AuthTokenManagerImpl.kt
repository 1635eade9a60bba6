package com.solnoria

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.ui.usermanagment.TokenRefreshHandler
import com.solnoria.ui.usermanagment.TokenRefreshRequest
import com.solnoria.ui.usermanagment.TokenRefreshResult
import java.util.concurrent.CountDownLatch

/**
 * Log tag of this file.
 */
private const val TAG = "SolnoriaAppAuthTokenManagerImpl"

/**
 * Adapter that bridges the callback-based TokenRefreshHandler to the
 * synchronous [ServerCommunicationManager.AuthTokenManager] interface.
 *
 * Uses [CountDownLatch] to bridge the async refresh to a blocking call.
 * Tracks the active [TokenRefreshRequest] so it can be cancelled if the
 * calling thread is interrupted.
 */
class AuthTokenManagerImpl(
    private val tokenRefreshHandler: TokenRefreshHandler,
    private val logger: Logger,
) : ServerCommunicationManager.AuthTokenManager {

    private val defaultRequest = TokenRefreshRequest(shouldForce = false) { }
    private val forceRefreshingRequest = TokenRefreshRequest(shouldForce = true) { }

    override fun ensureFreshTokensSync(): String? {
        // A count of 1 lets the callback's single countDown() release the waiting thread. If the
        // handler calls back before await(), await() returns at once.
        val latch = CountDownLatch(1)
        var result: String? = null

        // Only Success yields a token; both failure kinds return null to the caller.
        val request = TokenRefreshRequest(shouldForce = false) { tokenRefreshResult ->
            result = when (tokenRefreshResult) {
                is TokenRefreshResult.Success -> tokenRefreshResult.accessToken
                is TokenRefreshResult.Failure.UnrecoverableError -> null
                is TokenRefreshResult.Failure.Cancelled -> null
            }
            latch.countDown()
        }

        tokenRefreshHandler.invoke(request)
        try {
            // Blocks the calling thread with no timeout until the handler calls back.
            latch.await()
        } catch (e: InterruptedException) {
            // On interrupt the pending request is cancelled and the current result, usually null,
            // is returned.
            tokenRefreshHandler.cancelRequest(request)
            logger.warning(
                tag = TAG,
                message = "Thread interrupted while waiting for token refresh"
            )
        }

        return result
    }
}
