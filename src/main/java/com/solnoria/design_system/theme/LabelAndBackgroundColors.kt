/*
 * Composable getters that return label, background and danger colours from the theme palette by
 * role.
 */
package com.solnoria.design_system.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Shorthands for the palette tokens the components read most, from the enclosing theme.

@Composable
fun DesignSystemTheme.getPrimaryLabelColor(): Color = DesignSystemTheme.colors.labels.primary

@Composable
fun DesignSystemTheme.getSecondaryLabelColor(): Color = DesignSystemTheme.colors.labels.secondary

@Composable
fun DesignSystemTheme.getTertiaryLabelColor(): Color = DesignSystemTheme.colors.labels.tertiary

/**
 * Reads colors.background, not the backgroundGrouped set that screen and surface colours use.
 */
@Composable
fun DesignSystemTheme.getPrimaryBackgroundColor(): Color = DesignSystemTheme.colors.background.primary

/**
 * The danger pair takes the primary foreground shade and the nonOpaque background shade.
 */
@Composable
fun DesignSystemTheme.getDangerForegroundColor(): Color = DesignSystemTheme.colors.status.danger.foreground.primary

@Composable
fun DesignSystemTheme.getDangerBackgroundColor(): Color = DesignSystemTheme.colors.status.danger.background.nonOpaque
