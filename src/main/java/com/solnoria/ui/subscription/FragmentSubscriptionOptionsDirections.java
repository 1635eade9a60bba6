/*
 * Lists the subscription options screen's actions: the exit reuses
 * NavGraphSubBuySubscriptionDirections, and moving on to order confirmation is a plain action id
 * with no arguments.
 */
package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;
import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentSubscriptionOptionsDirections {
    public static NavDirections exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }

    public static NavDirections navigateToConfirmOrderDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_confirm_order_dest);
    }
}
