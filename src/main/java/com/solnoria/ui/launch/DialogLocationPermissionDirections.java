/*
 * Exposes the onboarding flow's shared navigation targets to the location permission dialog by
 * forwarding each call to the same-named static factory on OnboardingFlowDirections. None of the
 * methods takes arguments or builds an action of its own, and all of them return plain
 * NavDirections. No state is kept between calls, so the order of calls does not matter.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;

public class DialogLocationPermissionDirections {
  /**
   * The constructor is private so the class is used only through its static methods.
   */
  private DialogLocationPermissionDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToPlayServicesAvailabilityDest() {
    return OnboardingFlowDirections.globalNavigateToPlayServicesAvailabilityDest();
  }

  @NonNull
  public static NavDirections globalNavigateToLocationForegroundPermissionDest() {
    return OnboardingFlowDirections.globalNavigateToLocationForegroundPermissionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToLocationBackroundPermissionDest() {
    return OnboardingFlowDirections.globalNavigateToLocationBackroundPermissionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToBluetoothScanPermissionDest() {
    return OnboardingFlowDirections.globalNavigateToBluetoothScanPermissionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToAutoStartDest() {
    return OnboardingFlowDirections.globalNavigateToAutoStartDest();
  }

  @NonNull
  public static NavDirections globalNavigateToRegistrationDest() {
    return OnboardingFlowDirections.globalNavigateToRegistrationDest();
  }

  @NonNull
  public static NavDirections globalNavigateToWelcomeDest() {
    return OnboardingFlowDirections.globalNavigateToWelcomeDest();
  }

  @NonNull
  public static NavDirections globalNavigateToMainFlowDest() {
    return OnboardingFlowDirections.globalNavigateToMainFlowDest();
  }

  /**
   * Returns the delegate's NavDirections as it is, with no arguments bundled here.
   */
  @NonNull
  public static NavDirections globalNavigateNotificationsPermissionDest() {
    return OnboardingFlowDirections.globalNavigateNotificationsPermissionDest();
  }
}
