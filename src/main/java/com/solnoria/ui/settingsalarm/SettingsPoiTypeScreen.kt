package com.solnoria.ui.settingsalarm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun renderNoDeviceConnected() {
    // Message shown when no device is connected: a title, then a description placed `spacing80`
    // below it, both centered across the full width.
    Column(modifier = Modifier
        .fillMaxWidth(1f)
        .padding(DesignSystemTheme.spacing.spacing240),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.no_device_connected),
            color = DesignSystemTheme.colors.primaryLabel,
            style = DesignSystemTheme.typography.captionL
        )

        Text(
            text = stringResource(R.string.solnoria_device_info_desc),
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80 ),
            color = DesignSystemTheme.colors.secondaryLabel,
            style = DesignSystemTheme.typography.labelS
        )
    }
}
