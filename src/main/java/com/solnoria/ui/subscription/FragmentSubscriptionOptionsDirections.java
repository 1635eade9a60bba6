package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;
import com.solnoria.R;

import unnamed.ActionNavArgs;
import unnamed.ActionOnlyNavDirections;

/**
 * exitSubFlow reuses NavGraphSubBuySubscriptionDirections. Only navigateToConfirmOrderDest uses an
 * id defined for this screen.
 */
public abstract class FragmentSubscriptionOptionsDirections {
    public static ActionNavArgs exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }

    public static ActionNavArgs navigateToConfirmOrderDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_confirm_order_dest);
    }
}
