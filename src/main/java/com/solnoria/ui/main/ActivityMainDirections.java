/*
 * Gives the main activity the onboarding flow's global navigation actions; it defines none of its
 * own. Each method forwards to the same-named method of OnboardingFlowDirections and returns that
 * argument-free NavDirections. A NavController resolves it against its current graph, and navigate
 * throws if that graph does not contain the action. No state is kept.
 */
package com.solnoria.ui.main;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;

public class ActivityMainDirections {
  /**
   * The private constructor leaves only the static methods for use.
   */
  private ActivityMainDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToPlayServicesAvailabilityDest() {
    // Delegating keeps one definition for each global action, so a change in
    // OnboardingFlowDirections reaches this activity without edits here.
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
