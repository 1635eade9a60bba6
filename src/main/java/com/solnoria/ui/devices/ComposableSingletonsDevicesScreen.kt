/*
 * Supplies two small Compose fragments for the devices screen, a "pair" label with a link icon and
 * a lone caret icon, both styled from DesignSystemTheme.
 */
package com.solnoria.ui.devices

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme

object ComposableSingletonsDevicesScreenKt {
    /**
     * The Row centres its children vertically so the 16dp icon lines up with the paragraph-sized
     * label.
     */
    @Composable
    internal fun renderPairLinkContent() {
        val typography = DesignSystemTheme.typography
        val spacing = DesignSystemTheme.spacing

        // Pair label followed by a link icon
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.pair),
                color = DesignSystemTheme.colors.labels.secondary,
                style = typography.paragraphM
            )
            // The gap between label and icon uses the theme's spacing80 token, not a fixed dp.
            Spacer(modifier = Modifier.size(spacing.spacing80))
            // Tinted with the label's secondary colour so text and icon match; screen readers hear
            // "link".
            Icon(
                painter = painterResource(com.solnoria.design_system.R.drawable.link_simple),
                contentDescription = "link",
                modifier = Modifier.size(16.dp),
                tint = DesignSystemTheme.colors.labels.secondary
            )
        }
    }

    /**
     * Emits a bare 16dp caret with no layout wrapper, leaving placement to the caller.
     */
    @Composable
    internal fun renderDeviceCaretContent() {
        Icon(
            painter = painterResource(com.solnoria.design_system.R.drawable.caret_right),
            contentDescription = "device",
            modifier = Modifier.size(16.dp),
            tint = DesignSystemTheme.colors.labels.secondary
        )
    }
}
