/*
 * Gives the roadside POI type settings screen the same global navigation actions as the other
 * alarm settings screens. Each method calls the static method of the same name in
 * NavSettingsAlarmsDestDirections and returns its result without change, passing along any string
 * arguments.
 */
package com.solnoria.ui.settingsalarm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavSettingsAlarmsDestDirections;

/**
 * Only static methods and a private constructor, so the class serves as a namespace and is never
 * instantiated.
 */
public class FragmentSettingsPoiTypeRoadsideDirections {
  private FragmentSettingsPoiTypeRoadsideDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
    // Plain NavDirections is returned for destinations without arguments; the typed
    // MainFlowNavigationDirections classes are returned where the delegate gives them.
    return NavSettingsAlarmsDestDirections.globalNavigateToDevicesDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest(
      ) {
    // Takes no parameters but still returns the typed class, not plain NavDirections.
    return NavSettingsAlarmsDestDirections.globalNavigateToBuySubscriptionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToSignUpToAccessDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String macAddress, @NonNull String deviceModelName, @Nullable String hwRevision,
      @NonNull String manufacturer, @NonNull String countryCode) {
    // hwRevision is the only nullable parameter, and all five are passed through unchanged.
    return NavSettingsAlarmsDestDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress, deviceModelName, hwRevision, manufacturer, countryCode);
  }

  @NonNull
  public static NavDirections globalNavigateToMenuDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToMenuDest();
  }

  @NonNull
  public static NavDirections globalNavigateToFirmwareUpdateDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToFirmwareUpdateDest();
  }

  @NonNull
  public static NavDirections globalNavigateToNewsDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToNewsDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      @NonNull String reportId) {
    // The non-null reportId is the only value passed and reaches the delegate unchanged.
    return NavSettingsAlarmsDestDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }
}
