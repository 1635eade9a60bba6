/*
 * Gives the subscription detail screen one outgoing action, the global conversion-flow navigation.
 * It returns the MainFlowNavigationDirections type that the graph-level factory builds.
 */
package com.solnoria.ui.subscription;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavGraphSubscriptionDestDirections;

public abstract class FragmentSubscriptionDetailDirections {
    /**
     * Delegates to NavGraphSubscriptionDestDirections and passes subscriptionId through as given.
     */
    public static MainFlowNavigationDirections.GlobalNavigateToSubscriptionConversionFlow globalNavigateToSubscriptionConversionFlow(String subscriptionId) {
        return NavGraphSubscriptionDestDirections.globalNavigateToSubscriptionConversionFlow(subscriptionId);
    }
}
