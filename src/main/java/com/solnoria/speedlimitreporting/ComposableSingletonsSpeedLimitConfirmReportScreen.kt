package com.solnoria.speedlimitreporting

import androidx.compose.runtime.Composable

/**
 * Static composable content of the confirm report screen; the slot is left empty.
 */
object ComposableSingletonsSpeedLimitConfirmReportScreen {

    /**
     * Empty content for a slot this screen leaves blank. It is shared as a single instance.
     */
    internal val emptyConfirmReportSlot: @Composable () -> Unit = {}
}
