/*
 * Builds the onboarding graph's global navigation actions, one per onboarding screen plus the move
 * into the main flow. Each method returns a new ActionOnlyNavDirections holding only an R.id
 * action id and an empty argument bundle. No method takes parameters, so none of these moves
 * passes data to the destination.
 */
package com.solnoria;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class OnboardingFlowDirections {
  /**
   * The private constructor keeps this a holder of static factories.
   */
  private OnboardingFlowDirections() {
  }

  @NonNull
  public static NavDirections globalNavigateToPlayServicesAvailabilityDest() {
    // Each call creates a separate object; nothing is cached between calls.
    return new ActionOnlyNavDirections(R.id.global_navigate_to_playServicesAvailability_dest);
  }

  @NonNull
  public static NavDirections globalNavigateToLocationForegroundPermissionDest() {
    return new ActionOnlyNavDirections(R.id.global_navigate_to_locationForegroundPermission_dest);
  }

  @NonNull
  public static NavDirections globalNavigateToLocationBackroundPermissionDest() {
    return new ActionOnlyNavDirections(R.id.global_navigate_to_locationBackroundPermission_dest);
  }

  @NonNull
  public static NavDirections globalNavigateToBluetoothScanPermissionDest() {
    return new ActionOnlyNavDirections(R.id.global_navigate_to_bluetoothScanPermission_dest);
  }

  @NonNull
  public static NavDirections globalNavigateToAutoStartDest() {
    return new ActionOnlyNavDirections(R.id.global_navigate_to_autoStart_dest);
  }

  @NonNull
  public static NavDirections globalNavigateToRegistrationDest() {
    return new ActionOnlyNavDirections(R.id.global_navigate_to_registration_dest);
  }

  @NonNull
  public static NavDirections globalNavigateToWelcomeDest() {
    return new ActionOnlyNavDirections(R.id.global_navigate_to_welcome_dest);
  }

  @NonNull
  public static NavDirections globalNavigateToMainFlowDest() {
    // This action leaves onboarding for the main flow. It is the only action here whose target is
    // outside the onboarding screens.
    return new ActionOnlyNavDirections(R.id.global_navigate_to_mainFlow_dest);
  }

  @NonNull
  public static NavDirections globalNavigateNotificationsPermissionDest() {
    // Like the others, this returns only an action id, so the permission screen receives no
    // arguments through it.
    return new ActionOnlyNavDirections(R.id.global_navigate_notifications_permission_dest);
  }
}
