package com.solnoria.speedlimitreporting;

import com.solnoria.R;

import unnamed.ActionNavArgs;
import unnamed.ActionOnlyNavDirections;

public abstract class FragmentSpeedLimitReportSelectSpeedLimitDirections {
    /**
     * Carries only the action ID, no arguments.
     */
    public static ActionNavArgs navigateToConfirmReportDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_confirm_report_dest);
    }
}
