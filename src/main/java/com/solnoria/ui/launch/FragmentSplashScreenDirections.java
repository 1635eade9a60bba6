/*
 * Lists the navigation actions available from the splash screen. There are four local routes, to
 * the welcome, battery-optimization, home-screen selection and main-flow screens, plus the
 * onboarding flow's global actions forwarded from OnboardingFlowDirections. The class only builds
 * argument-free NavDirections values; choosing which one to pass to a NavController is left to the
 * caller. No state is kept, so the calls need no order.
 */
package com.solnoria.ui.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solnoria.OnboardingFlowDirections;
import com.solnoria.R;

public class FragmentSplashScreenDirections {
  /**
   * The private constructor leaves only the static methods for use.
   */
  private FragmentSplashScreenDirections() {
  }

  @NonNull
  public static NavDirections navigateToWelcomeDest() {
    // navigateToWelcomeDest and globalNavigateToWelcomeDest are distinct, and so are the two
    // main-flow methods. The local ones carry this screen's action IDs from R, while the global
    // ones carry whatever OnboardingFlowDirections builds, so a local route resolves only if the
    // graph defines that action on the splash screen.
    return new ActionOnlyNavDirections(R.id.navigate_to_welcome_dest);
  }

  @NonNull
  public static NavDirections navigateToIgnoreBatteryOptimizationDest() {
    // Each local method creates a new ActionOnlyNavDirections with an empty argument bundle, so
    // the target screen gets no arguments through that route.
    return new ActionOnlyNavDirections(R.id.navigate_to_ignoreBatteryOptimization_dest);
  }

  @NonNull
  public static NavDirections navigateToSelectHomeScreenDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_selectHomeScreen_dest);
  }

  @NonNull
  public static NavDirections navigateToMainFlowDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_mainFlow_dest);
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
