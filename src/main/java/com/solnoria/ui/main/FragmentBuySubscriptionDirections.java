/*
 * Holds the buy-subscription screen's three actions: a tier carousel request built here, a
 * success-screen move shared through the buy graph's directions, and an argument-free move to
 * device choice. The carousel object keeps its one boolean, require_car_integration, in a private
 * map. The setter fills that map and getArguments copies it out, defaulting to false when unset.
 */
package com.solnoria.ui.main;

import android.os.Bundle;

import com.solnoria.NavGraphSubBuySubscriptionDirections;
import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentBuySubscriptionDirections {
    public static FragmentBuySubscriptionDirections.NavigateToSubscriptionTierCarouselDest navigateToSubscriptionTierCarouselDest() {
        return new FragmentBuySubscriptionDirections.NavigateToSubscriptionTierCarouselDest();
    }

    public static NavDirections navigateToSuccessScreenDest() {
        return NavGraphSubBuySubscriptionDirections.navigateToSuccessScreenDest();
    }

    public static NavDirections navigateToChooseDeviceDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_choose_device_dest);
    }

    public static class NavigateToSubscriptionTierCarouselDest implements NavDirections {
        private final HashMap arguments = new HashMap();

        private NavigateToSubscriptionTierCarouselDest() {
        }

        /**
         * Boxes the flag into the map and returns this for chaining. It is the only place in this
         * class that sets the key.
         */
        public FragmentBuySubscriptionDirections.NavigateToSubscriptionTierCarouselDest setRequireCarIntegration(boolean value) {
            this.arguments.put("require_car_integration", value);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The bundle always carries the key, and an absent key means false. The destination
            // therefore sees false both when the flag was never set and when it was set to false.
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
            // Reads the boxed value without a presence check, so it expects
            // setRequireCarIntegration to have been called first.
            return (Boolean)this.arguments.get("require_car_integration");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                FragmentBuySubscriptionDirections.NavigateToSubscriptionTierCarouselDest that = (FragmentBuySubscriptionDirections.NavigateToSubscriptionTierCarouselDest)object;
                // Compares key presence, then value, then action id. An explicitly false flag and
                // an unset one are unequal here even though their bundles match.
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
            // With the flag true the result is 31*(31*1+1)+id = 992+id; with it false, 961+id.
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
