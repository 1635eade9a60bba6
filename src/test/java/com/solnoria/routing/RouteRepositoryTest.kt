/*
 * Tests fetching directions over gRPC in two ways. The first asks RouteRepository for routes
 * between two "lat,lng" strings against the GatewayStandIn run by GatewayStandInRule, pumps the
 * main looper until the Rx result arrives, and checks the single route, leg and step. The second
 * runs ListDirectionsCallable on a daemon thread against an in-process server whose handler never
 * replies. It then checks that the deadline error reaches the caller's observer instead of being
 * kept on the callable.
 */
package com.solnoria.routing

import android.app.Application
import android.os.Looper
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.callable_grpc.ListDirectionsCallable
import com.solnoria.communication.grpc_stubs.MapServiceGrpc
import com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto
import com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.start.GatewayStandInRule
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import com.solnoria.user.repository.AuthRepository
import io.grpc.Status
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.StreamObserver
import io.reactivex.observers.TestObserver
import kotlin.concurrent.thread
import net.openid.appauth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Directions asked of the gateway stand-in (MapService.ListDirections) come back as routes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule val gatewayStandIn = GatewayStandInRule()

    /** A signed-in session: the gateway's calls carry the token the token manager hands out. */
    private fun repository(): RouteRepository {
        val logger = testLogger(context)
        // A gateway client that presents the fixed access token "access-token".
        val server = gatewayClient(context, logger, "access-token")
        // An AuthRepository whose currentAuth is null and whose upsert and deleteCurrent do
        // nothing.
        val signedOut = object : AuthRepository {
            override val currentAuth: AuthState? = null
            override fun upsert(authState: AuthState?) = Unit
            override fun deleteCurrent() = Unit
        }
        return RouteRepository(logger, server, signedOut)
    }

    @Test
    fun directionsFromTheGatewayBecomeRoutes() {
        // test() subscribes a TestObserver at once, so values are recorded as they arrive.
        val results = repository().getRoutes("59.91,10.75", "59.92,10.76").test()
        // The answer is handed over on the main looper.
        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 50 ms for up to 30 s, idling the main looper each time because Robolectric
        // holds main-thread work until the looper is idled.
        while (results.valueCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // first() throws if the deadline passed without a value.
        val result = results.values().first()

        // The cast fails the test if the result is not a Success.
        val routes = (result as RouteRepository.RouteResult.Success).answer
        val route = routes.single()
        assertEquals(59.91, route.startLatLng.latitude, 1e-6)
        assertEquals(10.76, route.endLatLng.longitude, 1e-6)
        val leg = route.legs.single()
        // About 1.25 km between the two points, driven at the stand-in's 50 km/h.
        assertEquals(1250.0, leg.distance!!.value!!.toDouble(), 50.0)
        // 50 km/h is about 13.89 m/s, so 1,250 m takes about 90 s.
        assertEquals(leg.distance!!.value!! / (50 / 3.6), leg.duration!!.value!!.toDouble(), 2.0)
        val step = leg.steps!!.single()!!
        assertEquals(2, step.polyline.pointsList.size)
        assertTrue(route.overviewPolyline.points.isNotEmpty())
    }

    @Test
    fun directionsTheServerNeverAnswersEndInAnErrorAtTheDeadline() {
        val name = InProcessServerBuilder.generateName()
        val silent = object : MapServiceGrpc.MapServiceImplBase() {
            // The handler never calls onNext, onError or onCompleted, so the call can only end at
            // its deadline.
            override fun listDirections(request: ListDirectionsRequestDto, responses: StreamObserver<ListDirectionsResponseDto>) = Unit
        }
        val server = InProcessServerBuilder.forName(name).addService(silent).build().start()
        val channel = InProcessChannelBuilder.forName(name).build()
        // The token manager always returns null.
        val tokens = object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = null }
        val observer = TestObserver<ListDirectionsResponseDto>()
        val callable = ListDirectionsCallable(
            ListDirectionsRequestDto.getDefaultInstance(), observer, null, BackoffStrategy(4), channel, testLogger(context), tokens
        )

        // executeCall blocks, so it runs on a daemon thread that cannot keep the JVM alive; join
        // gives it up to 30 s.
        val call = thread(isDaemon = true) { callable.executeCall() }
        call.join(30_000)
        // Idles the main looper so that any result posted there is delivered to the observer
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Both are shut down with shutdownNow, so nothing is left running even if the call is
        // still pending.
        channel.shutdownNow()
        server.shutdownNow()

        // Fails if the call had not ended within the 30 s join.
        assertFalse(call.isAlive)
        // The error reaches the caller's observer and is not left for the executor to retry.
        observer.assertError { Status.fromThrowable(it).code == Status.Code.DEADLINE_EXCEEDED }
        assertNull(callable.callableException)
    }
}
