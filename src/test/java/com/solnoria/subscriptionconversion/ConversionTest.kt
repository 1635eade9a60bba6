package com.solnoria.subscriptionconversion

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionOwnership
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionState as StoredState
import com.solnoria.start.idleUntil
import com.solnoria.start.nav
import com.solnoria.start.offMain
import com.solnoria.start.shownTexts
import com.solnoria.start.signedInMain
import com.solnoria.start.tapShown
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversionTest {
    /**
     * A conversion from the menu: an active subscription's detail leads to the conversion list, whose tutorial goes through its
     * three pages; the other owned subscription's card leads to the confirmation, and confirming moves the value.
     */
    @Test
    @Config(application = App::class)
    fun detailLeadsToTheConversionTutorial() = signedInMain { activity, gateway ->
        val app = RuntimeEnvironment.getApplication()
        val manager = GlobalContext.get().get<ServerCommunicationManager>()
        offMain {
            manager.createSubscription("app://return", "premium-monthly", null)
            manager.createSubscription("app://return", "premium-annual", null)
        }
        // Only the test makes it paid: the subscription the gateway holds is set active.
        val owned = gateway.state.subscriptions.values.single()
        owned[0] = (owned[0] as SubscriptionOwnership).toBuilder().setState(StoredState.SubscriptionStateActive).build()

        activity.nav.navigate(R.id.nav_graph_menu)
        tapShown(app.getString(R.string.subscription))
        tapShown("caret")
        tapShown(app.getString(R.string.conv_subscription_menu_header))
        // The splash shows its artwork and text above the buttons.
        idleUntil { "move to plus" in shownTexts() }
        assertTrue("move to plus" in shownTexts())
        tapShown(app.getString(R.string.conv_splash_button))
        // The tutorial's three pages, each reached with the page before's "Next".
        tapShown(app.getString(R.string.next))
        tapShown(app.getString(R.string.next))
        idleUntil { app.getString(R.string.conv_from_premium_tutorial_three_header) in shownTexts() }
        assertTrue(app.getString(R.string.conv_from_premium_tutorial_three_header) in shownTexts())
        tapShown(app.getString(R.string.close))
        tapShown(app.getString(R.string.choose_button))
        tapShown(app.getString(R.string.confirm_transfer_button))
        tapShown(app.getString(R.string.confirm_transfer_button)) // the confirmation dialog's
        idleUntil { app.getString(R.string.conv_sucess_header) in shownTexts() }
        assertTrue(app.getString(R.string.conv_sucess_header) in shownTexts())
        // The monthly one is closed; its value postpones the annual one's first payment (still unpaid) by over a month.
        val (from, to) = owned.map { it as SubscriptionOwnership }
        assertEquals(StoredState.SubscriptionStateExpired, from.state)
        assertEquals(StoredState.SubscriptionStatePending, to.state)
        assertTrue(to.nextPaymentDueDate.seconds > System.currentTimeMillis() / 1000 + 31 * 86400)
    }
}
