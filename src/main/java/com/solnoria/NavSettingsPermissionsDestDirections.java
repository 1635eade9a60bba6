package com.solnoria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

/**
 * Same global main-flow actions as the other screens' direction classes, offered from the
 * permissions settings screen. Each call is a straight delegate to MainFlowNavigationDirections.
 */
public class NavSettingsPermissionsDestDirections {
  /**
   * Holds only static factories and is never instantiated.
   */
  private NavSettingsPermissionsDestDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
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

  /**
   * deviceLogoUri and detectedDeviceSystemLanguage may be null. deviceName, deviceMac and
   * deviceColor are declared non-null and are not checked here.
   */
  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      @NonNull String deviceName, @NonNull String deviceMac, @NonNull String deviceColor, @Nullable String deviceLogoUri,
      @Nullable String detectedDeviceSystemLanguage) {
    return MainFlowNavigationDirections.globalNavigateToBuyOrActivateDeviceDest(deviceName, deviceMac, deviceColor, deviceLogoUri, detectedDeviceSystemLanguage);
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
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      @NonNull String plusCode) {
    return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(plusCode);
  }
}
