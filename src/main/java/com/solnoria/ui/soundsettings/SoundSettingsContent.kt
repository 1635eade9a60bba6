/*
 * Draws a centered header block for the sound settings screen. A speaker icon sits in a tinted
 * square, with a title and a smaller subtitle below it. Everything comes from theme tokens and
 * string resources, and the function takes no state or parameters.
 */
package com.solnoria.ui.soundsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.R as DesignSystemR

@Composable
fun soundSettingsContent() {
    // Centering the children horizontally is what keeps the title in the middle, since it sets no
    // text alignment of its own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(DesignSystemTheme.spacing.spacing240),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The 32dp icon in this 59dp square leaves 13.5dp of tinted space on each side. It
            // uses the informative status background color.
            Box(
                modifier = Modifier
                    .size(59.dp)
                    .background(
                        color = DesignSystemTheme.colors.status.informative.background.primary,
                        shape = RectangleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = DesignSystemR.drawable.speaker_simple_high_bold),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = DesignSystemTheme.colors.status.informative.foreground.primary,
                )
            }
        }
        // The title is placed by the column's alignment only. If it wraps, its lines align to the
        // start of the text's own width.
        Text(
            text = stringResource(id = R.string.advanced_sound_settings),
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing160),
            color = DesignSystemTheme.colors.labels.primary,
            style = DesignSystemTheme.typography.captionL,
        )
        // The subtitle gets a smaller top gap than the title, which groups the two texts together.
        // TextAlign.Center keeps each wrapped line centered.
        Text(
            text = stringResource(id = R.string.advanced_sound_settings_subtext),
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.labelS,
            textAlign = TextAlign.Center,
        )
    }
}
