package com.solnoria.subscriptionconversion

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Shows only the alert header string, with no padding or layout of its own.
 */
val ConvertConfirmationScreenContent: @Composable () -> Unit = {
    Text(
        stringResource(R.string.conv_confirm_alert_header),
        color = DesignSystemTheme.colorScheme.primary,
        style = DesignSystemTheme.typography.captionL
    )
}
