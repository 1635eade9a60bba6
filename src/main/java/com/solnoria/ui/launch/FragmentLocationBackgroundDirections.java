/*
 * Gives the background location screen its navigation targets: two local actions built here from
 * resource ids, toward the Bluetooth scan permission and foreground location permission screens,
 * and nine shared onboarding targets forwarded to OnboardingFlowDirections. Both local targets
 * also appear among the shared ones, so each can be reached here both by a local action id and by
 * a forwarded call. Nothing is stored and the order of calls does not matter.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentLocationBackgroundDirections {
  /**
   * The constructor is private; the class is for static use only.
   */
  private FragmentLocationBackgroundDirections() {
  }

  @NonNull
  public static NavDirections navigateToBluetoothScanPermissionDest() {
    // Creates a fresh ActionOnlyNavDirections with R.id.navigate_to_bluetoothScanPermission_dest
    // and no arguments. By contrast, globalNavigateToBluetoothScanPermissionDest below comes from
    // OnboardingFlowDirections.
    return new ActionOnlyNavDirections(R.id.navigate_to_bluetoothScanPermission_dest);
  }

  @NonNull
  public static NavDirections navigateToLocationForegroundPermissionDest() {
    // Follows the same pattern for R.id.navigate_to_locationForegroundPermission_dest.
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
