/*
 * Renders the subscription pairing sheet in previews, one for each of three PairDeviceSheetState
 * values: NORMAL with a single peripheral, and LOADING and ERROR with an empty list. Each preview
 * wraps the sheet in DesignSystemTheme so that the colours, typography and spacing it reads come
 * from the design system. renderPairHeader is a separate row that sets the localized pair label
 * and a link icon side by side, end-aligned and vertically centred.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.devices.SolnoriaPeripheralViewModel

@Preview(name = "Normal State")
@Composable
fun renderNormalPreview() {
    DesignSystemTheme {
        PairDeviceForSubscriptionSheet(
            onPairDeviceClick = {},
            peripherals = listOf(
                SolnoriaPeripheralViewModel(
                    name = "Solnoria One+",
                    type = DeviceType.SolnoriaOnePlus,
                    state = PeripheralState.Disconnected,
                    uuid = "00:1A:2B:3C:4D:5E",
                    showRightArrow = false
                )
            ),
            onDeviceClick = {},
            deviceState = PairDeviceSheetState.NORMAL
        )
    }
}

@Preview(name = "Loading State")
@Composable
fun renderLoadingPreview() {
     DesignSystemTheme {
        PairDeviceForSubscriptionSheet(
            onPairDeviceClick = {},
            peripherals = emptyList(),
            onDeviceClick = {},
            deviceState = PairDeviceSheetState.LOADING
        )
    }
}

@Preview(name = "Error State")
@Composable
fun renderErrorPreview() {
    DesignSystemTheme {
        PairDeviceForSubscriptionSheet(
            onPairDeviceClick = {},
            peripherals = emptyList(),
            onDeviceClick = {},
            deviceState = PairDeviceSheetState.ERROR,
            onErrorDismiss = {}
        )
    }
}

@Composable
fun renderPairHeader() {
    // Binding DesignSystemTheme to a local shortens the typography, colour and spacing lookups
    // below.
    val theme = DesignSystemTheme
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.pair),
            style = theme.typography.paragraphM,
            color = theme.colors.labels.secondary
        )
        Spacer(modifier = Modifier.size(theme.spacing.spacing80))
        // The icon reuses the label's secondary colour, so text and icon read as one control. Its
        // size is fixed at 16 dp instead of following the text, and the spacer before it sets the
        // gap with spacing80.
        Icon(
            painter = painterResource(id = DesignSystemR.drawable.link_simple),
            contentDescription = "link",
            tint = theme.colors.labels.secondary,
            modifier = Modifier.size(16.dp)
        )
    }
}
