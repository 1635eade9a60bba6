/*
 * Gives the receipt screen a single way out, the flow-wide exit, which is delegated to the
 * conversion graph's directions.
 */
package com.solnoria.subscriptionconversion;

import com.solnoria.NavGraphSubscriptionConversionFlowDirections;

import androidx.navigation.NavDirections;

public abstract class FragmentConversionReceiptDirections {
    public static NavDirections exitConversionFlow() {
        return NavGraphSubscriptionConversionFlowDirections.exitConversionFlow();
    }
}
