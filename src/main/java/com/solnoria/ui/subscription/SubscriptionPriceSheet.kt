/*
 * Shows a full-height modal bottom sheet that breaks down the cost of one subscription option. It
 * has a header with a close button and a schedule title, an explainer, and a card listing the plan
 * name, periodic price, a schedule-specific explanation, binding period, total, VAT, an optional
 * prepaid voucher period and a minimum price. All data comes from the single SubscriptionOption
 * passed in, and money values go through formatPrice with the option's currency. Beyond that
 * option, the composable keeps only the sheet state and a coroutine scope. The close button and
 * every dismiss request from the sheet go through hideSheetThenInvoke, which starts the hide
 * animation and calls the caller's onDismiss.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.SubscriptionOption
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.formatPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the price breakdown for option. With the default no-op onDismiss, closing the sheet only
 * runs the hide animation and notifies no caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionPriceSheet(
    option: SubscriptionOption,
    onDismiss: () -> Unit = {},
) {
    // skipPartiallyExpanded = true removes the half-open stop, so the sheet is either fully shown
    // or hidden, which matches the full-height modifier below.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope belongs to this composable's place in composition, so a hide coroutine launched
    // from it is cancelled if the sheet leaves composition.
    val scope = rememberCoroutineScope()

    // A single lambda is shared so the close button and the sheet's own dismiss requests, such as
    // a scrim tap or back press, take the same path.
    val hideThenInvoke: () -> Unit = {
        scope.hideSheetThenInvoke(sheetState, onDismiss)
    }

    // With dragHandle = null there is no grab bar, and zero content insets stop the sheet from
    // adding system-bar padding, so the layout below sets all of its own spacing.
    ModalBottomSheet(
        onDismissRequest = hideThenInvoke,
        modifier = Modifier.fillMaxHeight(1f),
        sheetState = sheetState,
        containerColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // Header: close button, centered title and a spacer balancing the button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(DesignSystemTheme.spacing.spacing80),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.padding(DesignSystemTheme.spacing.spacing80)) {
                SolnoriaButton(
                    size = SolnoriaButtonSize.SMALL,
                    type = SolnoriaButtonType.SECONDARY,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    onClick = hideThenInvoke,
                    leftIcon = DesignSystemR.drawable.x_bold,
                    shape = SolnoriaButtonShape.CIRCLE,
                )
            }
            // The title takes weight(1f), which is all the width left after the two side boxes,
            // and centers its text within that space. An UNKNOWN schedule gives an empty title
            // with no fallback text.
            Text(
                text = when (option.paymentSchedule) {
                    PaymentSchedule.MONTHLY -> stringResource(R.string.monthly_subscription)
                    PaymentSchedule.YEARLY -> stringResource(R.string.yearly_subscription)
                    PaymentSchedule.SEMIANNUALLY -> stringResource(R.string.bi_anually_frequency)
                    PaymentSchedule.UNKNOWN -> ""
                },
                modifier = Modifier.weight(1f),
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.captionL
            )
            // The title is centered only while this padded box has the same width as the close
            // button's box on the other side.
            Box(modifier = Modifier.padding(DesignSystemTheme.spacing.spacing80)) {
                Spacer(modifier = Modifier.size(36.dp))
            }
        }

        SolnoriaHorizontalDivider()

        // fillMaxSize with centered content places the column in the middle of the remaining sheet
        // height when the content is shorter than the sheet.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Padding comes before verticalScroll in the chain, so it stays fixed around the
            // scroll viewport instead of scrolling with the content.
            Column(
                modifier = Modifier
                    .padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        top = DesignSystemTheme.spacing.spacing240,
                        end = DesignSystemTheme.spacing.spacing160,
                        bottom = DesignSystemTheme.spacing.spacing240
                    )
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.price_sheet_explainer),
                    modifier = Modifier.padding(
                        start = DesignSystemTheme.spacing.spacing80,
                        end = DesignSystemTheme.spacing.spacing80,
                        bottom = DesignSystemTheme.spacing.spacing160
                    ),
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.paragraphM
                )
                // The rounded background is on the Box, so it also covers the inner column's
                // padding.
                Box(
                    modifier = Modifier.background(
                        DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.secondary,
                        RoundedCornerShape(16.dp)
                    )
                ) {
                    Column(
                        modifier = Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            top = DesignSystemTheme.spacing.spacing320,
                            end = DesignSystemTheme.spacing.spacing160,
                            bottom = DesignSystemTheme.spacing.spacing320
                        )
                    ) {
                        // The plan name is the format argument of the header string.
                        Text(
                            text = stringResource(R.string.Solnoria_premium_header, option.subscriptionPlanName),
                            modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.captionM
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // For SEMIANNUALLY this row uses bi_anually_frequency_payment, while
                            // the header title uses bi_anually_frequency. MONTHLY and YEARLY use
                            // the same strings in both places.
                            Text(
                                text = when (option.paymentSchedule) {
                                    PaymentSchedule.MONTHLY -> stringResource(R.string.monthly_subscription)
                                    PaymentSchedule.YEARLY -> stringResource(R.string.yearly_subscription)
                                    PaymentSchedule.SEMIANNUALLY -> stringResource(R.string.bi_anually_frequency_payment)
                                    PaymentSchedule.UNKNOWN -> ""
                                },
                                color = DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.captionS
                            )
                            Text(
                                text = option.price.formatPrice(option.currency),
                                color = DesignSystemTheme.colors.labels.primary,
                                textAlign = TextAlign.End,
                                style = DesignSystemTheme.typography.captionS
                            )
                        }
                        // Each known schedule picks its own explainer string and passes the
                        // formatted price as the argument. UNKNOWN gives empty text, but the 12.dp
                        // bottom padding still takes space.
                        Text(
                            text = when (option.paymentSchedule) {
                                PaymentSchedule.MONTHLY -> stringResource(
                                    R.string.subscription_price_explainer_one_month,
                                    option.price.formatPrice(option.currency)
                                )
                                PaymentSchedule.YEARLY -> stringResource(
                                    R.string.subscription_price_explainer_annual,
                                    option.price.formatPrice(option.currency)
                                )
                                PaymentSchedule.SEMIANNUALLY -> stringResource(
                                    R.string.subscription_price_explainer_bi_annual,
                                    option.price.formatPrice(option.currency)
                                )
                                PaymentSchedule.UNKNOWN -> ""
                            },
                            modifier = Modifier.padding(bottom = 12.dp),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.paragraphS
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 14.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = stringResource(R.string.binding_period),
                                color = DesignSystemTheme.colors.labels.secondary,
                                style = DesignSystemTheme.typography.paragraphS
                            )
                            // minimumBindingPeriodMonth is passed twice: first as the count that
                            // selects the plural form, then as the number formatted into the text.
                            Text(
                                text = pluralStringResource(
                                    R.plurals.period_months_prepaid,
                                    option.minimumBindingPeriodMonth,
                                    option.minimumBindingPeriodMonth
                                ),
                                color = DesignSystemTheme.colors.labels.secondary,
                                textAlign = TextAlign.End,
                                style = DesignSystemTheme.typography.paragraphS
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 14.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = stringResource(R.string.total_price),
                                color = DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.captionS
                            )
                            // The total row shows option.price as given, the same value as the
                            // schedule row above, and computes no sum here.
                            Text(
                                text = option.price.formatPrice(option.currency),
                                color = DesignSystemTheme.colors.labels.primary,
                                textAlign = TextAlign.End,
                                style = DesignSystemTheme.typography.captionS
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 14.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = stringResource(R.string.subscription_vat),
                                color = DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.paragraphS
                            )
                            // VAT is formatted in the same currency as the price, and this sheet
                            // does no arithmetic between the two.
                            Text(
                                text = option.vat.formatPrice(option.currency),
                                color = DesignSystemTheme.colors.labels.primary,
                                textAlign = TextAlign.End,
                                style = DesignSystemTheme.typography.paragraphS
                            )
                        }
                        // The divider and spacer appear when either conversionInfo or voucherInfo
                        // is non-null, but only voucherInfo adds a row. With only conversionInfo
                        // set, just the divider and spacer render.
                        if (option.conversionInfo != null || option.voucherInfo != null) {
                            SolnoriaHorizontalDivider()
                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
                            // Copying into a local val lets the compiler smart-cast it to non-null
                            // after the check, which a read of option's property may not allow.
                            val voucherInfo = option.voucherInfo
                            if (voucherInfo != null) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    // Combines the prepaid months and days, e.g. "2 months 5 days"
                                    var prepaidDuration = if (voucherInfo.durationMonths > 0) {
                                        // The months part is empty when durationMonths is 0 or
                                        // less, and the same plural resource as the binding-period
                                        // row is reused.
                                        pluralStringResource(
                                            R.plurals.period_months_prepaid,
                                            voucherInfo.durationMonths,
                                            voucherInfo.durationMonths
                                        )
                                    } else {
                                        ""
                                    }
                                    // A space is added only when both parts are present. For
                                    // example, months 1 and days 0 give only the months text,
                                    // months 0 and days 10 give only the days text, and both 0
                                    // leave the right-hand text empty.
                                    if (voucherInfo.durationMonths > 0 && voucherInfo.durationDays > 0) {
                                        prepaidDuration += " "
                                    }
                                    if (voucherInfo.durationDays > 0) {
                                        // Days use stringResource with a format argument, not a
                                        // plural resource, so the day count does not change the
                                        // wording in this code.
                                        prepaidDuration += stringResource(
                                            R.string.period_days_prepaid,
                                            voucherInfo.durationDays
                                        )
                                    }
                                    Text(
                                        text = stringResource(R.string.prepaid_period),
                                        color = DesignSystemTheme.colors.labels.secondary,
                                        fontWeight = FontWeight.SemiBold,
                                        style = DesignSystemTheme.typography.paragraphS
                                    )
                                    Text(
                                        text = prepaidDuration,
                                        color = DesignSystemTheme.colors.labels.secondary,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.End,
                                        style = DesignSystemTheme.typography.captionS
                                    )
                                }
                                // This spacer sits inside the voucher branch, so it is added only
                                // when a voucher row is shown.
                                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
                            }
                        }
                        // This divider is always drawn, so when the block above shows, a second
                        // divider closes it off before the minimum-price row.
                        SolnoriaHorizontalDivider()
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 14.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // A minimumBindingPeriodMonth of 1 or less, 0 included, picks the
                            // one-month label. Any value of 2 or more picks the six-month label.
                            // weight(1f) lets a long label wrap while the price keeps its width.
                            Text(
                                text = if (option.minimumBindingPeriodMonth <= 1) {
                                    stringResource(R.string.minimum_price_one_months_line)
                                } else {
                                    stringResource(R.string.minimum_price_six_months_line)
                                },
                                modifier = Modifier.weight(1f),
                                color = DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.captionS
                            )
                            // minimumPrice comes straight from option and is not derived from
                            // price or the binding period here.
                            Text(
                                text = option.minimumPrice.formatPrice(option.currency),
                                color = DesignSystemTheme.colors.labels.primary,
                                textAlign = TextAlign.End,
                                style = DesignSystemTheme.typography.captionS
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Starts hiding the sheet in the receiver scope and then calls onDismiss. hide() suspends, so it
 * runs in the launched coroutine, while onDismiss runs in this same call without waiting for the
 * animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun CoroutineScope.hideSheetThenInvoke(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    launch {
        sheetState.hide()
    }
    // launch returns at once, so onDismiss runs before hide() finishes. If the caller removes the
    // sheet from composition here, the scope is cancelled along with the hide coroutine.
    onDismiss()
}
