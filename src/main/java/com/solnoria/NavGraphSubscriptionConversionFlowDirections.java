package com.solnoria;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Single factory; the action id is the only thing it carries.
 */
public abstract class NavGraphSubscriptionConversionFlowDirections {
  /**
   * Action only directions that appends destination with the Id:
   * {@code R.id.exit_conversion_flow}
   */
  public static NavDirections exitConversionFlow() {
    return new ActionOnlyNavDirections(R.id.exit_conversion_flow);
  }
}
