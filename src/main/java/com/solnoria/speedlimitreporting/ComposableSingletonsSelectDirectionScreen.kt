/*
 * Provides one shared warning icon lambda for a direction selection screen. It uses the design
 * system's warning_fill drawable, the warning foreground tint and the size
 * DesignSystemTheme.icon.m, so it must be invoked under DesignSystemTheme.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Static composable content of the direction selection screen.
 */
object ComposableSingletonsSelectDirectionScreen {

    internal val renderWarningIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.warning_fill),
            contentDescription = "Warning",
            tint = DesignSystemTheme.colors.status.warning.foreground.primary,
            modifier = Modifier.size(DesignSystemTheme.icon.m)
        )
    }
}
