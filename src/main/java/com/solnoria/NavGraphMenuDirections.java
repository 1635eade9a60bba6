/*
 * Exposes the menu graph's navigation actions. The subscription conversion action is forwarded to
 * MainFlowNavigationDirections. The subscription action without device activation has a single
 * argument, needed_feature_key, which may be null. Its nested class keeps that value in a HashMap
 * and builds a new Bundle from it on each getArguments call.
 */
package com.solnoria;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class NavGraphMenuDirections {

    /**
     * Because this forwards, a null subscriptionId is rejected by the main-flow constructor with
     * IllegalArgumentException.
     */
    public static MainFlowNavigationDirections.GlobalNavigateToSubscriptionConversionFlow globalNavigateToSubscriptionConversionFlow(String subscriptionId) {
        return MainFlowNavigationDirections.globalNavigateToSubscriptionConversionFlow(subscriptionId);
    }

    public static GlobalNavigateToSubscriptionGraphDestNoDeviceActivation globalNavigateToSubscriptionGraphDestNoDeviceActivation(
            String neededFeatureKey
    ) {
        return new GlobalNavigateToSubscriptionGraphDestNoDeviceActivation(neededFeatureKey);
    }

    public static class GlobalNavigateToSubscriptionGraphDestNoDeviceActivation
            implements NavDirections {

        private final HashMap arguments = new HashMap();

        private GlobalNavigateToSubscriptionGraphDestNoDeviceActivation(
                String neededFeatureKey
        ) {
            // Stored even when null, so the key is always present and getArguments always writes
            // it.
            arguments.put("needed_feature_key", neededFeatureKey);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            GlobalNavigateToSubscriptionGraphDestNoDeviceActivation that =
                    (GlobalNavigateToSubscriptionGraphDestNoDeviceActivation) object;
            if (arguments.containsKey("needed_feature_key")
                    != that.arguments.containsKey("needed_feature_key")) {
                return false;
            }
            // Null-safe, so two directions that both hold a null key compare equal.
            if (getNeededFeatureKey() != null
                    ? !getNeededFeatureKey().equals(that.getNeededFeatureKey())
                    : that.getNeededFeatureKey() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int getActionId() {
            return R.id.global_navigate_to_subscription_graph_dest_no_device_activation;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("needed_feature_key")) {
                String neededFeatureKey = (String) arguments.get("needed_feature_key");
                __result.putString("needed_feature_key", neededFeatureKey);
            }
            return __result;
        }

        public String getNeededFeatureKey() {
            return (String) arguments.get("needed_feature_key");
        }

        /**
         * With a null key this gives 31*1+0 = 31, then 31*31 plus the action id, which is 961 plus
         * the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getNeededFeatureKey() != null ? getNeededFeatureKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "GlobalNavigateToSubscriptionGraphDestNoDeviceActivation(actionId=" + getActionId() + "){"
                    + "neededFeatureKey=" + getNeededFeatureKey() + "}";
        }
    }
}
