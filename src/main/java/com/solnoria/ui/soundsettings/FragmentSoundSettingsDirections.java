/*
 * Provides static navigation factories for the sound settings screen. Each one delegates to the
 * same-named method of NavSettingsAlarmsDestDirections with its arguments in order and returns
 * that result untouched. Return types that name MainFlowNavigationDirections nested classes mean
 * the delegate must produce those exact types. There are no fields, so calls share no state.
 */
package com.solnoria.ui.soundsettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavSettingsAlarmsDestDirections;

public class FragmentSoundSettingsDirections {
  /**
   * Private, since the class is a static holder and is never instantiated.
   */
  private FragmentSoundSettingsDirections() {
  }

  /**
   * Only builds the action object; a caller must pass it to a NavController for anything to
   * happen.
   */
  public static NavDirections globalNavigateToDevicesDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToDevicesDest();
  }

  /**
   * Declared as the nested type rather than NavDirections, so callers keep access to what that
   * type adds.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    return NavSettingsAlarmsDestDirections.globalNavigateToBuySubscriptionDest();
  }

  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * Arguments are forwarded by position. Swapping the nullable Strings here would compile but mix
   * up their values. macAddress must not be null.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress,
      @Nullable String deviceModelName, @Nullable String hwRevision,
      @Nullable String manufacturer, String countryCode) {
    // countryCode has no nullness annotation and is passed on without a check.
    return NavSettingsAlarmsDestDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress, deviceModelName, hwRevision, manufacturer, countryCode);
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
   * reportId has no nullness annotation and is handed on unchanged.
   */
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      String reportId) {
    return NavSettingsAlarmsDestDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
