/*
 * Holds the navigation actions available from the activate-or-buy screen. Two are passed through
 * unchanged from the buy-subscription graph's directions. The other two are built here as small
 * objects that keep one boolean argument in a private map. A caller gets one from a factory
 * method, optionally sets its argument, and then passes it to navigation, which reads getActionId
 * and getArguments. Equality and hashing combine the argument with the action id, so two requests
 * with the same target and flag compare equal.
 */
package com.solnoria.ui.activatedevice;

import android.os.Bundle;

import com.solnoria.NavGraphSubBuySubscriptionDirections;
import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class FragmentActivateOrBuyDirections {
    public static NavDirections navigateToSuccessScreenDest() {
        return NavGraphSubBuySubscriptionDirections.navigateToSuccessScreenDest();
    }

    public static NavDirections exitSubFlow() {
        return NavGraphSubBuySubscriptionDirections.exitSubFlow();
    }

    /**
     * Returns a fresh object on each call with no argument set. Until setIsSourceConversion is
     * called, getArguments still reports isSourceConversion as false.
     */
    public static FragmentActivateOrBuyDirections.NavigateToSubscriptionConversionFlow navigateToSubscriptionConversionFlow() {
        return new FragmentActivateOrBuyDirections.NavigateToSubscriptionConversionFlow();
    }

    public static FragmentActivateOrBuyDirections.NavigateToSubscriptionTierCarouselDest navigateToSubscriptionTierCarouselDest() {
        return new FragmentActivateOrBuyDirections.NavigateToSubscriptionTierCarouselDest();
    }

    public static class NavigateToSubscriptionConversionFlow implements NavDirections {
        /**
         * Keyed by argument name, with the value stored boxed. The key is present only after the
         * setter runs, which lets getArguments and equals tell an unset flag apart from an
         * explicit false.
         */
        private final HashMap arguments = new HashMap();

        private NavigateToSubscriptionConversionFlow() {
        }

        /**
         * Stores the flag and returns this, so the call can be chained before navigating.
         */
        public FragmentActivateOrBuyDirections.NavigateToSubscriptionConversionFlow setIsSourceConversion(boolean value) {
            this.arguments.put("isSourceConversion", value);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // An absent key still produces an entry, so the destination always receives
            // isSourceConversion, defaulting to false.
            if (this.arguments.containsKey("isSourceConversion")) {
                boolean isSourceConversion = (Boolean)this.arguments.get("isSourceConversion");
                result.putBoolean("isSourceConversion", isSourceConversion);
            } else {
                result.putBoolean("isSourceConversion", false);
            }

            return result;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_subscription_conversion_flow;
        }

        public boolean getIsSourceConversion() {
            return (Boolean)this.arguments.get("isSourceConversion");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                FragmentActivateOrBuyDirections.NavigateToSubscriptionConversionFlow that = (FragmentActivateOrBuyDirections.NavigateToSubscriptionConversionFlow)object;
                // Key presence is compared first. An object whose flag was explicitly set to false
                // is therefore unequal to one that was never set, even though both put false in
                // their bundle.
                if (this.arguments.containsKey("isSourceConversion") != that.arguments.containsKey("isSourceConversion")) {
                    return false;
                } else if (this.getIsSourceConversion() != that.getIsSourceConversion()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Starts at 1 and folds in the flag and then the action id with multiplier 31. A true
            // flag gives 31*(31*1+1)+id = 992+id; a false flag gives 961+id.
            result = 31 * result + (this.getIsSourceConversion() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToSubscriptionConversionFlow(actionId=" + this.getActionId() + "){isSourceConversion=" + this.getIsSourceConversion() + "}";
        }
    }

    /**
     * Targets the same action id as the buy screen's carousel action. No method in this class puts
     * require_car_integration, so the bundle it builds always holds that key as false.
     */
    public static class NavigateToSubscriptionTierCarouselDest implements NavDirections {
        private final HashMap arguments = new HashMap();

        private NavigateToSubscriptionTierCarouselDest() {
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("require_car_integration")) {
                boolean requireCarIntegration = (Boolean)this.arguments.get("require_car_integration");
                result.putBoolean("require_car_integration", requireCarIntegration);
            } else {
                result.putBoolean("require_car_integration", false);
            }

            return result;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_subscription_tier_carousel_dest;
        }

        public boolean getRequireCarIntegration() {
            // The containsKey check short-circuits before the cast and unboxing, so an absent key
            // yields false instead of unboxing a null.
            return this.arguments.containsKey("require_car_integration") && (Boolean)this.arguments.get("require_car_integration");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                FragmentActivateOrBuyDirections.NavigateToSubscriptionTierCarouselDest that = (FragmentActivateOrBuyDirections.NavigateToSubscriptionTierCarouselDest)object;
                // Compares key presence, then the flag value, then the action id. All three must
                // agree for two instances to be equal.
                if (this.arguments.containsKey("require_car_integration") != that.arguments.containsKey("require_car_integration")) {
                    return false;
                } else if (this.getRequireCarIntegration() != that.getRequireCarIntegration()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the same scheme as the conversion action, so with the flag false the result is
            // 961+id.
            result = 31 * result + (this.getRequireCarIntegration() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToSubscriptionTierCarouselDest(actionId=" + this.getActionId() + "){requireCarIntegration=" + this.getRequireCarIntegration() + "}";
        }
    }
}
