package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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

/**
 * Row fills the width and SpaceBetween puts the label at the left edge and the info icon at the
 * right. The ColumnScope receiver means this can only be called inside a Column.
 */
@Composable
private fun ColumnScope.HowItWorksContent() {
    Row(
        modifier = DesignSystemTheme.themedModifier(Modifier.fillMaxWidth()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.how_it_works),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            style = DesignSystemTheme.typography.labelM
        )
        // Has a content description, so screen readers announce it. It is kept at 20dp to sit
        // beside the labelM text.
        Icon(
            painter = painterResource(id = com.solnoria.design_system.R.drawable.info),
            contentDescription = stringResource(R.string.info_help),
            modifier = Modifier.size(20.dp),
            tint = DesignSystemTheme.getSecondaryLabelColor()
        )
    }
}

/**
 * Back-arrow glyph at 24dp, tinted with the primary label color.
 */
@Composable
private fun CloseButtonContent() {
    Icon(
        painter = painterResource(id = com.solnoria.design_system.R.drawable.arrow_left_bold),
        contentDescription = stringResource(R.string.close_button),
        modifier = Modifier.size(24.dp),
        tint = DesignSystemTheme.getPrimaryLabelColor()
    )
}
