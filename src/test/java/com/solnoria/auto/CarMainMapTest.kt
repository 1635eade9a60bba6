package com.solnoria.auto

import android.Manifest
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.SessionInfo
import androidx.car.app.SurfaceContainer
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import com.okta.authfoundation.credential.Credential
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.session.prerequisites.screens.BasePrerequisitesScreen
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionOwnership
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionState
import com.solnoria.communication_types.dto.FeatureKeyOuterClass.FeatureKey
import com.solnoria.ext.getServiceScope
import com.solnoria.login.service.TokenRequestResponseEntity
import com.solnoria.login.service.toOktaToken
import com.solnoria.start.GatewayAndSignInStandIns
import com.solnoria.start.hostCarContext
import com.solnoria.start.mailedCodeTokens
import com.solnoria.user.viewmodels.UserViewModel
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The car app's start through AndroidAutoService with the real prerequisites pipeline (a session id without "test"),
 * against the sign-in and gateway stand-ins, up to the main map screen and the map on the host's surface.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CarMainMapTest {
    private val app = RuntimeEnvironment.getApplication()
    // The ports are the app's resources; other builds on this machine may hold them for a while.
    @get:Rule val standIns = GatewayAndSignInStandIns(waitForFreePorts = true)
    private lateinit var carContext: TestCarContext
    private var session: SessionController? = null

    @Before
    fun setUp() {
        carContext = hostCarContext(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        // The host ends the session, which lets go what it registered under its id.
        session?.moveToState(Lifecycle.State.DESTROYED)
    }

    private val top: Screen get() = carContext.getCarService(TestScreenManager::class.java).screensPushed.last()

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }

    private fun MessageTemplate.shows(text: Int) = message.toCharSequence().toString() == carContext.getString(text)

    /**
     * Signs the user in with the mailed code at the sign-in stand-in; [beforeTheAppLearns] runs with the tokens before the
     * app keeps them as its credential and updates its user, as the e-mail log-in (LoginManager) does.
     */
    private fun signInUser(beforeTheAppLearns: (TokenRequestResponseEntity) -> Unit) {
        val tokens = mailedCodeTokens(app, standIns.signIn)
        beforeTheAppLearns(tokens)
        runBlocking { Credential.default = Credential.store(tokens.toOktaToken()!!) }
        MainScope().launch { getServiceScope().get<UserViewModel>().updateAfterTokenResponse() }
    }

    /** The host starts a main-display session (an id without "test", so the real prerequisites run) and shows it. */
    private fun startMainSession(): BasePrerequisitesScreen {
        session = SessionController(Robolectric.setupService(AndroidAutoService::class.java)
            .onCreateSession(SessionInfo(SessionInfo.DISPLAY_TYPE_MAIN, "main-display")), carContext, Intent())
            .moveToState(Lifecycle.State.RESUMED)
        // The test host's screen manager follows the car context's lifecycle: the session's screens show.
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        return top as BasePrerequisitesScreen
    }

    /** Starts the session, checks its log-in prompt, then signs in a user the gateway grants the car features. */
    private fun signInToTheMainMap(): BasePrerequisitesScreen {
        val prerequisites = startMainSession()
        // Logged out: the screen asks the user to log in.
        idleUntil { (prerequisites.onGetTemplate() as MessageTemplate).shows(R.string.android_auto_not_logged_in_alert) }
        assertEquals(carContext.getString(R.string.login),
            (prerequisites.onGetTemplate() as MessageTemplate).actions.single().title!!.toCharSequence().toString())

        // The user's subscription with the car features is active at the gateway (the test's grant; nothing is paid).
        signInUser { tokens ->
            standIns.gateway.state.subscriptions["Bearer ${tokens.accessToken}"] = listOf(SubscriptionOwnership.newBuilder()
                .setSubscriptionId("car").setState(SubscriptionState.SubscriptionStateActive)
                .addProvidedFeatureKeys(FeatureKey.CarIntegration).addProvidedFeatureKeys(FeatureKey.Navigation).build())
        }
        idleUntil { top is MainMapScreen }
        return prerequisites
    }

    @Test
    fun signingInMovesThePrerequisitesScreenOnToTheMainMap() {
        signInToTheMainMap()
        // The main map: search as main action, settings and hazard report; zoom and pan on the map.
        val mainMap = top as MainMapScreen
        val template = mainMap.onGetTemplate() as NavigationTemplate
        assertEquals(listOf(R.drawable.ic_search, R.drawable.cogwheel, R.drawable.auto_report_plus),
            template.actionStrip!!.actions.map { it.icon!!.icon!!.resId })
        assertEquals(Action.TYPE_PAN, template.mapActionStrip!!.actions.last().type)

        // The host draws the map (with the speedometer and alarm widgets) on the surface it gives the map's callback.
        carContext.getCarService(TestAppManager::class.java).surfaceCallback!!
            .onSurfaceAvailable(SurfaceContainer(Surface(SurfaceTexture(0)), 800, 480, 160))
        idleUntil { mainMap.mapController != null }
    }

    /** The subscription check stays in force: signed in without the car features, the car app stays on its prompt. */
    @Test
    fun aSignedInUserWithoutTheCarFeaturesStaysOnThePrerequisitesScreen() {
        val prerequisites = startMainSession()
        signInUser {}
        idleUntil { (prerequisites.onGetTemplate() as MessageTemplate).shows(R.string.android_auto_not_available_in_country_alert) }
        assertSame(prerequisites, top)
    }

    /** Signing out while the main map shows pops back to the prerequisites screen, which asks for a log-in again. */
    @Test
    fun signingOutPopsBackToTheLogInPrompt() {
        val prerequisites = signInToTheMainMap()
        getServiceScope().get<UserViewModel>().logout(userAction = true)
        idleUntil { carContext.getCarService(ScreenManager::class.java).top === prerequisites }
        idleUntil { (prerequisites.onGetTemplate() as MessageTemplate).shows(R.string.android_auto_not_logged_in_alert) }
    }
}
