/*
 * Supplies the navigation targets for the paired-peripheral removal dialog by forwarding each
 * static call to the same-named factory on NavGraphDevicesDirections rather than calling
 * MainFlowNavigationDirections directly. MainFlowNavigationDirections is imported here only for
 * the nested action types that three of the methods return, so the devices graph factories hand
 * back the main flow's action classes. Nothing is stored and no call order matters.
 */
package com.solnoria.ui.devices;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavGraphDevicesDirections;

public class DialogRemovePairedPeripheralDirections {
  /**
   * The constructor is private so no instance can be made; every method is static.
   */
  private DialogRemovePairedPeripheralDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
    return NavGraphDevicesDirections.globalNavigateToDevicesDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    // Takes no arguments yet returns the specific action class rather than plain NavDirections.
    return NavGraphDevicesDirections.globalNavigateToBuySubscriptionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return NavGraphDevicesDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * Arguments are forwarded by position. Keep macAddress, deviceModelName, hwRevision,
   * manufacturer and countryCode in this order in both classes.
   */
  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress, @NonNull String deviceModelName, @NonNull String hwRevision, @NonNull String manufacturer,
      @NonNull String countryCode) {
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

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      @NonNull String reportId) {
    // The reportId goes through unchanged, and no check for empty text is made here.
    return NavGraphDevicesDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
