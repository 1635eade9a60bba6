/*
 * Supplies the sign-up-to-access screen with static navigation factories. Every method forwards
 * its arguments in order to MainFlowNavigationDirections and returns that result as is. Nothing is
 * stored, so the methods can be called in any order.
 */
package com.solnoria.ui.usermanagment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;

public class FragmentSignUpToAccessDirections {
  /**
   * Private so no instance exists; all members are static.
   */
  private FragmentSignUpToAccessDirections() {
  }

  public static NavDirections globalNavigateToDevicesDest() {
    return MainFlowNavigationDirections.globalNavigateToDevicesDest();
  }

  /**
   * Typed as the nested class rather than NavDirections, so callers keep access to the members it
   * adds.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    return MainFlowNavigationDirections.globalNavigateToBuySubscriptionDest();
  }

  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return MainFlowNavigationDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * Arguments are forwarded by position. Swapping the nullable Strings would compile but mix up
   * their values. macAddress must not be null.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress,
      @Nullable String deviceModelName, @Nullable String hwRevision,
      @Nullable String manufacturer, String countryCode) {
    // countryCode carries no nullness annotation and is handed on as given.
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
