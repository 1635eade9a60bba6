/*
 * Picks one of two composable slots by the orientation in the current configuration.
 */
package com.solnoria.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Shows [landscapeContent] while the screen is in landscape, [portraitContent] otherwise.
 */
@Composable
fun SolnoriaAdaptiveLayout(
    portraitContent: @Composable () -> Unit,
    landscapeContent: @Composable () -> Unit,
) {
    // Reading LocalConfiguration recomposes this on rotation; any orientation but landscape,
    // undefined included, falls to portrait.
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        landscapeContent()
    } else {
        portraitContent()
    }
}
