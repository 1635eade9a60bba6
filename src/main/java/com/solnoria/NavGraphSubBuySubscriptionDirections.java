package com.solnoria;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Holds only static factories. Each returns directions that carry just one action id from R.id.
 */
public abstract class NavGraphSubBuySubscriptionDirections {
  /**
   * Action only directions that appends destination with the Id:
   * {@code R.id.exit_sub_flow}
   */
  public static NavDirections exitSubFlow() {
    return new ActionOnlyNavDirections(R.id.exit_sub_flow);
  }

  /**
   * Action only directions that appends destination with the Id:
   * {@code R.id.navigate_to_success_screen_dest}
   */
  public static NavDirections navigateToSuccessScreenDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_success_screen_dest);
  }
}
