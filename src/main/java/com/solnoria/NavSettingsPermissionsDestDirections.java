/*
 * Gives the settings-permissions screen the same global main-flow actions as the other screens, as
 * static methods that delegate one-to-one to MainFlowNavigationDirections. No state is kept. Each
 * call builds its directions object fresh from the arguments given, so the result depends only on
 * those arguments.
 */
package com.solnoria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

public class NavSettingsPermissionsDestDirections {
  /**
   * The class is never instantiated; it only groups static factory methods.
   */
  private NavSettingsPermissionsDestDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
    // This delegates rather than building its own directions, so the action id is defined in one
    // place for every screen.
    return MainFlowNavigationDirections.globalNavigateToDevicesDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    return MainFlowNavigationDirections.globalNavigateToBuySubscriptionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return MainFlowNavigationDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * manufacturer and countryCode may be null. macAddress, deviceModelName and
   * hwRevision are declared non-null and are not checked here.
   */
  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress, @NonNull String deviceModelName, @NonNull String hwRevision, @Nullable String manufacturer,
      @Nullable String countryCode) {
    // The five strings go through positionally and unchanged. Passing macAddress and
    // deviceModelName in the wrong order would compile and silently mislabel the device.
    return MainFlowNavigationDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress, deviceModelName, hwRevision, manufacturer, countryCode);
  }

  @NonNull
  public static NavDirections globalNavigateToMenuDest() {
    return MainFlowNavigationDirections.globalNavigateToMenuDest();
  }

  @NonNull
  public static NavDirections globalNavigateToFirmwareUpdateDest() {
    return MainFlowNavigationDirections.globalNavigateToFirmwareUpdateDest();
  }

  @NonNull
  public static NavDirections globalNavigateToNewsDest() {
    return MainFlowNavigationDirections.globalNavigateToNewsDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      @NonNull String reportId) {
    // No validation happens here, so an empty reportId is forwarded as it is.
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
