/*
 * Shows the order confirmation step for one SubscriptionOption. It draws a summary card with the
 * plan, price lines, payment dates, linked terms text and minimum price, and a bottom button that
 * hands control back through onConfirm. The caller owns the loading and error state: isLoading
 * swaps the content for a centered Spinner and puts the button into its loading state, while
 * showError drives an error snackbar that onClearError resets. Whether option.voucherInfo is null
 * switches the headers, button label, price lines, terms text and minimum price between a prepaid
 * variant and a paid variant. Three remembered boolean states decide which bottom sheets are drawn
 * after the scaffold, and small private helpers set them.
 */
package com.solnoria.ui.subscription

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarActionType
import com.solnoria.components.SnackbarType
import com.solnoria.components.coloredShadow
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscription.SolnoriaSubscriptionIcon
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.utility.formatCurrency
import com.solnoria.utility.formatPrice
import com.solnoria.utility.priceWithNoDecimalsIfRound
import kotlinx.coroutines.delay
import com.solnoria.design_system.R as DesignR

/**
 * option supplies every value shown on the screen. isLoading and showError are read on every
 * recomposition and are never changed here. The screen only reports through onConfirm and
 * onClearError, so the caller must set showError back to false for the snackbar to hide.
 * showConversionInfo only adds the two conversion texts below the card and does not open
 * ConversionInfoSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmOrderScreen(
    option: SubscriptionOption,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    isLoading: Boolean,
    showError: Boolean,
    onClearError: () -> Unit,
    showConversionInfo: Boolean = false
) {
    // One scroll state is shared by the scrolling column and the bottom bar. The bottom bar reads
    // canScrollForward from it to decide on its shadow, so both must keep using this same
    // instance.
    val scrollState = rememberScrollState()
    // These flags use plain remember rather than rememberSaveable. An open sheet is therefore not
    // restored after the activity is recreated, because each flag starts again at false.
    val showSubscriptionPriceSheet = remember { mutableStateOf(false) }
    val conversionInfoSheetState = remember { mutableStateOf(false) }
    val voucherInfoSheetState = remember { mutableStateOf(false) }

    // price joins the formatted amount and the formatted currency with one space. The header,
    // price lines and terms strings all reuse it, so a change to its format shows up in all of
    // them at once.
    val priceWithoutCurrency = (option.price).priceWithNoDecimalsIfRound
    val currency = (option.currency).formatCurrency()
    val price = "$priceWithoutCurrency $currency"

    SolnoriaScaffold(
        "",
        DesignSystemTheme.colors.background.primary,
        DesignSystemTheme.colors.background.primary,
        true,
        onBack,
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        // Shadow only while more content lies below the visible area
                        if (scrollState.canScrollForward)
                            Modifier.coloredShadow(DesignSystemTheme.colors.core.neutral.black)
                        else Modifier
                    )
                    .background(DesignSystemTheme.colors.backgroundGrouped.tertiary)
                    .padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        end = DesignSystemTheme.spacing.spacing160,
                        bottom = DesignSystemTheme.spacing.spacing320 +
                            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                    )
            ) {
                // The label depends only on whether voucherInfo is null, and the state only on
                // isLoading; onConfirm is passed through unchanged. The surrounding column pads
                // its bottom by spacing320 plus the navigation bar inset, so the button sits above
                // the system navigation bar.
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.PRIMARY,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing200),
                    text =
                        if (option.voucherInfo == null)
                            stringResource(R.string.to_payment)
                        else stringResource(R.string.activate_subscription),
                    onClick = onConfirm,
                    state = if (isLoading) SolnoriaButtonState.LOADING else SolnoriaButtonState.ENABLED
                )
            }
        },
        content = { paddingValues ->
            if (isLoading) {
                // Loading replaces the whole content, including the snackbar Box and the
                // LaunchedEffect below. While loading, no error snackbar is shown, and the effect
                // leaves composition, which cancels any pending ten second wait.
                Box(modifier = Modifier.fillMaxSize()) {
                    Spinner(Modifier.align(Alignment.Center))
                }
            } else {
                // Scaffold padding goes on before verticalScroll, so the scrolling area starts
                // inside the insets. scrollState ties this column's position to the bottom bar
                // shadow.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(scrollState)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = DesignSystemTheme.spacing.spacing240,
                                top = DesignSystemTheme.spacing.spacing240,
                                end = DesignSystemTheme.spacing.spacing240,
                                bottom = DesignSystemTheme.spacing.spacing320
                            )
                    ) {
                        // The header and the subheader below switch to their voucher strings under
                        // the same voucherInfo null check as the button label.
                        Text(
                            text =
                                if (option.voucherInfo == null)
                                    stringResource(R.string.confirm_order_header)
                                else stringResource(R.string.confirm_order_header_voucher),
                            modifier = Modifier.fillMaxWidth(),
                            color = DesignSystemTheme.colors.labels.primary,
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.headerSBold
                        )
                        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing160))
                        Text(
                            text =
                                if (option.voucherInfo == null)
                                    stringResource(R.string.confirm_order_subheader)
                                else stringResource(R.string.confirm_order_subheader_voucher),
                            modifier = Modifier.fillMaxWidth(),
                            color = DesignSystemTheme.colors.labels.secondary,
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.labelM
                        )
                    }

                    // The inner PaddingValues set start, top and bottom but no end. Elements that
                    // need right spacing, such as the plan column, the terms text and the voucher
                    // row, add their own end padding of spacing160.
                    SolnoriaCard(
                        Modifier
                            .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                            .fillMaxWidth(),
                        PaddingValues(
                            start = DesignSystemTheme.spacing.spacing160,
                            top = DesignSystemTheme.spacing.spacing160,
                            bottom = DesignSystemTheme.spacing.spacing160
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The tier picks the icon, drawn at a fixed 56dp and centered
                            // vertically next to the text column.
                            SolnoriaSubscriptionIcon(
                                Modifier.align(Alignment.CenterVertically),
                                option.tier,
                                56.dp
                            )
                            Spacer(Modifier.size(12.dp))
                            // weight(1f) lets this column take the width left after the icon and
                            // spacer, so long plan names wrap instead of pushing the row wider.
                            Column(
                                modifier = Modifier
                                    .padding(end = DesignSystemTheme.spacing.spacing160)
                                    .weight(1f)
                                    .align(Alignment.CenterVertically)
                            ) {
                                Text(
                                    text = option.subscriptionPlanName,
                                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing40),
                                    color = DesignSystemTheme.colors.labels.primary,
                                    style = DesignSystemTheme.typography.captionL
                                )
                                // An UNKNOWN schedule yields null here. The Text below then shows
                                // an empty string, so it is still composed with its bottom
                                // padding.
                                val paymentPeriod = when (option.paymentSchedule) {
                                    PaymentSchedule.MONTHLY -> stringResource(R.string.monthly_subscription_interval)
                                    PaymentSchedule.YEARLY -> stringResource(R.string.yearly_payment)
                                    PaymentSchedule.SEMIANNUALLY -> stringResource(R.string.bi_anually_frequency_payment)
                                    PaymentSchedule.UNKNOWN -> null
                                }
                                Text(
                                    text = paymentPeriod ?: "",
                                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                                    color = DesignSystemTheme.colors.labels.secondary,
                                    style = DesignSystemTheme.typography.paragraphXs
                                )
                                // Only a value of exactly 1 picks the singular resource. Any other
                                // value, including 0, uses the general one; for example, 6 gives
                                // minimum_subscription formatted with 6.
                                val monthsText = if (option.minimumBindingPeriodMonth == 1)
                                    stringResource(R.string.minimum_subscription_one, option.minimumBindingPeriodMonth)
                                else
                                    stringResource(R.string.minimum_subscription, option.minimumBindingPeriodMonth)
                                Text(
                                    text = monthsText,
                                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                                    color = DesignSystemTheme.colors.labels.secondary,
                                    style = DesignSystemTheme.typography.paragraphXs
                                )
                            }
                        }
                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
                        SolnoriaHorizontalDivider()
                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing80))

                        // Copying into a local val lets the null checks below smart-cast it, so
                        // durationMonths and durationDays can be read directly inside those
                        // branches.
                        val voucherInfo: PostponedBillingStartInformation? = option.voucherInfo

                        // Both dates are formatted once, up front. The first payment date is shown
                        // under the price in both branches, while the second one is only used
                        // inside the terms text.
                        val firstPaymentDate = SubscriptionUtils.formatDateDottedPattern(option.firstPaymentDate)
                        val secondPaymentDate = SubscriptionUtils.formatDateDottedPattern(option.secondPaymentDate)

                        // The voucher branch shows three lines: a zero price per period, the
                        // prepaid duration, and then the full price that applies from the first
                        // payment.
                        if (voucherInfo != null) {
                            // The zero price is built the same way as price, only from 0f, so it
                            // uses the same number and currency format as the full price shown
                            // below it.
                            val zeroPrice =
                                (0f).priceWithNoDecimalsIfRound + " " + (option.currency).formatCurrency()
                            // For an UNKNOWN schedule, this line and the matching
                            // firstPaymentHeader and priceText fall back to the bare amount with
                            // no period wording.
                            val zeroPriceText = when (option.paymentSchedule) {
                                PaymentSchedule.MONTHLY -> stringResource(R.string.price_monthly, zeroPrice)
                                PaymentSchedule.YEARLY -> stringResource(R.string.price_annual, zeroPrice)
                                PaymentSchedule.SEMIANNUALLY -> stringResource(R.string.price_biannual, zeroPrice)
                                PaymentSchedule.UNKNOWN -> zeroPrice
                            }
                            Text(
                                text = zeroPriceText,
                                color = DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.captionM
                            )
                            Spacer(Modifier.size(DesignSystemTheme.spacing.spacing80))
                            // The duration text is built from its non-zero parts only. For
                            // example, 2 months and 10 days gives the months plural, one space and
                            // then the days text. 0 months and 5 days gives only the days text,
                            // with no leading space. With both at 0, an empty string is passed
                            // into the_first.
                            var prepaidPeriod = ""
                            if (voucherInfo.durationMonths > 0) {
                                prepaidPeriod += pluralStringResource(
                                    R.plurals.period_months_prepaid,
                                    voucherInfo.durationMonths,
                                    voucherInfo.durationMonths
                                )
                            }
                            if (voucherInfo.durationMonths > 0 && voucherInfo.durationDays > 0) {
                                prepaidPeriod += " "
                            }
                            if (voucherInfo.durationDays > 0) {
                                prepaidPeriod += stringResource(R.string.period_days_prepaid, voucherInfo.durationDays)
                            }
                            Text(
                                text = stringResource(R.string.the_first, prepaidPeriod),
                                color = DesignSystemTheme.colors.labels.secondary,
                                style = DesignSystemTheme.typography.paragraphS
                            )
                            Spacer(Modifier.size(DesignSystemTheme.spacing.spacing80))
                            // This header uses the full price, not zeroPrice, because it describes
                            // what is charged once the prepaid period ends.
                            val firstPaymentHeader = when (option.paymentSchedule) {
                                PaymentSchedule.MONTHLY -> stringResource(R.string.first_payment_date_header, price)
                                PaymentSchedule.YEARLY -> stringResource(R.string.first_payment_date_header_annual, price)
                                PaymentSchedule.SEMIANNUALLY ->
                                    stringResource(R.string.first_payment_date_header_semi_annual, price)
                                PaymentSchedule.UNKNOWN -> price
                            }
                            Text(
                                text = firstPaymentHeader,
                                color = DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.captionS
                            )
                        } else {
                            // Without a voucher, the full price is shown directly with its period
                            // wording, and there is no prepaid line.
                            val priceText = when (option.paymentSchedule) {
                                PaymentSchedule.MONTHLY -> stringResource(R.string.price_monthly, price)
                                PaymentSchedule.YEARLY -> stringResource(R.string.price_annual, price)
                                PaymentSchedule.SEMIANNUALLY -> stringResource(R.string.price_biannual, price)
                                PaymentSchedule.UNKNOWN -> price
                            }
                            Text(
                                text = priceText,
                                color = DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.captionM
                            )
                        }

                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing20))
                        // This line is outside both branches, so the first payment date is shown
                        // whether or not a voucher applies.
                        Text(
                            text = stringResource(
                                id = R.string.first_payment_date,
                                firstPaymentDate
                            ),
                            color = DesignSystemTheme.colors.labels.secondary,
                            style = DesignSystemTheme.typography.paragraphS
                        )
                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing80))
                        SolnoriaHorizontalDivider()
                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing80))

                        // With a voucher, the premium plus strings are used whatever option.tier
                        // is. Only the schedule is checked, and UNKNOWN gives an empty text.
                        val termsText = if (voucherInfo != null) {
                            when (option.paymentSchedule) {
                                PaymentSchedule.MONTHLY ->
                                    stringResource(R.string.confirm_order_premium_plus_monthly, price, secondPaymentDate)
                                PaymentSchedule.YEARLY ->
                                    stringResource(R.string.confirm_order_premium_plus_annually, price, secondPaymentDate)
                                PaymentSchedule.SEMIANNUALLY ->
                                    stringResource(
                                        R.string.confirm_order_premium_plus_semi_annual,
                                        price,
                                        secondPaymentDate
                                    )
                                PaymentSchedule.UNKNOWN -> ""
                            }
                        } else {
                            // Without a voucher, the tier decides first. For BASIC and PREMIUM,
                            // every schedule other than MONTHLY, including SEMIANNUALLY and
                            // UNKNOWN, takes the yearly string. PREMIUM_PLUS has its own
                            // semi-annual string. An UNKNOWN tier or an UNKNOWN PREMIUM_PLUS
                            // schedule gives an empty text.
                            when (option.tier) {
                                Tier.BASIC -> when (option.paymentSchedule) {
                                    PaymentSchedule.MONTHLY ->
                                        stringResource(R.string.confirm_order_basic_monthly, price, secondPaymentDate)
                                    else ->
                                        stringResource(R.string.confirm_order_basic_yearly, price, secondPaymentDate)
                                }
                                Tier.PREMIUM -> when (option.paymentSchedule) {
                                    PaymentSchedule.MONTHLY ->
                                        stringResource(R.string.confirm_order_premium_monthly, price, secondPaymentDate)
                                    else ->
                                        stringResource(R.string.confirm_order_premium_yearly, price, secondPaymentDate)
                                }
                                Tier.PREMIUM_PLUS -> when (option.paymentSchedule) {
                                    PaymentSchedule.MONTHLY ->
                                        stringResource(
                                            R.string.confirm_order_premium_plus_monthly_no_voucher,
                                            price,
                                            secondPaymentDate
                                        )
                                    PaymentSchedule.YEARLY ->
                                        stringResource(
                                            R.string.confirm_order_premium_plus_annually_no_voucher,
                                            price,
                                            secondPaymentDate
                                        )
                                    PaymentSchedule.SEMIANNUALLY ->
                                        stringResource(
                                            R.string.confirm_order_premium_plus_semi_annual_no_voucher,
                                            price,
                                            secondPaymentDate
                                        )
                                    PaymentSchedule.UNKNOWN -> ""
                                }
                                Tier.UNKNOWN -> ""
                            }
                        }

                        // The context is read here, during composition, because a CompositionLocal
                        // cannot be read inside the non-composable click callback. The lambda
                        // captures this value instead.
                        val context = LocalContext.current
                        // The URL comes from a string resource and is parsed again on each
                        // recomposition of this block. The parsed Uri is captured by the link's
                        // click handler.
                        val uri = Uri.parse(stringResource(R.string.terms_and_privacy_url))
                        // Links the last word of the last sentence to the terms page
                        val termsAnnotatedText = buildAnnotatedString {
                            // Worked example: for "Read our terms.", dotIndex is 14 and spaceIndex
                            // is 8. The plain part is "Read our " and the link covers "terms.",
                            // trailing dot included. When dotIndex is 0 or -1, or no space comes
                            // before it, the whole text is appended without a link; an empty
                            // termsText ends up as empty plain text.
                            val dotIndex = termsText.lastIndexOf('.')
                            val spaceIndex = if (dotIndex > 0) termsText.lastIndexOf(' ', dotIndex) else -1
                            if (dotIndex > 0 && spaceIndex >= 0 && spaceIndex < dotIndex) {
                                append(termsText.substring(0, spaceIndex + 1))
                                // The click calls openCustomTab with the context and uri captured
                                // above. The "terms" tag only labels the annotation.
                                withLink(
                                    LinkAnnotation.Clickable(
                                        "terms",
                                        TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))
                                    ) { openCustomTab(context, uri) }
                                ) {
                                    append(termsText.substring(spaceIndex + 1, dotIndex + 1))
                                }
                            } else {
                                append(termsText)
                            }
                        }
                        Text(
                            text = termsAnnotatedText,
                            modifier = Modifier.padding(end = DesignSystemTheme.spacing.spacing160),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.paragraphS
                        )
                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing80))
                        SolnoriaHorizontalDivider()
                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing80))

                        // This block is composed only for voucher options. Tapping anywhere in the
                        // row sets voucherInfoSheetState, which makes VoucherInfoSheet appear at
                        // the end of the screen.
                        if (voucherInfo != null) {
                            Column(
                                modifier = Modifier.padding(end = DesignSystemTheme.spacing.spacing160)
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .designSystemClickable { showVoucherInfoSheet(voucherInfoSheetState) },
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painterResource(DesignR.drawable.ticket_bold),
                                            "Left icon",
                                            Modifier
                                                .clip(RoundedCornerShape(DesignSystemTheme.spacing.spacing40))
                                                .background(DesignSystemTheme.colors.fills.tertiary)
                                                .padding(4.dp)
                                                .size(16.dp),
                                            tint = DesignSystemTheme.colors.labels.primary
                                        )
                                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing40))
                                        Text(
                                            text = stringResource(R.string.prepaid_total),
                                            color = DesignSystemTheme.colors.labels.primary,
                                            style = DesignSystemTheme.typography.paragraphS
                                        )
                                    }
                                    // The same duration text as prepaidPeriod is rebuilt here with
                                    // the same rules. If both durations are 0, the right side with
                                    // its text and info icon is left out, while the ticket label
                                    // stays and the row is still clickable.
                                    var prepaidTotalPeriod = ""
                                    if (voucherInfo.durationMonths > 0) {
                                        prepaidTotalPeriod += pluralStringResource(
                                            R.plurals.period_months_prepaid,
                                            voucherInfo.durationMonths,
                                            voucherInfo.durationMonths
                                        )
                                    }
                                    if (voucherInfo.durationMonths > 0 && voucherInfo.durationDays > 0) {
                                        prepaidTotalPeriod += " "
                                    }
                                    if (voucherInfo.durationDays > 0) {
                                        val daysText =
                                            stringResource(R.string.period_days_prepaid, voucherInfo.durationDays)
                                        prepaidTotalPeriod += daysText
                                    }
                                    if (prepaidTotalPeriod.isNotBlank()) {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            if (prepaidTotalPeriod.isNotBlank()) {
                                                Text(
                                                    text = prepaidTotalPeriod,
                                                    color = DesignSystemTheme.colors.labels.primary,
                                                    style = DesignSystemTheme.typography.paragraphS
                                                )
                                            }
                                            Icon(
                                                painterResource(DesignR.drawable.info),
                                                "info",
                                                Modifier
                                                    .padding(start = DesignSystemTheme.spacing.spacing80)
                                                    .size(DesignSystemTheme.icon.s),
                                                tint = DesignSystemTheme.colors.labels.secondary
                                            )
                                        }
                                    }
                                }
                            }
                            Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
                            SolnoriaHorizontalDivider()
                            Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
                        }

                        // With a voucher, the minimum price is shown as zero. Without one, a
                        // binding period of 1 month or less uses the one-month string. Any longer
                        // period uses the six-month string with option.minimumPrice; for example,
                        // 12 months also lands there.
                        val minimumPriceText = if (voucherInfo != null) {
                            stringResource(
                                R.string.minimum_price_zero_months,
                                0f.formatPrice(option.currency)
                            )
                        } else if (option.minimumBindingPeriodMonth <= 1) {
                            stringResource(
                                R.string.minimum_price_one_months_line_voucher,
                                option.minimumPrice.formatPrice(option.currency)
                            )
                        } else {
                            stringResource(
                                R.string.minimum_price_six_months_price_yearly,
                                option.minimumPrice.formatPrice(option.currency)
                            )
                        }
                        // Tapping this underlined text sets showSubscriptionPriceSheet, which adds
                        // SubscriptionPriceSheet for this option below the scaffold.
                        Text(
                            text = minimumPriceText,
                            modifier = Modifier.clickable { showPriceSheet(showSubscriptionPriceSheet) },
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.labelXs.copy(textDecoration = TextDecoration.Underline)
                        )
                    }

                    // These texts sit below the card, inside the same scrolling column, and only
                    // the showConversionInfo parameter controls them.
                    if (showConversionInfo) {
                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
                        Text(
                            text = stringResource(id = R.string.confirm_screen_conversion_info_header),
                            modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing320),
                            color = DesignSystemTheme.colors.labels.secondary,
                            style = DesignSystemTheme.typography.captionS,
                        )
                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing60))
                        Text(
                            text = stringResource(id = R.string.confirm_screen_conversion_info_text),
                            modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing320),
                            color = DesignSystemTheme.colors.labels.secondary,
                            style = DesignSystemTheme.typography.paragraphS,
                        )
                    }
                }

                // Hides the error again after ten seconds
                LaunchedEffect(showError) {
                    // The effect is keyed on showError, so it restarts on every change. If the
                    // error is cleared earlier, the running coroutine is cancelled before its
                    // delay ends, and onClearError is not called again later.
                    if (showError) {
                        // The wait is 10000 milliseconds and runs in the effect's coroutine, so it
                        // does not block recomposition.
                        delay(10000)
                        onClearError()
                    }
                }

                // This Box fills the same padded area as the scroll column and is drawn after it.
                // The bottom-aligned snackbar therefore overlays the content rather than taking
                // space in the scroll layout.
                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                ) {
                    // Both the close action and the timer only call onClearError. The snackbar
                    // hides once the caller sets showError back to false.
                    Snackbar(
                        visible = showError,
                        text = stringResource(R.string.purchase_failed),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                start = DesignSystemTheme.spacing.spacing80,
                                end = DesignSystemTheme.spacing.spacing80
                            )
                            .shadow(16.dp)
                            .fillMaxWidth(),
                        type = SnackbarType.ERROR,
                        onAction = onClearError,
                        actionType = SnackbarActionType.CLOSE,
                    )
                }
            }
        })

    // The sheets are composed outside the scaffold, after it, and only while their flag is true.
    // Each one gets a dismiss lambda that sets its flag back to false, which removes it on the
    // next recomposition.
    if (showSubscriptionPriceSheet.value) {
        SubscriptionPriceSheet(option) {
            hidePriceSheet(showSubscriptionPriceSheet)
        }
    }

    if (voucherInfoSheetState.value) {
        VoucherInfoSheet({
            hideVoucherInfoSheet(voucherInfoSheetState)
        })
    }

    // Dismissing this sheet resets conversionInfoSheetState through hideConversionInfoSheet, in
    // the same way as the other two sheets.
    if (conversionInfoSheetState.value) {
        ConversionInfoSheet({
            hideConversionInfoSheet(conversionInfoSheetState)
        })
    }

}

/**
 * Writing to a MutableState triggers recomposition of ConfirmOrderScreen. The matching if block at
 * the end of that function then drops the price sheet. The helpers below work the same way for
 * their own flags.
 */
private fun hidePriceSheet(showSubscriptionPriceSheet: MutableState<Boolean>) {
    showSubscriptionPriceSheet.value = false
}

private fun hideVoucherInfoSheet(voucherInfoSheetState: MutableState<Boolean>) {
    voucherInfoSheetState.value = false
}

/**
 * This is the counterpart of hidePriceSheet and is called from the minimum price text's clickable
 * modifier.
 */
private fun showPriceSheet(showSubscriptionPriceSheet: MutableState<Boolean>) {
    showSubscriptionPriceSheet.value = true
}

/**
 * This is called from the voucher row's designSystemClickable. VoucherInfoSheet's dismiss lambda
 * resets the flag through hideVoucherInfoSheet.
 */
private fun showVoucherInfoSheet(voucherInfoSheetState: MutableState<Boolean>) {
    voucherInfoSheetState.value = true
}

private fun hideConversionInfoSheet(conversionInfoSheetState: MutableState<Boolean>) {
    conversionInfoSheetState.value = false
}

/**
 * This builds a Custom Tabs intent that shows the page title in the toolbar, then launches the
 * given uri with the context captured during composition.
 */
private fun openCustomTab(context: Context, uri: Uri) {
    val builder = CustomTabsIntent.Builder().also {
        it.setShowTitle(true)
    }
    builder.build().launchUrl(context, uri)
}
