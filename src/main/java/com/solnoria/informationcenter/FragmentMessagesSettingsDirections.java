/*
 * Offers the messages settings screen the same global actions as FragmentMessagesDirections, each
 * one delegating without change to MainFlowNavigationDirections and returning its result. Unlike
 * that class, it defines no action of its own, so navigation from here goes only through global
 * actions. The private constructor leaves the static methods as the only entry points.
 */
package com.solnoria.informationcenter;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest;
import com.solnoria.MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest;
import com.solnoria.MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest;

public class FragmentMessagesSettingsDirections {
  private FragmentMessagesSettingsDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
    // Each delegate returns whatever MainFlowNavigationDirections builds, so a changed target or
    // new argument belongs there rather than here.
    return MainFlowNavigationDirections.globalNavigateToDevicesDest();
  }

  @NonNull
  public static GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest() {
    return MainFlowNavigationDirections.globalNavigateToBuySubscriptionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return MainFlowNavigationDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * The argument order must match the delegate's parameters exactly, since the values are neither
   * checked nor transformed on the way.
   */
  @NonNull
  public static GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      String macAddress, String deviceModelName, String hwRevision, String manufacturer,
      String countryCode) {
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

  /**
   * reportId is passed on as a String, without parsing or validation here.
   */
  @NonNull
  public static GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      String reportId) {
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
