/*
 * Supplies the argument-free navigation actions that leave the redirect screen. Each factory wraps
 * one action id from R in a new ActionOnlyNavDirections, which hands the destination an empty
 * argument Bundle.
 */
package com.solnoria.ui.main.subflow;

import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class RedirectFragmentDirections {
  public static NavDirections navigateToBuySubscriptionDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_buy_subscription_dest);
  }

  public static NavDirections navigateToChooseDeviceFromRedirectDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_choose_device_from_redirect_dest);
  }

  public static NavDirections navigateToLockedDeviceScreenDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_locked_device_screen_dest);
  }
}
