package com.solnoria.start

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.solnoria.R
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionOwnership
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionState
import com.solnoria.communication_types.dto.FeatureKeyOuterClass.FeatureKey
import com.solnoria.ext.getServiceScope
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.tap
import com.solnoria.ui.texts
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs [block] on ActivityMain under the real App, with a user signed in through the mailed code and the stand-ins as
 * hosts, once the app has registered its installation; [before] sets up the gateway for the user's access token first.
 */
fun signedInMain(
    before: (gateway: GatewayStandIn, accessToken: String) -> Unit = { _, _ -> },
    block: (activity: ActivityMain, gateway: GatewayStandIn) -> Unit,
) {
    val app = RuntimeEnvironment.getApplication()
    GatewayStandIn.start(app.getString(R.string.gateway_port).toInt()).use { gateway ->
        SignInStandIn.start(app.getString(R.string.authentication_port).toInt()).use { signIn ->
            signIn.gateway = gateway.state
            val tokens = signInWithMailedCode(app, signIn)
            getServiceScope().get<UserRepository>().create(tokens.idToken)
            before(gateway, tokens.accessToken)
            try {
                val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
                idleUntil { gateway.state.installations.isNotEmpty() }
                block(activity, gateway)
            } finally {
                stopKoin()
            }
        }
    }
}

val ActivityMain.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).navController

/** The Compose roots of every window the app shows (screens, dialogs, sheets). */
fun composeRoots(): List<RootForTest> {
    fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
    return views.filterIsInstance<View>().filter { it.isShown }.flatMap { roots(it) }
}

fun shownTexts(): List<String> = composeRoots().flatMap { it.texts() }

/** Runs [block] off the main thread (as the app's own calls run) while the main looper idles, until it is done. */
fun offMain(block: suspend () -> Unit) {
    val job = GlobalScope.launch(Dispatchers.IO) { block() }
    idleUntil { job.isCompleted }
}

/** Waits until [text] shows, then taps it after a moment, as a user would (the app's buttons drop a tap within 200 ms of the last). */
fun tapShown(text: String) {
    idleUntil { text in shownTexts() }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    Thread.sleep(300)
    composeRoots().last { text in it.texts() }.tap(text)
}

/**
 * Gives the user of [accessToken] an active subscription with [features] (only a test grants one), grants location and
 * sets the app's "GPS only" setting: fixes come from the platform's GPS provider.
 */
fun subscribedWithGpsOnly(gateway: GatewayStandIn, accessToken: String, vararg features: FeatureKey) {
    gateway.state.subscriptions["Bearer $accessToken"] = mutableListOf<Any>(SubscriptionOwnership.newBuilder()
        .setSubscriptionId("subscription-1").setSku("premium-monthly").setState(SubscriptionState.SubscriptionStateActive)
        .addAllProvidedFeatureKeys(features.toList()).build())
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    getServiceScope().get<Preferences>().useRawGpsInAndroidAuto = true
    getServiceScope().get<com.solnoria.location.LocationManager>().setUseRawGps(true)
}

/** One GPS fix a second along the coast motorway (way-3) at 10 m/s, until [until] holds. */
fun driveAlongCoastMotorway(until: () -> Boolean) {
    val gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
    for (second in 0 until 120) {
        if (until()) return
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.9000 + 0.0050 * second * 10 / 1247; longitude = 10.7000 + 0.0200 * second * 10 / 1247
            speed = 10f; bearing = 63f; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(250)
    }
}

/** The first view below this one (itself included) for which [test] holds. */
fun View.find(test: (View) -> Boolean): View? = if (test(this)) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(test) } }
