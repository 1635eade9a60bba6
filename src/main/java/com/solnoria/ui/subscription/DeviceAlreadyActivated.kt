/*
 * Lays out a centered confirmation body: a check icon in a glass frame, a title and a description,
 * positioned vertically by two weighted spacers. The content composable applies the padding its
 * caller passes in and adds a fixed side margin. The preview renders DeviceAlreadyActivatedScreen
 * with a no-op continue action.
 */
package com.solnoria.ui.subscription

import com.solnoria.design_system.theme.getSecondaryLabelColor
import com.solnoria.design_system.theme.getPrimaryLabelColor
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.GlassIcon
import com.solnoria.components.GlassIconType
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
private fun DeviceAlreadyActivatedContent(paddingValues: PaddingValues) {
    val theme = DesignSystemTheme

    // The caller's padding is applied first and then spacing320 on both sides, so the text keeps a
    // side margin even when the given padding is zero.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = theme.spacing.spacing320),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top spacer has weight 1 and the bottom one 1.5, so free height is split 40 to 60.
        // With 500dp free, the block sits 200dp from the top and 300dp from the bottom, slightly
        // above center.
        Spacer(modifier = Modifier.weight(1f))

        // An 80dp glass icon wraps the check glyph. Its null content description makes
        // accessibility services skip it.
        GlassIcon(
            glassIconType = GlassIconType.ART_THREE,
            asset = {
                Icon(
                    painter = painterResource(com.solnoria.design_system.R.drawable.check_circle_fill),
                    contentDescription = null,
                )
            },
            modifier = Modifier.size(80.dp),
        )

        Spacer(modifier = Modifier.height(theme.spacing.spacing400))

        // textAlign centers each wrapped line, while the column's horizontal alignment centers the
        // text block itself.
        Text(
            text = stringResource(id = R.string.device_is_already_activated_title),
            color = theme.getPrimaryLabelColor(),
            style = theme.typography.headerMBold,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(theme.spacing.spacing160))

        Text(
            text = stringResource(id = R.string.device_is_already_activated_description),
            color = theme.getSecondaryLabelColor(),
            style = theme.typography.labelM,
            textAlign = TextAlign.Center,
        )

        // This larger weight pushes the block upward. Changing either weight moves the block;
        // equal weights would center it exactly.
        Spacer(modifier = Modifier.weight(1.5f))
    }
}

/**
 * Renders the full screen, not just the content, with a no-op continue callback.
 */
@Preview(device = "spec:parent=pixel_5,orientation=landscape")
@Composable
private fun DeviceAlreadyActivatedPreview() {
    DeviceAlreadyActivatedScreen(onContinue = {})
}
