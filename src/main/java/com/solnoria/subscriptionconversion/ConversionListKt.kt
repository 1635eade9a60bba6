/*
 * Renders a screen for moving a subscription's value over to another subscription. A fixed header
 * shows the source subscription, and a bottom sheet lists the candidate conversions, each with a
 * choose button that hands its item to onItemClick. The whole screen sits inside a Reveal host
 * that runs a three-step coachmark tour over three targets: the header card, the first list card,
 * and that card's value box. The tour starts on first composition and again from the question-mark
 * button. While a coachmark is shown, the sheet rejects state changes and drops its scroll; once
 * the tour closes, a help hint appears for seven seconds. The sheet's peek height is derived from
 * measured sizes, so the sheet fills the space below the header.
 */
package com.solnoria.subscriptionconversion

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braze.Braze
import com.solnoria.R
import com.solnoria.communication.Tier
import com.solnoria.components.HelpTooltip
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscription.SolnoriaSubscriptionIcon
import com.solnoria.subscription.getIntervalLabel
import com.solnoria.subscriptionconversion.ConversionListData.ConversionListItem
import com.solnoria.subscriptionconversion.ConversionListData.SubscriptionItem
import com.svenjacobs.reveal.Reveal
import com.svenjacobs.reveal.RevealCanvasState
import com.svenjacobs.reveal.RevealOverlayArrangement
import com.svenjacobs.reveal.RevealShape
import com.svenjacobs.reveal.rememberRevealState
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the list screen and the coachmark tour. fromSubscription switches most of the copy, the
 * direction of the header arrow and the analytics event name. item is the subscription shown in
 * the header, and items fill the sheet. revealCanvasState comes from the caller, so the overlay is
 * drawn on a canvas owned above this composable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversionList(
    onClose: () -> Unit = {},
    onItemClick: (ConversionListItem) -> Unit = {},
    items: List<ConversionListItem>,
    item: SubscriptionItem,
    fromSubscription: Boolean,
    revealCanvasState: RevealCanvasState
) {
    // One reveal state is shared by the overlay content, the auto-start effect, the help button
    // and the sheet lock, so all of them see the same current coachmark.
    val revealState = rememberRevealState()
    // Reveal's reveal and hide are suspend functions, so click handlers launch them in this
    // composition-bound scope. The launched jobs are cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The context is captured during composition for the Braze call below, which runs later from a
    // click lambda.
    val context = LocalContext.current

    // Track if tutorial has been shown before
    var hasTutorialBeenShown by remember { mutableStateOf(false) }
    // Tooltip visibility
    var showHelpTooltip by remember { mutableStateOf(false) }

    // Keyed on visibility, so the effect restarts on every show or hide of a coachmark and cancels
    // any delay still running. On first composition nothing is visible and the flag is false, so
    // no hint appears before the tour has ever opened.
    LaunchedEffect(revealState.isVisible) {
        if (revealState.isVisible) {
            // Set as soon as any coachmark is shown, so the later hidden state can be told apart
            // from the initial hidden state.
            hasTutorialBeenShown = true
        } else {
            // Once the tutorial has been closed, point to the help button for a while
            if (hasTutorialBeenShown) {
                showHelpTooltip = true
                // Showing a coachmark again restarts the effect and cancels this delay before the
                // reset below runs.
                delay(7000) // Show for 7 seconds
                showHelpTooltip = false
            }
        }
    }

    // Sends one Braze custom event whose name differs between the two entry paths. The same lambda
    // is handed to every tutorial page.
    val logConversionEvent: () -> Unit = {
        Braze.getInstance(context).logCustomEvent(
            if (fromSubscription) "Conversion_From_Subscription_Details" else "Conversion_Buy_Subscription_Flow"
        )
    }

    // Reveal dims the screen, cuts out the element registered under the current key and renders
    // overlayContent for that key next to it.
    Reveal(
        revealCanvasState = revealCanvasState,
        modifier = Modifier.fillMaxSize(),
        revealState = revealState,
        overlayContent = { key ->
            when (key as Coachmark) {
                // Every key revealed in this composable is a Coachmark, so the cast above holds.
                // This first page targets the header card near the top of the screen, so the
                // tooltip is arranged below it with its tip on top. The previous action is null,
                // next reveals PAGE_1 and the close action hides the overlay. The integers 0 and 3
                // follow the pattern of the other pages, which pass 1 and 2 with the same 3.
                Coachmark.PAGE_0 -> {
                    // Title and text come from the conv_from_premium strings when fromSubscription
                    // is true and from the conv_to_premium strings otherwise; pages one and two
                    // use the same rule for both.
                    val title = if (fromSubscription) {
                        stringResource(R.string.conv_from_premium_tutorial_one_header)
                    } else {
                        stringResource(R.string.conv_to_premium_tutorial_one_header)
                    }
                    val text = if (fromSubscription) {
                        stringResource(R.string.conv_from_premium_tutorial_one_text)
                    } else {
                        stringResource(R.string.conv_to_premium_tutorial_one_text)
                    }
                    // Horizontal padding insets the tooltip from the screen edges. The top padding
                    // is zero, so the tooltip sits directly under the cut-out.
                    TutorialTooltip(
                        Modifier
                            .fillMaxWidth()
                            .align(RevealOverlayArrangement.Bottom, Alignment.CenterHorizontally)
                            .padding(
                                start = DesignSystemTheme.spacing.spacing240,
                                top = 0.dp,
                                end = DesignSystemTheme.spacing.spacing240
                            ),
                        title,
                        text,
                        0,
                        3,
                        { coroutineScope.launch { revealState.hide() } },
                        null,
                        { coroutineScope.launch { revealState.reveal(Coachmark.PAGE_1) } },
                        logConversionEvent,
                        TipVerticalPosition.TOP,
                        TipHorizontalAlignment.CENTER
                    )
                }

                // The second page targets the first card in the sheet, which lies below the
                // header, so the tooltip is arranged above it with its tip at the bottom. Previous
                // goes back to PAGE_0 and next moves on to PAGE_2.
                Coachmark.PAGE_1 -> {
                    val title = if (fromSubscription) {
                        stringResource(R.string.conv_from_premium_tutorial_two_header)
                    } else {
                        stringResource(R.string.conv_to_premium_tutorial_two_header)
                    }
                    val text = if (fromSubscription) {
                        stringResource(R.string.conv_from_premium_tutorial_two_text)
                    } else {
                        stringResource(R.string.conv_to_premium_tutorial_two_text)
                    }
                    TutorialTooltip(
                        Modifier
                            .fillMaxWidth()
                            .align(RevealOverlayArrangement.Top, Alignment.CenterHorizontally)
                            .padding(
                                start = DesignSystemTheme.spacing.spacing240,
                                end = DesignSystemTheme.spacing.spacing240,
                                bottom = 0.dp
                            ),
                        title,
                        text,
                        1,
                        3,
                        { coroutineScope.launch { revealState.hide() } },
                        { coroutineScope.launch { revealState.reveal(Coachmark.PAGE_0) } },
                        { coroutineScope.launch { revealState.reveal(Coachmark.PAGE_2) } },
                        logConversionEvent,
                        TipVerticalPosition.BOTTOM,
                        TipHorizontalAlignment.CENTER
                    )
                }

                // The last page targets the value box inside the first card. Its next action is an
                // empty lambda, leaving close and previous as the ways out. Unlike the centred
                // earlier pages, it is start-aligned with uneven side padding and a start-aligned
                // tip.
                Coachmark.PAGE_2 -> {
                    val text = if (fromSubscription) {
                        stringResource(R.string.conv_from_premium_tutorial_three_text)
                    } else {
                        stringResource(R.string.conv_to_premium_tutorial_three_text)
                    }
                    val tooltipModifier = Modifier
                        .fillMaxWidth()
                        .align(RevealOverlayArrangement.Top, Alignment.Start)
                        .padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            end = DesignSystemTheme.spacing.spacing320,
                            bottom = 0.dp
                        )
                    val title = stringResource(R.string.conv_from_premium_tutorial_three_header)
                    TutorialTooltip(
                        tooltipModifier,
                        title,
                        text,
                        2,
                        3,
                        { coroutineScope.launch { revealState.hide() } },
                        { coroutineScope.launch { revealState.reveal(Coachmark.PAGE_1) } },
                        {},
                        logConversionEvent,
                        TipVerticalPosition.BOTTOM,
                        TipHorizontalAlignment.START
                    )
                }
            }
        }
    ) {
        // Measured header and container heights, in pixels. 100 and 1000 give a 900 px peek until
        // the first onSizeChanged callbacks overwrite them.
        var headerHeight by remember { mutableIntStateOf(100) }
        var containerHeight by remember { mutableIntStateOf(1000) }
        val density = LocalDensity.current
        // The status bar inset is added to the header's top spacer and to the help hint's offset,
        // so both sit below the system bar.
        val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        // The sheet takes the space left below the header
        val sheetPeekHeight by remember {
            // Recomputed only when either measured height changes. For example, a 2000 px
            // container with a 700 px header at density 2.5 gives 1300 px, or 520 dp of peek, so
            // the sheet's top edge meets the header's bottom.
            derivedStateOf { with(density) { (containerHeight - headerHeight).toDp() } }
        }
        // Read on every recomposition, so the sheet is locked whenever any coachmark is visible
        // and unlocked once the tour hides.
        val isSheetEnabled = !revealState.isVisible
        // The sheet starts at its peek height. confirmValueChange returns false while the tour is
        // visible, so dragging cannot move the sheet out from under a coachmark.
        val sheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.PartiallyExpanded,
            confirmValueChange = { isSheetEnabled }
        )

        // Keyed on Unit, so the tour opens once when this content first enters composition; later
        // runs come only from the help button. When this first run closes, the visibility effect
        // above shows the help hint.
        LaunchedEffect(Unit) {
            revealState.reveal(Coachmark.PAGE_0)
        }

        // Measures the full available height for the peek calculation. It also hosts the help hint
        // above the scaffold, so the hint can be aligned to the top end corner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { containerHeight = it.height }
        ) {
            // The scaffold body is the header and the sheet is the conversion list; the derived
            // peek height ties the two together.
            BottomSheetScaffold(
                sheetContent = {
                    Column(
                        modifier = if (isSheetEnabled) Modifier.verticalScroll(rememberScrollState()) else Modifier
                    ) {
                        // The sheet heading uses the opposite string to the header label:
                        // transfer_to here when fromSubscription is true, transfer_from otherwise,
                        // and the reverse in the header.
                        Text(
                            text = if (fromSubscription) {
                                stringResource(R.string.conv_list_transfer_to)
                            } else {
                                stringResource(R.string.conv_list_transfer_from)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            color = DesignSystemTheme.colors.labels.primary,
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.captionM
                        )
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing120))
                        SolnoriaHorizontalDivider()
                        Text(
                            text = stringResource(R.string.conv_list_multiple_transfer_to_description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = DesignSystemTheme.spacing.spacing120),
                            color = DesignSystemTheme.colors.labels.secondary,
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.paragraphS
                        )
                        // Builds one card per item, in list order. Only index 0 registers
                        // coachmark targets, so the tour points at the top card. An empty list
                        // leaves only the headings and the trailing space.
                        items.forEachIndexed { index, conversionItem ->
                            val cardModifier = Modifier
                                .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                                .shadow(6.dp, RoundedCornerShape(16.dp))
                                .then(
                                    if (index == 0) {
                                        // Registered after the horizontal padding, so the PAGE_1
                                        // cut-out matches the inset card bounds rather than the
                                        // full sheet width. Its xl corner radius matches the
                                        // header card's target.
                                        Modifier.revealable(
                                            Coachmark.PAGE_1,
                                            RevealShape.RoundRect(DesignSystemTheme.radius.xl),
                                            PaddingValues(0.dp)
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                            // The PAGE_2 target is passed down to the value column inside the
                            // card. 24 dp of padding enlarges the cut-out around that small text
                            // block.
                            val valueModifier = if (index == 0) {
                                Modifier.revealable(
                                    Coachmark.PAGE_2,
                                    RevealShape.RoundRect(DesignSystemTheme.radius.xl3),
                                    PaddingValues(24.dp)
                                )
                            } else {
                                Modifier
                            }
                            // Plan name, interval label and creation date all come from the item's
                            // nested subscription. The date is formatted into a string resource,
                            // and the interval label comes from getIntervalLabel on the period.
                            val planName = conversionItem.subscriptionItem.subscriptionPlanName
                            val intervalLabel = getIntervalLabel(conversionItem.subscriptionItem.period)
                            val creationDate = stringResource(
                                R.string.subscription_creation_date,
                                conversionItem.subscriptionItem.signupDate
                            )
                            val licenses = conversionItem.subscriptionItem.licenses
                            // With more than one license, the discount label is wrapped in the
                            // multiple-value string; otherwise it is shown as is. For example, 3
                            // licenses give the multiple string with the label as its argument,
                            // while 1 license gives the bare label.
                            val amount = if (conversionItem.subscriptionItem.licenses > 1) {
                                stringResource(
                                    R.string.conv_card_transfer_value_multiple,
                                    ConversionUtility.getDiscountLabel(conversionItem.postponedBillingStartInformation)
                                )
                            } else {
                                ConversionUtility.getDiscountLabel(conversionItem.postponedBillingStartInformation)
                            }
                            // onBuy closes over this iteration's item, so each card reports its
                            // own item to onItemClick.
                            SubscriptionConversionItem(
                                modifier = cardModifier,
                                planName = planName,
                                intervalLabel = intervalLabel,
                                creationDate = creationDate,
                                amount = amount,
                                quantity = licenses,
                                tier = conversionItem.subscriptionItem.tier,
                                onBuy = { onItemClick(conversionItem) },
                                valueModifier = valueModifier
                            )
                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing120))
                        }
                        // Trailing space keeps the last card off the bottom edge of the sheet when
                        // scrolled to the end.
                        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing240))
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painterResource(
                            if (isSystemInDarkTheme()) R.drawable.placeholder_background_dark else R.drawable.paywall_background
                        ),
                        contentScale = ContentScale.Crop
                    ),
                scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState),
                sheetPeekHeight = sheetPeekHeight,
                sheetContainerColor = DesignSystemTheme.colors.backgroundGrouped.secondary,
                sheetDragHandle = {
                    if (items.size == 1) {
                        // With exactly one item, only spacing is drawn in place of a drag handle.
                        // Any other count, zero included, gets the default handle.
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing120))
                    } else {
                        BottomSheetDefaults.DragHandle()
                    }
                },
                containerColor = Color.Transparent
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            top = 0.dp,
                            end = DesignSystemTheme.spacing.spacing160
                        )
                        .onSizeChanged {
                            // The header height is the scaffold's top content padding plus the
                            // measured column height, rounded up to whole pixels. For example,
                            // 66.0 px of padding and a 640 px column give 706 px, which shrinks
                            // the peek height accordingly. The padding values are not applied to
                            // the column; they only enter this sum.
                            headerHeight = ceil(
                                with(density) { paddingValues.calculateTopPadding().toPx() } + it.height
                            ).toInt()
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This spacer pushes the buttons below the status bar. Its height is repeated
                    // in the help hint's offset, so the two stay aligned.
                    Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing100 + statusBarHeight))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        SolnoriaButton(
                            size = SolnoriaButtonSize.MEDIUM,
                            type = SolnoriaButtonType.PRIMARY_INVERTED,
                            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                            onClick = onClose,
                            leftIcon = com.solnoria.design_system.R.drawable.arrow_left_bold,
                            shape = SolnoriaButtonShape.CIRCLE
                        )
                        // The help button replays the tour from its first page. The reveal call is
                        // launched in the coroutine scope because it suspends.
                        SolnoriaButton(
                            size = SolnoriaButtonSize.MEDIUM,
                            type = SolnoriaButtonType.PRIMARY_INVERTED,
                            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                            onClick = { coroutineScope.launch { revealState.reveal(Coachmark.PAGE_0) } },
                            leftIcon = com.solnoria.design_system.R.drawable.question_mark_bold,
                            shape = SolnoriaButtonShape.CIRCLE
                        )
                    }
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing120))
                    // Label above the source card; its strings are swapped relative to the sheet
                    // heading.
                    Text(
                        text = if (fromSubscription) {
                            stringResource(R.string.conv_list_transfer_from)
                        } else {
                            stringResource(R.string.conv_list_transfer_to)
                        },
                        color = DesignSystemTheme.colors.labels.primary,
                        textAlign = TextAlign.Center,
                        style = DesignSystemTheme.typography.captionM
                    )
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))
                    // The header card is the PAGE_0 target. Zero content padding lets the
                    // multi-license banner span the card's full width.
                    SolnoriaCard(
                        modifier = Modifier.revealable(
                            Coachmark.PAGE_0,
                            RevealShape.RoundRect(DesignSystemTheme.radius.xl),
                            PaddingValues(0.dp)
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The banner appears only for two or more licenses and shows the count
                        // through a formatted string. SubscriptionConversionItem uses the same
                        // threshold for its banner.
                        if (item.licenses > 1) {
                            Row(
                                modifier = Modifier
                                    .background(DesignSystemTheme.colors.colors.pinkSand)
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = DesignSystemTheme.spacing.spacing160,
                                        vertical = DesignSystemTheme.spacing.spacing80
                                    ),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Text(
                                    text = stringResource(R.string.conv_card_transfer_multiple_subs, item.licenses),
                                    color = DesignSystemTheme.colors.core.neutral.black,
                                    style = DesignSystemTheme.typography.labelXs
                                )
                            }
                        }
                        // The icon keeps its fixed 56 dp size, and the weighted text column takes
                        // the remaining width.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = DesignSystemTheme.spacing.spacing160,
                                    top = DesignSystemTheme.spacing.spacing160,
                                    end = DesignSystemTheme.spacing.spacing160,
                                    bottom = DesignSystemTheme.spacing.spacing160
                                )
                        ) {
                            SolnoriaSubscriptionIcon(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                tier = item.tier,
                                size = 56.dp
                            )
                            Spacer(modifier = Modifier.size(12.dp))
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically)
                            ) {
                                Text(
                                    text = item.subscriptionPlanName,
                                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing40),
                                    color = DesignSystemTheme.colors.labels.primary,
                                    style = DesignSystemTheme.typography.captionL
                                )
                                Text(
                                    text = getIntervalLabel(item.paymentSchedule),
                                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                                    color = DesignSystemTheme.colors.labels.secondary,
                                    style = DesignSystemTheme.typography.paragraphXs
                                )
                                Text(
                                    text = stringResource(R.string.subscription_creation_date, item.creationDate),
                                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                                    color = DesignSystemTheme.colors.labels.secondary,
                                    style = DesignSystemTheme.typography.paragraphXs
                                )
                            }
                        }
                    }
                    // A connector between the header card and the sheet: a short bar, a round
                    // arrow badge, then another bar. The upper bar uses the grouped primary
                    // background, while the lower one uses the grouped secondary colour, which is
                    // also the sheet's container colour.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .background(DesignSystemTheme.colors.backgroundGrouped.primary)
                                .height(13.dp)
                                .width(2.dp)
                        )
                        Box(
                            modifier = Modifier
                                .background(DesignSystemTheme.colors.backgroundGrouped.primary, CircleShape)
                                .size(32.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The arrow points down when fromSubscription is true and up
                            // otherwise. It has no content description.
                            Icon(
                                painter = painterResource(
                                    if (fromSubscription) {
                                        com.solnoria.design_system.R.drawable.arrow_fat_line_down_bold
                                    } else {
                                        com.solnoria.design_system.R.drawable.arrow_fat_line_up_bold
                                    }
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = DesignSystemTheme.colors.labels.primary
                            )
                        }
                        Box(
                            modifier = Modifier
                                .background(DesignSystemTheme.colors.backgroundGrouped.secondary)
                                .height(13.dp)
                                .width(2.dp)
                        )
                    }
                }
            }
            // Drawn after the scaffold inside the Box, so the hint sits above the sheet. It shows
            // only during the seven seconds set by the visibility effect.
            if (showHelpTooltip) {
                // Aligned top end, which puts it on the side of the help button at the end of the
                // button row. The top offset repeats the header spacer's height and adds 48 dp.
                HelpTooltip(
                    stringResource(R.string.need_some_help),
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = DesignSystemTheme.spacing.spacing100 + statusBarHeight + 48.dp,
                            end = DesignSystemTheme.spacing.spacing160
                        )
                )
            }
        }
    }
}

/**
 * Card for one conversion target: an optional multi-license banner, an icon with plan details,
 * then a tinted row with the transferable value and a choose button. valueModifier is applied only
 * to the value column, so a caller can register a coachmark on that part alone. onBuy is wired to
 * the button.
 */
@Composable
private fun SubscriptionConversionItem(
    modifier: Modifier = Modifier,
    planName: String,
    intervalLabel: String,
    creationDate: String,
    amount: String,
    quantity: Int,
    tier: Tier,
    onBuy: () -> Unit = {},
    valueModifier: Modifier = Modifier
) {
    SolnoriaCard(
        modifier = modifier,
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(1.dp, DesignSystemTheme.colors.stroke.nonOpaque)
    ) {
        // The banner appears only for a quantity of two or more; 1 or 0 shows none.
        if (quantity > 1) {
            Row(
                modifier = Modifier
                    .background(DesignSystemTheme.colors.colors.pinkSand)
                    .fillMaxWidth()
                    .padding(
                        horizontal = DesignSystemTheme.spacing.spacing160,
                        vertical = DesignSystemTheme.spacing.spacing80
                    ),
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.conv_card_transfer_multiple_subs, quantity),
                    color = DesignSystemTheme.colors.core.neutral.black,
                    style = DesignSystemTheme.typography.labelXs
                )
            }
        }
        // The two chained paddings add up to spacing40 plus spacing120 on each side, with
        // spacing160 on top and spacing40 below. That lines the icon row up with the content of
        // the value row, which also sits spacing40 plus spacing120 from the card edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DesignSystemTheme.spacing.spacing40,
                    top = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing40,
                    bottom = DesignSystemTheme.spacing.spacing40
                )
                .padding(
                    start = DesignSystemTheme.spacing.spacing120,
                    end = DesignSystemTheme.spacing.spacing120
                )
        ) {
            SolnoriaSubscriptionIcon(
                modifier = Modifier.align(Alignment.CenterVertically),
                tier = tier,
                size = 56.dp
            )
            Spacer(modifier = Modifier.size(12.dp))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = planName,
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing40),
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.captionL
                )
                Text(
                    text = intervalLabel,
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                    color = DesignSystemTheme.colors.labels.secondary,
                    style = DesignSystemTheme.typography.paragraphXs
                )
                Text(
                    text = creationDate,
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                    color = DesignSystemTheme.colors.labels.secondary,
                    style = DesignSystemTheme.typography.paragraphXs
                )
            }
        }
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing160))
        // Modifier order matters here. The first padding insets the tinted background from the
        // card edges, the background is drawn with rounded corners, and the last padding spaces
        // the content inside that tint.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DesignSystemTheme.spacing.spacing40,
                    top = 0.dp,
                    end = DesignSystemTheme.spacing.spacing40,
                    bottom = DesignSystemTheme.spacing.spacing40
                )
                .background(
                    DesignSystemTheme.colors.fills.quaternary,
                    RoundedCornerShape(DesignSystemTheme.radius.l)
                )
                .padding(DesignSystemTheme.spacing.spacing120),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only this label-and-amount column carries valueModifier, so a highlight registered
            // through it wraps the value and not the button.
            Column(modifier = valueModifier) {
                Text(
                    text = stringResource(R.string.value_to_be_transferred),
                    color = DesignSystemTheme.colors.labels.secondary,
                    style = DesignSystemTheme.typography.labelXs
                )
                Text(
                    text = amount,
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.captionL
                )
            }
            // The weighted box takes the remaining width and pins the button to the end, whatever
            // the length of the amount text.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                SolnoriaButton(
                    size = SolnoriaButtonSize.SMALL,
                    type = SolnoriaButtonType.PRIMARY,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    text = stringResource(R.string.choose_button),
                    onClick = onBuy,
                    shape = SolnoriaButtonShape.PILL
                )
            }
        }
    }
}
