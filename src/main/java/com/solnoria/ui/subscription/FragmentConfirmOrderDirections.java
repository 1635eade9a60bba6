package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;

import unnamed.ActionNavArgs;

/**
 * Both actions delegate to NavGraphSubBuySubscriptionDirections, so their ids belong to that
 * graph.
 */
public abstract class FragmentConfirmOrderDirections {
    public static ActionNavArgs exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }

    public static ActionNavArgs navigateToSuccessScreenDest() {
        return NavGraphSubBuySubscriptionDirections.navigateToSuccessScreenDest();
    }
}
