/*
 * Supplies static navigation factories for the background location permission screen. Every call
 * is forwarded, with its arguments in the same order, to NavSettingsPermissionsDestDirections, and
 * that result is returned. The declared return types still name nested classes of
 * MainFlowNavigationDirections, so the delegate must produce those same types for this to compile.
 * Nothing is stored between calls.
 */
package com.solnoria.ui.settingspermissions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavSettingsPermissionsDestDirections;

public class FragmentSettingsLocationBackgroundDirections {
  /**
   * Private constructor, so only the static methods are used.
   */
  private FragmentSettingsLocationBackgroundDirections() {
  }

  /**
   * The returned object only pairs an action id with arguments, and nothing navigates until a
   * caller hands it to a NavController.
   */
  public static NavDirections globalNavigateToDevicesDest() {
    return NavSettingsPermissionsDestDirections.globalNavigateToDevicesDest();
  }

  /**
   * Returns the specific nested type rather than plain NavDirections, so the caller can reach
   * members that type adds.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    return NavSettingsPermissionsDestDirections.globalNavigateToBuySubscriptionDest();
  }

  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return NavSettingsPermissionsDestDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * Forwarded by position. Swapping the nullable String parameters would compile without error but
   * mix up their values. macAddress must not be null.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress,
      @Nullable String deviceModelName, @Nullable String hwRevision,
      @Nullable String manufacturer, String countryCode) {
    // countryCode has no nullness annotation, so null is neither rejected nor flagged here.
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
   * reportId has no nullness annotation and is passed on unchanged.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      String reportId) {
    return NavSettingsPermissionsDestDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
