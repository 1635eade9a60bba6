/*
 * Lists where the battery optimization screen can navigate: one local action toward the home
 * screen selection, built from a resource id, and nine shared onboarding targets forwarded to
 * OnboardingFlowDirections. No method takes parameters. Calls share no state and can be made in
 * any order.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentIgnoreBatteryOptimizationDirections {
  /**
   * The constructor is private, so no instance is ever made and only the static methods serve
   * callers.
   */
  private FragmentIgnoreBatteryOptimizationDirections() {
  }

  @NonNull
  public static NavDirections navigateToSelectHomeScreenDest() {
    // Each call creates a new ActionOnlyNavDirections holding only
    // R.id.navigate_to_selectHomeScreen_dest, and getArguments on it yields an empty Bundle.
    return new ActionOnlyNavDirections(R.id.navigate_to_selectHomeScreen_dest);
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
    // Forwarded like the rest, this returns the delegate's NavDirections unchanged.
    return OnboardingFlowDirections.globalNavigateToMainFlowDest();
  }

  @NonNull
  public static NavDirections globalNavigateNotificationsPermissionDest() {
    return OnboardingFlowDirections.globalNavigateNotificationsPermissionDest();
  }
}
