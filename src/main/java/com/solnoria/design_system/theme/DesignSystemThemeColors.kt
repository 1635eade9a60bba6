package com.solnoria.design_system.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

/**
 * The theme's colours by role, for screens built of cards on a grouped background (the menu).
 */
@Composable
fun DesignSystemTheme.screenBackgroundColor(): Color = colors.backgroundGrouped.primary

/** The colour of a card or list group on the screen background (as ListGroup draws it). */
@Composable
fun DesignSystemTheme.surfaceColor(): Color = colors.backgroundGrouped.secondary

@Composable
fun DesignSystemTheme.primaryTextColor(): Color = colors.labels.primary

@Composable
fun DesignSystemTheme.secondaryTextColor(): Color = colors.labels.secondary

/** Text and icons drawn on the brand's accent colour. */
@Composable
fun DesignSystemTheme.onAccentColor(): Color = colors.labels.inverted.primary

/** The modifier clipped to a card's rounded corners. */
@Composable
fun DesignSystemTheme.roundedCard(modifier: Modifier): Modifier = modifier.clip(RoundedCornerShape(radius.xl3))
