/*
 * Draws a left-arrow icon, described as Back for accessibility and tinted with the design system's
 * primary label color. It has no click handling, so a caller must supply the action.
 */
package com.solnoria.devtools

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun DevToolsMenuBackButton() {
    Icon(
        painter = painterResource(R.drawable.arrow_left),
        contentDescription = "Back",
        modifier = Modifier
            .alpha(1f),
        tint = DesignSystemTheme.colors.labels.primary
    )
}
