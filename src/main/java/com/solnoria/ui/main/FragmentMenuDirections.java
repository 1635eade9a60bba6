package com.solnoria.ui.main;

import com.solnoria.NavGraphMenuDirections;

public abstract class FragmentMenuDirections {
    /**
     * Forwards neededFeatureKey unchanged to the menu graph's global subscription action.
     */
    public static NavGraphMenuDirections.GlobalNavigateToSubscriptionGraphDestNoDeviceActivation globalNavigateToSubscriptionGraphDestNoDeviceActivation(String neededFeatureKey) {
        return NavGraphMenuDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(neededFeatureKey);
    }
}
