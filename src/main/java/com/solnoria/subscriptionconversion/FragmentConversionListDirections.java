/*
 * Supplies the list screen's two exits. The move to the confirmation step is an argument-free
 * action built here from its resource id. The flow-wide exit comes from the conversion graph's
 * directions.
 */
package com.solnoria.subscriptionconversion;

import com.solnoria.NavGraphSubscriptionConversionFlowDirections;
import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentConversionListDirections {
    public static NavDirections navigateToConversionConfirmation() {
        return new ActionOnlyNavDirections(R.id.navigate_to_conversion_confirmation);
    }

    public static NavDirections exitConversionFlow() {
        return NavGraphSubscriptionConversionFlowDirections.exitConversionFlow();
    }
}
