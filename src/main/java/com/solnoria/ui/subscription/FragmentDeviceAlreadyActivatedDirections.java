package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;

import unnamed.ActionNavArgs;

public abstract class FragmentDeviceAlreadyActivatedDirections {
    /**
     * Delegates to NavGraphSubBuySubscriptionDirections, so this screen shares its exit action.
     */
    public static ActionNavArgs exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }
}
