/*
 * Lists the navigation actions available from the map screen. There is one local route to the
 * first-time pairing dialog, plus the main flow's global actions forwarded from
 * MainFlowNavigationDirections. Most methods return argument-free NavDirections. The
 * buy-subscription, buy-or-activate-device and report-speed-limit routes return nested types from
 * MainFlowNavigationDirections, and the last two forward their arguments unchanged. The class
 * keeps no state, so the calls need no order.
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

public class FragmentMapDirections {
  /**
   * The private constructor leaves only the static methods for use.
   */
  private FragmentMapDirections() {
  }

  @NonNull
  public static NavDirections navigateToFirstTimePairingDest() {
    // This uses the map screen's own action ID, so the graph must define that action on this
    // screen. The ActionOnlyNavDirections carries no arguments.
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

  /**
   * The concrete nested return type is kept here as well, so callers are not limited to the
   * NavDirections interface.
   */
  @NonNull
  public static GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      @Nullable String reportId) {
    // reportId may be null and is forwarded unchanged.
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
