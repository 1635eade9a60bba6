/*
 * Lists the foreground location screen's navigation targets: two local actions built from resource
 * ids, toward the Bluetooth scan permission and background location permission screens, plus nine
 * shared onboarding targets forwarded to OnboardingFlowDirections. Each of those two targets can
 * be reached here both by a local action and by a forwarded one. No state is kept between calls.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentLocationForegroundDirections {
  /**
   * The constructor is private so the class stays a static-only holder.
   */
  private FragmentLocationForegroundDirections() {
  }

  @NonNull
  public static NavDirections navigateToBluetoothScanPermissionDest() {
    // Each call creates an ActionOnlyNavDirections holding only
    // R.id.navigate_to_bluetoothScanPermission_dest. That id must exist in the resources or this
    // line will not compile.
    return new ActionOnlyNavDirections(R.id.navigate_to_bluetoothScanPermission_dest);
  }

  @NonNull
  public static NavDirections navigateToLocationBackgroundPermissionDest() {
    // Follows the same pattern for the background location action, again with no arguments.
    return new ActionOnlyNavDirections(R.id.navigate_to_locationBackgroundPermission_dest);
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
