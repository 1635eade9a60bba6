package com.solnoria.routing

import android.app.Application
import android.os.Looper
import com.solnoria.R
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.user.repository.AuthRepository
import kotlin.properties.ReadOnlyProperty
import net.openid.appauth.AuthState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J57: directions asked of the gateway stand-in (MapService.ListDirections) come back as routes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(context.getString(R.string.gateway_port).toInt())
    }

    @After
    fun stop() = gateway.close()

    /** A signed-in session: the gateway's calls carry the token the token manager hands out. */
    private fun repository(): RouteRepository {
        val logger = Logger(
            fileLoggingEnabled = false,
            context = context,
            encryption = null,
            configMap = emptyMap(),
            appInstallationUUID = { "test" },
            errorReporter = object : ErrorReporter {
                override fun reportError(t: Throwable, log: String) = Unit
            },
        )
        val none = ReadOnlyProperty<Any?, String?> { _, _ -> null }
        val server = ServerCommunicationManager(
            context, logger,
            context.getString(R.string.gateway_url), "", context.getString(R.string.gateway_port).toInt(), 0, null,
            { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = "access-token" } },
            MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
        )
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
