package com.solnoria.ui.main;

import com.solnoria.NavGraphMenuDirections;

public abstract class FragmentMenuDirections {
    /**
     * Forwards level unchanged to the menu graph's global subscription action.
     */
    public static NavGraphMenuDirections.GlobalNavigateToSubscriptionGraphDestNoDeviceActivation globalNavigateToSubscriptionGraphDestNoDeviceActivation(String level) {
        return NavGraphMenuDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(level);
    }
}
