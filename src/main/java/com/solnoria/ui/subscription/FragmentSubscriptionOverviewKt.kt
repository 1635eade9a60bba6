/*
 * Draws the subscriptions screen in Jetpack Compose from a ViewState, an Operation and an optional
 * OperationResult that the caller passes in. Every user action goes back out through lambdas and a
 * SubscriptionClickListener, and the only state kept here is remembered pull-to-refresh and scroll
 * state. SubscriptionOverview shows a spinner, the subscription lists or an error view depending
 * on the ViewState, and outside loading it overlays a floating buy button and a result snackbar.
 * Each card is built by SubscriptionItemGroup, which adds an inline danger banner through
 * SolnoriaWarning when the item carries a Warning. While any Operation other than None runs, cards
 * stop taking taps, the buy button is disabled and the refresh indicator stays on.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.communication.PaymentMethod
import com.solnoria.communication.PaymentSchedule
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaDangerBannerInline
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarActionType
import com.solnoria.components.SnackbarType
import com.solnoria.components.Tile
import com.solnoria.components.TileAction
import com.solnoria.components.TileType
import com.solnoria.components.TileVariant
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.solnoriaShadow
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscription.SolnoriaSubscriptionIcon
import com.solnoria.ui.subscription.FragmentSubscriptionOverview.SubscriptionClickListener
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.Operation
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.OperationResult
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.SubscriptionData
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.ViewState
import kotlinx.coroutines.delay
import com.solnoria.design_system.R as DesignSystemR

/**
 * Centred error view: a warning icon, the generic unknown-error title and description, and a pill
 * Refresh button that only calls onRefreshClick. Outer padding and width come from the caller
 * through modifier, as in the Error branch of SubscriptionOverview.
 */
@Composable
fun ErrorLoadingSubscriptionsContent(
    modifier: Modifier = Modifier,
    onRefreshClick: () -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        // The modifier order is background, then padding, then size, so the circle covers the 32
        // dp icon plus spacing160 on every side rather than hugging the glyph.
        Icon(
            painter = painterResource(DesignSystemR.drawable.warning_bold),
            contentDescription = "no subscriptions icon",
            modifier = Modifier
                .background(DesignSystemTheme.colors.brand.background.primary, CircleShape)
                .padding(DesignSystemTheme.spacing.spacing160)
                .size(32.dp),
            tint = DesignSystemTheme.colors.brand.foreground.primary
        )

        // Fixed spacing160 gap between the icon circle and the title.
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))

        Text(
            text = stringResource(R.string.error_toast_unknown_error_title),
            style = DesignSystemTheme.typography.headerXsBold,
            color = DesignSystemTheme.colors.labels.primary,
            modifier = Modifier
                .padding(bottom = DesignSystemTheme.spacing.spacing120)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.error_toast_unknown_error_description),
            style = DesignSystemTheme.typography.paragraphS,
            color = DesignSystemTheme.colors.labels.secondary,
            modifier = Modifier
                .padding(bottom = DesignSystemTheme.spacing.spacing120)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        // INTRINSIC_WIDTH keeps the pill only as wide as its label and icon, and the column's
        // CenterHorizontally alignment centres it.
        SolnoriaButton(
            size = SolnoriaButtonSize.SMALL,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
            modifier = Modifier.padding(vertical = DesignSystemTheme.spacing.spacing60),
            text = stringResource(R.string.refresh),
            onClick = onRefreshClick,
            leftIcon = DesignSystemR.drawable.arrows_counter_clockwise_bold,
            shape = SolnoriaButtonShape.PILL
        )
    }
}

/**
 * Header above two equal tiles, help center marked as an external action and chat as an in-app
 * action; each tile only forwards its click to the matching lambda.
 */
@Composable
fun HelpContent(modifier: Modifier = Modifier, onHelpCenterClick: () -> Unit, onChatClick: () -> Unit) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.get_help_with_solnoria),
            style = DesignSystemTheme.typography.headerXsBold,
            color = DesignSystemTheme.colors.labels.primary,
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing40, bottom = DesignSystemTheme.spacing.spacing100)
        )
        Row(
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both tiles take weight(1f), so they split the row width left after the fixed
            // spacing160 gap evenly, whatever the length of their labels.
            Tile(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.help_center),
                type = TileType.ENABLED,
                variant = TileVariant.ACTIONABLE,
                onClick = onHelpCenterClick,
                action = TileAction.EXTERNAL,
                icon = {},
                backgroundColor = DesignSystemTheme.colors.background.secondary
            )
            Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.spacing160))
            Tile(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.chat_with_us),
                type = TileType.ENABLED,
                variant = TileVariant.ACTIONABLE,
                onClick = onChatClick,
                action = TileAction.IN_APP,
                icon = {},
                backgroundColor = DesignSystemTheme.colors.background.secondary
            )
        }
    }
}

/**
 * Empty state used when SubscriptionData.hasNoItems is true. Its only action is a buy button wired
 * to the same onBuyClick as the floating button, and unlike the error view it sets its own padding
 * and full width.
 */
@Composable
private fun NoSubscriptionsContent(onBuyClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = DesignSystemTheme.spacing.spacing320,
                vertical = DesignSystemTheme.spacing.spacing400
            )
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Same circled-icon layout as the error view, with the wallet glyph.
        Icon(
            painter = painterResource(DesignSystemR.drawable.wallet_bold),
            contentDescription = "no subscriptions icon",
            modifier = Modifier
                .background(DesignSystemTheme.colors.brand.background.primary, CircleShape)
                .padding(DesignSystemTheme.spacing.spacing160)
                .size(32.dp),
            tint = DesignSystemTheme.colors.brand.foreground.primary
        )

        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))

        Text(
            text = stringResource(R.string.subscription_emptystate_header),
            style = DesignSystemTheme.typography.headerXsBold,
            color = DesignSystemTheme.colors.labels.primary,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.subscription_emptystate_subheader),
            style = DesignSystemTheme.typography.paragraphS,
            color = DesignSystemTheme.colors.labels.secondary,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        SolnoriaButton(
            size = SolnoriaButtonSize.SMALL,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
            modifier = Modifier.padding(vertical = 6.dp),
            text = stringResource(R.string.buy_subscription),
            onClick = onBuyClick,
            leftIcon = DesignSystemR.drawable.plus_bold,
            shape = SolnoriaButtonShape.PILL
        )
    }
}

/**
 * Draws one small payment logo with a spacing40 gap before the identifier text that may follow.
 * The caller passes the PaymentMethod enum name as description, so the label reads, for example,
 * payment method: VISA.
 */
@Composable
private fun PaymentImage(@DrawableRes resId: Int, description: String) = Image(
    painter = painterResource(resId),
    contentDescription = "payment method: $description",
    modifier = Modifier.padding(end = DesignSystemTheme.spacing.spacing40),
)

/**
 * Divider plus inline danger banner placed under a subscription card. A null onClick is handed
 * straight to the banner, which is how each Warning case withholds its action when the warning's
 * may flag is false.
 */
@Composable
private fun SolnoriaWarning(
    title: String,
    description: String,
    buttonText: String,
    onClick: (() -> Unit)?,
    isDisabled: Boolean,
    isLoading: Boolean
) {
    SolnoriaHorizontalDivider(modifier = Modifier.padding(start = DesignSystemTheme.spacing.spacing160))

    // Loading takes precedence over disabled. The card targeted by the running operation has
    // isSelected and isDisabled both true and gets LOADING, while the other cards in that
    // operation get DISABLED. With no operation both flags are false and the button is ENABLED.
    val buttonState = when {
        isLoading -> SolnoriaButtonState.LOADING
        isDisabled -> SolnoriaButtonState.DISABLED
        else -> SolnoriaButtonState.ENABLED
    }

    // buttonDisabled receives the full three-way state rather than a Boolean, so the LOADING
    // spinner reaches the banner button too.
    SolnoriaDangerBannerInline(
        modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160),
        label = title,
        description = description,
        leftIcon = {
            Icon(
                painter = painterResource(DesignSystemR.drawable.warning_bold),
                contentDescription = null
            )
        },
        buttonOnClick = onClick,
        buttonLabel = buttonText,
        buttonDisabled = buttonState
    )
}

/**
 * Loading indicator built from a large circular primary button in LOADING state with an empty
 * onClick, so only the button's spinner look is used. SubscriptionOverview centres it while the
 * state is LoadingData.
 */
@Composable
fun Spinner(modifier: Modifier = Modifier) {
    SolnoriaButton(
        size = SolnoriaButtonSize.LARGE,
        type = SolnoriaButtonType.PRIMARY,
        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
        modifier = modifier,
        onClick = {},
        shape = SolnoriaButtonShape.CIRCLE,
        state = SolnoriaButtonState.LOADING
    )
}

/**
 * One card per subscription: a header row with tier icon, plan name, billing period and status
 * line, then an optional price and payment section, then an optional warning banner. isActive
 * decides whether the header takes taps and shows the caret. isDisabled and isSelected affect only
 * the banner button. isInAppPurchase swaps the price and payment details for a store notice. Every
 * click reports the same item to listener.
 */
@Composable
fun SubscriptionItemGroup(
    modifier: Modifier = Modifier,
    item: SubscriptionItem,
    listener: SubscriptionClickListener,
    isDisabled: Boolean,
    isSelected: Boolean,
    isActive: Boolean = true,
    isInAppPurchase: Boolean = false,
    color: Color = DesignSystemTheme.colors.background.secondary
) {
    val period = item.period
    val nextBillingDate = item.nextBillingDate
    val paymentMethod = item.paymentMethod
    // Only SubscriptionExpired dims the card: it fades the icon to 60 % and turns the plan name,
    // period and status line quaternary. All other warnings keep the normal colours.
    val isExpired = item.warning is Warning.SubscriptionExpired
    SolnoriaCard(
        modifier = modifier,
        contentPadding = PaddingValues(end = 0.dp),
        color = color
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (isActive) Modifier.designSystemClickable { listener.onClickSubscription(item) } else Modifier)
                .padding(DesignSystemTheme.spacing.spacing160)
        ) {
            SolnoriaSubscriptionIcon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .then(if (isExpired) Modifier.alpha(0.6f) else Modifier),
                tier = item.tier,
                size = 56.dp
            )

            // A fixed 12 dp gap sits between the 56 dp icon and the text column, which takes the
            // remaining width through weight(1f).
            Spacer(Modifier.size(12.dp))

            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing40),
                    text = item.subscriptionPlanName,
                    color = if (isExpired) {
                        DesignSystemTheme.colors.labels.quaternary
                    } else DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.captionL
                )
                // The period line is optional. UNKNOWN maps to null, so the ?.let skips the Text
                // and the status line moves up directly under the plan name. SEMIANNUALLY uses the
                // bi_anually_frequency_payment string.
                when (period) {
                    PaymentSchedule.MONTHLY -> stringResource(R.string.monthly_subscription)
                    PaymentSchedule.YEARLY -> stringResource(R.string.yearly_subscription)
                    PaymentSchedule.SEMIANNUALLY -> stringResource(R.string.bi_anually_frequency_payment)
                    PaymentSchedule.UNKNOWN -> null
                }?.let {
                    Text(
                        modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                        text = it,
                        color = if (isExpired) {
                            DesignSystemTheme.colors.labels.quaternary
                        } else DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.paragraphXs
                    )
                }

                // Picks the status line. A cancelled subscription shows its expiration date,
                // expired and on-hold show fixed labels, and a grace period, either payment-method
                // warning or no warning all fall back to the next billing date. Because this when
                // is an expression with no else branch, every Warning case must be listed, so a
                // new subtype has to be handled here before it compiles.
                val warningText = when (val warning = item.warning) {
                    is Warning.SubscriptionCancelled -> stringResource(
                        R.string.expire_date_subscription,
                        warning.expirationDate
                    )

                    is Warning.SubscriptionExpired -> stringResource(R.string.expired)
                    is Warning.SubscriptionOnHold -> stringResource(R.string.on_hold_state)

                    is Warning.SubscriptionInGracePeriod,
                    is Warning.PaymentMethodExpiringSoon,
                    is Warning.PaymentMethodMissing,
                    null ->
                        stringResource(R.string.next_billing_date, nextBillingDate)
                }
                // In-app purchases without a warning have no billing date to show
                if (!(isInAppPurchase && item.warning == null)) {
                    Text(
                        text = warningText,
                        color = if (isExpired) {
                            DesignSystemTheme.colors.labels.quaternary
                        } else DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.paragraphXs
                    )
                }
            }

            // The caret appears exactly when the row is clickable. It disappears during any
            // operation and for expired inactive items, whose isActive is forced to false.
            if (isActive) {
                Icon(
                    painter = painterResource(DesignSystemR.drawable.caret_right),
                    contentDescription = "caret",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = DesignSystemTheme.colors.labels.primary
                )
            }
        }
        // The lower section needs at least one of a price, a real payment method (anything except
        // NONE and UNKNOWN) or an identifier. Example: a null price, method NONE and a null
        // identifier skip the divider and the whole section.
        val price = item.price
        val hasPaymentMethod = paymentMethod != PaymentMethod.NONE && paymentMethod != PaymentMethod.UNKNOWN
        val paymentMethodIdentifier = item.paymentMethodIdentifier
        if (price != null || hasPaymentMethod || paymentMethodIdentifier != null) {
            SolnoriaHorizontalDivider(modifier = Modifier.padding(start = DesignSystemTheme.spacing.spacing160))
            // Center arrangement has no visible effect in a wrap-height column; content stacks
            // from the top with spacing160 padding on all sides.
            Column(
                modifier = Modifier
                    .padding(DesignSystemTheme.spacing.spacing160)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                // In-app purchases show a store notice instead of price and payment details.
                // GOOGLE_PLAY_STORE gets the Google notice and any other method gets the Apple
                // notice. The section always appears for these items, because store methods pass
                // the hasPaymentMethod check above.
                if (isInAppPurchase) {
                    val text = if (item.paymentMethod == PaymentMethod.GOOGLE_PLAY_STORE) {
                        stringResource(R.string.google_iap_notice)
                    } else stringResource(R.string.apple_iap_notice)
                    Text(
                        text = text,
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.paragraphS
                    )
                } else {
                    // The price is shown only when it is not null, in the same captionL style as
                    // the plan name.
                    price?.let {
                        Text(
                            text = it,
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.captionL
                        )
                    }

                    // The top padding is 0 dp for NONE and 10 dp otherwise. With NONE no logo is
                    // drawn, so any identifier sits directly under the price.
                    Row(
                        modifier = Modifier.padding(top = if (paymentMethod == PaymentMethod.NONE) 0.dp else 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Card and wallet methods map to their own small logo. Both store methods,
                        // NONE and UNKNOWN draw nothing, leaving only the identifier text, if any,
                        // in the row.
                        when (paymentMethod) {
                            PaymentMethod.VISA -> PaymentImage(
                                R.drawable.payment_method_visa_small,
                                paymentMethod.name
                            )

                            PaymentMethod.SEPA -> PaymentImage(
                                R.drawable.payment_method_sepa_small,
                                paymentMethod.name
                            )

                            PaymentMethod.MOBILEPAY -> PaymentImage(
                                R.drawable.payment_method_mobilepay_small,
                                paymentMethod.name
                            )

                            PaymentMethod.DANKORT -> PaymentImage(
                                R.drawable.payment_method_dankort_small,
                                paymentMethod.name
                            )

                            PaymentMethod.MASTERCARD -> PaymentImage(
                                R.drawable.payment_method_mc_small,
                                paymentMethod.name
                            )

                            PaymentMethod.PAYPAL -> PaymentImage(
                                R.drawable.payment_method_paypal_small,
                                paymentMethod.name
                            )

                            PaymentMethod.GOOGLE_PLAY_STORE, PaymentMethod.NONE, PaymentMethod.UNKNOWN, PaymentMethod.APPLE_APP_STORE -> Unit
                        }

                        // The identifier text follows the logo on the same row and is vertically
                        // centred with it by the row's alignment.
                        paymentMethodIdentifier?.let {
                            Text(
                                text = it,
                                color = DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.paragraphS
                            )
                        }
                    }
                }
            }
        }
        // Chooses the banner for the warning. Each actionable case wires its button to a listener
        // method only when the warning's may flag allows it. The grace period, expiring-card and
        // missing-method cases all call onChangePaymentMethodClick and differ only in their texts.
        when (val warning = item.warning) {
            // An expired subscription gets a banner with no action, since onClick is always null
            // here. isLoading still follows isSelected, but SubscriptionOverview passes false for
            // expired items.
            Warning.SubscriptionExpired ->
                SolnoriaWarning(
                    title = stringResource(R.string.subscription_expired),
                    description = stringResource(
                        R.string.subscription_expired_description
                    ),
                    buttonText = "",
                    onClick = null,
                    isDisabled = isDisabled,
                    isLoading = isSelected
                )

            is Warning.SubscriptionCancelled -> {
                // The description embeds warning.expirationDate, the same value the status line
                // shows. The undo button calls onUncancelSubscriptionClick only when
                // mayBeUncancelled is true.
                SolnoriaWarning(
                    title = stringResource(R.string.subscription_cancelled),
                    description = stringResource(
                        R.string.subscription_cancelled_description,
                        warning.expirationDate
                    ),
                    buttonText = stringResource(R.string.undo_cancellation),
                    onClick = if (warning.mayBeUncancelled) {
                        { listener.onUncancelSubscriptionClick(item) }
                    } else null,
                    isDisabled = isDisabled,
                    isLoading = isSelected
                )
            }

            is Warning.SubscriptionInGracePeriod -> {
                // A failed payment in the grace period offers an update of the payment method,
                // gated by mayChangePaymentMethod.
                SolnoriaWarning(
                    title = stringResource(R.string.payment_failed),
                    description = stringResource(R.string.update_payment_method_text),
                    buttonText = stringResource(R.string.update_payment_method),
                    onClick = if (warning.mayChangePaymentMethod) {
                        { listener.onChangePaymentMethodClick(item) }
                    } else null,
                    isDisabled = isDisabled,
                    isLoading = isSelected
                )
            }

            is Warning.SubscriptionOnHold -> {
                // An on-hold subscription offers reactivation through
                // onReactivateSubscriptionClick, gated by mayBeReactivated.
                SolnoriaWarning(
                    title = stringResource(R.string.subscription_on_hold),
                    description = stringResource(R.string.reactivate_subscription_payment_failed_description),
                    buttonText = stringResource(R.string.reactivate_subscription),
                    onClick = if (warning.mayBeReactivated) {
                        { listener.onReactivateSubscriptionClick(item) }
                    } else null,
                    isDisabled = isDisabled,
                    isLoading = isSelected
                )
            }

            is Warning.PaymentMethodExpiringSoon -> {
                // Same action as the grace-period case, but with texts warning that the card
                // expires soon.
                SolnoriaWarning(
                    title = stringResource(R.string.card_expire_soon),
                    description = stringResource(R.string.card_expire_soon_description),
                    buttonText = stringResource(R.string.update_payment_method),
                    onClick = if (warning.mayChangePaymentMethod) {
                        { listener.onChangePaymentMethodClick(item) }
                    } else null,
                    isDisabled = isDisabled,
                    isLoading = isSelected
                )
            }

            is Warning.PaymentMethodMissing -> {
                // Same action as the grace-period case, but the button label asks to add a payment
                // method rather than update it.
                SolnoriaWarning(
                    title = stringResource(R.string.payment_method_missing),
                    description = stringResource(R.string.update_payment_method_text),
                    buttonText = stringResource(R.string.add_payment_method),
                    onClick = if (warning.mayChangePaymentMethod) {
                        { listener.onChangePaymentMethodClick(item) }
                    } else null,
                    isDisabled = isDisabled,
                    isLoading = isSelected
                )
            }

            // No warning adds nothing below the card.
            null -> Unit
        }
    }
}

/**
 * Screen entry point without state of its own. The caller owns state, operation and result and
 * receives every event through the lambdas and listener. Any operation other than Operation.None
 * counts as busy: the refresh indicator stays on, the cards are locked and the floating buy button
 * is disabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionOverview(
    onBackClick: () -> Unit,
    onHelpCenterClick: () -> Unit,
    onChatClick: () -> Unit,
    onBuyClick: () -> Unit,
    onRetryClick: () -> Unit,
    onRefresh: () -> Unit,
    state: ViewState<SubscriptionData>,
    operation: Operation,
    result: OperationResult?,
    onResultConsumed: () -> Unit,
    listener: SubscriptionClickListener,
) {
    SolnoriaScaffold(
        title = stringResource(R.string.subscriptions),
        containerColor = DesignSystemTheme.colors.background.primary,
        showBackButton = true,
        onBackClick = onBackClick
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
        ) {
            // Loading replaces the whole screen with a centred spinner. The buy button and the
            // snackbar are composed only in the else branch, so neither appears while loading.
            if (state is ViewState.LoadingData) {
                Spinner(Modifier.align(Alignment.Center))
            } else {
                // Only Ready and Error are handled. Any other ViewState reaching this point throws
                // NoWhenBranchMatchedException during composition.
                when (state) {
                    is ViewState.Ready -> {
                        // isRefreshing follows the operation rather than a separate refresh flag,
                        // so the indicator spins for any operation that is not None. The box and
                        // the custom Indicator share one remembered state, so the pull distance
                        // drives the indicator.
                        val pullToRefreshState = rememberPullToRefreshState()
                        PullToRefreshBox(
                            isRefreshing = operation !is Operation.None,
                            onRefresh = onRefresh,
                            state = pullToRefreshState,
                            indicator = {
                                SolnoriaPullToRefresh.Indicator(
                                    modifier = Modifier.align(Alignment.TopCenter),
                                    state = pullToRefreshState,
                                    isRefreshing = operation !is Operation.None
                                )
                            }
                        ) {
                            // The content scrolls vertically, which gives PullToRefreshBox the
                            // nested scroll events it reacts to, even when the list is shorter
                            // than the screen.
                            Column(
                                modifier = Modifier
                                    .padding(
                                        start = DesignSystemTheme.spacing.spacing160,
                                        end = DesignSystemTheme.spacing.spacing160
                                    )
                                    .verticalScroll(rememberScrollState())
                            ) {
                                val data = state.data
                                // With no items at all, the empty state replaces both lists, and
                                // the help content still follows below it.
                                if (data.hasNoItems) {
                                    NoSubscriptionsContent(onBuyClick)
                                } else {
                                    // hasNoOperation decides which cards take taps, and its
                                    // inverse disables the banner buttons of every active card.
                                    val hasNoOperation = operation is Operation.None
                                    val isOngoingOperation = !hasNoOperation
                                    val hasActive = data.active.any()

                                    if (hasActive) {
                                        Text(
                                            text = stringResource(R.string.active_subscriptions_header),
                                            modifier = Modifier.padding(
                                                start = DesignSystemTheme.spacing.spacing160,
                                                top = DesignSystemTheme.spacing.spacing160,
                                                end = DesignSystemTheme.spacing.spacing160,
                                                bottom = DesignSystemTheme.spacing.spacing120
                                            ),
                                            color = DesignSystemTheme.colors.labels.primary,
                                            style = DesignSystemTheme.typography.captionM
                                        )

                                        // Each active card compares its subId with the subId of an
                                        // OngoingOperation. Any other Operation type gives null,
                                        // so no card is selected. Example: an OngoingOperation for
                                        // one subscription shows a loading banner on that card and
                                        // disabled banners on all the others.
                                        data.active.forEachIndexed { index, item ->
                                            val subscriptionId =
                                                (operation as? Operation.OngoingOperation)?.subId
                                            val isSelected = subscriptionId == item.subId
                                            // The last card drops its bottom padding. With three
                                            // active items, indices 0 and 1 get spacing160 and
                                            // index 2 gets 0 dp, so the gap after the list comes
                                            // from the spacers that follow.
                                            val lastItem = (index == data.active.size - 1)
                                            // Store purchases are detected from the payment method
                                            // alone. Only active cards pass this flag, so inactive
                                            // store purchases keep the price and payment layout.
                                            val isInAppPurchase = listOf(
                                                PaymentMethod.GOOGLE_PLAY_STORE,
                                                PaymentMethod.APPLE_APP_STORE
                                            ).contains(item.paymentMethod)
                                            val bottomPadding =
                                                if (lastItem) 0.dp else DesignSystemTheme.spacing.spacing160
                                            SubscriptionItemGroup(
                                                modifier = Modifier
                                                    .padding(bottom = bottomPadding)
                                                    .fillMaxWidth(),
                                                item = item,
                                                listener = listener,
                                                isDisabled = isOngoingOperation,
                                                isSelected = isSelected,
                                                isActive = hasNoOperation,
                                                isInAppPurchase = isInAppPurchase
                                            )
                                        }
                                    }

                                    if (data.inactive.any()) {
                                        // The inactive header gets spacing320 above it after an
                                        // active list, and spacing160 when it is the first thing
                                        // on the screen.
                                        val topPadding = if (hasActive) {
                                            DesignSystemTheme.spacing.spacing320
                                        } else DesignSystemTheme.spacing.spacing160
                                        Spacer(Modifier.size(topPadding))
                                        Text(
                                            text = stringResource(R.string.inactive_subscriptions),
                                            modifier = Modifier.padding(
                                                start = DesignSystemTheme.spacing.spacing160,
                                                end = DesignSystemTheme.spacing.spacing160,
                                                bottom = DesignSystemTheme.spacing.spacing120
                                            ),
                                            color = DesignSystemTheme.colors.labels.primary,
                                            style = DesignSystemTheme.typography.captionM
                                        )

                                        data.inactive.forEachIndexed { index, item ->
                                            val isLast = index == data.inactive.size - 1
                                            val subscriptionId =
                                                (operation as? Operation.OngoingOperation)?.subId
                                            val isSelected = subscriptionId == item.subId
                                            // Expired inactive items are never disabled, selected
                                            // or tappable, whatever the operation, while other
                                            // inactive items follow the same rules as active ones.
                                            // Example: during an operation, a cancelled inactive
                                            // card gets isDisabled true and isActive false, and an
                                            // expired one gets false for both.
                                            val isExpired = item.warning is Warning.SubscriptionExpired
                                            val bottomPadding =
                                                if (isLast) 0.dp else DesignSystemTheme.spacing.spacing160

                                            SubscriptionItemGroup(
                                                modifier = Modifier
                                                    .padding(bottom = bottomPadding)
                                                    .fillMaxWidth(),
                                                item = item,
                                                listener = listener,
                                                isDisabled = !isExpired && !hasNoOperation,
                                                isSelected = !isExpired && isSelected,
                                                isActive = !isExpired && hasNoOperation,
                                            )
                                        }
                                    }

                                    // spacing400 separates the lists from the help content. It is
                                    // absent in the empty state, whose own vertical padding
                                    // provides the gap.
                                    Spacer(Modifier.size(DesignSystemTheme.spacing.spacing400))
                                }

                                HelpContent(onHelpCenterClick = onHelpCenterClick, onChatClick = onChatClick)

                                // The 88 dp tail lets the last content scroll clear of the
                                // floating buy button overlaid at the bottom end of the Box.
                                Spacer(Modifier.size(88.dp))
                            }
                        }
                    }

                    // Uses the same pull-to-refresh setup as Ready, but both the pull gesture and
                    // the Refresh button call onRetryClick instead of onRefresh.
                    ViewState.Error -> {
                        val pullToRefreshState = rememberPullToRefreshState()
                        PullToRefreshBox(
                            isRefreshing = operation !is Operation.None,
                            onRefresh = onRetryClick,
                            state = pullToRefreshState,
                            indicator = {
                                SolnoriaPullToRefresh.Indicator(
                                    modifier = Modifier.align(Alignment.TopCenter),
                                    state = pullToRefreshState,
                                    isRefreshing = operation !is Operation.None
                                )
                            }
                        ) {
                            // The column has no horizontal padding here, so each child sets its
                            // own: spacing320 for the error view and spacing160 for the help
                            // content.
                            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                                ErrorLoadingSubscriptionsContent(
                                    modifier = Modifier
                                        .padding(
                                            horizontal = DesignSystemTheme.spacing.spacing320,
                                            vertical = DesignSystemTheme.spacing.spacing400
                                        )
                                        .fillMaxWidth(),
                                    onRefreshClick = onRetryClick
                                )
                                HelpContent(
                                    modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing160),
                                    onHelpCenterClick = onHelpCenterClick,
                                    onChatClick = onChatClick
                                )
                                Spacer(Modifier.size(88.dp))
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                // Drawn after the content inside the Box, so the buy button sits on top at the
                // bottom end. During an operation it is DISABLED and loses its shadow.
                SolnoriaButton(
                    size = SolnoriaButtonSize.LARGE,
                    type = SolnoriaButtonType.PRIMARY,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    modifier = Modifier
                        .padding(
                            end = DesignSystemTheme.spacing.spacing240,
                            bottom = DesignSystemTheme.spacing.spacing240
                        )
                        .align(Alignment.BottomEnd)
                        .then(
                            if (operation is Operation.None) {
                                Modifier.solnoriaShadow(DesignSystemTheme.colors.shadows.down.medium)
                            } else Modifier
                        ),
                    text = stringResource(R.string.buy_subscription),
                    onClick = onBuyClick,
                    leftIcon = DesignSystemR.drawable.plus_bold,
                    shape = SolnoriaButtonShape.PILL,
                    state = if (operation !is Operation.None) {
                        SolnoriaButtonState.DISABLED
                    } else SolnoriaButtonState.ENABLED
                )

                // Hides the result snackbar again after it has been shown for a while
                LaunchedEffect(result) {
                    // Each new non-null result relaunches the effect and restarts the three-second
                    // wait, because result is the effect key. The null check keeps the effect from
                    // calling onResultConsumed again once the result is cleared.
                    if (result != null) {
                        delay(3_000L)
                        onResultConsumed()
                    }
                }

                // The snackbar is always composed and shown or hidden through visible. The empty
                // text and the INFO type are used only while result is
                // null, when it is hidden.
                Snackbar(
                    visible = result != null,
                    text = result?.status ?: "",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = DesignSystemTheme.spacing.spacing80,
                            end = DesignSystemTheme.spacing.spacing80,
                            bottom = DesignSystemTheme.spacing.spacing400
                        )
                        .solnoriaShadow(DesignSystemTheme.colors.shadows.down.medium)
                        .fillMaxWidth(),
                    type = when (result) {
                        is OperationResult.Failure -> SnackbarType.ERROR
                        is OperationResult.Success -> SnackbarType.SUCCESS
                        null -> SnackbarType.INFO
                    },
                    onAction = { onResultConsumed() },
                    actionType = SnackbarActionType.CLOSE,
                )
            }
        }
    }
}

/**
 * Builds a SubscriptionClickListener whose four callbacks do nothing, so any card given it ignores
 * subscription taps and banner actions.
 */
private fun emptyListener() = object : SubscriptionClickListener {
    override fun onClickSubscription(item: SubscriptionItem) {}
    override fun onChangePaymentMethodClick(item: SubscriptionItem) {}
    override fun onUncancelSubscriptionClick(item: SubscriptionItem) {}
    override fun onReactivateSubscriptionClick(item: SubscriptionItem) {}
}
