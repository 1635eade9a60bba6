package com.solnoria.subscription

import android.app.Application
import com.solnoria.communication.CancellationReason
import com.solnoria.communication.SubscriptionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionOwnership
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionState as StoredState
import com.solnoria.start.idleUntil
import com.solnoria.start.nav
import com.solnoria.start.offMain
import com.solnoria.start.shownTexts
import com.solnoria.start.signedInMain
import com.solnoria.start.tapShown
import com.solnoria.ui.subscription.SubscriptionCancellationViewModel
import com.solnoria.utility.Preferences
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** An owned subscription is cancelled at the end of its period and the cancellation undone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelSubscriptionTest {
    @Test
    fun cancelThenUndo() = signedInGateway { manager, logger ->
        manager.createSubscription("app://return", "premium-monthly", null)
        val id = manager.getOwnedSubscriptions().single().subscriptionId

        assertTrue(CancelSubscriptionUseCase(logger, manager)(id, CancellationReason.OTHER, false, "", ""))
        assertEquals(SubscriptionState.CANCELLED, manager.getOwnedSubscriptions().single().state)
        // Cancelling twice is refused by the backend and reported as a failure.
        assertFalse(CancelSubscriptionUseCase(logger, manager)(id, CancellationReason.OTHER, false, "", ""))

        assertTrue(UncancelSubscriptionUseCase(logger, manager)(id))
        // Nothing was paid, so undoing leaves it pending, never active.
        assertEquals(SubscriptionState.PENDING, manager.getOwnedSubscriptions().single().state)
    }

    /** Cancelling from the sheet: the sheet stops its running tasks when it closes, and a cancellation asked for later still runs. */
    @Test
    fun cancellationAfterTheSheetClosedStillRuns() = signedInGateway { manager, logger ->
        manager.createSubscription("app://return", "premium-monthly", null)
        val id = manager.getOwnedSubscriptions().single().subscriptionId
        val viewModel = SubscriptionCancellationViewModel(CancelSubscriptionUseCase(logger, manager),
            UncancelSubscriptionUseCase(logger, manager), CurrentAppConfiguration(Preferences(RuntimeEnvironment.getApplication()), logger))

        viewModel.cancelOngoingTasks()
        viewModel.performCancellation(id)
        idleUntil { !viewModel.state.value.isLoading }
        assertTrue(viewModel.state.value.cancelled)
        assertEquals(SubscriptionState.CANCELLED, manager.getOwnedSubscriptions().single().state)
    }

    /**
     * Cancelling from the menu: the overview shows the gateway's dates (the unpaid one cancelled today, the paid one's next
     * billing after the voucher's months) and "Undo cancellation", and undoing it reaches the gateway.
     */
    @Test
    @Config(application = App::class)
    fun overviewShowsTheDatesAndUndoesTheCancellation() = signedInMain { activity, gateway ->
        val app = RuntimeEnvironment.getApplication()
        val manager = GlobalContext.get().get<ServerCommunicationManager>()
        offMain {
            manager.createSubscription("app://return", "premium-monthly", null)
            CancelSubscriptionUseCase(GlobalContext.get().get(), manager)(
                manager.getOwnedSubscriptions().single().subscriptionId, CancellationReason.OTHER, false, "", "")
            manager.createSubscription("app://return", "premium-annual", "WELCOME3")
        }
        // Only the test makes the second one paid.
        val owned = gateway.state.subscriptions.values.single()
        owned[1] = (owned[1] as SubscriptionOwnership).toBuilder().setState(StoredState.SubscriptionStateActive).build()
        activity.nav.navigate(R.id.nav_graph_menu)
        tapShown(app.getString(R.string.subscription))
        val dates = with(SubscriptionUtils) {
            listOf(app.getString(R.string.subscription_cancelled_description, Instant.now().formatDate()),
                app.getString(R.string.next_billing_date, ZonedDateTime.now(ZoneOffset.UTC).plusMonths(3).toInstant().formatDate()))
        }
        idleUntil { shownTexts().containsAll(dates) }
        assertTrue(shownTexts().toString(), shownTexts().containsAll(dates))

        tapShown(app.getString(R.string.undo_cancellation))
        val stored = { owned[0] as SubscriptionOwnership }
        idleUntil { stored().state == StoredState.SubscriptionStatePending }
        assertEquals(StoredState.SubscriptionStatePending, stored().state)
    }
}
