package com.solnoria.speedlimitreporting;

import com.solnoria.R;

import unnamed.ActionNavArgs;
import unnamed.ActionOnlyNavDirections;

public abstract class FragmentSpeedLimitReportZoneSelectionDirections {
    /**
     * Carries only the action ID, no arguments.
     */
    public static ActionNavArgs navigateToSelectSpeedLimitDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_select_speed_limit_dest);
    }
}
