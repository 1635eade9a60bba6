/*
 * Renders the subscription option picker for a tier: an optional header graphic, the option list
 * handed to SubscriptionOptionsBuyNoSheet, and an error snackbar for a failed purchase. Every
 * option-derived value comes from the first entry of data, and only when data is
 * SubscriptionOptionData.Ready; any other state gives nulls. The caller owns the error state:
 * showError shows the snackbar, and the screen asks for it to be cleared through onClearError,
 * either when the user closes it or after a timeout.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.isSystemInDarkTheme
import com.solnoria.R
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarActionType
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.main.subflow.SubFlowViewModel
import kotlinx.coroutines.delay

/**
 * Holds no state of its own: data, isLoading and showError all come from the caller, and all four
 * callbacks default to no-ops.
 */
@Composable
internal fun SubscriptionOptionsScreen(
    data: SubFlowViewModel.SubscriptionOptionData,
    tier: Tier,
    onDismiss: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onOptionSelected: (SubscriptionOption) -> Unit = {},
    isLoading: Boolean,
    showError: Boolean,
    onClearError: () -> Unit = {}
) {
    // The title is empty and the back button is always shown; a back press goes to onBackClick.
    SolnoriaScaffold(
        title = "",
        containerColor = DesignSystemTheme.colors.background.primary,
        topBarColor = DesignSystemTheme.colors.background.primary,
        showBackButton = true,
        content = { paddings ->
            Column(
                modifier = Modifier.padding(paddings).fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The graphic is only shown when the first option carries neither conversion nor voucher info
                if ((data as? SubFlowViewModel.SubscriptionOptionData.Ready)?.value?.firstOrNull()?.conversionInfo == null &&
                    (data as? SubFlowViewModel.SubscriptionOptionData.Ready)?.value?.firstOrNull()?.voucherInfo == null
                ) {

                    // Example: if data is not Ready, or is Ready with an empty list, both checks
                    // are null, so the graphic is shown; a first option with conversionInfo or
                    // voucherInfo hides it.
                    Image(painter = painterResource(
                        when (tier) {
                            // Each branch picks the dark or light drawable by system theme; any
                            // tier other than BASIC and PREMIUM_PLUS falls through to the premium
                            // graphic.
                            Tier.BASIC -> { when (isSystemInDarkTheme()) { true -> DesignR.drawable.basic_option_graphic_dark else -> DesignR.drawable.basic_option_graphic_light } }
                            Tier.PREMIUM_PLUS -> { when (isSystemInDarkTheme()) { true -> DesignR.drawable.premium_plus_options_dark else -> DesignR.drawable.premium_plus_options_light } }
                            else -> { when (isSystemInDarkTheme()) { true -> DesignR.drawable.premium_options_dark else -> DesignR.drawable.premium_options_light } }
                        }), contentDescription = "car", modifier = Modifier.fillMaxWidth(1f),
                        alignment = Alignment.Center, contentScale = ContentScale.Crop)
                }

                // voucherCash and voucherAmount get the first option's voucherInfo months and
                // days, and voucherDays and voucherDays1 get its conversionInfo months and days.
                // All four are null unless data is Ready with a non-empty list. onRetry is wired
                // to onDismiss.
                SubscriptionOptionsBuyNoSheet(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    tier = tier,
                    voucherCash = (data as? SubFlowViewModel.SubscriptionOptionData.Ready)?.value?.firstOrNull()?.voucherInfo?.durationMonths,
                    voucherAmount = (data as? SubFlowViewModel.SubscriptionOptionData.Ready)?.value?.firstOrNull()?.voucherInfo?.durationDays,
                    voucherDays = (data as? SubFlowViewModel.SubscriptionOptionData.Ready)?.value?.firstOrNull()?.conversionInfo?.durationMonths,
                    voucherDays1 = (data as? SubFlowViewModel.SubscriptionOptionData.Ready)?.value?.firstOrNull()?.conversionInfo?.durationDays,
                    data = data,
                    onOptionSelected = onOptionSelected,
                    isLoading = isLoading ,
                    onRetry = onDismiss
                )
            }

            LaunchedEffect(key1 = showError) {
                // The effect restarts whenever showError changes, so if it turns false during the
                // wait, the pending clear is cancelled.
                if (showError) {
                    // 10000 ms keeps the error visible for ten seconds before it is cleared
                    // automatically.
                    delay(10000)
                    onClearError()
                }
            }

            Box(modifier = Modifier.padding(paddings).fillMaxSize()) {
                // Visibility follows showError directly; the close action calls the same
                // onClearError as the timeout.
                Snackbar(
                    visible = showError,
                    text = stringResource(R.string.purchase_failed),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = DesignSystemTheme.spacing.spacing80,
                            end = DesignSystemTheme.spacing.spacing80,
                            bottom = DesignSystemTheme.spacing.spacing400
                        )
                        .shadow(16.dp)
                        .fillMaxWidth(1f),
                    type = SnackbarType.ERROR,
                    onAction = onClearError,
                    actionType = SnackbarActionType.CLOSE,
                )
            }
        },
        onBackClick = onBackClick
    )
}
