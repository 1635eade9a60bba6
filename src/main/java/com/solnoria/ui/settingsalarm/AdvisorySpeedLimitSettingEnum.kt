/*
 * Three advisory speed limit modes, each tied to its label string.
 */
package com.solnoria.ui.settingsalarm

import com.solnoria.R

enum class AdvisorySpeedLimitSettingEnum(val resId: Int) {
    SHOW_AND_ALERT(R.string.show_alarm),
    SHOW(R.string.show),
    OFF(R.string.off);

    /** True for [SHOW_AND_ALERT] and [SHOW]. */
    val isEnabled: Boolean get() = ordinal in 0..1

    companion object {
        /**
         * Reversed declaration order: OFF, SHOW, SHOW_AND_ALERT, the sheet's default row order.
         */
        val uiOrderedEntries: List<AdvisorySpeedLimitSettingEnum> = entries.reversed()
    }
}
