/*
 * Builds the navigation actions that leave the choose-device screen. Four factories return
 * ActionOnlyNavDirections that carry only an action id. The tier carousel factory instead returns
 * a mutable nested class that can carry a require_car_integration flag. Callers take that object
 * from its factory, may call setRequireCarIntegration on it, and hand it to navigation, which
 * reads getActionId and getArguments.
 */
package com.solnoria.ui.subscription;

import android.os.Bundle;

import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentChooseDeviceDirections {

    public static class NavigateToSubscriptionTierCarouselFromChooseDeviceDest implements NavDirections {
        /**
         * Holds only the require_car_integration key, as a Boolean, and stays empty until
         * setRequireCarIntegration is called.
         */
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return R.id.navigate_to_subscription_tier_carousel_from_choose_device_dest;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            NavigateToSubscriptionTierCarouselFromChooseDeviceDest navigateToSubscriptionTierCarouselFromChooseDeviceDest = (NavigateToSubscriptionTierCarouselFromChooseDeviceDest) obj;
            // Equality needs both instances to have set the key or both to have left it unset,
            // plus matching flags and action ids. So a fresh instance and one given false are not
            // equal, even though their bundles are identical.
            if (this.arguments.containsKey("require_car_integration") != navigateToSubscriptionTierCarouselFromChooseDeviceDest.arguments.containsKey("require_car_integration") || getRequireCarIntegration() != navigateToSubscriptionTierCarouselFromChooseDeviceDest.getRequireCarIntegration() || getActionId() != navigateToSubscriptionTierCarouselFromChooseDeviceDest.getActionId()) {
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
                // Writing false when the key was never set keeps the key in every bundle, so the
                // destination always receives a definite value.
                bundle.putBoolean("require_car_integration", false);
            }
            return bundle;
        }

        /**
         * This gives false when setRequireCarIntegration was not called, as getArguments does.
         */
        public boolean getRequireCarIntegration() {
            return this.arguments.containsKey("require_car_integration") && ((Boolean) this.arguments.get("require_car_integration")).booleanValue();
        }

        @Override
        public int hashCode() {
            // Example: a false flag gives (0 + 31) * 31 = 961 and a true flag gives (1 + 31) * 31
            // = 992; the action id is then added to either.
            int result = ((getRequireCarIntegration() ? 1 : 0) + 31) * 31;
            return getActionId() + result;
        }

        public NavigateToSubscriptionTierCarouselFromChooseDeviceDest setRequireCarIntegration(boolean requireCarIntegration) {
            // Returns this so the call can be chained after the factory; calling it again
            // overwrites the earlier value.
            this.arguments.put("require_car_integration", Boolean.valueOf(requireCarIntegration));
            return this;
        }

        @Override
        public String toString() {
            return "NavigateToSubscriptionTierCarouselFromChooseDeviceDest(actionId=" + getActionId() + "){requireCarIntegration=" + getRequireCarIntegration() + "}";
        }

        private NavigateToSubscriptionTierCarouselFromChooseDeviceDest() {
            this.arguments = new HashMap();
        }
    }

    public static NavDirections exitSubFlowFromChooseDevice() {
        return new ActionOnlyNavDirections(R.id.exit_sub_flow_from_choose_device);
    }

    public static NavDirections navigateToDeviceAlreadyActivatedDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_device_already_activated_dest);
    }

    public static NavDirections navigateToSubscriptionOptionsFromChooseDeviceDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_subscription_options_from_choose_device_dest);
    }

    public static NavigateToSubscriptionTierCarouselFromChooseDeviceDest navigateToSubscriptionTierCarouselFromChooseDeviceDest() {
        return new NavigateToSubscriptionTierCarouselFromChooseDeviceDest();
    }

    public static NavDirections navigateToVoucherInputFromChooseDeviceDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_voucher_input_from_choose_device_dest);
    }
}
