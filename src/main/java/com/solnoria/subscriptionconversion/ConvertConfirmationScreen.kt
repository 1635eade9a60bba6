/*
 * Builds the confirmation step of a subscription conversion: a scrolling summary of the source and
 * target subscriptions, a bottom bar with confirm and undo buttons, and a confirmation dialog.
 * ConvertConfirmationScreen owns one piece of local state, whether the dialog is open. The bottom
 * confirm button sets it, and the dialog clears it on confirm, undo or dismissal. onConvert is
 * reached only through the dialog's confirm button. The bottom bar and the content share one
 * ScrollState, so the bar's shadow can follow the scroll position. All amounts arrive as
 * preformatted strings on ToSubscription.
 */
package com.solnoria.subscriptionconversion

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.coloredShadow
import com.solnoria.design_system.R as DesignR
import com.solnoria.subscription.SolnoriaSubscriptionIcon

/**
 * A parameterless composable lambda that shows the alert header string in the Material primary
 * color with the captionL style.
 */
val ConvertConfirmationScreenContent: @Composable () -> Unit = {
    Text(
        stringResource(R.string.conv_confirm_alert_header),
        color = MaterialTheme.colorScheme.primary,
        style = DesignSystemTheme.typography.captionL
    )
}

/**
 * fromSubscription is the source being closed and toSubscription the target receiving the value.
 */
@Composable
internal fun ConvertConfirmationScreen(
    onBack: () -> Unit,
    onConvert: () -> Unit,
    onUndo: () -> Unit,
    loading: Boolean,
    showDialog: Boolean = false,
    fromSubscription: ConvertConfirmationScreenData.FromSubscription,
    toSubscription: ConvertConfirmationScreenData.ToSubscription
,
) {
    // Kept with remember, not rememberSaveable, so an open dialog starts closed again whenever
    // this composition is recreated, for example with the hosting view.
    var showConfirmationDialog by remember { mutableStateOf(false) }
    // The same instance drives the content's verticalScroll and is read by the bottom bar, so both
    // must receive this one object.
    val scrollState = rememberScrollState()

    // The bottom bar's confirm button only opens the dialog through onConfirmClick. It never calls
    // onConvert directly.
    SolnoriaScaffold(
        title = "",
        showBackButton = true,
        onBackClick = onBack,
        bottomBar = {
            renderActionButtons(
            scrollState = scrollState,
            loading = showDialog,
            onUndo = onUndo,
            onConfirmClick = { showConfirmationDialog = true },
            )
        },
        content = { paddingValues ->
                renderConvertContent(
                    paddingValues = paddingValues,
                    scrollState = scrollState,
                    toSub = toSubscription,
                    fromSub = fromSubscription,
                    onConvert = onConvert,
                    loading = showDialog,
                    showDialog = loading,
                    confirmFlag = showConfirmationDialog,
                    onConfirmFlagChange = { showConfirmationDialog = it }
                )
        },
    )
}

/**
 * Shows a full-width confirm button above a full-width undo button on the secondary background.
 * loading switches only the confirm button to its LOADING state, and undo stays ENABLED.
 */
@Composable
private fun renderActionButtons(
    scrollState: ScrollState,
    loading: Boolean,
    onUndo: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    // The shadow only shows while more content lies below the buttons
    val shadow = if (scrollState.canScrollForward) {
        Modifier.coloredShadow(DesignSystemTheme.colors.core.neutral.black)
    } else {
        Modifier
    }
    // Keeps the buttons clear of the navigation bar
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // The shadow comes before background and padding in the chain, so it follows the whole bar's
    // bounds rather than the padded inner area. The bottom padding is spacing120 plus the inset;
    // with a 24 dp navigation bar it is spacing120 + 24 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(shadow)
            .background(DesignSystemTheme.colors.background.secondary, RectangleShape)
            .padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing120,
                end = DesignSystemTheme.spacing.spacing160,
                bottom = DesignSystemTheme.spacing.spacing120 + navigationBarPadding,
            )
    ) {
        SolnoriaButton(
            size = SolnoriaButtonSize.MEDIUM,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.FULL_WIDTH,
            modifier = Modifier,
            text = stringResource(R.string.confirm_transfer_button),
            onClick = {
                onConfirmClick()
            },
            state = if (loading) SolnoriaButtonState.LOADING else SolnoriaButtonState.ENABLED
        )

        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing80))

        SolnoriaButton(
            size = SolnoriaButtonSize.MEDIUM,
            type = SolnoriaButtonType.HEADER,
            behavior = SolnoriaButtonBehavior.FULL_WIDTH,
            modifier = Modifier,
            text = stringResource(R.string.undo),
            onClick = onUndo,
            state = SolnoriaButtonState.ENABLED
        )
    }
}

/**
 * Lays out the header and the transfer summary in a column that scrolls with the shared state,
 * then places ConfirmationDialog after that column, outside the scroll. Within this function,
 * showDialog decides the summary's card order, while loading only reaches the dialog's confirm
 * button. confirmFlag and onConfirmFlagChange read and write the caller's dialog state.
 */
@Composable
private fun renderConvertContent(
    paddingValues: PaddingValues,
    scrollState: ScrollState,
    toSub: ConvertConfirmationScreenData.ToSubscription,
    fromSub: ConvertConfirmationScreenData.FromSubscription,
    onConvert: () -> Unit,
    loading: Boolean,
    showDialog: Boolean,
    confirmFlag: Boolean,
    onConfirmFlagChange: (Boolean) -> Unit,
) {
    // Padding comes before verticalScroll, so the scrolling area sits inside the scaffold's bars
    // instead of scrolling beneath them.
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
                    bottom = DesignSystemTheme.spacing.spacing320,
                )
        ) {
            Text(
                text = stringResource(R.string.conv_confirm_header),
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.headerSBold,
            )
            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
            // fromSub.subscriptionName fills the subheader string's single format argument.
            Text(
                text =  stringResource(R.string.conv_confirm_subheader, fromSub.subscriptionName),
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.colors.labels.secondary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.labelM,
            )
        }
        renderTransferSummary(
            loading = showDialog,
            toSub = toSub,
            fromSub = fromSub,
            )

        // The trailing spacer keeps the last line of the summary clear of the bottom bar at the
        // end of the scroll.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing400))

    }
    // onConfirm calls onConvert first and then closes the dialog, while undo and dismissal only
    // close it. The dialog text receives the per-license value, not the total, even for a
    // multi-license target.
    ConfirmationDialog(
        show = confirmFlag,
        onConfirm = {
            onConvert()
            onConfirmFlagChange(false)
        },
        onUndo = { onConfirmFlagChange(false) },
        conversionValue = toSub.conversionValuePerLicenseText,
        subscriptionName = fromSub.subscriptionName,
        loading = loading
    )
}

/**
 * Shows two stacked SubscriptionCards joined by a round arrow badge, followed by explanation
 * texts. loading swaps the cards. When false, the top card is the target with its transfer value,
 * plus the license banner if multi-license, and the bottom card is the source with the closes
 * string. When true, the source moves to the top marked with the closes string, the arrow turns
 * 180 degrees, and the target with its value and banner moves to the bottom.
 */
@Composable
private fun renderTransferSummary(
    loading: Boolean,
    toSub: ConvertConfirmationScreenData.ToSubscription,
    fromSub: ConvertConfirmationScreenData.FromSubscription,
) {
    // Both cards are shifted towards the arrow badge between them
    val cardOffset = 6.dp
    // Each card is offset 6 dp towards the badge: the top one 6 dp down and the bottom one 6 dp
    // up. Offsets do not change layout size, so the card's top padding and the spacer after the
    // column each subtract the same 6 dp to close the gaps the shift leaves.
    SolnoriaCard(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = DesignSystemTheme.spacing.spacing160),
        PaddingValues(
            start = DesignSystemTheme.spacing.spacing160,
            top = DesignSystemTheme.spacing.spacing160 - cardOffset,
            end = DesignSystemTheme.spacing.spacing160,
            bottom = DesignSystemTheme.spacing.spacing160,
        ),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val firstValues = if (loading) {
                    stringResource(R.string.closes) to ""
                } else {
                    stringResource(R.string.conv_card_transfer_value, toSub.conversionValuePerLicenseText) to
                        if (toSub.isMultiLicense) stringResource(R.string.conv_card_transfer_multiple_subs_unit) else ""
                }
                // A banner appears on the top card only when it shows the target (loading false)
                // and that target is multi-license. It then carries numLicenses in the
                // licenses_assigned string.
                val firstSubtitle = if (loading) {
                    null
                } else if (toSub.isMultiLicense) {
                    stringResource(R.string.licenses_assigned, toSub.numLicenses)
                } else {
                    null
                }
                SubscriptionCard(
                    modifier = Modifier.offset(x = 0.dp, y = cardOffset),
                    name = if (loading) fromSub.subscriptionName else toSub.subscriptionName,
                    tier = if (loading) fromSub.tier else toSub.tier,
                    subtitle = firstSubtitle,
                    values = firstValues
                )
                // The rotation comes last in the chain, after border and background, so it turns
                // only the arrow icon inside the circle.
                Box(
                    modifier = Modifier
                        .border(2.dp, DesignSystemTheme.colors.background.primary, CircleShape)
                        .background(DesignSystemTheme.colors.backgroundGrouped.tertiary, CircleShape)
                        .then(if (loading) Modifier.rotate(180f) else Modifier),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(DesignR.drawable.arrow_fat_line_up_bold),
                        contentDescription = "transfer",
                        modifier = Modifier
                            .padding(DesignSystemTheme.spacing.spacing80)
                            .size(16.dp),
                        tint = DesignSystemTheme.colors.labels.primary,
                    )
                }
                // Mirrors firstValues. The card shown second gets the transfer value when loading
                // is true and the closes string otherwise. An empty second string suppresses the
                // unit line in SubscriptionCard.
                val secondValues = if (loading) {
                    stringResource(R.string.conv_card_transfer_value, toSub.conversionValuePerLicenseText) to
                        if (toSub.isMultiLicense) stringResource(R.string.conv_card_transfer_multiple_subs_unit) else ""
                } else {
                    stringResource(R.string.closes) to ""
                }
                val secondSubtitle = if (loading) {
                    if (toSub.isMultiLicense) stringResource(R.string.licenses_assigned, toSub.numLicenses) else null
                } else {
                    null
                }
                // This card is offset up into the badge's space and would otherwise draw over it,
                // because it is laid out after the badge. zIndex(-1f) keeps it beneath both the
                // badge and the first card.
                SubscriptionCard(
                    modifier = Modifier
                        .offset(x = 0.dp, y = -cardOffset)
                        .zIndex(-1f),
                    name = if (loading) toSub.subscriptionName else fromSub.subscriptionName,
                    tier = if (loading) toSub.tier else fromSub.tier,
                    subtitle = secondSubtitle,
                    values = secondValues
                )
            }
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing320 - cardOffset))
            Text(
                text = if (toSub.isMultiLicense) {
                    // Multi-license and single targets use different strings. Both take the
                    // per-license value text, not the total.
                    stringResource(R.string.conv_card_transfer_value_multiple, toSub.conversionValuePerLicenseText)
                } else {
                    stringResource(R.string.conv_card_transfer_value, toSub.conversionValuePerLicenseText)
                },
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.captionM.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing60))
            Text(
                text = stringResource(R.string.conv_confirm_single_transfered_to),
                color = DesignSystemTheme.colors.labels.secondary,
                style = DesignSystemTheme.typography.paragraphS,
            )
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing160))
            SolnoriaHorizontalDivider()
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing160))
            Text(
                text = if (toSub.isMultiLicense) {
                    // Only the multi-license text takes a format argument, the per-license value.
                    // The single-license string is used without arguments.
                    stringResource(R.string.conv_confirm_multiple_text, toSub.conversionValuePerLicenseText)
                } else {
                    stringResource(R.string.conv_confirm_single_text)
                },
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.paragraphS,
            )
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing160))
            SolnoriaHorizontalDivider()
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing160))
            if (toSub.isMultiLicense) {
                // Only multi-license targets get the two-row calculation: the license count with
                // the per-license value, then the total value from totalConversionValueText. Each
                // label takes weight 1f, so it wraps and the value on the right keeps its natural
                // width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.conv_confirm_multiple_line_one_calculation, toSub.numLicenses),
                        modifier = Modifier.weight(1f),
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.paragraphS,
                    )
                    Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing80))
                    Text(
                        text = stringResource(R.string.conv_card_transfer_value, toSub.conversionValuePerLicenseText),
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.captionS,
                    )
                }
                Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing120))
                // Top alignment keeps the total value level with the first line when the label
                // wraps onto several lines.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(R.string.conv_confirm_multiple_line_two_calculation),
                        modifier = Modifier.weight(1f),
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.paragraphS,
                    )
                    Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing80))
                    Text(
                        text = stringResource(R.string.conv_card_transfer_value, toSub.totalConversionValueText),
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.labelS,
                    )
                }
                Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing160))
                SolnoriaHorizontalDivider()
                Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing160))
            }
            Text(
                text = stringResource(R.string.conv_confirm_single_obs, toSub.subscriptionName),
                color = DesignSystemTheme.colors.labels.secondary,
                style = DesignSystemTheme.typography.paragraphXs,
            )
        }
    )

}

/**
 * A rounded card with an optional banner, then a row holding the tier icon, the name and one or
 * two value lines. Background is drawn before clip, and clip then rounds the children, so the
 * banner's rectangular background is cut to the same corner radius.
 */
@Composable
private fun SubscriptionCard(
    modifier: Modifier = Modifier,
    name: String,
    tier: Tier,
    subtitle: String? = null,
    values: Pair<String, String>
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                DesignSystemTheme.colors.backgroundGrouped.tertiary,
                RoundedCornerShape(DesignSystemTheme.radius.xl),
            )
            .clip(RoundedCornerShape(DesignSystemTheme.radius.xl)),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // A null subtitle leaves out the banner entirely rather than showing an empty strip.
            if (subtitle != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(DesignSystemTheme.colors.colors.pinkSand, RectangleShape)
                        .padding(
                            horizontal = DesignSystemTheme.spacing.spacing80,
                            vertical = DesignSystemTheme.spacing.spacing60,
                        ),
                ) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = DesignSystemTheme.colors.core.neutral.black,
                        textAlign = TextAlign.Center,
                        style = DesignSystemTheme.typography.labelXs,
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = DesignSystemTheme.spacing.spacing120,
                        vertical = DesignSystemTheme.spacing.spacing160,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the icon and name all space left after the values column, so a
                // long name wraps instead of pushing the values off the card.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing120),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SolnoriaSubscriptionIcon(tier = tier)
                    Text(
                        text = name,
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.captionS,
                    )
                }
                Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing80))
                // IntrinsicSize.Max makes the column as wide as its widest line, and End alignment
                // right-aligns both values within it.
                Column(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    horizontalAlignment = Alignment.End,
                ) {
                    Text(
                        text = values.first,
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.captionS
                    )
                    // An empty second value is how callers ask for a single value line.
                    if (values.second.isNotEmpty()) {
                        Text(
                            text = values.second,
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.labelS
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders nothing while show is false. Tapping outside the dialog or pressing back calls
 * onDismissRequest, which takes the same onUndo path as the undo button. loading affects only the
 * confirm button's state.
 */
@Composable
private fun ConfirmationDialog(
    show: Boolean,
    onConfirm: () -> Unit,
    onUndo: () -> Unit,
    conversionValue: String,
    subscriptionName: String,
    loading: Boolean = false
) {
    if (show) {
        AlertDialog(
            onDismissRequest = { onUndo() },
            confirmButton = {
                renderConfirmButton(loading, onConfirm)
            },
            dismissButton = {
                renderUndoButton(onUndo)
            },
            title = {
                Text(
                    text = stringResource(R.string.conv_confirm_header),
                    style = DesignSystemTheme.typography.headerSBold,
                )
            },
            text =
                { renderConfirmText(
                    conversionValue = conversionValue,
                    subscriptionName = subscriptionName
                ) },
            containerColor = DesignSystemTheme.colors.background.elevated.primary,
        )
    }
}


/**
 * Shows the confirm action and switches it to LOADING while loading is true.
 */
@Composable
private fun renderConfirmButton(
    loading: Boolean,
    onConfirm: () -> Unit
) {
    SolnoriaButton(
        size = SolnoriaButtonSize.MEDIUM,
        type = SolnoriaButtonType.PRIMARY,
        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
        text = stringResource(R.string.confirm_transfer_button),
        onClick = { onConfirm() },
        state =
            if (loading) SolnoriaButtonState.LOADING
            else SolnoriaButtonState.ENABLED
    )
}

/**
 * Uses the SECONDARY type and the default state, so it has no loading variant.
 */
@Composable
private fun renderUndoButton(
    onUndo: () -> Unit
) {
    SolnoriaButton(
        size = SolnoriaButtonSize.MEDIUM,
        type = SolnoriaButtonType.SECONDARY,
        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
        text = stringResource(R.string.undo),
        onClick = { onUndo() },
    )
}


/**
 * The value and the subscription name fill the alert string's first and second format arguments in
 * that order, so the string's placeholders must follow the same order.
 */
@Composable
private fun renderConfirmText(
    conversionValue: String,
    subscriptionName: String
) {
    val annotatedText = stringResource(R.string.conv_confirm_alert_text, conversionValue, subscriptionName)
    Text(
        text = annotatedText,
        color = DesignSystemTheme.colors.labels.primary,
        style = DesignSystemTheme.typography.paragraphS,
    )
}
