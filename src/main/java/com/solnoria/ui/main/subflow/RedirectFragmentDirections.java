package com.solnoria.ui.main.subflow;

import com.solnoria.R;

import unnamed.ActionNavArgs;
import unnamed.ActionOnlyNavDirections;

/**
 * Destinations reached from the redirect screen; none of these actions takes arguments, so each
 * carries only its action id.
 */
public abstract class RedirectFragmentDirections {
  public static ActionNavArgs navigateToBuySubscriptionDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_buy_subscription_dest);
  }

  public static ActionNavArgs navigateToChooseDeviceFromRedirectDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_choose_device_from_redirect_dest);
  }

  public static ActionNavArgs navigateToLockedDeviceScreenDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_locked_device_screen_dest);
  }
}
