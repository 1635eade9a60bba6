/*
 * Draws a rounded bubble on the secondary background colour that stacks caller-supplied content
 * above an optional title and an optional description, all centred. The outer Box sizes itself to
 * what it holds and paints the background with the large radius. The Row inside adds horizontal
 * and vertical padding, and the Column stacks the three parts. A null title or description leaves
 * that text out of the layout entirely.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
internal fun Tooltip(
    content: @Composable () -> Unit,
    title: String?,
    description: String?,
) {
    // wrapContentSize comes before background, so the painted bubble covers only the padded row
    // and not any extra space the parent offers.
    Box(
        modifier =
            Modifier
                .wrapContentSize()
                .background(
                    color = DesignSystemTheme.colors.background.secondary,
                    shape = RoundedCornerShape(DesignSystemTheme.radius.l),
                ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier =
                Modifier.padding(
                    horizontal = DesignSystemTheme.spacing.spacing120,
                    vertical = DesignSystemTheme.spacing.spacing80,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Children stack top to bottom as content, then title, then description, each centred
            // horizontally.
            Column(
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content()
                // A null title emits no Text and takes no space, while an empty string still emits
                // one.
                if (title != null) {
                    Text(
                        text = title,
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.captionS,
                    )
                }
                if (description != null) {
                    Text(
                        text = description,
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.paragraphXs,
                    )
                }
            }
        }
    }
}
