package com.solnoria.subscriptionconversion;

import com.solnoria.R;

import unnamed.ActionNavArgs;
import unnamed.ActionOnlyNavDirections;

public abstract class FragmentConversionSplashDirections {
    /**
     * Carries no arguments; only the action ID selects the list destination.
     */
    public static ActionNavArgs navigateToConversionList() {
        return new ActionOnlyNavDirections(R.id.navigate_to_conversion_list);
    }
}
