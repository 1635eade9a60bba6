/*
 * Collects the navigation actions available from the messages screen as static factories returning
 * NavDirections. One action leads to the messages settings destination and carries no arguments.
 * The rest delegate unchanged to MainFlowNavigationDirections, so the global actions can be
 * reached through this class. A caller passes the result to a NavController's navigate call, and
 * the private constructor keeps the class from being instantiated.
 */
package com.solnoria.informationcenter;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest;
import com.solnoria.MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest;
import com.solnoria.MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest;
import com.solnoria.R;

public class FragmentMessagesDirections {
  private FragmentMessagesDirections() {
  }

  @NonNull
  public static NavDirections navigateToMessagesSettingsDest() {
    // ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the
    // navigation graph alone decides the target.
    return new ActionOnlyNavDirections(R.id.navigate_to_messages_settings_dest);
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

  /**
   * The five strings are passed through by position, and since each is a plain String, swapping
   * two of them would still compile but deliver the wrong values.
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

  @NonNull
  public static GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      String reportId) {
    // reportId is forwarded as a String, with no parsing or range check here.
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
