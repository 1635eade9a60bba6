package com.solnoria.braze

import com.google.firebase.messaging.RemoteMessage
import com.solnoria.TripManager
import com.solnoria.TripStatus
import com.solnoria.app_phone.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J59: push messages through the app's Braze service (App's Koin graph). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BrazeJobsTest {
    private val scope by lazy { GlobalContext.get().getOrCreateScope("serviceScopeId", named("SERVICE")) }

    @After
    fun stop() = stopKoin()

    @Test
    fun pushMessagesWaitForTheTripToEnd() { // J59
        val trips = scope.get<TripManager>()
        val saved = scope.get<SolnoriaBrazeService>().RemoteMessageUtils()
        val service = Robolectric.buildService(SolnoriaBrazeFirebaseMessagingService::class.java).create().get()
        trips.tripStatusEmitter.onNext(TripStatus.TripStarted("trip-1"))
        service.onMessageReceived(RemoteMessage.Builder("push@example").addData("_ab", "true").addData("a", "Speed camera ahead").build())
        assertEquals(1, saved.getRemoteMessages().size)

        trips.tripStatusEmitter.onNext(TripStatus.TripStopped)
        assertTrue(saved.getRemoteMessages().isEmpty())
    }
}
