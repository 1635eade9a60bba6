/*
 * Private composable fragments that assemble sample danger-banner content from the design system.
 * BannerCardContent pads a Column, and inside it a card holds the inline danger banner. The
 * banner's left-icon slot draws a 16 dp warning icon tinted with the theme's danger foreground
 * color. A separate medium primary full-width button shows the same label as the banner's button.
 * All click handlers are empty lambdas, so these fragments only render.
 */
package com.solnoria.components

import com.solnoria.design_system.theme.getDangerForegroundColor
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
private fun BannerPlaceholder(bp: PaddingValues) {
}

@Composable
private fun LeftIconContent() {
	// Size and tint are fixed here, and WarningIconSlot repeats the same call, so a change to the
	// icon must be made in both places.
	Icon(painterResource(R.drawable.warning_circle_fill), "Left Icon", Modifier.size(16.dp), DesignSystemTheme.getDangerForegroundColor())
}

@Composable
private fun UnlockButtonContent(bp: PaddingValues) {
	SolnoriaButton(
		SolnoriaButtonSize.MEDIUM,
		SolnoriaButtonType.PRIMARY,
		SolnoriaButtonBehavior.FULL_WIDTH,
		Modifier.padding(bp).fillMaxWidth(1.0f),
		"L\u00e5s enheden op",
		({})
	)
}

@Composable
private fun BannerCardContent(bp: PaddingValues) {
	Column(
		Modifier.padding(bp)
	) {
		// The card is the padded Column's child, so bp insets the whole card rather than the
		// banner inside it.
		SolnoriaCard {
			DangerBannerContent(this)
		}
	}
}

@Composable
private fun DangerBannerContent(mg: ColumnScope) {
	SolnoriaDangerBannerInline(
	label = "Some text",
	description = "More text",
	leftIcon = {
		LeftIconContent()
	},
	buttonOnClick = {},
	buttonLabel = "L\u00e5s enheden op")
}

@Composable
private fun WarningIconSlot() {
	Icon(painterResource(R.drawable.warning_circle_fill), "Left Icon", Modifier.size(16.dp), DesignSystemTheme.getDangerForegroundColor())
}
