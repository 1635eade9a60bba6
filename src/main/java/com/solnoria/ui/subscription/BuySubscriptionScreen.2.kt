package com.solnoria.ui.subscription

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.GlassIcon
import com.solnoria.components.GlassIconType
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * The drawable follows the system dark mode setting, not an app-level theme choice.
 */
@Composable
private fun AutoGlassIconContent() {
    // Tint Unspecified keeps the drawable's own colors. A default Icon tint would flatten it to
    // one color. A null description marks it as decorative for accessibility.
    Icon(
        painter = painterResource(
            id = if (isSystemInDarkTheme()) {
                com.solnoria.design_system.R.drawable.android_auto_glass_dark
            } else {
                com.solnoria.design_system.R.drawable.android_auto_glass_light
            }
        ),
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = Color.Unspecified,
    )
}

/**
 * Same 48dp size as the auto glass icon. The padding insets the card glyph inside the glass shape.
 */
@Composable
private fun CreditCardIconContent() {
    GlassIcon(
        type = GlassIconType.ART_TWO,
        iconRes = com.solnoria.design_system.R.drawable.credit_card_bold,
        modifier = Modifier.size(48.dp),
        padding = DesignSystemTheme.spacing.spacing120,
    )
}

@Composable
private fun CloseIconContent() {
    Icon(
        painter = painterResource(id = com.solnoria.design_system.R.drawable.x_bold),
        contentDescription = stringResource(id = R.string.close_button),
        modifier = Modifier.size(24.dp),
        tint = DesignSystemTheme.getPrimaryLabelColor(),
    )
}
