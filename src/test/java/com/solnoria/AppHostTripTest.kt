package com.solnoria

import android.os.Looper
import com.okta.authfoundation.credential.Credential
import com.solnoria.app_phone.App
import com.solnoria.login.service.toOktaToken
import com.solnoria.start.idleUntil
import com.solnoria.start.mailedCodeTokens
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J2: with a signed-in user, a phone client connecting to AppHost (as ActivityMain does) refreshes the token and starts a
 * trip against the gateway stand-in; the trip stops once the last client has left and the stop delay has passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppHostTripTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn
    private lateinit var signIn: SignInStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(app.getString(R.string.gateway_port).toInt())
        signIn = SignInStandIn.start(app.getString(R.string.authentication_port).toInt())
    }

    @After
    fun stop() {
        stopKoin()
        signIn.close()
        gateway.close()
    }

    /** Signs a user in with the mailed code, as the e-mail log-in does, and keeps the tokens as the app's credential. */
    private fun signInUser() {
        val tokens = mailedCodeTokens(app, signIn)
        runBlocking { Credential.default = Credential.store(tokens.toOktaToken()!!) }
    }

    @Test
    fun aConnectedClientStartsATripThatStopsAfterTheLastClientLeaves() {
        signInUser()
        val host = GlobalContext.get().get<AppHost>()
        val tripManager = GlobalContext.get().getOrCreateScope(Scopes.SERVICE.id, named("SERVICE")).get<TripManager>()

        host.connect(AppHost.ClientType.Phone)
        idleUntil { tripManager.tripStatusEmitter.value is TripStatus.TripStarted }
        assertTrue(tripManager.tripStatusEmitter.value is TripStatus.TripStarted)
        assertTrue(gateway.state.installations.isNotEmpty())

        host.disconnect(AppHost.ClientType.Phone)
        // The trip waits out the stop delay before it ends.
        assertEquals(TripStatus.TripTerminationPending, tripManager.tripStatusEmitter.value)
        shadowOf(Looper.getMainLooper()).idleFor(TripTerminationScheduler.DEFAULT_STOP_TRIP_DELAY.plusSeconds(1))
        idleUntil { tripManager.tripStatusEmitter.value == TripStatus.TripStopped }
        assertEquals(TripStatus.TripStopped, tripManager.tripStatusEmitter.value)
    }
}
