/*
 * Gives the news screen static access to the main flow's global navigation actions. Each method
 * returns exactly what the matching MainFlowNavigationDirections factory returns, with any
 * arguments passed through in the same order. Nothing is stored, so the methods may be called in
 * any order.
 */
package com.solnoria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

public class NavNewsDestDirections {
  /**
   * The private constructor means no instance is ever made; callers use only the static methods.
   */
  private NavNewsDestDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
    // The result carries only an action id, because this destination takes no arguments.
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
   * Only manufacturer and countryCode may be null. The other three strings are
   * passed on unchecked, so callers must supply them.
   */
  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress, @NonNull String deviceModelName, @NonNull String hwRevision, @Nullable String manufacturer,
      @Nullable String countryCode) {
    // The order must match the callee's parameter list. All five are Strings, so swapping two of
    // them still compiles but sends the wrong values.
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
    // reportId becomes the single argument carried by the returned directions object.
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
