/*
 * Offers the help screen's navigation targets, each a one-line pass-through to the matching static
 * factory on MainFlowNavigationDirections. The help screen and the firmware update screen
 * therefore reach the same targets through the same calls. The class holds no state and needs no
 * call order.
 */
package com.solnoria.ui.information;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;

public class FragmentHelpDirections {
  /**
   * The class is not meant to be instantiated; only its static methods are used.
   */
  private FragmentHelpDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
    return MainFlowNavigationDirections.globalNavigateToDevicesDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    // There are no arguments at this point, and the returned action class is the main flow's own
    // type.
    return MainFlowNavigationDirections.globalNavigateToBuySubscriptionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return MainFlowNavigationDirections.globalNavigateToSignUpToAccessDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress, @NonNull String deviceModelName, @NonNull String hwRevision, @NonNull String manufacturer,
      @NonNull String countryCode) {
    // All five arguments are non-null Strings forwarded by position, so keep their order in step
    // with the delegate.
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
   * This destination takes only the reportId.
   */
  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      @NonNull String reportId) {
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
