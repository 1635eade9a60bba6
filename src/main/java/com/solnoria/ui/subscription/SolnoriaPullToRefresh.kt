/*
 * Wraps the Material 3 default pull-to-refresh indicator in the design-system colours: an elevated
 * tertiary container and the primary label colour for the spinner. State and the refreshing flag
 * pass straight through and must come from the caller's pull-to-refresh container.
 */
package com.solnoria.ui.subscription

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnoria.design_system.theme.DesignSystemTheme

object SolnoriaPullToRefresh{
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        state: PullToRefreshState,
        isRefreshing: Boolean
    ) {
        PullToRefreshDefaults.Indicator(
            modifier = modifier,
            state = state,
            isRefreshing = isRefreshing,
            containerColor = DesignSystemTheme.colors.background.elevated.tertiary,
            color = DesignSystemTheme.colors.labels.primary
        )
    }
}
