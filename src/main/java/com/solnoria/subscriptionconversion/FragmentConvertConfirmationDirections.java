/*
 * Gives the confirmation screen a forward step to the receipt, built here from an action id. Its
 * exit is delegated to the conversion graph's directions, so it matches the exit the list and
 * receipt screens return.
 */
package com.solnoria.subscriptionconversion;

import com.solnoria.NavGraphSubscriptionConversionFlowDirections;
import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentConvertConfirmationDirections {
    public static NavDirections navigateToConversionReceipt() {
        return new ActionOnlyNavDirections(R.id.navigate_to_conversion_receipt);
    }

    public static NavDirections exitConversionFlow() {
        return NavGraphSubscriptionConversionFlowDirections.exitConversionFlow();
    }
}
