/*
 * Lists the voucher input screen's actions. The exit and success-screen navigations reuse the
 * shared purchase-graph directions in NavGraphSubBuySubscriptionDirections. The subscription
 * options screen is reached through a plain ActionOnlyNavDirections with no arguments.
 */
package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;
import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentVoucherInputDirections {
    public static NavDirections exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }

    public static NavDirections navigateToSubscriptionOptionsScreenDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_subscription_options_screen_dest);
    }

    public static NavDirections navigateToSuccessScreenDest() {
        return NavGraphSubBuySubscriptionDirections.navigateToSuccessScreenDest();
    }
}
