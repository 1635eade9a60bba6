package com.solnoria.subscriptionconversion;

import com.solnoria.NavGraphSubscriptionConversionFlowDirections;
import com.solnoria.R;

import unnamed.ActionNavArgs;
import unnamed.ActionOnlyNavDirections;

public abstract class FragmentConvertConfirmationDirections {
    public static ActionNavArgs navigateToConversionReceipt() {
        return new ActionOnlyNavDirections(R.id.navigate_to_conversion_receipt);
    }

    /**
     * This is the same graph-level exit as the other conversion screens, so changing that action
     * affects this screen too.
     */
    public static ActionNavArgs exitConversionFlow() {
        return NavGraphSubscriptionConversionFlowDirections.exitConversionFlow();
    }
}
