package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * 24dp x glyph with an accessibility description and the primary label tint.
 */
@Composable
private fun CloseIconContent() {
    Icon(
        painter = painterResource(id = com.solnoria.design_system.R.drawable.x_bold),
        contentDescription = stringResource(id = R.string.close_button),
        modifier = Modifier.size(24.dp),
        tint = DesignSystemTheme.getPrimaryLabelColor(),
    )
}

/**
 * Fixed sample values and no-op callbacks let the screen render in a landscape preview. Both
 * firmware flags are false, and billing uses 6 remaining days.
 */
@Preview(device = "spec:parent=pixel_5,orientation=landscape")
@Composable
private fun LockedDeviceScreenPreview() {
    LockedDeviceScreen(
        deviceType = DeviceType.SolnoriaOnePlus,
        daysRemaining = 0,
        activeBeacons = 0,
        hasActiveService = true,
        postponedBillingInformation = PostponedBillingStartInformation(
            expirationDateInSeconds = 0,
            serviceRemainingInDays = 6,
        ),
        isFirmwareUpdateNecessary = false,
        isFirmwareUpdating = false,
        onReactivateServiceClick = {},
        onRegisterClick = {},
        onClose = {},
    )
}
