/*
 * Renders the screen shown after a subscription is activated: a Scaffold with a continue button
 * pinned at the bottom and a scrollable body chosen from the activated tier. Every tier gets a
 * header, tier-specific text and a looping frame animation. A Premium Plus state whose device
 * reports subscription-first activation also gets a second section below: a labelled divider, a
 * notice card naming the device and a graphic of it. Data flows one way from the state and
 * subheader arguments down through the private composables. Besides scroll positions, the only
 * local state is the animation frame index, advanced by a coroutine.
 */
package com.solnoria.ui.subscription

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscription.SolnoriaSubscriptionIcon
import kotlinx.coroutines.delay

/**
 * Entry point. The sealed state picks the layout and the tier icon, while subheader is passed
 * unchanged into every string and graphic that shows it. onDone is only wired to the bottom
 * button, so this composable never leaves the screen by itself.
 */
@Composable
fun SuccessScreen(
    state: SuccessScreenData.SuccessScreenState,
    subheader: String,
    onDone: () -> Unit
) {
    // The bottom bar is measured by the Scaffold, and the paddingValues it hands back include that
    // bar's height. Applying them to the Box keeps the scrolling body from sliding under the
    // button.
    Scaffold(
        bottomBar = { BottomDock(onClick = onDone) },
        containerColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The when is used as a statement over a sealed type, so each state subclass must be
            // handled here or the branch is simply skipped.
            when (state) {
                is SuccessScreenData.SuccessScreenState.PremiumPlusActivated -> {
                    // Copied into a local val so the smart cast from the null check holds for the
                    // following branches.
                    val device = state.activatedDevice
                    // Three cases reach two layouts. A null device or a device not activated
                    // subscription-first both fall back to the single layout, so only a non-null,
                    // subscription-first device shows the device section.
                    if (device == null) {
                        SingleContentLayout(subheader = subheader, tier = Tier.PREMIUM_PLUS)
                    } else if (device.isDeviceActivatedWithSubscriptionFirst) {
                        DualContentLayout(subheader = subheader, tier = Tier.PREMIUM_PLUS, activatedDevice = device)
                    } else {
                        SingleContentLayout(subheader = subheader, tier = Tier.PREMIUM_PLUS)
                    }
                }
                is SuccessScreenData.SuccessScreenState.PremiumActivated ->
                    SingleContentLayout(subheader = subheader, tier = Tier.PREMIUM)
                is SuccessScreenData.SuccessScreenState.BasicActivated ->
                    SingleContentLayout(subheader = subheader, tier = Tier.BASIC)
            }
        }
    }
}

/**
 * Wraps the shared success content in a full-size, vertically scrolling box. It is used for
 * Premium, Basic and the Premium Plus fallbacks.
 */
@Composable
private fun SingleContentLayout(modifier: Modifier = Modifier, subheader: String, tier: Tier) {
    // then puts the caller's modifier ahead of the fill and scroll, so outer padding or size from
    // a caller applies before this box takes up the remaining space.
    Box(
        modifier = modifier.then(Modifier.fillMaxSize().verticalScroll(rememberScrollState())),
        contentAlignment = Alignment.Center
    ) {
        SuccessContent(subheader = subheader, tier = tier)
    }
}

/**
 * Stacks the success content and the device section in one scrolling column, so both scroll
 * together as a single page.
 */
@Composable
private fun DualContentLayout(
    modifier: Modifier = Modifier,
    subheader: String,
    tier: Tier,
    activatedDevice: SuccessScreenData.ActivatedDevice
) {
    Column(modifier = modifier.then(Modifier.verticalScroll(rememberScrollState()))) {
        // This spacer adds to the spacing240 spacer that SuccessContent already starts with, so
        // the icon sits lower here than in the single layout.
        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing240))
        SuccessContent(subheader = subheader, tier = tier)
        ObsContent(subheader = subheader, activatedDevice = activatedDevice)
        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing320))
    }
}

/**
 * Builds the icon, header, body text and animation in a horizontally centred column. The header
 * always uses the same string with subheader inserted, and only the body string depends on the
 * tier.
 */
@Composable
private fun SuccessContent(subheader: String, tier: Tier) {
    Column(
        modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing320),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing240))

        SolnoriaSubscriptionIcon(tier = tier, size = 80.dp)

        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
        Text(
            text = stringResource(id = R.string.subscription_succes_header, subheader),
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.headerMBold
        )
        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))

        // Only BASIC switches to its own body text. PREMIUM and PREMIUM_PLUS share the other
        // string, and both strings take subheader as their format argument.
        Text(
            text = stringResource(
                id = if (tier == Tier.BASIC) {
                    R.string.subscription_succes_text_basic
                } else {
                    R.string.subscription_succes_text
                },
                subheader
            ),
            modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing160),
            color = DesignSystemTheme.colors.labels.secondary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.labelM
        )

        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing480))

        // remember keeps the same list instance across recompositions. That stability matters
        // because the list is the LaunchedEffect key below, and a new instance would restart the
        // animation from frame one.
        val highFiveFrames = remember {
            listOf(
                R.drawable.highfive_00001, R.drawable.highfive_00002, R.drawable.highfive_00003,
                R.drawable.highfive_00004, R.drawable.highfive_00005, R.drawable.highfive_00006,
                R.drawable.highfive_00007, R.drawable.highfive_00008, R.drawable.highfive_00009,
                R.drawable.highfive_00010, R.drawable.highfive_00011, R.drawable.highfive_00012,
                R.drawable.highfive_00013, R.drawable.highfive_00014, R.drawable.highfive_00015,
                R.drawable.highfive_00016, R.drawable.highfive_00017, R.drawable.highfive_00018,
                R.drawable.highfive_00019, R.drawable.highfive_00020, R.drawable.highfive_00021,
                R.drawable.highfive_00022, R.drawable.highfive_00023, R.drawable.highfive_00024,
                R.drawable.highfive_00025, R.drawable.highfive_00026, R.drawable.highfive_00027,
                R.drawable.highfive_00028, R.drawable.highfive_00029, R.drawable.highfive_00030,
                R.drawable.highfive_00031, R.drawable.highfive_00032, R.drawable.highfive_00033,
                R.drawable.highfive_00034, R.drawable.highfive_00035, R.drawable.highfive_00036,
                R.drawable.highfive_00037, R.drawable.highfive_00038, R.drawable.highfive_00039,
                R.drawable.highfive_00040, R.drawable.highfive_00041, R.drawable.highfive_00042,
                R.drawable.highfive_00043, R.drawable.highfive_00044, R.drawable.highfive_00045,
                R.drawable.highfive_00046, R.drawable.highfive_00047, R.drawable.highfive_00048,
                R.drawable.highfive_00049, R.drawable.highfive_00050, R.drawable.highfive_00051,
                R.drawable.highfive_00052, R.drawable.highfive_00053, R.drawable.highfive_00054,
                R.drawable.highfive_00055, R.drawable.highfive_00056
            )
        }
        // An Int-backed state, so each assignment in the loop triggers recomposition of the Image
        // below and nothing else has to signal a frame change.
        var highFiveFrameIndex by remember { mutableIntStateOf(0) }
        // The effect starts when this content enters composition and is cancelled when it leaves.
        // The delay calls are the suspension points where cancellation takes effect, so the
        // endless loop does not outlive the screen.
        LaunchedEffect(highFiveFrames) {
            // 33 ms per frame is about 30 frames per second. With 56 frames, one cycle lasts 55 ×
            // 33 = 1815 ms of motion plus the 2000 ms hold, about 3.8 s.
            val frameDelay = 33L
            val lastFrameDelay = 2000L
            // Plays the frames in a loop, holding the last frame before starting over.
            while (true) {
                // indices runs from 0 to lastIndex (55), so highFiveFrameIndex always stays a
                // valid position in the list read by the Image.
                for (index in highFiveFrames.indices) {
                    highFiveFrameIndex = index
                    if (index == highFiveFrames.lastIndex) {
                        delay(lastFrameDelay)
                    } else {
                        delay(frameDelay)
                    }
                }
            }
        }
        // The painter is looked up again on every index change. clip rounds only the bottom
        // corners, and aspectRatio(1f) after the fixed 148 dp size keeps the image square.
        Image(
            painter = painterResource(id = highFiveFrames[highFiveFrameIndex]),
            contentDescription = null,
            modifier = Modifier
                .size(148.dp)
                .clip(
                    RoundedCornerShape(
                        bottomEnd = DesignSystemTheme.radius.full,
                        bottomStart = DesignSystemTheme.radius.full
                    )
                )
                .aspectRatio(1f)
        )
    }
}

/**
 * Draws the device section: a top gap, the labelled divider, an optional device card, and a second
 * card with no content. The card and its trailing spacer appear only when activatedDevice is
 * non-null.
 */
@Composable
private fun ObsContent(subheader: String, activatedDevice: SuccessScreenData.ActivatedDevice?) {
    Column(modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160)) {
        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing560))
        ContentDivider()
        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
        // The device's name is shown both in the notice text and in the graphic's title. Its image
        // resource is passed through to DeviceGraphic.
        if (activatedDevice != null) {
            SolnoriaCard(
                color = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.secondary
            ) {
                ObsContentDeviceContent(
                    subheader = subheader,
                    deviceName = activatedDevice.name,
                    imageRes = activatedDevice.image
                )
            }
            Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
        }
        SolnoriaCard(
            color = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.secondary
        ) {
        }
    }
}

/**
 * Emits two siblings into the caller's card: a row with a warning icon beside the header and
 * device text, and below it the device graphic. There is no wrapping column, so the card's own
 * layout decides how these two stack.
 */
@Composable
private fun ObsContentDeviceContent(subheader: String, deviceName: String, @DrawableRes imageRes: Int) {
    Column {
        Row {
            Icon(
                painter = painterResource(id = DesignR.drawable.warning_circle_fill),
                contentDescription = null,
                modifier = Modifier.size(DesignSystemTheme.icon.xs),
                tint = DesignSystemTheme.colors.labels.primary
            )
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing40))
            Column {
                Text(
                    text = stringResource(R.string.subscription_success_temp_activation_header),
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.captionS
                )
                Spacer(Modifier.size(DesignSystemTheme.spacing.spacing40))
                Text(
                    text = stringResource(R.string.subscription_success_temp_subheader, deviceName),
                    color = DesignSystemTheme.colors.labels.secondary,
                    style = DesignSystemTheme.typography.paragraphS
                )
            }
        }
    }
    // Separates the notice text from the graphic. Being outside the inner Column, it relies on the
    // enclosing card to place it between them.
    Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
    DeviceGraphic(name = deviceName, label = subheader, imageRes = imageRes)
}

/**
 * Renders a rounded sand-coloured banner with the label at the top left, the name at the bottom
 * left and the device image at the right.
 */
@Composable
private fun DeviceGraphic(name: String, label: String, @DrawableRes imageRes: Int) {
    // Height is held between 100 and 250 dp, and matchHeightConstraintsFirst derives the width
    // from the height. For example, a 100 dp tall banner becomes about 233 dp wide.
    Row(
        modifier = Modifier
            .heightIn(min = 100.dp, max = 250.dp)
            .background(
                DesignSystemTheme.colors.colors.sandGray,
                RoundedCornerShape(DesignSystemTheme.radius.l)
            )
            .aspectRatio(2.333f, matchHeightConstraintsFirst = true)
    ) {
        // Padding is applied before fillMaxSize, so the texts and image are laid out inside the
        // banner minus the start, top and bottom insets. No end padding is set, so the image can
        // reach the right edge.
        Box(
            modifier = Modifier
                .padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    top = DesignSystemTheme.spacing.spacing240,
                    bottom = DesignSystemTheme.spacing.spacing240
                )
                .fillMaxSize()
        ) {
            // Both texts are limited to 60% of the padded width, which leaves the right part for
            // the image at CenterEnd. Long names may wrap within that limit rather than run under
            // the image.
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth(0.6f).align(Alignment.TopStart),
                color = DesignSystemTheme.colors.core.neutral.black,
                style = DesignSystemTheme.typography.labelS
            )
            Text(
                text = name,
                modifier = Modifier.fillMaxWidth(0.6f).align(Alignment.BottomStart),
                color = DesignSystemTheme.colors.core.neutral.black,
                style = DesignSystemTheme.typography.headerSBold
            )
            // The image height is capped at 150 dp whatever the banner's height. Its width follows
            // the drawable's own aspect ratio.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "device",
                modifier = Modifier.heightIn(min = 0.dp, max = 150.dp).align(Alignment.CenterEnd)
            )
        }
    }
}

/**
 * Draws a centred caption between two dividers. Each divider has weight 1f, so they split the
 * width left over after the padded text equally.
 */
@Composable
private fun ContentDivider() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = 1.dp,
            color = DesignSystemTheme.colors.misc.listItemSeparator
        )
        Text(
            text = stringResource(R.string.obs_divider),
            modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing80),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.captionS.copy(fontWeight = FontWeight.Medium)
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = 1.dp,
            color = DesignSystemTheme.colors.misc.listItemSeparator
        )
    }
}

/**
 * Draws an icon in a circular badge next to a title and subheader, with an optional separator
 * under the text.
 */
@Composable
private fun ObsContentInfoItem(
    iconRes: Int,
    titleText: String,
    subheaderText: String,
    modifier: Modifier = Modifier,
    withDivider: Boolean
) {
    Row(modifier = modifier) {
        // Modifier order sets the badge size: the circle is drawn over the padded area, so its
        // diameter is icon.m plus twice spacing80, with the icon centred inside.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .background(DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary, CircleShape)
                .padding(DesignSystemTheme.spacing.spacing80)
                .size(DesignSystemTheme.icon.m),
            tint = DesignSystemTheme.colors.labels.primary
        )
        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
        Column {
            Text(
                text = titleText,
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.captionS
            )
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing40))
            Text(
                text = subheaderText,
                color = DesignSystemTheme.colors.labels.secondary,
                style = DesignSystemTheme.typography.paragraphS
            )
            // The separator sits inside the text column, so it lines up with the text's start edge
            // rather than the icon's.
            if (withDivider) {
                Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing160))
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = DesignSystemTheme.colors.misc.listItemSeparator
                )
            }
        }
    }
}

/**
 * Hosts the full-width primary button that Scaffold pins at the bottom. A tap calls the given
 * callback directly.
 */
@Composable
private fun BottomDock(onClick: () -> Unit) {
    Box {
        // The bottom padding adds the navigation bar inset to spacing200. This keeps the button
        // clear of the system navigation area on devices that draw behind it.
        SolnoriaButton(
            size = SolnoriaButtonSize.MEDIUM,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.FULL_WIDTH,
            modifier = Modifier.padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing200,
                end = DesignSystemTheme.spacing.spacing160,
                bottom = DesignSystemTheme.spacing.spacing200 +
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            ),
            text = stringResource(id = R.string._continue),
            onClick = onClick
        )
    }
}
