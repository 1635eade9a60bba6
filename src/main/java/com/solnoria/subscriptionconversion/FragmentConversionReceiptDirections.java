package com.solnoria.subscriptionconversion;

import com.solnoria.NavGraphSubscriptionConversionFlowDirections;

import unnamed.ActionNavArgs;

public abstract class FragmentConversionReceiptDirections {
    /**
     * Reuses the conversion graph's shared exit action rather than defining a local one.
     */
    public static ActionNavArgs exitConversionFlow() {
        return NavGraphSubscriptionConversionFlowDirections.exitConversionFlow();
    }
}
