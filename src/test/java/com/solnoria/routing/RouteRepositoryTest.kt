package com.solnoria.routing

import android.app.Application
import android.os.Looper
import com.solnoria.start.GatewayStandInRule
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import com.solnoria.user.repository.AuthRepository
import net.openid.appauth.AuthState
import org.junit.Assert.assertEquals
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
        val server = gatewayClient(context, logger, "access-token")
        val signedOut = object : AuthRepository {
            override val currentAuth: AuthState? = null
            override fun upsert(authState: AuthState?) = Unit
            override fun deleteCurrent() = Unit
        }
        return RouteRepository(logger, server, signedOut)
    }

    @Test
    fun directionsFromTheGatewayBecomeRoutes() {
        val results = repository().getRoutes("59.91,10.75", "59.92,10.76").test()
        // The answer is handed over on the main looper.
        val deadline = System.currentTimeMillis() + 30_000
        while (results.valueCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val result = results.values().first()

        val routes = (result as RouteRepository.RouteResult.Success).answer
        val route = routes.single()
        assertEquals(59.91, route.startLatLng.latitude, 1e-6)
        assertEquals(10.76, route.endLatLng.longitude, 1e-6)
        val leg = route.legs.single()
        // About 1.25 km between the two points, driven at the stand-in's 50 km/h.
        assertEquals(1250.0, leg.distance!!.value!!.toDouble(), 50.0)
        assertEquals(leg.distance!!.value!! / (50 / 3.6), leg.duration!!.value!!.toDouble(), 2.0)
        val step = leg.steps!!.single()!!
        assertEquals(2, step.polyline.pointsList.size)
        assertTrue(route.overviewPolyline.points.isNotEmpty())
    }
}
