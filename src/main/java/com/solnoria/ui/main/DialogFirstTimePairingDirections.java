/*
 * Lists the navigation actions available from the first-time pairing dialog. There is one local
 * route to the devices screen, plus the main flow's global actions taken from
 * MainFlowNavigationDirections. Most methods return argument-free NavDirections. The
 * buy-subscription, buy-or-activate-device and report-speed-limit routes return nested types from
 * MainFlowNavigationDirections, and the last two pass their arguments through unchanged. The class
 * holds no state.
 */
package com.solnoria.ui.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest;
import com.solnoria.MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest;
import com.solnoria.MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest;
import com.solnoria.R;

public class DialogFirstTimePairingDirections {
  /**
   * The private constructor leaves only the static methods for use.
   */
  private DialogFirstTimePairingDirections() {
  }

  @NonNull
  public static NavDirections navigateToDevicesDest() {
    // This is distinct from globalNavigateToDevicesDest because it uses the dialog's own action
    // ID, so the graph must define that action on the dialog for navigation to succeed.
    return new ActionOnlyNavDirections(R.id.navigate_to_devices_dest);
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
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

  @NonNull
  public static GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress, @NonNull String deviceModelName, @Nullable String hwRevision,
      @Nullable String manufacturer, @Nullable String countryCode) {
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
  public static GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      @Nullable String reportId) {
    // reportId may be null and is forwarded as is.
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
