/*
 * Builds navigation actions for the permissions settings screen. Two methods create their
 * directions here from action ids in R.id and carry no arguments. The rest forward to
 * NavSettingsPermissionsDestDirections and return its result unchanged, typed as the nested
 * MainFlowNavigationDirections classes that the delegate must produce. The class holds no state,
 * so calls need no particular order.
 */
package com.solnoria.ui.settingspermissions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavSettingsPermissionsDestDirections;
import com.solnoria.R;

public class FragmentSettingsPermissionsDirections {
  /**
   * Private so no instance is created; the class only groups static factories.
   */
  private FragmentSettingsPermissionsDirections() {
  }

  /**
   * ActionOnlyNavDirections holds just the action id and reports an empty argument Bundle, so the
   * foreground screen gets no arguments from this action.
   */
  public static NavDirections navigateToSettingsPermissionsLocationForegroundDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_settingsPermissionsLocationForeground_dest);
  }

  /**
   * Same pattern for the background screen. The action id must exist in R.id or this will not
   * compile.
   */
  public static NavDirections navigateToSettingsPermissionsLocationBackgroundDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_settingsPermissionsLocationBackground_dest);
  }

  public static NavDirections globalNavigateToDevicesDest() {
    return NavSettingsPermissionsDestDirections.globalNavigateToDevicesDest();
  }

  /**
   * The nested return type, rather than NavDirections, lets the caller use that type's own
   * members.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    return NavSettingsPermissionsDestDirections.globalNavigateToBuySubscriptionDest();
  }

  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return NavSettingsPermissionsDestDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * Forwarded by position. Reordering the nullable Strings would compile but swap their values.
   * macAddress must be non-null.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress,
      @Nullable String deviceModelName, @Nullable String hwRevision,
      @Nullable String manufacturer, String countryCode) {
    // countryCode lacks any nullness annotation and passes through without a check.
    return NavSettingsPermissionsDestDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress, deviceModelName, hwRevision, manufacturer, countryCode);
  }

  public static NavDirections globalNavigateToMenuDest() {
    return NavSettingsPermissionsDestDirections.globalNavigateToMenuDest();
  }

  public static NavDirections globalNavigateToFirmwareUpdateDest() {
    return NavSettingsPermissionsDestDirections.globalNavigateToFirmwareUpdateDest();
  }

  public static NavDirections globalNavigateToNewsDest() {
    return NavSettingsPermissionsDestDirections.globalNavigateToNewsDest();
  }

  /**
   * reportId is unannotated and is handed on as received, null included.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      String reportId) {
    return NavSettingsPermissionsDestDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
