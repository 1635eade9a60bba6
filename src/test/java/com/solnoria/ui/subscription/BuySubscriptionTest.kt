package com.solnoria.ui.subscription

import com.solnoria.communication.SubscriptionState
import org.junit.Assert.assertEquals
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
import com.solnoria.start.subscribedWithGpsOnly
import com.solnoria.start.tapShown
import com.solnoria.start.composeRoots
import com.solnoria.ui.enter
import com.solnoria.ui.fields
import com.solnoria.utility.formatPrice
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/** The paywall, the tier carousel, a voucher and an order that stays unpaid, from the menu. */
@RunWith(RobolectricTestRunner::class)
class BuySubscriptionTest {
    /** Buying from the menu: a wrong voucher is refused, the run's own accepted, and the order with it ends on the unpaid payment page. */
    @Test
    @Config(application = App::class)
    fun orderWithVoucherFromTheMenuStaysUnpaid() = signedInMain { activity, gateway ->
        val app = RuntimeEnvironment.getApplication()
        val manager = GlobalContext.get().get<ServerCommunicationManager>()
        gateway.state.vouchers["spring6"] = intArrayOf(1, 6)
        offMain { manager.getOwnedSubscriptions() }
        activity.nav.navigate(R.id.nav_graph_menu)
        idleUntil { app.getString(R.string.buy_solnoria_premium_generic) in shownTexts() }
        tapShown(app.getString(R.string.buy_solnoria_premium_generic))
        tapShown(app.getString(R.string.paywall_buy_subscription_app_only_android))
        val chooseTier = app.getString(R.string.choose_button_carousel, "", "").substringBefore(",")
        idleUntil { shownTexts().any { it.startsWith(chooseTier) } }
        tapShown(shownTexts().first { it.startsWith(chooseTier) })
        // With a tier chosen, the voucher page the device paths lead to before the options.
        idleUntil { app.getString(R.string.choose_button) in shownTexts() }
        activity.nav.navigate(R.id.nav_voucher_input_dest)
        val refused = app.getString(R.string.discount_code_not_valid)
        for (code in listOf("NO-SUCH-CODE", "spring6")) {
            idleUntil { composeRoots().any { it.fields().isNotEmpty() } }
            composeRoots().last { it.fields().isNotEmpty() }.enter(0, code)
            tapShown(app.getString(R.string.redeem_button))
            if (code != "spring6") idleUntil { refused in shownTexts() }
            if (code != "spring6") assertTrue(shownTexts().toString(), refused in shownTexts())
        }
        // Accepted, it leads back to the options, and the order is placed with it.
        tapShown(app.getString(R.string.choose_button))
        tapShown(app.getString(R.string.activate_subscription))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("status=unpaid"))
        assertEquals(0, gateway.state.vouchers["spring6"]!![0])
        var states = emptyList<SubscriptionState>()
        offMain { states = manager.getOwnedSubscriptions().map { it.state } }
        assertEquals(listOf(SubscriptionState.PENDING), states)
    }

    /** Buying from the menu: the "Buy" card opens the paywall, its app option the tier carousel with its prices. */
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
        // The Premium tier is priced by its monthly plan, which must provide car integration too.
        assertTrue(shownTexts().toString(), app.getString(R.string.choose_button_carousel, "premium-monthly", "4.99 €") in shownTexts())
    }

    /** A subscriber's menu says so, and offers no "Buy" card. */
    @Test
    @Config(application = App::class)
    fun subscriberIsOfferedNoBuyCard() = signedInMain({ gateway, accessToken -> subscribedWithGpsOnly(gateway, accessToken) }) { activity, _ ->
        val app = RuntimeEnvironment.getApplication()
        activity.nav.navigate(R.id.nav_graph_menu)
        idleUntil { app.getString(R.string.premium_user) in shownTexts() }
        assertTrue(shownTexts().toString(), app.getString(R.string.premium_user) in shownTexts())
        assertTrue(app.getString(R.string.buy_solnoria_premium_generic) !in shownTexts())
    }

    /** A plan priced in a currency the platform does not know shows its code, not the locale's currency. */
    @Test
    fun priceInAnUnknownCurrencyShowsItsCode() = assertEquals("4.99 ABC", 4.99f.formatPrice("ABC", Locale.US))
}
