/*
 * Exposes the success screen's single exit action by delegating to
 * NavGraphSubBuySubscriptionDirections.exitSubFlow.
 */
package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;

import androidx.navigation.NavDirections;

public abstract class FragmentSuccessScreenDirections {
    public static NavDirections exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }
}
