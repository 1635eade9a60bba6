/*
 * Draws a centered, fixed header inside the caller's column, using only the design-system theme
 * for colors, spacing and type.
 */
package com.solnoria.ui.settingsdisplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.design_system.R.drawable
import com.solnoria.design_system.theme.DesignSystemTheme

// Header of the general settings screen: icon badge, title and subtitle.
@Composable
fun ColumnScope.renderGeneralSettings() {
    // An inner full-width Column centers its children horizontally, whatever alignment the calling
    // ColumnScope uses.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 59dp square badge on the informative background with the 32dp icon centered, leaving a
        // margin of about 13.5dp on each side.
        Box(
            modifier = Modifier
                .size(59.dp)
                .background(DesignSystemTheme.colors.status.informative.background.primary, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription makes the icon decorative, so accessibility services skip
            // it and read only the title and subtitle.
            Icon(
                painter = painterResource(drawable.sliders_bold),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = DesignSystemTheme.colors.status.informative.foreground.primary
            )
        }
        // The title sits 160-token spacing below the badge.
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
        Text(
            text = stringResource(R.string.general_settings),
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.captionL
        )
        // The subtitle sits closer to the title than the title sits to the badge, which groups the
        // two texts.
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))
        // The subtitle uses secondary label color and the smaller labelS style, so it reads below
        // the title in emphasis.
        Text(
            text = stringResource(R.string.general_settings_subtext),
            color = DesignSystemTheme.colors.labels.secondary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.labelS
        )
    }
}
