package com.solnoria.billing

import android.app.Application
import android.net.Uri
import android.os.Looper
import com.solnoria.communication.RegisterPurchaseResult
import com.solnoria.start.GatewayStandInRule
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import com.solnoria.user.repository.AuthRepository
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A Play purchase goes to the backend for verification; the gateway stand-in, where nothing is paid, refuses it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseVerificationTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule val gatewayStandIn = GatewayStandInRule()
    private val logger by lazy {
        testLogger(context)
    }

    private fun manager(token: String?) = gatewayClient(context, logger, token, "prod")

    /** The stored sign-in, as AuthRepository hands it out: an AppAuth state holding [accessToken]. */
    private fun signedIn(accessToken: String?) = object : AuthRepository {
        // A null access token leaves currentAuth null, as with no sign-in; otherwise the AuthState
        // is updated with a Bearer token response to a refresh-token request, and the null second
        // argument means no authorization error.
        override val currentAuth: AuthState? = accessToken?.let {
            val endpoint = Uri.parse("https://127.0.0.1/connect/token")
            val config = AuthorizationServiceConfiguration(endpoint, endpoint)
            val request = TokenRequest.Builder(config, "android")
                .setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh").build()
            AuthState(config).apply {
                update(TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(it).build(), null)
            }
        }
        // Writes and deletes are ignored, so the fake's sign-in stays the same for the whole test.
        override fun upsert(authState: AuthState?) = Unit
        override fun deleteCurrent() = Unit
    }

    @Test
    fun purchaseIsRefusedWhereNothingIsPaid() = runBlocking {
        val manager = manager("user-1")
        val before = withTimeout(30_000) { manager.fetchFeaturesForUser(emptyList()) }
        assertFalse(before.hasActiveSubscription)
        assertTrue(before.skusAvailableForIap.isNotEmpty())

        val result = withTimeout(30_000) {
            GrpcPurchaseVerifier(manager, signedIn("user-1"), logger)
                .verifyPurchase("purchase-token", "order-1", before.skusAvailableForIap.first())
        }

        // FAILED is the backend's refusal, and the later fetch still shows no active subscription.
        assertEquals(RegisterPurchaseResult.FAILED, result)
        assertFalse(withTimeout(30_000) { manager.fetchFeaturesForUser(emptyList()) }.hasActiveSubscription)
    }

    @Test
    fun purchaseIsNotSentWithoutASignIn() = runBlocking {
        val result = GrpcPurchaseVerifier(manager(null), signedIn(null), logger)
            .verifyPurchase("purchase-token", "order-1", "sku")

        // Without a stored sign-in the result is UNKNOWN_ERROR, which is distinct from the FAILED
        // that a refusing backend gives.
        assertEquals(RegisterPurchaseResult.UNKNOWN_ERROR, result)
    }

    @Test
    fun verificationGivesUpWhenTheBackendDoesNotAnswerInTenSeconds() {
        // The gateway is closed before the call, so the verifier gets no answer and must end on
        // its own limit.
        gatewayStandIn.gateway.close()
        val verifier = GrpcPurchaseVerifier(manager("user-1"), signedIn("user-1"), logger)
        val result = CompletableFuture<RegisterPurchaseResult>()
        // Verification runs on a separate thread so this thread stays free to advance the main
        // looper; the future carries the result back.
        Thread { runBlocking { result.complete(verifier.verifyPurchase("purchase-token", "order-1", "sku")) } }.start()

        // The 10 s limit runs on the main looper's clock.
        val end = System.currentTimeMillis() + 20_000
        // Each pass sleeps 200 ms to let the other thread reach its wait, then moves the paused
        // main looper 11 s on, past the 10 s limit; the 20 s wall-clock cap ends the loop if
        // nothing arrives.
        while (!result.isDone && System.currentTimeMillis() < end) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        }

        // If the loop ended without a result, get throws after 1 s and the test fails.
        assertEquals(RegisterPurchaseResult.UNKNOWN_ERROR, result.get(1, TimeUnit.SECONDS))
    }
}
