/*
 * Gives the Play Services availability error dialog the same nine onboarding targets as the
 * location permission dialog, each a direct call to the same-named static factory on
 * OnboardingFlowDirections. Every method takes no arguments and returns plain NavDirections.
 * Nothing is stored and calls can come in any order.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;

public class DialogPlayServicesAvailabilityErrorDirections {
  /**
   * The constructor is private; only the static members are used.
   */
  private DialogPlayServicesAvailabilityErrorDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToPlayServicesAvailabilityDest() {
    // Returns the delegate's value unchanged, with no arguments attached.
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

  @NonNull
  public static NavDirections globalNavigateNotificationsPermissionDest() {
    return OnboardingFlowDirections.globalNavigateNotificationsPermissionDest();
  }
}
