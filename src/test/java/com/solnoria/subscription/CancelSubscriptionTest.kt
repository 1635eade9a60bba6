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

/** J33: an owned subscription is cancelled at the end of its period and the cancellation undone. */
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
}
