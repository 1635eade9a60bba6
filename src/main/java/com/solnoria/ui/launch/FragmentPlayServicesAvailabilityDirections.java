/*
 * Builds the navigation actions that a NavController can follow away from the Play Services
 * availability screen. Each static method returns a NavDirections value that holds an action ID
 * and no arguments. The caller passes it to NavController.navigate, which looks the ID up in the
 * current graph and throws if the ID is absent. The two screen-local actions are built here from
 * R.id constants. The global onboarding actions come from the same-named methods of
 * OnboardingFlowDirections, so they are defined in one place. No state is kept, so the methods can
 * be called in any order.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentPlayServicesAvailabilityDirections {
  /**
   * The private constructor leaves only the static methods for use.
   */
  private FragmentPlayServicesAvailabilityDirections() {
  }

  @NonNull
  public static NavDirections navigateToAutoStartDest() {
    // A new ActionOnlyNavDirections has an empty argument bundle, so the target screen receives no
    // arguments through this route.
    return new ActionOnlyNavDirections(R.id.navigate_to_autoStart_dest);
  }

  @NonNull
  public static NavDirections navigateToGooglePlayUpdateDialogDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_googlePlayUpdate_dialog_dest);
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
