/*
 * Draws a Material 3 horizontal divider whose color is fixed to the theme's disabled stroke color;
 * callers can change only thickness and modifier.
 */
package com.solnoria.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun SolnoriaHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = DesignSystemTheme.stroke.m
) {
    val dividerColor = DesignSystemTheme.colors.stroke.disabled

    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = dividerColor
    )
}
