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
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.start.idleUntil
import com.solnoria.start.nav
import com.solnoria.start.offMain
import com.solnoria.start.shownTexts
import com.solnoria.start.signedInMain
import com.solnoria.start.tapShown
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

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

    /** J34 from the menu: the "Buy" card opens the paywall, its app option the tier carousel with its prices. */
    @Test
    @Config(application = App::class)
    fun paywallAndTierCarouselOpenFromTheMenu() = signedInMain { activity, _ ->
        val app = RuntimeEnvironment.getApplication()
        offMain { GlobalContext.get().get<ServerCommunicationManager>().getOwnedSubscriptions() }
        activity.nav.navigate(R.id.nav_graph_menu)
        tapShown(app.getString(R.string.buy_solnoria_premium_generic))
        tapShown(app.getString(R.string.paywall_buy_subscription_app_only_android))
        val fromPrice = app.getString(R.string.from_price_subscription, "")
        idleUntil { shownTexts().any { it.startsWith(fromPrice) } }
        assertTrue(shownTexts().toString(), shownTexts().any { it.startsWith(fromPrice) })
    }
}
