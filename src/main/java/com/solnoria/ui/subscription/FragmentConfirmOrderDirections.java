/*
 * Forwards the confirm-order screen's exit and success-screen actions to
 * NavGraphSubBuySubscriptionDirections and returns the directions it builds.
 */
package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;

import androidx.navigation.NavDirections;

public abstract class FragmentConfirmOrderDirections {
    public static NavDirections exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }

    public static NavDirections navigateToSuccessScreenDest() {
        return NavGraphSubBuySubscriptionDirections.navigateToSuccessScreenDest();
    }
}
