/*
 * Exposes the device-already-activated screen's single exit action by delegating to
 * NavGraphSubBuySubscriptionDirections.exitSubFlow.
 */
package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;

import androidx.navigation.NavDirections;

public abstract class FragmentDeviceAlreadyActivatedDirections {
    public static NavDirections exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }
}
