package com.solnoria.speedlimitreporting;

import com.solnoria.R;

import unnamed.ActionNavArgs;
import unnamed.ActionOnlyNavDirections;

public abstract class FragmentSpeedLimitReportSelectSignTypeDirections {
    /**
     * Carries only the action ID, no arguments.
     */
    public static ActionNavArgs navigateToSelectZoneTypeDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_select_zone_type_dest);
    }
}
