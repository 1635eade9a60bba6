/*
 * Renders the detail screen of one subscription in Compose and sends every user action back to the
 * caller through callbacks and the click listener. The caller supplies the view state, the current
 * operation and the last operation result. While loading, the screen shows only a spinner. When
 * ready, it shows a warning banner, device cards, payment and billing rows, and optional
 * conversion and cancellation entries. On error, it shows a retry view. Two snackbars sit over the
 * content and dismiss themselves after five seconds. The cancellation bottom sheet is shown and
 * hidden through a local flag and a remembered sheet state that work together with the
 * cancellation view model.
 */
package com.solnoria.ui.subscription

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.PaymentMethod
import com.solnoria.communication.PaymentSchedule
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.components.MenuItemIconSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaDangerBannerInline
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarActionType
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.solnoriaShadow
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscriptionconversion.ConversionUtility
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.Operation
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.OperationResult
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.ViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Detail page of a single subscription.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionDetail(
    cancellation: SubscriptionCancellation? = null,
    viewState: ViewState<SubscriptionItem>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onCancellationFlowCancelled: () -> Unit,
    ongoingOperation: Operation,
    lastFinishedOperationResult: OperationResult?,
    onOperationResultDismiss: () -> Unit,
    subscriptionClickListener: FragmentSubscriptionDetail.SubscriptionClickListener,
    tag: String,
    modalBottomSheetContent: @Composable (SubscriptionItem) -> Unit,
    onConvertSubscriptionClick: () -> Unit = {},
) {
    // The scope survives recompositions and is used to run the sheet's hide animation. The
    // visibility flag is cleared only after that animation finishes.
    val scope = rememberCoroutineScope()
    // Decides whether the cancellation sheet container is composed at all. The cancel row sets it
    // to true, and it becomes false only after the sheet has finished hiding.
    var isCancellationShown: Boolean by remember { mutableStateOf(false) }
    // the cancellation sheet may only rest fully expanded
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it == SheetValue.Expanded },
    )
    // Stays null when there is no cancellation or no view model, and every read below is
    // null-safe. Collecting the state here lets the uncancelled snackbar and its timer react when
    // the uncancelled value changes.
    val cancellationState = cancellation?.subscriptionCancellationViewModel?.state?.collectAsState()

    // Only the top padding from the scaffold is applied to the Box, so the content and the
    // bottom-aligned snackbars can reach down to the bottom of the screen.
    SolnoriaScaffold(
        title = stringResource(R.string.subscriptions_detail),
        containerColor = DesignSystemTheme.colors.background.primary,
        showBackButton = true,
        onBackClick = onBack,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding()),
        ) {
            // Exactly one of three layouts is drawn. The Ready and Error branches each wrap their
            // content in their own pull-to-refresh box, with a different refresh callback for
            // each.
            when (viewState) {
                is ViewState.LoadingData -> {
                    // Returning from the Box lambda here also keeps both LaunchedEffects out of
                    // the composition, so a running five-second dismiss timer is cancelled. It
                    // starts again from zero when a later state reaches them again.
                    Spinner(modifier = Modifier.align(Alignment.Center))
                    // no snackbars while loading
                    return@Box
                }
                is ViewState.Ready -> {
                    // This refresh state belongs to the Ready branch only. When the branch
                    // switches, the Error branch remembers its own separate state.
                    val pullToRefreshState = rememberPullToRefreshState()
                    // The indicator spins for any operation that is not None, so a payment method
                    // change also shows the refresh spinner, not only a pull-to-refresh.
                    PullToRefreshBox(
                        isRefreshing = ongoingOperation !is Operation.None,
                        onRefresh = onRefresh,
                        state = pullToRefreshState,
                        indicator = {
                            SolnoriaPullToRefresh.Indicator(
                                Modifier.align(Alignment.TopCenter),
                                pullToRefreshState,
                                ongoingOperation !is Operation.None,
                            )
                        },
                    ) {
                        // The content has to scroll vertically even when it is short. Otherwise
                        // the pull gesture does not reach the surrounding PullToRefreshBox.
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .fillMaxSize()
                                .padding(horizontal = DesignSystemTheme.spacing.spacing160),
                        ) {
                            // The smart cast from ViewState.Ready gives a SubscriptionItem that
                            // the whole column reads from.
                            val data = viewState.data

                            // This is narrower than the refresh condition above. Only an
                            // OngoingOperation disables the buttons, so any other operation that
                            // is not None spins the indicator but leaves the rows and banners
                            // clickable.
                            val hasOngoingOperation: Boolean = ongoingOperation is Operation.OngoingOperation

                            // At most one banner is shown, chosen by the single warning on the
                            // item. Each banner gets a click handler only when its matching
                            // permission flag on the warning is true. Each banner shows its button
                            // as loading while an OngoingOperation runs.
                            when (val warning = data.warning) {
                                is Warning.SubscriptionCancelled -> SolnoriaWarning(
                                    title = stringResource(R.string.subscription_cancelled),
                                    description = stringResource(
                                        R.string.subscription_cancelled_description,
                                        warning.expirationDate,
                                    ),
                                    action = stringResource(R.string.undo_cancellation),
                                    onClick = if (warning.mayBeUncancelled) {
                                        { subscriptionClickListener.onUncancelSubscriptionClick(data) }
                                    } else {
                                        // Without permission to uncancel, the banner gets no click
                                        // handler, though its title and description still appear.
                                        null
                                    },
                                    loading = hasOngoingOperation,
                                )
                                is Warning.SubscriptionInGracePeriod -> SolnoriaWarning(
                                    title = stringResource(R.string.payment_failed),
                                    description = stringResource(R.string.update_payment_method_text),
                                    action = stringResource(R.string.update_payment_method),
                                    onClick = if (warning.mayChangePaymentMethod) {
                                        {
                                            // Request code 1 is the same code the payment row
                                            // checks below, so an update started from this banner
                                            // also shows the payment row as loading.
                                            subscriptionClickListener.onChangePaymentMethodClick(
                                                data,
                                                1,
                                            )
                                        }
                                    } else {
                                        null
                                    },
                                    loading = hasOngoingOperation,
                                )
                                is Warning.SubscriptionOnHold -> SolnoriaWarning(
                                    title = stringResource(R.string.subscription_on_hold),
                                    description = stringResource(R.string.reactivate_subscription_payment_failed_description),
                                    action = stringResource(R.string.reactivate_subscription),
                                    onClick = if (warning.mayBeReactivated) {
                                        { subscriptionClickListener.onReactivateSubscriptionClick(data) }
                                    } else {
                                        null
                                    },
                                    loading = hasOngoingOperation,
                                )
                                is Warning.PaymentMethodExpiringSoon -> SolnoriaWarning(
                                    title = stringResource(R.string.card_expire_soon),
                                    description = stringResource(R.string.card_expire_soon_description),
                                    action = stringResource(R.string.update_payment_method),
                                    onClick = if (warning.mayChangePaymentMethod) {
                                        {
                                            // Same request code as the grace-period banner, so
                                            // both entry points lead into the same payment-update
                                            // state.
                                            subscriptionClickListener.onChangePaymentMethodClick(
                                                data,
                                                1,
                                            )
                                        }
                                    } else {
                                        null
                                    },
                                    loading = hasOngoingOperation,
                                )
                                is Warning.PaymentMethodMissing -> SolnoriaWarning(
                                    title = stringResource(R.string.payment_method_missing),
                                    description = stringResource(R.string.update_payment_method_text),
                                    action = stringResource(R.string.add_payment_method),
                                    onClick = if (warning.mayChangePaymentMethod) {
                                        {
                                            // A missing payment method goes through the same
                                            // change-payment path with code 1. Only the banner
                                            // text differs.
                                            subscriptionClickListener.onChangePaymentMethodClick(
                                                data,
                                                1,
                                            )
                                        }
                                    } else {
                                        null
                                    },
                                    loading = hasOngoingOperation,
                                )
                                // An expired subscription and an item without a warning both show
                                // no banner.
                                Warning.SubscriptionExpired, null -> {
                                    // nothing
                                }
                            }

                            // One card is drawn per activated device, stacked vertically. An empty
                            // list draws no cards, and the spacer below still follows.
                            data.activatedDevices.forEach { device ->
                                SolnoriaDeviceCard(
                                    modifier = Modifier
                                        .padding(top = DesignSystemTheme.spacing.spacing160)
                                        .align(Alignment.CenterHorizontally),
                                    device = device,
                                )
                            }

                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))

                            // Kept as a composable lambda so that ListGroup decides where it is
                            // drawn. The lambda also lets the list below drop it entirely.
                            val paymentMethodItem: @Composable () -> Unit = {
                                val paymentMethodIcon = when (data.paymentMethod) {
                                    // Card and wallet methods get a large icon.
                                    PaymentMethod.VISA -> R.drawable.payment_method_visa_large
                                    PaymentMethod.SEPA -> R.drawable.payment_method_sepa_large
                                    PaymentMethod.MOBILEPAY -> R.drawable.payment_method_mobilepay_large
                                    PaymentMethod.DANKORT -> R.drawable.payment_method_dankort_large
                                    PaymentMethod.MASTERCARD -> R.drawable.payment_method_mc_large
                                    PaymentMethod.PAYPAL -> R.drawable.payment_method_paypal_large
                                    // Store-billed, unknown and absent methods map to no icon.
                                    PaymentMethod.APPLE_APP_STORE,
                                    PaymentMethod.GOOGLE_PLAY_STORE,
                                    PaymentMethod.UNKNOWN,
                                    PaymentMethod.NONE,
                                    -> null
                                }
                                // request code 1 marks a payment method update
                                val isUpdatingPaymentMethod =
                                    (ongoingOperation as? Operation.OngoingOperation)?.requestCode == 1
                                val isEnabled =
                                    !isUpdatingPaymentMethod && !hasOngoingOperation && data.mayChangePaymentMethod
                                when (data.paymentMethod) {
                                    // Every method that has an identity goes here, including store
                                    // billing, which appears without an icon.
                                    PaymentMethod.VISA,
                                    PaymentMethod.SEPA,
                                    PaymentMethod.MOBILEPAY,
                                    PaymentMethod.DANKORT,
                                    PaymentMethod.MASTERCARD,
                                    PaymentMethod.PAYPAL,
                                    PaymentMethod.APPLE_APP_STORE,
                                    PaymentMethod.GOOGLE_PLAY_STORE,
                                    -> {
                                        // Null and empty identifiers are treated the same.
                                        val identifierMissing = data.paymentMethodIdentifier.isNullOrEmpty()
                                        val isRecurring = data.isRecurringSubscription
                                        // The title prefers the identifier. If that is missing and
                                        // the subscription is not recurring, the expiry text is
                                        // used instead. Otherwise the title is empty. For example,
                                        // no identifier and non-recurring gives the expiry as the
                                        // title.
                                        val title = when {
                                            !identifierMissing -> data.paymentMethodIdentifier
                                            !isRecurring -> stringResource(
                                                R.string.exp_date,
                                                data.paymentMethodExpirationDate,
                                            )
                                            else -> ""
                                        }
                                        // Expiry moves to the subtitle only when the identifier
                                        // already fills the title and the subscription is not
                                        // recurring. An identifier with a recurring plan gives a
                                        // title and no subtitle.
                                        val subtitle = if (!identifierMissing && !isRecurring) {
                                            stringResource(R.string.exp_date, data.paymentMethodExpirationDate)
                                        } else {
                                            null
                                        }
                                        // Null leaves the colour choice to MenuItem. Only the
                                        // disabled state forces the disabled label colour.
                                        val titleColor = if (isEnabled) null else DesignSystemTheme.colors.labels.disabled
                                        val subtitleColor =
                                            if (isEnabled) null else DesignSystemTheme.colors.labels.disabled
                                        val changeText = stringResource(R.string.change)
                                        val actionTextColor =
                                            if (isEnabled) null else DesignSystemTheme.colors.labels.disabled
                                        // Unlike the text colours, the caret colour is always set
                                        // explicitly, to primary or disabled.
                                        val endIconColor = if (isEnabled) {
                                            DesignSystemTheme.colors.labels.primary
                                        } else {
                                            DesignSystemTheme.colors.labels.disabled
                                        }
                                        // Request code 1 ties this click to the payment-update
                                        // loading state checked above.
                                        val onClick = {
                                            subscriptionClickListener.onChangePaymentMethodClick(data, 1)
                                        }
                                        // When disabled, the row drops its "change" text, its
                                        // caret and its click handler, and dims the icon to half
                                        // opacity. The loading flag follows only the
                                        // payment-update check, so the row can show loading while
                                        // it is disabled.
                                        MenuItem(
                                            title = title,
                                            titleColor = titleColor,
                                            subtitle = subtitle,
                                            subtitleColor = subtitleColor,
                                            trailingText = if (isEnabled) changeText else null,
                                            trailingTextColor = actionTextColor,
                                            leftIcon = paymentMethodIcon,
                                            leftIconSize = MenuItemIconSize.LARGE,
                                            leftIconAlpha = if (isEnabled) 1f else 0.5f,
                                            rightIcon = if (isEnabled) com.solnoria.design_system.R.drawable.caret_right else null,
                                            rightIconSize = MenuItemIconSize.SMALL,
                                            rightIconColor = endIconColor,
                                            isLoading = isUpdatingPaymentMethod,
                                            backgroundColor = Color.Transparent,
                                            onClick = if (isEnabled) onClick else null,
                                        )
                                    }
                                    // An unknown method gets a generic row without an icon or
                                    // subtitle. It appears only when changing is allowed, which is
                                    // the same condition the ListGroup filter below uses.
                                    PaymentMethod.UNKNOWN -> {
                                        if (data.mayChangePaymentMethod) {
                                            // A generic label stands in for the title because an
                                            // unknown method has no identifier or icon to show.
                                            val title = stringResource(R.string.payment_method)
                                            val titleColor =
                                                if (isEnabled) null else DesignSystemTheme.colors.labels.disabled
                                            val changeText = stringResource(R.string.change)
                                            val actionTextColor =
                                                if (isEnabled) null else DesignSystemTheme.colors.labels.disabled
                                            val endIconColor = if (isEnabled) {
                                                DesignSystemTheme.colors.labels.primary
                                            } else {
                                                DesignSystemTheme.colors.labels.disabled
                                            }
                                            val onClick = {
                                                subscriptionClickListener.onChangePaymentMethodClick(data, 1)
                                            }
                                            MenuItem(
                                                title = title,
                                                titleColor = titleColor,
                                                trailingText = if (isEnabled) changeText else null,
                                                trailingTextColor = actionTextColor,
                                                rightIcon = if (isEnabled) com.solnoria.design_system.R.drawable.caret_right else null,
                                                rightIconColor = endIconColor,
                                                isLoading = isUpdatingPaymentMethod,
                                                backgroundColor = Color.Transparent,
                                                onClick = if (isEnabled) onClick else null,
                                            )
                                        }
                                    }
                                    // With no payment method, the row invites the user to add one.
                                    // It has no trailing text, and its caret and click handler
                                    // depend on isEnabled as above.
                                    PaymentMethod.NONE -> {
                                        val title = stringResource(R.string.add_payment_method)
                                        val titleColor = if (isEnabled) null else DesignSystemTheme.colors.labels.disabled
                                        val endIconColor = if (isEnabled) {
                                            DesignSystemTheme.colors.labels.primary
                                        } else {
                                            DesignSystemTheme.colors.labels.disabled
                                        }
                                        val onClick = {
                                            subscriptionClickListener.onChangePaymentMethodClick(data, 1)
                                        }
                                        MenuItem(
                                            title = title,
                                            titleColor = titleColor,
                                            rightIcon = if (isEnabled) com.solnoria.design_system.R.drawable.caret_right else null,
                                            rightIconColor = endIconColor,
                                            isLoading = isUpdatingPaymentMethod,
                                            backgroundColor = Color.Transparent,
                                            onClick = if (isEnabled) onClick else null,
                                        )
                                    }
                                }
                            }

                            // Billing period is shown as plain text and is never clickable.
                            // isEnabled only greys the trailing text, and it depends on
                            // mayChangeSubscription, not on the payment flag.
                            val billingPeriodItem: @Composable () -> Unit = {
                                val stringRes = when (data.period) {
                                    // Monthly, yearly and semiannual map to their own labels.
                                    PaymentSchedule.MONTHLY -> R.string.monthly
                                    PaymentSchedule.YEARLY -> R.string.yearly_frequency
                                    PaymentSchedule.SEMIANNUALLY -> R.string.bi_anually_frequency
                                    // An unknown period gives no row. The lambda still takes its
                                    // place in the ListGroup but draws nothing.
                                    PaymentSchedule.UNKNOWN -> null
                                }
                                val isEnabled = !hasOngoingOperation && data.mayChangeSubscription
                                stringRes?.let { periodRes ->
                                    MenuItem(
                                        title = stringResource(R.string.billing_period),
                                        trailingText = stringResource(periodRes),
                                        trailingTextColor = if (isEnabled) null else DesignSystemTheme.colors.labels.disabled,
                                        onClick = null,
                                        backgroundColor = Color.Transparent,
                                    )
                                }
                            }

                            // listOfNotNull drops the payment row only when the method is unknown
                            // and may not be changed. The billing entry is always passed on.
                            ListGroup(
                                listOfNotNull(
                                    if (data.paymentMethod == PaymentMethod.UNKNOWN && !data.mayChangePaymentMethod) {
                                        null
                                    } else {
                                        paymentMethodItem
                                    },
                                    billingPeriodItem,
                                ),
                            )

                            // check if the subscription can be converted
                            if (data.canBeConverted) {
                                // Same gap as before the payment group, which separates this
                                // section from the one above.
                                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))
                                // The header above the group reuses the same string as the menu
                                // row inside it.
                                Text(
                                    text = stringResource(R.string.conv_subscription_menu_header),
                                    modifier = Modifier.padding(
                                        start = DesignSystemTheme.spacing.spacing160,
                                        top = DesignSystemTheme.spacing.spacing40,
                                        end = DesignSystemTheme.spacing.spacing160,
                                        bottom = DesignSystemTheme.spacing.spacing120,
                                    ),
                                    color = DesignSystemTheme.colors.labels.primary,
                                    style = DesignSystemTheme.typography.captionM,
                                )
                                // A single-row group. Its click always goes to
                                // onConvertSubscriptionClick, which does nothing unless the caller
                                // passes a handler. It is not disabled during ongoing operations.
                                ListGroup(
                                    listOf<@Composable () -> Unit>(
                                        {
                                            MenuItem(
                                                title = stringResource(R.string.conv_subscription_menu_header),
                                                titleColor = DesignSystemTheme.colors.labels.primary,
                                                rightIcon = com.solnoria.design_system.R.drawable.caret_right,
                                                onClick = { onConvertSubscriptionClick() },
                                                backgroundColor = Color.Transparent,
                                            )
                                        },
                                    ),
                                )

                                // The discount label depends on this calculation info. Without it,
                                // no label can be built.
                                val conversionInfo = data.conversionCalculationInfo
                                // No calculation info gives no label. With more than one licence,
                                // the label is wrapped in the multiple-licence text. With one
                                // licence, the plain label is used. For example, licenses = 3
                                // formats conv_card_transfer_value_multiple around the label.
                                val discountLabel = when {
                                    conversionInfo == null -> null
                                    data.licenses > 1 -> stringResource(
                                        R.string.conv_card_transfer_value_multiple,
                                        ConversionUtility.getDiscountLabel(conversionInfo),
                                    )
                                    else -> ConversionUtility.getDiscountLabel(conversionInfo)
                                }

                                // Show the text including the discount label
                                Text(
                                    text = stringResource(
                                        R.string.conv_subscription_menu_description,
                                        discountLabel ?: "",
                                    ),
                                    modifier = Modifier.padding(
                                        start = DesignSystemTheme.spacing.spacing160,
                                        top = DesignSystemTheme.spacing.spacing120,
                                        end = DesignSystemTheme.spacing.spacing160,
                                        bottom = DesignSystemTheme.spacing.spacing20,
                                    ),
                                    color = DesignSystemTheme.colors.labels.secondary,
                                    style = DesignSystemTheme.typography.paragraphS,
                                )
                            }

                            // cancellation
                            if (data.mayBeCancelled) {
                                // Same section gap as the groups above.
                                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))
                                // The cancel row is shown only when mayBeCancelled is true. Its
                                // click resets the view model before showing the sheet, so the new
                                // flow does not start from a previous flow's state. If there is no
                                // cancellation, the flag still becomes true, but nothing is
                                // composed for it.
                                ListGroup(
                                    listOf<@Composable () -> Unit>(
                                        {
                                            MenuItem(
                                                title = stringResource(R.string.cancel_subscription),
                                                titleColor = DesignSystemTheme.colors.status.danger.foreground.primary,
                                                onClick = {
                                                    cancellation?.subscriptionCancellationViewModel?.resetState()
                                                    isCancellationShown = true
                                                },
                                                backgroundColor = Color.Transparent,
                                            )
                                        },
                                    ),
                                )
                            }

                            // bottom sheet cancellation
                            if (isCancellationShown) {
                                // The sheet exists only while the flag is true and a cancellation
                                // is present. Its finish callback first stops the view model's
                                // ongoing tasks, then reports the result, then hides the sheet.
                                cancellation?.let { subscriptionCancellation ->
                                    subscriptionCancellation.SubscriptionCancellationSheetContainer(
                                        data,
                                        sheetState,
                                        tag,
                                    ) { result ->
                                        subscriptionCancellation.subscriptionCancellationViewModel.cancelOngoingTasks()
                                        // Any result other than NOT_COMPLETED triggers
                                        // onCancellationFlowCancelled. A NOT_COMPLETED result only
                                        // closes the sheet.
                                        if (result != SubscriptionCancellationFlowResult.NOT_COMPLETED) {
                                            onCancellationFlowCancelled()
                                        }
                                        // The flag is cleared in the completion handler rather
                                        // than right away, so the sheet stays composed while it
                                        // animates out. The handler also runs if the hide job is
                                        // cancelled, so the flag cannot stay stuck at true.
                                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                                            isCancellationShown = false
                                        }
                                    }
                                }
                            }

                            // The caller's sheet content is placed at the end of the column on
                            // every Ready render and receives the current item.
                            modalBottomSheetContent(data)
                        }
                    }
                }
                is ViewState.Error -> {
                    // In the error state, both the pull gesture and the error view's button call
                    // onRetry instead of onRefresh.
                    val pullToRefreshState = rememberPullToRefreshState()
                    PullToRefreshBox(
                        isRefreshing = ongoingOperation !is Operation.None,
                        onRefresh = onRetry,
                        state = pullToRefreshState,
                        indicator = {
                            SolnoriaPullToRefresh.Indicator(
                                Modifier.align(Alignment.TopCenter),
                                pullToRefreshState,
                                ongoingOperation !is Operation.None,
                            )
                        },
                    ) {
                        // Scrolling is needed here too, so the pull gesture can reach the refresh
                        // box around the error view.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                        ) {
                            // The horizontal and vertical padding centre the error view inside the
                            // full-width column.
                            ErrorLoadingSubscriptionsContent(
                                modifier = Modifier
                                    .padding(
                                        horizontal = DesignSystemTheme.spacing.spacing320,
                                        vertical = DesignSystemTheme.spacing.spacing400,
                                    )
                                    .fillMaxWidth(),
                                onRefreshClick = onRetry,
                            )
                        }
                    }
                }
            }

            // The timer is keyed on the result, so a new result restarts it. For example, result A
            // at 0 s followed by result B at 3 s is dismissed at 8 s. A null result starts no
            // timer.
            LaunchedEffect(lastFinishedOperationResult) {
                if (lastFinishedOperationResult != null) {
                    delay(5_000)
                    onOperationResultDismiss()
                }
            }
            // The snackbar is pinned to the bottom of the Box, above the bottom edge, with a
            // shadow.
            val operationResultModifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = DesignSystemTheme.spacing.spacing80,
                    end = DesignSystemTheme.spacing.spacing80,
                    bottom = DesignSystemTheme.spacing.spacing400,
                )
                .solnoriaShadow(DesignSystemTheme.colors.shadows.down.medium)
                .fillMaxWidth()
            // Failure maps to the error style and Success to the success style. Null maps to INFO
            // only so that the hidden snackbar still receives a type.
            val operationResultType = when (lastFinishedOperationResult) {
                is OperationResult.Failure -> SnackbarType.ERROR
                is OperationResult.Success -> SnackbarType.SUCCESS
                null -> SnackbarType.INFO
            }
            // The snackbar is visible only while a result exists. Its status becomes the title and
            // its description the body, with empty strings standing in when the result is null.
            // Close dismisses it right away instead of waiting for the timer.
            Snackbar(
                lastFinishedOperationResult != null,
                lastFinishedOperationResult?.status ?: "",
                operationResultModifier,
                lastFinishedOperationResult?.description ?: "",
                operationResultType,
                { onOperationResultDismiss() },
                SnackbarActionType.CLOSE,
            )

            // Keyed on the uncancelled value, so the timer starts when it becomes true. After five
            // seconds the view model state is reset, which hides the snackbar below.
            LaunchedEffect(cancellationState?.value?.uncancelled) {
                if (cancellationState?.value?.uncancelled == true) {
                    delay(5_000)
                    cancellation?.subscriptionCancellationViewModel?.resetState()
                }
            }
            // Uses the same placement as the operation snackbar above.
            val uncancelledModifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = DesignSystemTheme.spacing.spacing80,
                    end = DesignSystemTheme.spacing.spacing80,
                    bottom = DesignSystemTheme.spacing.spacing400,
                )
                .solnoriaShadow(DesignSystemTheme.colors.shadows.down.medium)
                .fillMaxWidth()
            // Uses the overload that takes string resource ids. It is shown while uncancelled is
            // true, and closing it resets the view model the same way the timer does.
            Snackbar(
                uncancelledModifier,
                cancellationState?.value?.uncancelled == true,
                R.string.undo_cancellation_header_success,
                R.string.undo_cancellation_success,
                SnackbarType.SUCCESS,
                { cancellation?.subscriptionCancellationViewModel?.resetState() },
                SnackbarActionType.CLOSE,
            )
        }
    }
}

/**
 * Draws a drawable resource with the fixed content description "device". Size and alignment come
 * from the caller's modifier.
 */
@Composable
private fun DeviceImage(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int,
) {
    Image(
        painter = painterResource(id = drawableRes),
        contentDescription = "device",
        modifier = modifier,
    )
}

/**
 * Builds one device card: an illustrated banner for supported device types, followed by a serial
 * number row that is always shown. The device name comes from the type's string resource, and the
 * display name comes from the item.
 */
@Composable
private fun SolnoriaDeviceCard(
    modifier: Modifier = Modifier,
    device: UiActivatedDevice,
) {
    val deviceName = stringResource(device.deviceType.resourceStringIdentifier)
    val activatedDisplayName = device.displayName
    SolnoriaCard(
        modifier = modifier.fillMaxWidth(fraction = 1f),
        contentPadding = PaddingValues(DesignSystemTheme.spacing.spacing40),
    ) {
        // Eight device types get the illustrated banner. DFU variants and Unknown get no banner,
        // only the serial row.
        when (device.deviceType) {
            DeviceType.SolnoriaOne,
            DeviceType.SolnoriaDrive,
            DeviceType.SolnoriaTitan,
            DeviceType.SolnoriaEvija,
            DeviceType.SolnoriaOnePlus,
            DeviceType.SolnoriaMc,
            DeviceType.SolnoriaSpider,
            DeviceType.SolnoriaLucid,
            -> {
                // With matchHeightConstraintsFirst, a height-based size is tried first. A 250 dp
                // height would need about 583 dp of width, so on narrower layouts the width
                // decides. For example, 320 dp of available width gives about 137 dp of height,
                // which lies within the 100 to 250 dp bound.
                Row(
                    modifier = Modifier
                        .heightIn(min = 100.dp, max = 250.dp)
                        .background(
                            DesignSystemTheme.colors.colors.sandGray,
                            RoundedCornerShape(DesignSystemTheme.radius.l),
                        )
                        .aspectRatio(2.333f, matchHeightConstraintsFirst = true),
                ) {
                    // There is no end padding, so the device image can reach the right edge of the
                    // banner.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = DesignSystemTheme.spacing.spacing240,
                                bottom = DesignSystemTheme.spacing.spacing240,
                            )
                            .fillMaxSize(),
                    ) {
                        // The name is limited to 60% of the width so that the text stays left of
                        // the image on the right.
                        Text(
                            text = deviceName,
                            modifier = Modifier
                                .fillMaxWidth(0.6f)
                                .align(Alignment.TopStart),
                            color = DesignSystemTheme.colors.core.neutral.black,
                            style = DesignSystemTheme.typography.labelS,
                        )
                        // The display name sits at the bottom left, within the same 60% limit as
                        // the name above.
                        Text(
                            text = activatedDisplayName,
                            modifier = Modifier
                                .fillMaxWidth(0.6f)
                                .align(Alignment.BottomStart),
                            color = DesignSystemTheme.colors.core.neutral.black,
                            style = DesignSystemTheme.typography.headerSBold,
                        )
                        // The image is capped at 150 dp tall and centred vertically at the end of
                        // the banner.
                        val imageModifier = Modifier
                            .heightIn(0.dp, 150.dp)
                            .align(Alignment.CenterEnd)
                        // Each supported type maps to its own half-size image. The else branch is
                        // needed for the when statement even though the outer branch already
                        // limits the types.
                        when (device.deviceType) {
                            DeviceType.SolnoriaOne -> DeviceImage(imageModifier, R.drawable.one_half)
                            DeviceType.SolnoriaDrive -> DeviceImage(imageModifier, R.drawable.drive_half)
                            DeviceType.SolnoriaTitan -> DeviceImage(imageModifier, R.drawable.drive_mini_half)
                            DeviceType.SolnoriaEvija -> DeviceImage(imageModifier, R.drawable.drive_pro_half)
                            DeviceType.SolnoriaOnePlus -> DeviceImage(imageModifier, R.drawable.one_plus_half)
                            DeviceType.SolnoriaMc -> DeviceImage(imageModifier, R.drawable.mc_half)
                            DeviceType.SolnoriaSpider -> DeviceImage(imageModifier, R.drawable.connect_half)
                            DeviceType.SolnoriaLucid -> DeviceImage(imageModifier, R.drawable.t_half)
                            else -> {}
                        }
                    }
                }
            }
            // These types draw no banner.
            DeviceType.Unknown,
            DeviceType.SolnoriaDriveDfu,
            DeviceType.SolnoriaTitanDfu,
            DeviceType.SolnoriaEvijaDfu,
            DeviceType.SolnoriaOnePlusDfu,
            DeviceType.SolnoriaSpiderDfu,
            -> {}
        }
        // The serial label and the value sit side by side, start-aligned, with a small gap between
        // them.
        Row(
            modifier = Modifier.padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing120,
                end = DesignSystemTheme.spacing.spacing160,
                bottom = DesignSystemTheme.spacing.spacing80,
            ),
            horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing40, Alignment.Start),
        ) {
            Text(
                text = stringResource(R.string.serial_no),
                color = DesignSystemTheme.colors.labels.secondary,
                style = DesignSystemTheme.typography.labelXs,
            )
            Text(
                text = device.serialNumber,
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.labelXs,
            )
        }
    }
}

/**
 * Wraps a danger banner in a card with top spacing. A null onClick is passed through as the button
 * handler. loading switches the button between its LOADING and ENABLED states.
 */
@Composable
private fun SolnoriaWarning(
    title: String,
    description: String,
    action: String,
    onClick: (() -> Unit)?,
    loading: Boolean,
) {
    SolnoriaCard(
        modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing160),
    ) {
        // The warning icon has no content description. The banner's label and description carry
        // the meaning instead.
        SolnoriaDangerBannerInline(
            label = title,
            description = description,
            leftIcon = {
                Icon(
                    painter = painterResource(com.solnoria.design_system.R.drawable.warning),
                    contentDescription = null,
                )
            },
            buttonOnClick = onClick,
            buttonLabel = action,
            buttonDisabled = if (loading) SolnoriaButtonState.LOADING else SolnoriaButtonState.ENABLED,
        )
    }
}

private fun newMockListener() = object : FragmentSubscriptionDetail.SubscriptionClickListener {
    override fun onChangePaymentMethodClick(
        subscriptionItem: SubscriptionItem,
        requestCode: Int?,
    ) = TODO("Not yet implemented")

    override fun onReactivateSubscriptionClick(
        subscriptionItem: SubscriptionItem,
        requestCode: Int?,
    ) = TODO("Not yet implemented")

    override fun onUncancelSubscriptionClick(
        subscriptionItem: SubscriptionItem,
        requestCode: Int?,
    ) = TODO("Not yet implemented")
}
