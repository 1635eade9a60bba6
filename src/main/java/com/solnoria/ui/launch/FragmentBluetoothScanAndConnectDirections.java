/*
 * Supplies the navigation targets for the Bluetooth scan-and-connect screen. One action, toward
 * the battery optimization screen, is built locally from a resource id. The other nine forward to
 * the same-named static factories on OnboardingFlowDirections and return their NavDirections
 * unchanged. The class holds no state and needs no call order.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentBluetoothScanAndConnectDirections {
  /**
   * The constructor is private; the class is used only through static calls.
   */
  private FragmentBluetoothScanAndConnectDirections() {
  }

  @NonNull
  public static NavDirections navigateToIgnoreBatteryOptimizationDest() {
    // Each call makes a new ActionOnlyNavDirections with
    // R.id.navigate_to_ignoreBatteryOptimization_dest and no arguments. Removing or renaming that
    // id in the resources would make this line fail to compile.
    return new ActionOnlyNavDirections(R.id.navigate_to_ignoreBatteryOptimization_dest);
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

  /**
   * This is a shared onboarding target, forwarded without arguments.
   */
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
