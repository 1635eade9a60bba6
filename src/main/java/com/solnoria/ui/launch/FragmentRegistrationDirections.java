/*
 * Gives the registration screen the onboarding flow's global navigation actions and defines no
 * action of its own. Each method returns exactly what the same-named method of
 * OnboardingFlowDirections returns: an argument-free NavDirections that a NavController resolves
 * against its current graph. Nothing is built here, so changing a global action means editing
 * OnboardingFlowDirections, not this class. The class keeps no state, so the calls need no order.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;

public class FragmentRegistrationDirections {
  /**
   * The private constructor leaves only the static methods for use.
   */
  private FragmentRegistrationDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToPlayServicesAvailabilityDest() {
    // Forwarding keeps a single definition of each global action, which this class and the other
    // onboarding screen classes share.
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
