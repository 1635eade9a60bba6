/*
 * Builds the splash screen's single move to the conversion list as an argument-free action
 * identified only by its resource id.
 */
package com.solnoria.subscriptionconversion;

import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentConversionSplashDirections {
    public static NavDirections navigateToConversionList() {
        return new ActionOnlyNavDirections(R.id.navigate_to_conversion_list);
    }
}
