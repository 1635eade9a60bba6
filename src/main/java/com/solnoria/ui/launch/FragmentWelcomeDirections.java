/*
 * Lists the navigation actions available from the welcome screen. There is one local route to the
 * Play Services availability screen, plus the onboarding flow's global actions, forwarded
 * unchanged from OnboardingFlowDirections. Each method returns an argument-free NavDirections that
 * a NavController resolves against its current graph, and no state is shared between calls.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentWelcomeDirections {
  /**
   * The private constructor leaves only the static methods for use.
   */
  private FragmentWelcomeDirections() {
  }

  @NonNull
  public static NavDirections navigateToPlayServicesAvailabilityDest() {
    // This differs from globalNavigateToPlayServicesAvailabilityDest because it takes the welcome
    // screen's own action ID, so it resolves only where the graph defines that action for this
    // screen. The ActionOnlyNavDirections carries no arguments.
    return new ActionOnlyNavDirections(R.id.navigate_to_playServicesAvailability_dest);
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
