package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;
import com.solnoria.R;

import unnamed.ActionNavArgs;
import unnamed.ActionOnlyNavDirections;

/**
 * exitSubFlow and navigateToSuccessScreenDest reuse NavGraphSubBuySubscriptionDirections. Only the
 * options-screen action uses an id defined here.
 */
public abstract class FragmentVoucherInputDirections {
    public static ActionNavArgs exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }

    public static ActionNavArgs navigateToSubscriptionOptionsScreenDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_subscription_options_screen_dest);
    }

    public static ActionNavArgs navigateToSuccessScreenDest() {
        return NavGraphSubBuySubscriptionDirections.navigateToSuccessScreenDest();
    }
}
