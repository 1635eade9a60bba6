/*
 * Provides static navigation factories for the foreground location permission screen. Each call
 * goes to the same-named method of NavSettingsPermissionsDestDirections with its arguments
 * unchanged, and that result is returned as is. Two methods expose nested
 * MainFlowNavigationDirections types, which the delegate must return. No state is shared between
 * calls.
 */
package com.solnoria.ui.settingspermissions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavSettingsPermissionsDestDirections;

public class FragmentSettingsLocationForegroundDirections {
  /**
   * Private to keep the class from being instantiated, since every member is static.
   */
  private FragmentSettingsLocationForegroundDirections() {
  }

  /**
   * The result only pairs an action id with an argument Bundle, and navigation happens only when a
   * caller passes it to a NavController.
   */
  public static NavDirections globalNavigateToDevicesDest() {
    return NavSettingsPermissionsDestDirections.globalNavigateToDevicesDest();
  }

  /**
   * Typed as the nested class rather than NavDirections, so callers keep access to what that type
   * adds.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    return NavSettingsPermissionsDestDirections.globalNavigateToBuySubscriptionDest();
  }

  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return NavSettingsPermissionsDestDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * Forwarded by position. The nullable Strings have the same type, so a reordering here compiles
   * silently. macAddress is the only argument declared non-null.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress,
      @Nullable String deviceModelName, @Nullable String hwRevision,
      @Nullable String manufacturer, String countryCode) {
    // countryCode is the only parameter without a nullness annotation and is forwarded as is.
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
   * reportId has no nullness annotation and is passed through as given.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      String reportId) {
    return NavSettingsPermissionsDestDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
