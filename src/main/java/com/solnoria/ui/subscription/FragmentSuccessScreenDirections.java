package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;

import unnamed.ActionNavArgs;

public abstract class FragmentSuccessScreenDirections {
    /**
     * The exit action id comes from NavGraphSubBuySubscriptionDirections.
     */
    public static ActionNavArgs exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }
}
