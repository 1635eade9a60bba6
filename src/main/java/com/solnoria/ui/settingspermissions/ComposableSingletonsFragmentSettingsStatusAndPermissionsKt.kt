/*
 * Renders a static, centred header for the status and permissions settings screen: a warning icon
 * on a square tinted tile, then a title and a centred subtitle. Every colour, spacing and text
 * style is read from DesignSystemTheme. The composable takes no parameters and keeps no state, so
 * it reads only theme values and string resources during composition.
 */
package com.solnoria.ui.settingspermissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
internal fun statusAndPermissionsContent() {
    // The whole block is inset by spacing240, and each child is centred horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(DesignSystemTheme.spacing.spacing240),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer adds spacing160 above the icon, on top of the column padding.
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))

        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Center,
        ) {
            // A 59 dp square around a 32 dp icon leaves 13.5 dp of tinted background on each side.
            // RectangleShape keeps the corners sharp.
            Box(
                modifier = Modifier
                    .size(59.dp)
                    .background(
                        shape = RectangleShape,
                        color = DesignSystemTheme.colors.status.informative.background.primary,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // With a null contentDescription, accessibility services skip the icon and
                // announce only the title and subtitle.
                Icon(
                    modifier = Modifier.size(32.dp),
                    painter = painterResource(id = DesignSystemR.drawable.warning_bold),
                    tint = DesignSystemTheme.colors.status.informative.foreground.primary,
                    contentDescription = null,
                )
            }
        }

        Text(
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing160),
            text = stringResource(id = R.string.permissions),
            style = DesignSystemTheme.typography.captionL,
            color = DesignSystemTheme.colors.labels.primary,
        )

        // TextAlign.Center keeps wrapped lines centred, because the Column alignment only centres
        // the text box and not the lines inside it.
        Text(
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
            text = stringResource(id = R.string.permissions_subtext),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.labelS,
            color = DesignSystemTheme.colors.labels.secondary,
        )
    }
}
