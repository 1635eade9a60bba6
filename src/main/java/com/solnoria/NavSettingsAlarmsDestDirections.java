/*
 * Supplies the navigation actions available from the alarm settings destination. Most factories
 * are one-line forwards to MainFlowNavigationDirections with the same arguments, so their action
 * ids and bundles are defined there. The last factory instead builds its own nested NavDirections
 * class, which packs a needed feature key into a Bundle under the subscription-graph action id.
 */
package com.solnoria;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class NavSettingsAlarmsDestDirections {

    /**
     * The forwards add no checks or defaults. Any argument rules live in
     * MainFlowNavigationDirections.
     */
    public static NavDirections globalNavigateToDevicesDest() {
        return MainFlowNavigationDirections.globalNavigateToDevicesDest();
    }

    public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest() {
        return MainFlowNavigationDirections.globalNavigateToBuySubscriptionDest();
    }

    public static NavDirections globalNavigateToSignUpToAccessDest() {
        return MainFlowNavigationDirections.globalNavigateToSignUpToAccessDest();
    }

    /**
     * Arguments pass through in the order they are declared. Swapping two of these string
     * parameters would still compile but would send the wrong values.
     */
    public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
            String macAddress, String deviceModelName, String hwRevision, String manufacturer,
            String countryCode) {
        return MainFlowNavigationDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress,
                deviceModelName, hwRevision, manufacturer, countryCode);
    }

    public static NavDirections globalNavigateToMenuDest() {
        return MainFlowNavigationDirections.globalNavigateToMenuDest();
    }

    public static NavDirections globalNavigateToFirmwareUpdateDest() {
        return MainFlowNavigationDirections.globalNavigateToFirmwareUpdateDest();
    }

    public static NavDirections globalNavigateToNewsDest() {
        return MainFlowNavigationDirections.globalNavigateToNewsDest();
    }

    public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
            String reportId) {
        return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
    }
  /**
   * Returns the nested type declared here, not the one in NavGraphSubscriptionDestDirections, even
   * though both use the same action id and key.
   */
  public static GlobalNavigateToSubscriptionGraphDestNoDeviceActivation globalNavigateToSubscriptionGraphDestNoDeviceActivation(
      String neededFeatureKey) {
    return new GlobalNavigateToSubscriptionGraphDestNoDeviceActivation(neededFeatureKey);
  }

  public static class GlobalNavigateToSubscriptionGraphDestNoDeviceActivation implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the key even when it is null, so getArguments always writes it.
     */
    private GlobalNavigateToSubscriptionGraphDestNoDeviceActivation(String neededFeatureKey) {
      arguments.put("needed_feature_key", neededFeatureKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so a caller changing the returned Bundle does not affect
      // this object's map.
      Bundle __result = new Bundle();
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
      // Because of the getClass comparison, an instance of this class never equals the same-named
      // class in NavGraphSubscriptionDestDirections, even when the key and action id match.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavSettingsAlarmsDestDirections.GlobalNavigateToSubscriptionGraphDestNoDeviceActivation that = (NavSettingsAlarmsDestDirections.GlobalNavigateToSubscriptionGraphDestNoDeviceActivation) object;
      if (arguments.containsKey("needed_feature_key") != that.arguments.containsKey("needed_feature_key")) {
        return false;
      }
      if (getNeededFeatureKey() != null ? !getNeededFeatureKey().equals(that.getNeededFeatureKey()) : that.getNeededFeatureKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same order as equals: the key hash (0 for null) and then the action id. A null key, for
      // example, gives 961 plus the id.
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
