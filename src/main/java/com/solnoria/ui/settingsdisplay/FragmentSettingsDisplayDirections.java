/*
 * Gives the display settings screen static factories for navigation actions. Each one calls the
 * same-named method on MainFlowNavigationDirections with its arguments in the same order and
 * returns that result unchanged, so the action ids and argument bundles come from there. No state
 * is kept, so the methods can be called in any order.
 */
package com.solnoria.ui.settingsdisplay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;

public class FragmentSettingsDisplayDirections {
  /**
   * Private so the class is never instantiated; it only groups static factories.
   */
  private FragmentSettingsDisplayDirections() {
  }

  public static NavDirections globalNavigateToDevicesDest() {
    return MainFlowNavigationDirections.globalNavigateToDevicesDest();
  }

  /**
   * The return type is the nested class rather than NavDirections, so a caller keeps that type's
   * own members, and the delegate must return this exact type.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    return MainFlowNavigationDirections.globalNavigateToBuySubscriptionDest();
  }

  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return MainFlowNavigationDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * Arguments are forwarded by position. The three nullable Strings share a type, so reordering
   * them here would still compile but would swap their values. Only macAddress must be
   * non-null.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress,
      @Nullable String deviceModelName, @Nullable String hwRevision,
      @Nullable String manufacturer, String countryCode) {
    // Unlike the other parameters, countryCode carries no nullness annotation and is passed on as
    // given.
    return MainFlowNavigationDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress, deviceModelName, hwRevision, manufacturer, countryCode);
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

  /**
   * reportId has no nullness annotation and reaches the delegate unchanged, null included.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      String reportId) {
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
