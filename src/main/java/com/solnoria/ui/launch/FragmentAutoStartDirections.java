/*
 * Provides the auto-start screen's navigation targets: one local action built here from a resource
 * id, plus nine shared onboarding targets forwarded to OnboardingFlowDirections. The local action
 * and the shared notifications target differ in name by one word and come from different sources,
 * so callers must pick between them deliberately. No state is kept.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentAutoStartDirections {
  /**
   * The constructor is private because the class only holds static factories.
   */
  private FragmentAutoStartDirections() {
  }

  @NonNull
  public static NavDirections navigateToNotificationsPermissionDest() {
    // Builds a fresh ActionOnlyNavDirections on each call that carries just
    // R.id.navigate_to_notifications_permission_dest and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.navigate_to_notifications_permission_dest);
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
   * Unlike the local action above, this one comes from OnboardingFlowDirections rather than from a
   * resource id used here.
   */
  @NonNull
  public static NavDirections globalNavigateNotificationsPermissionDest() {
    return OnboardingFlowDirections.globalNavigateNotificationsPermissionDest();
  }
}
