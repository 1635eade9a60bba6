/*
 * Holds the tier carousel screen's two forward actions: the options screen is reached through a
 * plain action id, and the success screen reuses the shared purchase-graph action from
 * NavGraphSubBuySubscriptionDirections.
 */
package com.solnoria.ui.subscription;

import com.solnoria.NavGraphSubBuySubscriptionDirections;
import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentSubscriptionTierCarouselDirections {
    public static NavDirections navigateToSubscriptionOptionsFromTierCarousel() {
        return new ActionOnlyNavDirections(R.id.navigate_to_subscription_options_from_tier_carousel);
    }

    public static NavDirections navigateToSuccessScreenDest() {
        return NavGraphSubBuySubscriptionDirections.navigateToSuccessScreenDest();
    }
}
