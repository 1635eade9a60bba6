/*
 * Shows a small themed info icon for voucher content and two design-time previews of
 * RedeemedVoucher. Both previews use the same 700dp padded box with a large downward shadow and
 * differ only in the months and days passed in. The previews are private and annotated with
 * @Preview, so they exist for the IDE and not for app screens.
 */
package com.solnoria.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.solnoriaShadow
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
internal fun VoucherInfoContent() {
    // The voucher string doubles as the accessibility description, and the tint is read from
    // DesignSystemTheme, so the icon follows the active theme colours.
    Icon(
        painter = painterResource(DesignSystemR.drawable.info),
        contentDescription = stringResource(id = R.string.voucher),
        modifier = Modifier.size(20.dp),
        tint = DesignSystemTheme.colors.labels.inverted.secondary,
    )
}

/**
 * Preview case with whole months only: 6 months and 0 days.
 */
@Composable
@Preview
private fun RedeemedVoucherDefault() {
    Box(
        modifier = Modifier
            .size(700.dp)
            .padding(DesignSystemTheme.spacing.spacing160),
        contentAlignment = Alignment.Center,
    ) {
        RedeemedVoucher(
            Modifier
                .solnoriaShadow(
                    DesignSystemTheme.colors.shadows.down.large,
                ),
            numberOfMonths = 6,
            numberOfDays = 0,
        )
    }
}

/**
 * Preview case pairing a nonzero day count with months (3 and 15), to check the layout when both
 * values are set.
 */
@Composable
@Preview
private fun RedeemedVoucherCompact() {
    Box(
        modifier = Modifier
            .size(700.dp)
            .padding(DesignSystemTheme.spacing.spacing160),
        contentAlignment = Alignment.Center,
    ) {
        RedeemedVoucher(
            Modifier
                .solnoriaShadow(
                    DesignSystemTheme.colors.shadows.down.large,
                ),
            numberOfMonths = 3,
            numberOfDays = 15,
        )
    }
}
