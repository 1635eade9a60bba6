package com.solnoria.speedlimitreporting;

import com.solnoria.R;

import unnamed.ActionNavArgs;
import unnamed.ActionOnlyNavDirections;

public abstract class FragmentSpeedLimitReportSelectDirectionDirections {
    /**
     * Carries only the action ID, no arguments.
     */
    public static ActionNavArgs navigateToSelectSignTypeDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_select_sign_type_dest);
    }
}
