/*
 * Keeps the fixed lambdas used on a receipt screen: five empty composables that render nothing,
 * for slots that need a lambda but no content, and one info icon. Each is a single shared instance
 * because it lives in an object.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Static composable content of the speed limit report receipt screen.
 */
object ComposableSingletonsFragmentSpeedLimitReportReceipt {

    internal val emptyReceiptSlotOne: @Composable () -> Unit = {}

    internal val emptyReceiptSlotTwo: @Composable () -> Unit = {}

    internal val emptyReceiptSlotThree: @Composable () -> Unit = {}

    /**
     * The icon is 16 dp with end padding of DesignSystemTheme spacing40, so content placed after
     * it keeps that gap; it must run under DesignSystemTheme.
     */
    internal val leftInfoIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.info_fill),
            contentDescription = "Left Icon",
            tint = DesignSystemTheme.colors.labels.primary,
            modifier = Modifier
                .padding(end = DesignSystemTheme.spacing.spacing40)
                .size(16.dp)
        )
    }

    internal val emptyReceiptSlotFour: @Composable () -> Unit = {}

    internal val emptyReceiptSlotFive: @Composable () -> Unit = {}
}
