/*
 * Renders the subscription plan picker for one tier. It shows a sorted list of payment-schedule
 * cards with voucher banners, price equivalents, savings pills, a submit button and a
 * minimum-price link that opens a price sheet. The three public entry points work out a subtitle
 * and button text, then call SubOptionsContent, either directly or wrapped in a modal bottom sheet
 * by SubscriptionOptions. SubOptionsContent branches on a null tier and on Loading, Ready or Error
 * data. In Ready it keeps the selected card index in remembered state and reports the choice
 * through onOptionSelected. The path goes through ConfirmationDialog when the initial button state
 * is DISABLED, which is what SubscriptionOptionsChange passes. Top-level price helpers convert an
 * option's price between per-month and per-year figures and compute the yearly saving shown on the
 * cards.
 */
package com.solnoria.ui.subscription

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaLabel
import com.solnoria.components.SolnoriaLabelSize
import com.solnoria.components.SolnoriaLabelStyle
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.solnoriaShadow
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscription.RedeemedVoucher
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.utility.formatCurrency
import com.solnoria.utility.formatPrice
import com.solnoria.utility.priceWithNoDecimalsIfRound
import java.time.Instant
import kotlinx.coroutines.launch

/**
 * Emits nothing while isOpen is false. When it is true, it emits an AlertDialog whose confirm
 * button runs onConfirm and whose cancel button runs onCancel. A tap outside also runs onCancel
 * through onDismissRequest, so cancelling never submits. The button labels come from the passed
 * Context, while the title and body use stringResource.
 */
@Composable
private fun ConfirmationDialog(
    isOpen: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    context: Context
) {
    // The caller owns the open flag, so each callback must reset it to close the dialog.
    if (isOpen) {
        AlertDialog(onDismissRequest = onCancel, confirmButton = {
            SolnoriaButton(
                size = SolnoriaButtonSize.MEDIUM,
                type = SolnoriaButtonType.PRIMARY,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                text = context.getString(R.string.confirm),
                onClick = onConfirm
            )
        }, dismissButton = {
            SolnoriaButton(
                size = SolnoriaButtonSize.MEDIUM,
                type = SolnoriaButtonType.SECONDARY,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                text = context.getString(R.string.cancel),
                onClick = onCancel
            )
        }, title = {
            Text(
                text = stringResource(R.string.change_subscription_period),
                style = DesignSystemTheme.typography.headerXsBold
            )
        }, text = {
            Text(
                text = stringResource(R.string.change_club_solnoria_premium),
                style = DesignSystemTheme.typography.paragraphS
            )
        }, containerColor = DesignSystemTheme.colors.background.elevated.primary)
    }
}

/**
 * Shared body of every picker variant. voucherCash and voucherAmount drive the redeemed-voucher
 * card, the date separator and the pay-now price layout. voucherDays and voucherDays1 only choose
 * which separator appears. state is the initial button state: DISABLED makes the button require
 * confirmation and keeps it disabled while the preselected schedule is chosen. showHeader hides
 * the close button and subtitle row.
 */
@Composable
private fun SubOptionsContent(
    modifier: Modifier = Modifier,
    tier: Tier?,
    voucherCash: Int?,
    voucherAmount: Int?,
    voucherDays: Int?,
    voucherDays1: Int?,
    data: SubFlowViewModel.SubscriptionOptionData,
    onOptionSelected: (SubscriptionOption) -> Unit,
    preSelectedSchedule: PaymentSchedule? = null,
    state: SolnoriaButtonState = SolnoriaButtonState.ENABLED,
    buttonText: String,
    subtitle: String,
    isLoading: Boolean,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    showHeader: Boolean = true
) {
    val theme = DesignSystemTheme
    // Seeded from state only on first composition, because remember has no key. After that, only
    // card taps change it.
    var selectedState by remember { mutableStateOf(state) }
    // Set by tapping the minimum-price text and cleared by the price sheet's dismiss callback.
    var showPriceSheet by remember { mutableStateOf(false) }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        if (showHeader) {
            // Close button, weighted subtitle and an empty slot. Because the subtitle takes all
            // remaining width, it sits between two padded boxes.
            Row(
                modifier = Modifier
                    .padding(
                        start = theme.spacing.spacing80,
                        end = theme.spacing.spacing80,
                        bottom = theme.spacing.spacing80
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.padding(theme.spacing.spacing20)) {
                    SolnoriaButton(
                        size = SolnoriaButtonSize.SMALL,
                        type = SolnoriaButtonType.SECONDARY,
                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                        onClick = onCancel,
                        leftIcon = DesignSystemR.drawable.x_bold,
                        shape = SolnoriaButtonShape.CIRCLE
                    )
                }
                Text(
                    text = subtitle,
                    modifier = Modifier.weight(1f),
                    color = theme.colors.labels.primary,
                    textAlign = TextAlign.Center,
                    style = theme.typography.captionL
                )
                // Empty 36 dp box, padded like the close button's box, giving the subtitle a
                // matching slot on the right.
                Box(modifier = Modifier.padding(theme.spacing.spacing20)) {
                    Spacer(modifier = Modifier.requiredSize(36.dp))
                }
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = theme.spacing.spacing160),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shown when either value is non-null, even if it is zero. The pay-now layout further
            // down uses the stricter positive check in hasVoucher.
            if (voucherCash != null || voucherAmount != null) {
                RedeemedVoucher(
                    Modifier
                        .padding(bottom = theme.spacing.spacing320)
                        .solnoriaShadow(theme.colors.shadows.down.large),
                    voucherCash,
                    voucherAmount
                )
            }
            // A null tier shows the load error with retry, whatever state data is in, because
            // options can only be filtered by a known tier.
            if (tier == null) {
                Box(
                    modifier = Modifier.padding(
                        horizontal = theme.spacing.spacing320,
                        vertical = theme.spacing.spacing400
                    )
                ) {
                    SubscriptionOptionsErrorContentErrorLoadingSubscriptionOptions(Modifier.fillMaxWidth(), onRetry)
                }
            } else {
                when (data) {
                    is SubFlowViewModel.SubscriptionOptionData.Loading -> {
                        Box(modifier = Modifier.requiredHeight(150.dp)) {
                            Spinner(Modifier.align(Alignment.Center))
                        }
                    }
                    is SubFlowViewModel.SubscriptionOptionData.Ready -> {
                        // indexOf gives each schedule's rank. For example, schedules YEARLY,
                        // MONTHLY, SEMIANNUALLY get keys 2, 0, 1 and end up as MONTHLY,
                        // SEMIANNUALLY, YEARLY. UNKNOWN would get -1, but the filter that follows
                        // removes it.
                        val sortOrder = listOf(
                            PaymentSchedule.MONTHLY,
                            PaymentSchedule.SEMIANNUALLY,
                            PaymentSchedule.YEARLY
                        )
                        // Sorting runs before filtering, and sortedWith is stable, so options that
                        // share a schedule keep their incoming order.
                        val options = data.value
                            .sortedWith(compareBy { sortOrder.indexOf(it.paymentSchedule) })
                            .filter { it.paymentSchedule != PaymentSchedule.UNKNOWN && it.tier == tier }
                        // Without a preselected schedule, MONTHLY is the default highlight.
                        val defaultSchedule = preSelectedSchedule ?: PaymentSchedule.MONTHLY
                        // indexOfFirst returns -1 when no option has the default schedule, and
                        // that falls back to the first card. For example, with MONTHLY absent from
                        // [SEMIANNUALLY, YEARLY], index 0 (SEMIANNUALLY) is highlighted.
                        val defaultIndex = options.indexOfFirst { it.paymentSchedule == defaultSchedule }
                            .takeIf { it >= 0 } ?: 0
                        // Remembered inside the Ready branch. If data leaves Ready, for example to
                        // Loading, this state is dropped, and on return it is seeded again from
                        // defaultIndex.
                        val selectedIndex = remember { mutableIntStateOf(defaultIndex) }
                        // Only the main button sets this to true, and only when the initial state
                        // is DISABLED.
                        var showConfirmationDialog by remember { mutableStateOf(false) }

                        // This checks the filtered list, so the empty state shows when no option
                        // for this tier with a known schedule came back.
                        if (options.isEmpty()) {
                            Box(
                                modifier = Modifier.padding(
                                    horizontal = theme.spacing.spacing320,
                                    vertical = theme.spacing.spacing400
                                )
                            ) {
                                SubscriptionOptionsErrorContentNoSubscriptionsAvailable(Modifier.fillMaxWidth())
                            }
                        } else {
                            // On confirm, submits the option under the current selection, then
                            // closes the dialog.
                            ConfirmationDialog(
                                isOpen = showConfirmationDialog,
                                onConfirm = {
                                    onOptionSelected(options[selectedIndex.intValue])
                                    showConfirmationDialog = false
                                },
                                onCancel = { showConfirmationDialog = false },
                                context = LocalContext.current
                            )

                            // Both dates come from the first option after sorting, that is, the
                            // lowest-ranked schedule present.
                            val voucherFirstPaymentDate = options.firstOrNull()?.firstPaymentDate
                            val voucherSecondPaymentDate = options.firstOrNull()?.secondPaymentDate
                            // The first matching branch wins. A cash or amount voucher with a
                            // first payment date shows the payment-start separator. Otherwise, a
                            // positive day count with a second payment date shows the extended
                            // separator. Both day values being exactly 0 shows the generic header.
                            // Any other combination shows no separator; for example, all voucher
                            // values null shows nothing.
                            when {
                                voucherFirstPaymentDate != null && (voucherCash != null || voucherAmount != null) -> {
                                    VoucherSeparatorContent(
                                        voucherFirstPaymentDate,
                                        null
                                    )
                                }
                                voucherSecondPaymentDate != null && ((voucherDays != null && voucherDays > 0) || (voucherDays1 != null && voucherDays1 > 0)) -> {
                                    VoucherSeparatorContent(
                                        null,
                                        voucherSecondPaymentDate
                                    )
                                }
                                voucherDays != null && voucherDays == 0 && voucherDays1 != null && voucherDays1 == 0 -> {
                                    VoucherSeparatorContent(null, null)
                                }
                            }

                            // One clickable card per option. index is the position in the sorted,
                            // filtered list that selectedIndex refers to.
                            options.forEachIndexed { index, option ->
                                val isDefaultSelected = index == selectedIndex.intValue
                                // The thicker stroke and the brand colour mark the selected card,
                                // but only when not loading. While loading, every card looks
                                // unselected.
                                val strokeWidth = if (isDefaultSelected && !isLoading) {
                                    theme.stroke.l
                                } else {
                                    theme.stroke.m
                                }
                                val stroke = if (isDefaultSelected && !isLoading) {
                                    theme.colors.brand.stroke.primary
                                } else {
                                    theme.colors.stroke.opaque
                                }

                                // The clip and background come before the click modifier so the
                                // ripple follows the rounded shape. The border is drawn after
                                // them, on top.
                                Box(
                                    modifier = Modifier
                                        .padding(bottom = theme.spacing.spacing160)
                                        .clip(RoundedCornerShape(theme.radius.l))
                                        .background(theme.colors.backgroundGrouped.backgroundGroupedElevated.secondary)
                                        .designSystemClickable(onClick = {
                                            if (!isLoading) {
                                                // Taps are ignored while loading, so the selection
                                                // cannot change under an in-flight request.
                                                selectedIndex.intValue = index
                                                // The button is disabled only when the initial state
                                                // was DISABLED and the tapped schedule equals the
                                                // preselected one. For example, in the change flow
                                                // with YEARLY preselected, tapping MONTHLY enables
                                                // the button and tapping YEARLY again disables it.
                                                // In the buy flows state is ENABLED, so every tap
                                                // gives ENABLED.
                                                selectedState = if (state != SolnoriaButtonState.DISABLED || option.paymentSchedule != preSelectedSchedule) {
                                                    SolnoriaButtonState.ENABLED
                                                } else {
                                                    SolnoriaButtonState.DISABLED
                                                }
                                            }
                                        })
                                        .border(BorderStroke(strokeWidth, stroke), RoundedCornerShape(theme.radius.l))
                                        .fillMaxWidth()
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(theme.spacing.spacing160),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The left column takes 55% of the card's inner width.
                                        // After the spacer, the right column fills the rest.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth(0.55f)
                                                .padding(vertical = theme.spacing.spacing60)
                                                .requiredHeight(40.dp),
                                            verticalArrangement = Arrangement.Center
                                        ) {
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                horizontalArrangement = Arrangement.SpaceBetween
                                            ) {
                                                Row(
                                                    modifier = Modifier.height(IntrinsicSize.Min),
                                                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start)
                                                ) {
                                                    Text(
                                                        text = getPaymentScheduleString(option.paymentSchedule),
                                                        modifier = Modifier.fillMaxHeight(),
                                                        color = if (isLoading) theme.colors.labels.quaternary else theme.colors.labels.primary,
                                                        style = theme.typography.captionM
                                                    )
                                                    // The savings pill is hidden for PREMIUM_PLUS and
                                                    // while loading. It is computed against the
                                                    // tier-filtered list, so it only compares prices
                                                    // within this tier.
                                                    if (!isLoading && tier != Tier.PREMIUM_PLUS) {
                                                        val discountPct = calculateSavingPercentageToMonthlyPayment(options, option)
                                                        // calculateSavingPercentageToMonthlyPayment returns
                                                        // a positive value only for YEARLY options that are
                                                        // cheaper per month than the cheapest monthly one.
                                                        if (discountPct > 0) {
                                                            SolnoriaLabel(
                                                                text = stringResource(R.string.subscription_discoint, discountPct.toString()),
                                                                size = SolnoriaLabelSize.XSmall,
                                                                style = SolnoriaLabelStyle.Pill
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                            // Not shown for PREMIUM_PLUS. For other tiers, a
                                            // monthly card shows its yearly total and every other
                                            // schedule shows its per-month equivalent.
                                            if (tier != Tier.PREMIUM_PLUS) {
                                                Text(
                                                    text = when (option.paymentSchedule) {
                                                        // For example, a monthly price of 15 shows 180 per
                                                        // year, and a yearly price of 120 reaches the else
                                                        // branch and shows 10 per month.
                                                        PaymentSchedule.MONTHLY -> stringResource(R.string.equivalent_to_price_year, getYearlyPrice(option).priceWithNoDecimalsIfRound + " " + option.currency.formatCurrency())
                                                        else -> stringResource(R.string.equivalent_to_price_month, getMonthlyPrice(option).priceWithNoDecimalsIfRound + " " + option.currency.formatCurrency())
                                                    },
                                                    modifier = Modifier.padding(top = theme.spacing.spacing60),
                                                    color = if (isLoading) theme.colors.labels.quaternary else theme.colors.labels.secondary,
                                                    style = theme.typography.labelXs
                                                )
                                            }
                                        }
                                        Spacer(modifier = Modifier.size(theme.spacer.medium))
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .requiredHeight(40.dp)
                                                .padding(vertical = theme.spacing.spacing60),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.End
                                        ) {
                                            // Requires a strictly positive cash or amount. When
                                            // true, the card shows a pay-now price of 0 and moves
                                            // the real recurring price into the line below.
                                            val hasVoucher = (voucherCash != null && voucherCash > 0) || (voucherAmount != null && voucherAmount > 0)
                                            Row(
                                                modifier = Modifier
                                                    .height(IntrinsicSize.Min)
                                                    .fillMaxWidth(),
                                                horizontalArrangement = Arrangement.End,
                                                verticalAlignment = Alignment.Bottom
                                            ) {
                                                if (hasVoucher) {
                                                    Text(
                                                        text = stringResource(R.string.pay_now_subscription) + " ",
                                                        color = if (isLoading) theme.colors.labels.quaternary else theme.colors.labels.secondary,
                                                        style = theme.typography.labelXs
                                                    )
                                                }
                                                // The price text is a literal 0 whenever a voucher
                                                // applies, whatever option.price is.
                                                Text(
                                                    text = if (!hasVoucher) option.price.priceWithNoDecimalsIfRound else "0",
                                                    modifier = Modifier.padding(end = theme.spacing.spacing20),
                                                    color = if (isLoading) theme.colors.labels.quaternary else theme.colors.labels.primary,
                                                    style = theme.typography.captionM
                                                )
                                                Text(
                                                    text = option.currency.formatCurrency(),
                                                    color = if (isLoading) theme.colors.labels.quaternary else theme.colors.labels.primary,
                                                    style = theme.typography.labelS
                                                )
                                            }
                                            if (hasVoucher) {
                                                // The recurring price after the voucher, for example
                                                // the then-price followed by a bold per-period
                                                // amount built by getPaymentScheduleShorthandString.
                                                Text(
                                                    text = buildAnnotatedString {
                                                        append(stringResource(R.string.Then_price) + " ")
                                                        // Only the amount-per-period part is bold; the
                                                        // prefix stays in the regular weight.
                                                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                                            append(
                                                                getPaymentScheduleShorthandString(
                                                                    option.price.priceWithNoDecimalsIfRound + " " + option.currency.formatCurrency(),
                                                                    option.paymentSchedule
                                                                )
                                                            )
                                                        }
                                                    },
                                                    modifier = Modifier.padding(top = theme.spacing.spacing60),
                                                    color = if (isLoading) theme.colors.labels.quaternary else theme.colors.labels.secondary,
                                                    textAlign = TextAlign.End,
                                                    style = theme.typography.labelXs
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // The main submit button. LOADING overrides selectedState, so the
                            // remembered state reappears when loading ends.
                            SolnoriaButton(
                                size = SolnoriaButtonSize.LARGE,
                                type = SolnoriaButtonType.PRIMARY,
                                behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                                modifier = Modifier.padding(bottom = theme.spacing.spacing160),
                                text = buttonText,
                                onClick = {
                                    if (!isLoading) {
                                        // A disabled initial state means an existing plan is changed, which needs confirmation
                                        if (state == SolnoriaButtonState.DISABLED) {
                                            // Submission is deferred to the dialog's confirm
                                            // callback, which reads the selection at that moment.
                                            showConfirmationDialog = true
                                        } else {
                                            // Submits the highlighted option directly with no
                                            // confirmation step.
                                            onOptionSelected(options[selectedIndex.intValue])
                                        }
                                    }
                                },
                                state = if (isLoading) SolnoriaButtonState.LOADING else selectedState
                            )

                            // The whole padded box is the click target for opening the price
                            // sheet, not just the text.
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = theme.spacing.spacing160,
                                        end = theme.spacing.spacing160,
                                        bottom = theme.spacing.spacing160
                                    )
                                    .clickable { showPriceSheet = true }
                            ) {
                                // getOrNull keeps this block composable even if the remembered
                                // index falls outside the list. The fallbacks cover that case.
                                val selectedOption = options.getOrNull(selectedIndex.intValue)
                                val minimumPrice = selectedOption?.minimumPrice ?: 0F
                                val currency = selectedOption?.currency ?: ""
                                // A binding period of one month or less, or a missing one read as
                                // 0, picks the one-month wording. Any longer period picks the
                                // six-month wording; for example, 12 months also uses the
                                // six-month string.
                                val minimumPriceText = if ((selectedOption?.minimumBindingPeriodMonth ?: 0) <= 1) {
                                    stringResource(R.string.minimum_price_one_months_price_monthly, minimumPrice.formatPrice(currency))
                                } else {
                                    stringResource(R.string.minimum_price_six_months_price_monthly, minimumPrice.formatPrice(currency))
                                }
                                // Adds underline to whatever decoration the theme style already
                                // has, instead of replacing it, so the text reads as a link.
                                val paragraphS = theme.typography.paragraphS
                                Text(
                                    text = minimumPriceText,
                                    color = if (isLoading) theme.colors.labels.quaternary else theme.colors.labels.primary,
                                    style = paragraphS.copy(
                                        textDecoration = (paragraphS.textDecoration ?: TextDecoration.None) + TextDecoration.Underline
                                    )
                                )
                            }

                            // The sheet is only composed while the flag is set and a selected
                            // option exists. Its close callback clears the flag.
                            if (showPriceSheet && options.getOrNull(selectedIndex.intValue) != null) {
                                SubscriptionPriceSheet(options[selectedIndex.intValue], { showPriceSheet = false })
                            }
                        }
                    }
                    is SubFlowViewModel.SubscriptionOptionData.Error -> {
                        // Error data gets the same retry state as a null tier, so onRetry is the
                        // only way out of both.
                        Box(
                            modifier = Modifier.padding(
                                horizontal = theme.spacing.spacing320,
                                vertical = theme.spacing.spacing400
                            )
                        ) {
                            SubscriptionOptionsErrorContentErrorLoadingSubscriptionOptions(Modifier.fillMaxWidth(), onRetry)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hosts SubOptionsContent in a ModalBottomSheet. Both the system dismiss path (swipe, back or
 * outside tap) and the header's close button hide the sheet first and then call onDismiss. Because
 * hide suspends, onDismiss runs after the hide animation finishes. The content slot is drawn after
 * the picker inside the same Box, so it overlays the picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SubscriptionOptions(
    modifier: Modifier = Modifier,
    tier: Tier?,
    voucherCash: Int?,
    voucherAmount: Int?,
    voucherDays: Int?,
    voucherDays1: Int?,
    data: SubFlowViewModel.SubscriptionOptionData,
    onOptionSelected: (SubscriptionOption) -> Unit,
    onDismiss: () -> Unit,
    preSelectedSchedule: PaymentSchedule? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    buttonState: SolnoriaButtonState = SolnoriaButtonState.ENABLED,
    buttonText: String,
    subtitle: String,
    isLoading: Boolean,
    onRetry: () -> Unit,
    content: @Composable BoxScope.() -> Unit = {} // slot for sheet content
) {
    // Tied to this composition, so the hide-then-dismiss coroutines are cancelled if the sheet
    // leaves composition.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // Waiting for hide before onDismiss lets the caller remove the sheet only after it
                // has animated out.
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        containerColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary
    ) {
        Box {
            SubOptionsContent(
                modifier = modifier,
                tier = tier,
                voucherCash = voucherCash,
                voucherAmount = voucherAmount,
                voucherDays = voucherDays,
                voucherDays1 = voucherDays1,
                data = data,
                onOptionSelected = onOptionSelected,
                preSelectedSchedule = preSelectedSchedule,
                state = buttonState,
                buttonText = buttonText,
                subtitle = subtitle,
                isLoading = isLoading,
                onRetry = onRetry,
                onCancel = {
                    scope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                }
            )
            // Composed last in the Box, so it stacks on top of the picker content.
            content()
        }
    }
}

/**
 * Buy flow inside a bottom sheet. The subtitle uses the plan name of the first option matching the
 * tier when data is Ready. Otherwise, including while Loading or on Error, it uses the generic buy
 * text. There is no preselected schedule, so MONTHLY is highlighted first. The button starts
 * ENABLED, so choosing submits immediately.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionOptionsBuy(
    tier: Tier?,
    voucherCash: Int? = null,
    voucherAmount: Int? = null,
    voucherDays: Int? = null,
    voucherDays1: Int? = null,
    data: SubFlowViewModel.SubscriptionOptionData,
    onOptionSelected: (SubscriptionOption) -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean,
    onRetry: () -> Unit,
    content: @Composable BoxScope.() -> Unit = {}
) {
    val subscriptionString = when {
        tier != null && data is SubFlowViewModel.SubscriptionOptionData.Ready -> {
            // Searches the unfiltered list, so an option with an UNKNOWN schedule can still supply
            // the plan name.
            data.value.firstOrNull { it.tier == tier }?.subscriptionPlanName
        }
        else -> null
    }
    val subtitle = if (subscriptionString != null) {
        stringResource(R.string.buy_solnoria_subscription_name, subscriptionString)
    } else stringResource(R.string.buy_subscription)
    // The scroll modifier is applied to the picker inside the sheet, so long option lists scroll
    // within it.
    SubscriptionOptions(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        tier = tier,
        voucherCash = voucherCash,
        voucherAmount = voucherAmount,
        voucherDays = voucherDays,
        voucherDays1 = voucherDays1,
        data = data,
        onOptionSelected = onOptionSelected,
        onDismiss = onDismiss,
        buttonText = stringResource(R.string.choose_button),
        subtitle = subtitle,
        isLoading = isLoading,
        onRetry = onRetry,
        content = content
    )
}

/**
 * Buy flow embedded in the caller's layout, with no sheet. showHeader is false, so the computed
 * subtitle is passed but not displayed, and onCancel is a no-op because there is no close button.
 * Scrolling, if any, must come from the caller's modifier.
 */
@Composable
fun SubscriptionOptionsBuyNoSheet(
    modifier: Modifier = Modifier,
    tier: Tier?,
    voucherCash: Int? = null,
    voucherAmount: Int? = null,
    voucherDays: Int? = null,
    voucherDays1: Int? = null,
    data: SubFlowViewModel.SubscriptionOptionData,
    onOptionSelected: (SubscriptionOption) -> Unit,
    isLoading: Boolean,
    onRetry: () -> Unit
) {
    val subscriptionString = when {
        tier != null && data is SubFlowViewModel.SubscriptionOptionData.Ready -> {
            data.value.firstOrNull { it.tier == tier }?.subscriptionPlanName
        }
        else -> null
    }
    val subtitle = if (subscriptionString != null) {
        stringResource(R.string.buy_solnoria_subscription_name, subscriptionString)
    } else stringResource(R.string.buy_subscription)
    SubOptionsContent(
        modifier = modifier,
        tier = tier,
        voucherCash = voucherCash,
        voucherAmount = voucherAmount,
        voucherDays = voucherDays,
        voucherDays1 = voucherDays1,
        data = data,
        onOptionSelected = onOptionSelected,
        buttonText = stringResource(R.string.choose_button),
        subtitle = subtitle,
        isLoading = isLoading,
        onRetry = onRetry,
        onCancel = {},
        showHeader = false
    )
}

/**
 * Change-of-period flow in a bottom sheet. No voucher values are passed, so no voucher card,
 * separator or pay-now layout appears. The DISABLED initial button plus preSelectedSchedule means
 * the current schedule is highlighted with the button off. Picking another schedule enables the
 * button, and pressing it opens ConfirmationDialog before onOptionSelected runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionOptionsChange(
    tier: Tier?,
    data: SubFlowViewModel.SubscriptionOptionData,
    onOptionSelected: (SubscriptionOption) -> Unit,
    onDismiss: () -> Unit,
    preSelectedSchedule: PaymentSchedule,
    isLoading: Boolean,
    onRetry: () -> Unit
) {
    // The subtitle reuses the string shown as the confirmation dialog's body text.
    SubscriptionOptions(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        tier = tier,
        voucherCash = null,
        voucherAmount = null,
        voucherDays = null,
        voucherDays1 = null,
        data = data,
        onOptionSelected = onOptionSelected,
        onDismiss = onDismiss,
        preSelectedSchedule = preSelectedSchedule,
        buttonState = SolnoriaButtonState.DISABLED,
        buttonText = stringResource(R.string.change_subscription_period),
        subtitle = stringResource(R.string.change_club_solnoria_premium),
        isLoading = isLoading,
        onRetry = onRetry
    )
}

/**
 * Shared empty-state layout: a tinted icon on a circular background, a centred header and
 * description, and an optional slot for an action below them.
 */
@Composable
private fun SubscriptionOptionsErrorContent(
    modifier: Modifier = Modifier,
    iconRes: Int,
    header: String,
    description: String,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    val theme = DesignSystemTheme
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The padding is applied after the background and before requiredSize, so the circle is
        // the icon size plus padding on every side.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "no subscriptions icon",
            modifier = Modifier
                .background(theme.colors.backgroundGrouped.backgroundGroupedElevated.secondary, CircleShape)
                .padding(theme.spacing.spacing160)
                .requiredSize(theme.icon.l),
            tint = theme.colors.brand.foreground.primary
        )
        Spacer(modifier = Modifier.height(theme.spacing.spacing120))
        Text(
            text = header,
            modifier = Modifier
                .padding(bottom = theme.spacing.spacing120)
                .fillMaxWidth(1f),
            color = theme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = theme.typography.headerXsBold
        )
        Text(
            text = description,
            modifier = Modifier
                .padding(bottom = theme.spacing.spacing120)
                .fillMaxWidth(1f),
            color = theme.colors.labels.secondary,
            textAlign = TextAlign.Center,
            style = theme.typography.paragraphS
        )
        content()
    }
}

/**
 * Load-failure state whose refresh button calls onRetry. Both a null tier and Error data lead
 * here.
 */
@Composable
fun SubscriptionOptionsErrorContentErrorLoadingSubscriptionOptions(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    SubscriptionOptionsErrorContent(
        modifier = modifier,
        iconRes = DesignSystemR.drawable.warning_bold,
        header = stringResource(R.string.subscription_emptystate_header_load_error),
        description = stringResource(R.string.subscription_emptystate_subheader_load_error),
        content = {
            SolnoriaButton(
                size = SolnoriaButtonSize.SMALL,
                type = SolnoriaButtonType.PRIMARY,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                modifier = Modifier.padding(vertical = DesignSystemTheme.spacing.spacing60),
                text = stringResource(R.string.refresh),
                onClick = onRetry,
                leftIcon = DesignSystemR.drawable.arrows_counter_clockwise_bold,
                shape = SolnoriaButtonShape.PILL
            )
        }
    )
}

/**
 * Shown when Ready data has no option for the tier with a known schedule. It has no action, so the
 * user can only close the picker.
 */
@Composable
fun SubscriptionOptionsErrorContentNoSubscriptionsAvailable(modifier: Modifier = Modifier) {
    SubscriptionOptionsErrorContent(
        modifier = modifier,
        iconRes = DesignSystemR.drawable.wallet_bold,
        header = stringResource(R.string.subscription_paywall_unavailable_header_text),
        description = stringResource(R.string.subscription_paywall_unavailable_description)
    )
}

/**
 * A ColumnScope extension because it emits three siblings (the divider row, the date text and a
 * spacer) straight into the caller's Column. A first payment date takes priority over a second
 * one. With neither, it shows the generic interval header and a date line with no date.
 */
@Composable
private fun ColumnScope.VoucherSeparatorContent(firstPaymentDate: Instant?, secondPaymentDate: Instant?) {
    val theme = DesignSystemTheme
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dividers have equal weight, so the header text stays centred between them whatever
        // its length.
        SolnoriaHorizontalDivider(Modifier.weight(0.2f))
        Text(
            text = stringResource(
                when {
                    firstPaymentDate != null -> R.string.choose_interval
                    secondPaymentDate != null -> R.string.payment_extended_header
                    else -> R.string.choose_paymet_interval
                }
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = theme.colors.labels.secondary,
            textAlign = TextAlign.Center,
            style = theme.typography.captionS
        )
        SolnoriaHorizontalDivider(Modifier.weight(0.2f))
    }
    Text(
        text = when {
            // The date is formatted with SubscriptionUtils.formatDateDottedPattern before being
            // inserted into the resource string.
            firstPaymentDate != null -> stringResource(R.string.payment_starts, SubscriptionUtils.formatDateDottedPattern(firstPaymentDate))
            secondPaymentDate != null -> stringResource(R.string.payment_extended, SubscriptionUtils.formatDateDottedPattern(secondPaymentDate))
            else -> ""
        },
        color = theme.colors.labels.secondary,
        textAlign = TextAlign.Center,
        style = theme.typography.labelXs
    )
    Spacer(modifier = Modifier.height(theme.spacing.spacing160))
}

/**
 * Saving of a YEARLY option against the cheapest MONTHLY option in the same list; every other
 * schedule returns 0. The result is floored, so 19.9% becomes 19. For example, monthly 10 and
 * yearly 96 give 8 per month and (10 − 8) / 10 × 100 = 20.
 */
private fun calculateSavingPercentageToMonthlyPayment(list: List<SubscriptionOption>, option: SubscriptionOption): Int {
    // With no monthly option this is 0F. The division then yields NaN or negative infinity, and
    // toInt turns those into 0 and Int.MIN_VALUE. Neither passes the caller's greater-than-zero
    // check, so no pill is shown.
    val minMonthlyPrice = list
        .filter { it.paymentSchedule == PaymentSchedule.MONTHLY }
        .minByOrNull { it.price }
        ?.price ?: 0F
    var percentage = 0F
    when (option.paymentSchedule) {
        PaymentSchedule.UNKNOWN -> {}
        PaymentSchedule.MONTHLY -> {}
        PaymentSchedule.SEMIANNUALLY -> {}
        PaymentSchedule.YEARLY -> {
            // A yearly plan dearer per month than the monthly plan gives a negative value, which
            // the caller also hides.
            percentage = (minMonthlyPrice - getMonthlyPrice(option)) / minMonthlyPrice * 100
        }
    }

    return kotlin.math.floor(percentage).toInt()
}

/**
 * Per-month equivalent of an option's price. For example, SEMIANNUALLY at 60 gives 10 and YEARLY
 * at 120 gives 10. UNKNOWN gives 0, but such options are filtered out before the cards are built.
 */
fun getMonthlyPrice(option: SubscriptionOption): Float = when (option.paymentSchedule) {
    PaymentSchedule.UNKNOWN -> 0F
    PaymentSchedule.MONTHLY -> option.price
    PaymentSchedule.SEMIANNUALLY -> option.price / 6F
    PaymentSchedule.YEARLY -> option.price / 12F
}

/**
 * Per-year figure of an option's price. For example, MONTHLY at 15 gives 180. The option cards
 * only call this for MONTHLY options.
 */
fun getYearlyPrice(option: SubscriptionOption): Float = when (option.paymentSchedule) {
    PaymentSchedule.UNKNOWN -> 0F
    PaymentSchedule.MONTHLY -> option.price * 12F
    PaymentSchedule.SEMIANNUALLY -> option.price * 6F
    PaymentSchedule.YEARLY -> option.price
}

/**
 * symbol is the already formatted price plus currency text, which the per-period resource string
 * wraps. For UNKNOWN, the symbol is dropped and the unknown label is shown instead.
 */
@Composable
private fun getPaymentScheduleShorthandString(symbol: String, schedule: PaymentSchedule): String {
    return when (schedule) {
        PaymentSchedule.UNKNOWN -> stringResource(R.string.unknown)
        PaymentSchedule.YEARLY -> stringResource(R.string.currency_time_period_year, symbol)
        PaymentSchedule.MONTHLY -> stringResource(R.string.currency_time_period_month, symbol)
        PaymentSchedule.SEMIANNUALLY -> stringResource(R.string.currency_time_period_bi_anually, symbol)
    }
}

/**
 * Card title for a schedule. UNKNOWN maps to a label even though the cards filter that schedule
 * out.
 */
@Composable
private fun getPaymentScheduleString(schedule: PaymentSchedule): String {
    return when (schedule) {
        PaymentSchedule.UNKNOWN -> stringResource(R.string.unknown)
        PaymentSchedule.YEARLY -> stringResource(R.string.yearly_frequency)
        PaymentSchedule.MONTHLY -> stringResource(R.string.monthly_frequency)
        PaymentSchedule.SEMIANNUALLY -> stringResource(R.string.bi_anually_frequency)
    }
}
