/*
 * Builds the navigation actions that leave the locked-device screen. The exit action is delegated
 * to NavGraphSubBuySubscriptionDirections, and three actions are plain ActionOnlyNavDirections
 * that hold only an action id. The tier carousel action is a nested NavDirections class that
 * reports a require_car_integration argument. Navigation reads getActionId and getArguments from
 * whichever object a factory returns.
 */
package com.solnoria.ui.subscription;

import android.os.Bundle;

import com.solnoria.NavGraphSubBuySubscriptionDirections;
import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentLockedDeviceScreenDirections {

    public static class NavigateToSubscriptionTierCarouselFromLockedDeviceDest implements NavDirections {
        /**
         * Starts empty in the private constructor; the getters read a missing
         * require_car_integration key as false.
         */
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return R.id.navigate_to_subscription_tier_carousel_from_locked_device_dest;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            NavigateToSubscriptionTierCarouselFromLockedDeviceDest navigateToSubscriptionTierCarouselFromLockedDeviceDest = (NavigateToSubscriptionTierCarouselFromLockedDeviceDest) obj;
            // Equality needs matching key presence, a matching flag and a matching action id.
            // Comparing key presence first keeps an unset flag apart from a stored false.
            if (this.arguments.containsKey("require_car_integration") != navigateToSubscriptionTierCarouselFromLockedDeviceDest.arguments.containsKey("require_car_integration") || getRequireCarIntegration() != navigateToSubscriptionTierCarouselFromLockedDeviceDest.getRequireCarIntegration() || getActionId() != navigateToSubscriptionTierCarouselFromLockedDeviceDest.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("require_car_integration")) {
                bundle.putBoolean("require_car_integration", ((Boolean) this.arguments.get("require_car_integration")).booleanValue());
            } else {
                // Putting false when the key is absent keeps require_car_integration in every
                // bundle, so the receiving side always finds a value.
                bundle.putBoolean("require_car_integration", false);
            }
            return bundle;
        }

        public boolean getRequireCarIntegration() {
            // The presence check has to come before the unboxing: get on a missing key returns
            // null, and unboxing null would throw.
            if (!this.arguments.containsKey("require_car_integration")) {
                return false;
            }
            return ((Boolean) this.arguments.get("require_car_integration")).booleanValue();
        }

        @Override
        public int hashCode() {
            // Example: an unset or false flag gives (0 + 31) * 31 = 961 and a true flag gives 992;
            // the action id is then added.
            int result = ((getRequireCarIntegration() ? 1 : 0) + 31) * 31;
            return getActionId() + result;
        }

        @Override
        public String toString() {
            return "NavigateToSubscriptionTierCarouselFromLockedDeviceDest(actionId=" + getActionId() + "){requireCarIntegration=" + getRequireCarIntegration() + "}";
        }

        private NavigateToSubscriptionTierCarouselFromLockedDeviceDest() {
            this.arguments = new HashMap();
        }
    }

    public static NavDirections exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }

    public static NavDirections navigateToBuyOrActivateSubscriptionDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_buy_or_activate_subscription_dest);
    }

    public static NavDirections navigateToSubscriptionOptionsFromLockedDeviceDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_subscription_options_from_locked_device_dest);
    }

    public static NavigateToSubscriptionTierCarouselFromLockedDeviceDest navigateToSubscriptionTierCarouselFromLockedDeviceDest() {
        return new NavigateToSubscriptionTierCarouselFromLockedDeviceDest();
    }

    public static NavDirections navigateToVoucherInputFromLockedDeviceDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_voucher_input_from_locked_device_dest);
    }
}
