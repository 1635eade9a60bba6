/*
 * Runs queued token refresh requests one at a time. Calling the handler appends a request to a
 * deque and starts processQueue on the scope if no run is active. processQueue reads the head
 * request, runs the refreshToken flow with retry and backoff, then on success removes that
 * request, posts its callback on the handler and moves on to the next request. Unrecoverable
 * failures and cancel go through notifyAllAndReset, which posts one result to every queued
 * callback, empties the queue, clears isRunning and cancels the scope's coroutines. The requests
 * deque is the lock for both itself and isRunning.
 */
package com.solnoria.ui.usermanagment

import android.os.Handler
import android.os.Looper
import com.solnoria.DefaultAppDispatchers
import com.solnoria.LogoutUseCase
import com.solnoria.logging.Logger
import java.time.Instant
import java.util.Locale
import kotlin.math.pow
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import com.okta.authfoundation.client.OAuth2ClientResult
import com.okta.authfoundation.credential.Credential
import com.okta.authfoundation.credential.Token

class TokenRefreshHandler(
    private val logger: Logger,
    private val logOutUseCase: LogoutUseCase,
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + DefaultAppDispatchers.main),
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val storeToken: suspend (Token) -> Boolean,
) {
    /**
     * The head is the request being processed. It stays queued until its refresh emits, so a
     * duplicate of the running request is also rejected.
     */
    private val requests = ArrayDeque<TokenRefreshRequest>()
    /**
     * This is true from the launch in invoke until the queue runs empty or notifyAllAndReset runs.
     * Only read or write it while holding the requests lock.
     */
    private var isRunning = false

    private fun notifyAllAndReset(result: TokenRefreshResult) {
        synchronized(requests) {
            val localRequests = requests.toList()
            // The callbacks run later on the handler's thread, so they iterate a snapshot taken
            // before the queue is cleared.
            handler.post {
                for (request in localRequests) {
                    request.callback?.invoke(result)
                }
            }
            requests.clear()
            isRunning = false
            // This cancels every coroutine launched on the scope, including the processQueue run
            // that called this from its catch block.
            scope.coroutineContext.cancelChildren()
        }
    }

    private suspend fun processQueue() {
        logger.information(TAG, "processing...")
        // The head is only peeked here. It is removed in collect once a token arrives.
        val request = synchronized(requests) {
            val request = requests.firstOrNull()
            if (request == null) {
                logger.debugW(TAG, "No further requests in the queue - stopping processing")
                isRunning = false
                // This non-local return leaves processQueue through the inline synchronized block,
                // which releases the lock.
                return
            }
            logger.information(TAG, "proceeding with request " + request.id)
            request
        }
        val authInformation = Credential.default
        if (authInformation == null) {
            logger.warning(
                TAG,
                "Missing auth information; the user is possibly not currently logged in - notifying listeners",
            )
            notifyAllAndReset(TokenRefreshResult.Failure.UnrecoverableError)
            // The user is logged out only after every listener has been sent the failure.
            logOutUseCase(false)
            return
        }
        val reason =
            if (request.shouldForce) {
                "forced"
            } else {
                // The reason is only logged. A token counts as expired once issuedAt + expiresIn
                // <= now. For example, issuedAt 1000 and expiresIn 3600 give "needed" at epoch
                // second 4600.
                val previousAccessToken =
                    authInformation.token
                        .accessToken
                        .takeUnless { _ ->
                            (authInformation.token.issuedAt +
                                authInformation.token.expiresIn) <=
                                Instant.now().epochSecond
                        }
                if (previousAccessToken == null) "needed" else "not needed"
            }
        logger.information(TAG, "Token refresh: ${reason.uppercase(Locale.ENGLISH)}")
        refreshToken(request.shouldForce)
            .retryWhen { cause, attempt ->
                if (cause is InvalidCredentialException) {
                    false
                } else {
                    // An invalid_grant message stops retrying, so the error reaches catch.
                    if (cause.message?.contains("invalid_grant", ignoreCase = true) == true) {
                        false
                    } else {
                        // Backoff of 1, 2, 4, 8 and 16 seconds, then starting over
                        val delaySeconds = 2.0.pow((attempt % 5).toDouble()).toInt()
                        logger.information(
                            TAG,
                            "Token refresh failed ($cause) - retrying in $delaySeconds second(s)",
                        )
                        delay(delaySeconds * 1000L)
                        true
                    }
                }
            }
            .catch { exception ->
                logger.error(TAG, "Token refresh failed with exception: $exception")
                // This runs only for errors that retryWhen did not retry.
                logOutUseCase(false)
                notifyAllAndReset(TokenRefreshResult.Failure.UnrecoverableError)
            }.collect {
				logger.information(TAG, "collecting...")
				synchronized(requests) {
					// removed is false if cancelRequest or a reset already took the request out.
					// In that case no callback runs, but the queue still advances.
					val removed = requests.remove(request)
					logger.information(
						TAG,
						"Request ${request.id} was ${if (removed) "successfully" else "not"} removed from the queue - ${if (removed) "" else "NOT "}triggering callback",
					)
					if (removed) {
						request.callback?.let { callback ->
							handler.post {
								callback(TokenRefreshResult.Success(it))
							}
						}
					}
				}
				// This continues with the next head. The chain stops once processQueue finds the
				// queue empty.
				processQueue()
			}
    }

    private fun refreshToken(shouldForce: Boolean): Flow<String> =
        flow {
            // A missing credential throws InvalidCredentialException, which retryWhen never
            // retries.
            val authInformation = Credential.default
            val previousAccessToken: String? =
                authInformation
                    ?.token
                    ?.takeUnless { (it.issuedAt + it.expiresIn) <= Instant.now().epochSecond }
                    ?.accessToken
            // A request that is not forced, with a token that has not expired, gets the current
            // access token without a network refresh.
            if (!shouldForce && previousAccessToken != null) {
                emit(previousAccessToken)
                return@flow
            }
			val refreshedToken =
				when (val result =
					authInformation?.refreshToken() ?: throw InvalidCredentialException()) {
					is OAuth2ClientResult.Success -> {
						result.result
					}

					is OAuth2ClientResult.Error -> {
						// This error is passed to retryWhen, which decides between backoff and
						// failure.
						throw result.exception
					}
				}
			val mark = TimeSource.Monotonic.markNow()
            // A storage failure is only logged. The refreshed access token is emitted either way.
            try {
                val storeTokenResult = storeToken(refreshedToken)
                logger.information(
					TAG,
					"Token was${if (storeTokenResult) " " else " NOT "}stored (took ${mark.elapsedNow()}) - proceeding with token refresh",
				)
            } catch (exception: Exception) {
                logger.warning(
					TAG,
					"Storing token failed: $exception - proceeding with token refresh",
				)
            }
			emit(refreshedToken.accessToken)
        }

    fun cancel() {
        logger.information(TAG, "Cancelling token refresh.")
        // Every request still queued, including the one in progress, receives Cancelled.
        notifyAllAndReset(TokenRefreshResult.Failure.Cancelled)
    }

    /**
     * Removal uses equality. If the removed request is the one in progress, its refresh still
     * finishes, but collect skips its callback.
     */
    fun cancelRequest(request: TokenRefreshRequest) {
        synchronized(requests) {
            logger.information(
				TAG,
				"Attempt cancellation of request ${request.id}, removing it from [${
                    requests.joinToString {
                        it.id.toString()
                    }
                }]",
			)
            logger.information(
				TAG,
				"Removal successful = ${requests.removeAll { it == request }}",
			)
        }
    }

    operator fun invoke(request: TokenRefreshRequest) {
        synchronized(requests) {
            // An equal request already in the queue is not added a second time.
            if (!requests.contains(request)) {
                requests.addLast(request)
                logger.debugW(
					TAG,
					"Added request ${request.id} to queue (length = ${requests.size}, items = [${
                        requests.joinToString { it.id.toString() }
                    }])",
				)
            } else {
                logger.debugW(
					TAG,
					"Request is already present in queue or ongoing - not adding again - length: ${requests.size}",
				)
            }
            // This ensures only one processQueue run is active at a time.
            if (!isRunning) {
                isRunning = true
                scope.launch { processQueue() }
            } else {
                logger.warning(TAG, "token refresh is ongoing - not starting queue processing")
            }
        }
    }
}

/**
 * Log tag is "SolnoriaApp" followed by the handler's simple name.
 */
private val TAG = "SolnoriaApp" + TokenRefreshHandler::class.simpleName
