/*
 * Builds, on each call, a new argument-free ActionOnlyNavDirections that holds only the action id
 * navigate_to_select_zone_type_dest.
 */
package com.solnoria.speedlimitreporting;

import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentSpeedLimitReportSelectSignTypeDirections {
    public static NavDirections navigateToSelectZoneTypeDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_select_zone_type_dest);
    }
}
