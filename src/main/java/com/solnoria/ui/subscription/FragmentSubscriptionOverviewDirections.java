/*
 * Builds the subscription overview screen's actions. The global no-device-activation route is
 * delegated to NavGraphSubscriptionDestDirections. The details action is a nested NavDirections
 * that must be created with a non-null subId, which getArguments then copies into the bundle under
 * the subId key.
 */
package com.solnoria.ui.subscription;

import android.os.Bundle;

import com.solnoria.NavGraphSubscriptionDestDirections;
import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class FragmentSubscriptionOverviewDirections {

    public static class NavigateToDetailsDest implements NavDirections {
        /**
         * Holds subId once the constructor succeeds; no other method writes to the map, so the key
         * is present in every built instance.
         */
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return R.id.navigate_to_details_dest;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            NavigateToDetailsDest navigateToDetailsDest = (NavigateToDetailsDest) obj;
            if (this.arguments.containsKey("subId") != navigateToDetailsDest.arguments.containsKey("subId")) {
                return false;
            }
            // The subIds are compared null-safely and the action id is checked last, so equality
            // means the same string and the same action.
            if (getSubId() == null ? navigateToDetailsDest.getSubId() == null : getSubId().equals(navigateToDetailsDest.getSubId())) {
                return getActionId() == navigateToDetailsDest.getActionId();
            }
            return false;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Unlike the car-integration actions, no default is written here, so a missing key
            // leaves the bundle empty.
            if (this.arguments.containsKey("subId")) {
                bundle.putString("subId", (String) this.arguments.get("subId"));
            }
            return bundle;
        }

        public String getSubId() {
            return (String) this.arguments.get("subId");
        }

        @Override
        public int hashCode() {
            // Example: a subId hash h gives (h + 31) * 31 before the action id is added; int
            // overflow simply wraps.
            int result = ((getSubId() != null ? getSubId().hashCode() : 0) + 31) * 31;
            return getActionId() + result;
        }

        @Override
        public String toString() {
            return "NavigateToDetailsDest(actionId=" + getActionId() + "){subId=" + getSubId() + "}";
        }

        private NavigateToDetailsDest(String subId) {
            this.arguments = new HashMap();
            if (subId != null) {
                this.arguments.put("subId", subId);
                return;
            }
            // No instance is built without subId.
            throw new IllegalArgumentException("Argument \"subId\" is marked as non-null but was passed a null value.");
        }
    }

    public static NavGraphSubscriptionDestDirections.GlobalNavigateToSubscriptionGraphDestNoDeviceActivation globalNavigateToSubscriptionGraphDestNoDeviceActivation(String neededFeatureKey) {
        return NavGraphSubscriptionDestDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(neededFeatureKey);
    }

    /**
     * Passing null throws IllegalArgumentException here rather than at navigation time.
     */
    public static NavigateToDetailsDest navigateToDetailsDest(String subId) {
        return new NavigateToDetailsDest(subId);
    }
}
