/*
 * Builds, on each call, a new argument-free ActionOnlyNavDirections that holds only the action id
 * navigate_to_confirm_report_dest.
 */
package com.solnoria.speedlimitreporting;

import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentSpeedLimitReportSelectSpeedLimitDirections {
    public static NavDirections navigateToConfirmReportDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_confirm_report_dest);
    }
}
