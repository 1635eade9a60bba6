package com.solnoria.ui.subscription

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import com.solnoria.MainFlowNavigationDirections
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.start.GatewayAndSignInStandIns
import com.solnoria.start.idleUntil
import com.solnoria.start.signInWithMailedCode
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.tap
import com.solnoria.ui.texts
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.user.repository.UserRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The locked-device screen, reached with a device's activation arguments, leads to the device's paywall and
 * activates the device with the user's licence, a code the run added.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LockedDeviceActivationTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val standIns = GatewayAndSignInStandIns()

    private fun rootOf(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun shows(activity: ActivityMain, text: String) = rootOf(activity.window.decorView)?.texts()?.contains(text) == true

    @Test
    fun deviceIsActivatedWithTheLicenceCodeTheRunAdded() {
        val koin = GlobalContext.get()
        // The user signs in as the e-mail log-in does.
        val tokens = signInWithMailedCode(app, standIns.signIn)
        koin.get<UserRepository>().create(tokens.idToken)
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // An order through the app's own client stays unpaid; the run adds a licence code; the app refreshes the user's features.
        val ready = CompletableFuture.supplyAsync {
            runBlocking { koin.get<ServerCommunicationManager>().createSubscription("app://return", "premium-monthly", null) }
            standIns.gateway.state.activationCodes["CODE-1"] = true
            runBlocking { koin.get<RefreshUserFeatureInfoUseCase>()() }
        }
        idleUntil { ready.isDone }
        ready.get()
        // The Lucid stand-in's serial number; its model number in the form the app reads (type 18, variant 1).
        val serial = "18060-00042-001-20240101-0000000042"
        activity.findNavController(R.id.nav_host_fragment_main).navigate(
            MainFlowNavigationDirections.globalNavigateToSubscriptionGraphDestWithDeviceActivation(null, serial, "18-1-1-0", "1.0.0", "1.4.10", null),
        )
        val choose = app.getString(R.string.choose_button)
        idleUntil { shows(activity, choose) }
        // The screen's offer leads to the device's paywall (not its error page), and back.
        rootOf(activity.window.decorView)!!.tap(choose)
        idleUntil { shows(activity, app.getString(R.string.paywall_upsell_screen_header)) }
        assertTrue(shows(activity, app.getString(R.string.paywall_upsell_screen_header)))
        activity.onBackPressedDispatcher.onBackPressed()

        val activate = app.getString(R.string.active_device_with_app)
        idleUntil { shows(activity, activate) }
        // The tap starts the activation; frames are held meanwhile, as the sheet's endless progress animation would
        // keep the looper from ever idling.
        ShadowChoreographer.setPaused(true)
        rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { activate in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { standIns.gateway.state.activatedDevices.containsKey(serial) }
        ShadowChoreographer.setPaused(false)
        assertTrue(standIns.gateway.state.activatedDevices.containsKey(serial))
    }
}
