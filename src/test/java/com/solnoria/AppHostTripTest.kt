package com.solnoria

import android.os.Looper
import com.solnoria.app_phone.App
import com.solnoria.communication.ValidateAppInstallationResponse
import com.solnoria.start.GatewayAndSignInStandIns
import com.solnoria.start.idleUntil
import com.solnoria.start.signInWithMailedCode
import com.solnoria.validation.AppInstallationDeviceValidationManager
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With a signed-in user, a phone client connecting to AppHost (as ActivityMain does) refreshes the token and starts a
 * trip against the gateway stand-in; the trip stops once the last client has left and the stop delay has passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppHostTripTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val standIns = GatewayAndSignInStandIns()

    @Test
    fun aConnectedClientStartsATripThatStopsAfterTheLastClientLeaves() {
        signInWithMailedCode(app, standIns.signIn)
        val host = GlobalContext.get().get<AppHost>()
        val tripManager = GlobalContext.get().getOrCreateScope(Scopes.SERVICE.id, named("SERVICE")).get<TripManager>()

        host.connect(AppHost.ClientType.Phone)
        idleUntil { tripManager.tripStatusEmitter.value is TripStatus.TripStarted }
        assertTrue(tripManager.tripStatusEmitter.value is TripStatus.TripStarted)
        assertTrue(standIns.gateway.state.installations.isNotEmpty())

        host.disconnect(AppHost.ClientType.Phone)
        // The trip waits out the stop delay before it ends.
        assertEquals(TripStatus.TripTerminationPending, tripManager.tripStatusEmitter.value)
        shadowOf(Looper.getMainLooper()).idleFor(TripTerminationScheduler.DEFAULT_STOP_TRIP_DELAY.plusSeconds(1))
        idleUntil { tripManager.tripStatusEmitter.value == TripStatus.TripStopped }
        assertEquals(TripStatus.TripStopped, tripManager.tripStatusEmitter.value)
    }

    @Test
    fun aTripStoppedBeforeTheAppIsValidatedStaysStopped() {
        signInWithMailedCode(app, standIns.signIn)
        val host = GlobalContext.get().get<AppHost>()
        val serviceScope = GlobalContext.get().getOrCreateScope(Scopes.SERVICE.id, named("SERVICE"))
        val tripManager = serviceScope.get<TripManager>()
        // A first trip, as above, registers this installation with the gateway.
        host.connect(AppHost.ClientType.Phone)
        idleUntil { tripManager.tripStatusEmitter.value is TripStatus.TripStarted }
        host.disconnect(AppHost.ClientType.Phone)
        shadowOf(Looper.getMainLooper()).idleFor(TripTerminationScheduler.DEFAULT_STOP_TRIP_DELAY.plusSeconds(1))
        idleUntil { tripManager.tripStatusEmitter.value == TripStatus.TripStopped }

        // The next trip is stopped before the gateway's answer to its app validation has arrived.
        tripManager.startTrip()
        tripManager.stopTrip()
        // A second caller shares that validation request, so its answer comes after the trip's.
        val answers = PublishSubject.create<ValidateAppInstallationResponse>()
        val answered = answers.test()
        serviceScope.get<AppInstallationDeviceValidationManager>().validateAppInstallation(answers)
        idleUntil { answered.values().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answered.values().isNotEmpty())
        assertEquals(TripStatus.TripStopped, tripManager.tripStatusEmitter.value)
    }
}
