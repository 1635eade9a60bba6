package com.solnoria.informationcenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryLabelColor

/**
 * Centered message for when there are no paired devices; the text itself is also centered, so
 * wrapped lines stay centered.
 */
@Composable
fun renderNoPairedDevices() {
    Column(modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.no_paired_devices),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphS)
    }
}

/**
 * Centered caption label for devices; the text keeps its default alignment.
 */
@Composable
fun renderDevices() {
    Column(modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.devices),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            style = DesignSystemTheme.typography.captionL)
    }
}
