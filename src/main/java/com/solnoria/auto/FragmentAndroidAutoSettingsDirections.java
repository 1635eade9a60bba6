/*
 * Gives the Android Auto settings screen the main flow's global navigation actions. Each static
 * method forwards to MainFlowNavigationDirections, which it imports because this class lives in
 * the auto subpackage. Arguments are passed through unchanged, and nothing is stored between
 * calls.
 */
package com.solnoria.auto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;

public class FragmentAndroidAutoSettingsDirections {
  /**
   * The class cannot be instantiated; it only groups static methods.
   */
  private FragmentAndroidAutoSettingsDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
    // This forwards the call, so the action id matches the one used by every other screen's
    // directions class.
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

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress, @NonNull String deviceModelName, @NonNull String hwRevision, @Nullable String manufacturer,
      @Nullable String countryCode) {
    // The parameters keep the callee's order. manufacturer and countryCode may be null; the other
    // three are declared non-null but are not checked here.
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
   * reportId is required and is forwarded unchanged.
   */
  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      @NonNull String reportId) {
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
