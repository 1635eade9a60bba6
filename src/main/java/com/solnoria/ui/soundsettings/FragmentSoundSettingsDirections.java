package com.solnoria.ui.soundsettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavSettingsAlarmsDestDirections;

/**
 * Actions for the sound settings screen. Global actions are delegated through
 * NavSettingsAlarmsDestDirections, and the MainFlowNavigationDirections return types are kept.
 */
public class FragmentSoundSettingsDirections {
  /**
   * The constructor is private because the class only has static methods.
   */
  private FragmentSoundSettingsDirections() {
  }

  public static NavDirections globalNavigateToDevicesDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToDevicesDest();
  }

  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    return NavSettingsAlarmsDestDirections.globalNavigateToBuySubscriptionDest();
  }

  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * Arguments are forwarded by position. Swapping the nullable Strings here would compile but mix
   * up their values. deviceToActivateId must not be null.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String deviceToActivateId,
      @Nullable String deviceToActivateName, @Nullable String deviceModelName,
      @Nullable String devicesToHideId, String source) {
    return NavSettingsAlarmsDestDirections.globalNavigateToBuyOrActivateDeviceDest(deviceToActivateId, deviceToActivateName, deviceModelName, devicesToHideId, source);
  }

  public static NavDirections globalNavigateToMenuDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToMenuDest();
  }

  public static NavDirections globalNavigateToFirmwareUpdateDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToFirmwareUpdateDest();
  }

  public static NavDirections globalNavigateToNewsDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToNewsDest();
  }

  /**
   * speedLimitString has no nullness annotation and is handed on unchanged.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      String speedLimitString) {
    return NavSettingsAlarmsDestDirections.globalNavigateToReportSpeedLimitDest(speedLimitString);
  }
}
