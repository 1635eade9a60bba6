/*
 * Lists the navigation actions available from the black screen. There is one local route to the
 * first-time pairing dialog, plus the main flow's global actions forwarded from
 * MainFlowNavigationDirections. Most methods return argument-free NavDirections. The
 * buy-subscription, buy-or-activate-device and report-speed-limit routes return nested types from
 * MainFlowNavigationDirections, and the last two hand over their arguments untouched.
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

public class FragmentBlackScreenDirections {
  /**
   * The private constructor leaves only the static methods for use.
   */
  private FragmentBlackScreenDirections() {
  }

  @NonNull
  public static NavDirections navigateToFirstTimePairingDest() {
    // This uses the black screen's own action ID, so it resolves only where the graph defines that
    // action for this screen. The ActionOnlyNavDirections carries no arguments.
    return new ActionOnlyNavDirections(R.id.navigate_to_firstTimePairing_dest);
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
    // reportId is passed straight through, null included, so any handling of a null value happens
    // in MainFlowNavigationDirections.
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
