/*
 * Holds the title and explanation lambdas for deleting every report, each a bare Text styled from
 * DesignSystemTheme. Unlike the single-report dialog, they have no centring Column, so the caller
 * decides their placement.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Static composable content of the speed limit reports list.
 */
object ComposableSingletonsFragmentSpeedLimitReportsList {

    /**
     * headerXsBold is also the title style of the location-unavailable dialog.
     */
    internal val renderDeleteAllTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.delete_report_all),
            style = DesignSystemTheme.typography.headerXsBold,
            color = DesignSystemTheme.colors.labels.primary
        )
    }

    internal val renderDeleteAllExplanation: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.delete_report_explanation_all),
            style = DesignSystemTheme.typography.paragraphM,
            color = DesignSystemTheme.colors.labels.primary
        )
    }
}
