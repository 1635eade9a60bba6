/*
 * Supplies the fixed composables for a location selection screen: a centred title and explanation
 * saying the location is no longer available, two identical warning icons, a success icon and two
 * empty lambdas. App strings come from com.solnoria.R, while drawables come from the design
 * system's R, imported as DesignR to keep the two apart. Every non-empty lambda reads
 * DesignSystemTheme, so it must run under that theme.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnoria.R
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Static composable content of the location selection screen.
 */
object ComposableSingletonsSelectLocationScreen {

    internal val locationUnavailableTitle: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This Text sets no textAlign, so a wrapped title keeps start-aligned lines; the
            // explanation below sets Center.
            Text(
                text = stringResource(R.string.unfortunately_the_location_is_no_longer_available),
                style = DesignSystemTheme.typography.headerXsBold,
                color = DesignSystemTheme.colors.labels.primary
            )
        }
    }

    internal val locationUnavailableExplanation: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.we_no_longer_have_the_necessary_information),
                style = DesignSystemTheme.typography.paragraphM,
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Sized by DesignSystemTheme.icon.m, the same as the success icon below, so one can take the
     * other's place without shifting layout.
     */
    internal val renderWarningIconOne: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignR.drawable.warning_fill),
            contentDescription = "Warning",
            tint = DesignSystemTheme.colors.status.warning.foreground.primary,
            modifier = Modifier.size(DesignSystemTheme.icon.m)
        )
    }

    /**
     * Same drawable, tint and size as renderWarningIconOne, but a separate property and so a
     * separate lambda instance; a change to one does not reach the other.
     */
    internal val renderWarningIconTwo: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignR.drawable.warning_fill),
            contentDescription = "Warning",
            tint = DesignSystemTheme.colors.status.warning.foreground.primary,
            modifier = Modifier.size(DesignSystemTheme.icon.m)
        )
    }

    /**
     * Uses check_circle_fill with the success foreground tint instead of the warning drawable and
     * tint.
     */
    internal val renderSuccessIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignR.drawable.check_circle_fill),
            contentDescription = "Warning",
            tint = DesignSystemTheme.colors.status.success.foreground.primary,
            modifier = Modifier.size(DesignSystemTheme.icon.m)
        )
    }

    /**
     * These lambdas render nothing; they fill slots that require a composable.
     */
    internal val emptyLocationSlotOne: @Composable () -> Unit = {}

    internal val emptyLocationSlotTwo: @Composable () -> Unit = {}
}
