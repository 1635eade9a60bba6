/*
 * Stacks an optional small label, a bold header that is always shown and an optional paragraph in
 * one column, each styled from the design system theme's typography and label colours.
 */
package com.solnoria.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun HeaderWithParagraph(
    header: String,
    modifier: Modifier = Modifier,
    labelText: String? = null,
    paragraph: String? = null,
) {
    Column(modifier) {
        // A null label emits nothing, leaving the header as the first child.
        labelText?.let {
            Text(
                text = it,
                style = DesignSystemTheme.typography.paragraphS,
                color = DesignSystemTheme.colors.labels.tertiary,
            )
        }
        Text(
            text = header,
            style = DesignSystemTheme.typography.headerMBold,
            color = DesignSystemTheme.colors.labels.primary,
        )
        // Only the paragraph carries top padding, so with no paragraph the column ends at the
        // header.
        paragraph?.let {
            Text(
                text = it,
                style = DesignSystemTheme.typography.paragraphM,
                modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
                color = DesignSystemTheme.colors.labels.secondary,
            )
        }
    }
}
