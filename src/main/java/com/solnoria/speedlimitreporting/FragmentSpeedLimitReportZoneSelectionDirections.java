/*
 * Builds, on each call, a new argument-free ActionOnlyNavDirections that holds only the action id
 * navigate_to_select_speed_limit_dest.
 */
package com.solnoria.speedlimitreporting;

import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentSpeedLimitReportZoneSelectionDirections {
    public static NavDirections navigateToSelectSpeedLimitDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_select_speed_limit_dest);
    }
}
