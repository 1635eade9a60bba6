/*
 * Gives the notifications permission screen its navigation targets: one local action to the
 * foreground location permission screen, built from a resource id, and nine shared onboarding
 * targets forwarded to OnboardingFlowDirections. The class keeps no state, no method takes
 * parameters, and the methods can be called in any order.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentNotificationsPermissionDirections {
  /**
   * The constructor is private; the class is used only through its static methods.
   */
  private FragmentNotificationsPermissionDirections() {
  }

  @NonNull
  public static NavDirections navigateToLocationForegroundPermissionDest() {
    // Creates a new ActionOnlyNavDirections per call with
    // R.id.navigate_to_locationForegroundPermission_dest and an empty argument bundle. This
    // differs from the forwarded globalNavigateToLocationForegroundPermissionDest, which
    // OnboardingFlowDirections supplies.
    return new ActionOnlyNavDirections(R.id.navigate_to_locationForegroundPermission_dest);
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

  @NonNull
  public static NavDirections globalNavigateNotificationsPermissionDest() {
    return OnboardingFlowDirections.globalNavigateNotificationsPermissionDest();
  }
}
