/*
 * Supplies the navigation actions that can be taken from the subscription destination. One factory
 * forwards to NavGraphMenuDirections. The other builds a NavDirections object that writes a needed
 * feature key into a Bundle and reports a fixed action id for navigation to follow.
 */
package com.solnoria;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class NavGraphSubscriptionDestDirections {
  /**
   * Pure delegation: the returned object and its arguments come from NavGraphMenuDirections.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToSubscriptionConversionFlow globalNavigateToSubscriptionConversionFlow(
      String subscriptionId) {
    return NavGraphMenuDirections.globalNavigateToSubscriptionConversionFlow(subscriptionId);
  }

  public static GlobalNavigateToSubscriptionGraphDestNoDeviceActivation globalNavigateToSubscriptionGraphDestNoDeviceActivation(
      String neededFeatureKey) {
    return new GlobalNavigateToSubscriptionGraphDestNoDeviceActivation(neededFeatureKey);
  }

  public static class GlobalNavigateToSubscriptionGraphDestNoDeviceActivation implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The key is stored even when neededFeatureKey is null, so getArguments always writes it to
     * the Bundle.
     */
    private GlobalNavigateToSubscriptionGraphDestNoDeviceActivation(String neededFeatureKey) {
      arguments.put("needed_feature_key", neededFeatureKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for instances from the constructor. A null value is written as a null string
      // entry rather than left out.
      if (arguments.containsKey("needed_feature_key")) {
        String neededFeatureKey = (String) arguments.get("needed_feature_key");
        __result.putString("needed_feature_key", neededFeatureKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.global_navigate_to_subscription_graph_dest_no_device_activation;
    }

    @SuppressWarnings("unchecked")
    public String getNeededFeatureKey() {
      return (String) arguments.get("needed_feature_key");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavGraphSubscriptionDestDirections.GlobalNavigateToSubscriptionGraphDestNoDeviceActivation that = (NavGraphSubscriptionDestDirections.GlobalNavigateToSubscriptionGraphDestNoDeviceActivation) object;
      if (arguments.containsKey("needed_feature_key") != that.arguments.containsKey("needed_feature_key")) {
        return false;
      }
      if (getNeededFeatureKey() != null ? !getNeededFeatureKey().equals(that.getNeededFeatureKey()) : that.getNeededFeatureKey() != null) {
        return false;
      }
      // getActionId returns a constant, so this check never fails between two instances of this
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: with a null key the first step gives 31*1+0 = 31, then 31*31 plus the action id,
      // which is 961 plus the id.
      int result = 1;
      result = 31 * result + (getNeededFeatureKey() != null ? getNeededFeatureKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GlobalNavigateToSubscriptionGraphDestNoDeviceActivation(actionId=" + getActionId() + "){"
          + "neededFeatureKey=" + getNeededFeatureKey()
          + "}";
    }
  }
}
