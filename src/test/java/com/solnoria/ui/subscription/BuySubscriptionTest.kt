package com.solnoria.ui.subscription

import android.app.Application
import com.solnoria.communication.SubscriptionState
import com.solnoria.communication.VoucherResponse
import com.solnoria.subscription.UsecaseResult
import com.solnoria.subscription.ValidateVoucherUseCase
import com.solnoria.subscription.signedInGateway
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J34: a voucher is checked, the order is placed, and the payment page comes back unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuySubscriptionTest {
    @Test
    fun orderWithVoucherStaysUnpaid() = signedInGateway { manager, logger ->
        val validate = ValidateVoucherUseCase(logger, manager)
        assertEquals(VoucherResponse.CodeInvalid, (validate("NO-SUCH-CODE") as UsecaseResult.Success).value)
        assertTrue((validate("WELCOME3") as UsecaseResult.Success).value is VoucherResponse.Ok)

        val forwardUrl = manager.createSubscription("app://return", "premium-monthly", "WELCOME3")

        assertTrue(forwardUrl!!.endsWith("status=unpaid"))
        assertEquals(SubscriptionState.PENDING, manager.getOwnedSubscriptions().single().state)
        assertFalse(manager.fetchFeaturesForUser(emptyList()).hasActiveSubscription)
    }
}
