/*
 * Lists the navigation targets reachable from the device settings screen and forwards every call
 * to the same-named static factory on NavGraphDevicesDirections. Three result types come from
 * MainFlowNavigationDirections, so the signatures in both classes must keep matching for this file
 * to compile. The class stores nothing and its methods can be called in any order.
 */
package com.solnoria.ui.devices;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavGraphDevicesDirections;

public class FragmentDevicesSettingsDirections {
  /**
   * The private constructor keeps this a static-only holder.
   */
  private FragmentDevicesSettingsDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
    // Returns whatever the devices graph factory gives, with no wrapping.
    return NavGraphDevicesDirections.globalNavigateToDevicesDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    return NavGraphDevicesDirections.globalNavigateToBuySubscriptionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return NavGraphDevicesDirections.globalNavigateToSignUpToAccessDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress, @NonNull String deviceModelName, @NonNull String hwRevision, @NonNull String manufacturer,
      @NonNull String countryCode) {
    // The order of the five strings matters because all of them are Strings, so a mix-up in
    // position compiles but carries the wrong values to the destination.
    return NavGraphDevicesDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress, deviceModelName, hwRevision, manufacturer, countryCode);
  }

  @NonNull
  public static NavDirections globalNavigateToMenuDest() {
    return NavGraphDevicesDirections.globalNavigateToMenuDest();
  }

  @NonNull
  public static NavDirections globalNavigateToFirmwareUpdateDest() {
    return NavGraphDevicesDirections.globalNavigateToFirmwareUpdateDest();
  }

  @NonNull
  public static NavDirections globalNavigateToNewsDest() {
    return NavGraphDevicesDirections.globalNavigateToNewsDest();
  }

  /**
   * The reportId is the only argument this destination receives from here.
   */
  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      @NonNull String reportId) {
    return NavGraphDevicesDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
