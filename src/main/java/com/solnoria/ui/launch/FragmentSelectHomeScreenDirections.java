/*
 * Lists the navigation actions available from the home-screen selection screen. There is one local
 * route to the main flow, built here, plus the onboarding flow's global actions, forwarded from
 * OnboardingFlowDirections. Each method returns an argument-free NavDirections for a NavController
 * to resolve against its current graph, and no state is kept between calls.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentSelectHomeScreenDirections {
  /**
   * The private constructor leaves only the static methods for use.
   */
  private FragmentSelectHomeScreenDirections() {
  }

  @NonNull
  public static NavDirections navigateToMainFlowDest() {
    // navigateToMainFlowDest and globalNavigateToMainFlowDest are separate routes. This one uses
    // the screen's own action ID, R.id.navigate_to_mainFlow_dest, which the graph must define for
    // this screen, while the global one uses whatever action OnboardingFlowDirections builds.
    return new ActionOnlyNavDirections(R.id.navigate_to_mainFlow_dest);
  }

  @NonNull
  public static NavDirections globalNavigateToPlayServicesAvailabilityDest() {
    // The global routes are fetched rather than rebuilt, so any change to them in
    // OnboardingFlowDirections applies here without edits.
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
