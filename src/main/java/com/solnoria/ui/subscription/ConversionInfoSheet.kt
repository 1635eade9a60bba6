package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * The ColumnScope receiver limits callers to a Column, which stacks the title and description.
 */
@Composable
private fun ColumnScope.ConversionHelpContent() {
    // Title
    Text(
        text = stringResource(id = R.string.confirm_convert_help_sheet_header),
        color = DesignSystemTheme.getPrimaryLabelColor(),
        style = DesignSystemTheme.typography.captionM
    )

    // Padding on an empty Spacer sizes it to twice the value on each axis. So the gap is 2 ×
    // spacing60.
    Spacer(modifier = Modifier.padding(DesignSystemTheme.spacing.spacing60))

    // Description
    Text(
        text = stringResource(id = R.string.confirm_convert_help_sheet_description),
        color = DesignSystemTheme.getSecondaryLabelColor(),
        style = DesignSystemTheme.typography.labelS
    )
}

/**
 * The sheet starts Expanded, so the content shows in the preview without any interaction.
 */
@Preview(device = "spec:parent=pixel_5,orientation=landscape")
@Composable
private fun ConversionInfoSheetPreview() {
    ConversionInfoSheet(
        bottomSheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Expanded,
        ),
    )
}
