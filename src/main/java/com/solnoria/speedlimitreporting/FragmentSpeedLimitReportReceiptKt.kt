/*
 * Renders the receipt shown after a speed-limit report, in a sent variant and a failed variant,
 * both wrapped in DesignSystemTheme and SolnoriaScaffold. Each variant stacks a round status icon
 * and heading texts, a divider, then a 192dp clipped preview box that draws the caller's
 * changeSender composable first and a centered Tooltip over it, followed by MenuItem rows.
 * ReceiptScreen forwards every report value unchanged to ReceiptScreenBody. There,
 * SpeedLimitSignBlock picks which sign composable to draw from the SpeedSignTypes value, and
 * SpeedLimitSignContentSlot right-aligns the sender's name over their email. ReceiptScreenFailed
 * keeps only the sender row and adds a danger banner whose action runs onShareClick.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.BorderStyle
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaDangerBanner
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.SpeedLimitSign
import com.solnoria.components.SpeedLimitSignChange
import com.solnoria.components.SpeedSignTypes
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.R as DesignSystemR

/**
 * Receipt for a report that was sent; sender and senderEmail have defaults, so callers may omit
 * them, while every other value must be supplied. onShareClick is used only as the scaffold's
 * onBackClick, and nothing else on this screen calls it.
 */
@Composable
fun ReceiptScreen(

    types: SpeedSignTypes,
    speedLimit: Double,
    recommendedSpeed: Double?,
    currentSpeed: Double,
    sender: String = "Android Phones",
    senderEmail: String = "android@vendor.example",
    roadWork: Boolean,
    comment: String?,
    changeSender: @Composable() () -> Unit,
    toastRes: String,
    version: String,
    onShareClick: () -> Unit,
) {
    DesignSystemTheme {
        SolnoriaScaffold(title = stringResource(R.string.report), onBackClick = onShareClick) { paddingValues ->
            ReceiptScreenBody(paddingValues, types, speedLimit, recommendedSpeed, currentSpeed, sender, senderEmail, roadWork, comment, changeSender, toastRes, version)
        }
    }
}


/**
 * Lays out the sent receipt from the values ReceiptScreen forwards; paddingValues are the insets
 * the scaffold hands to its content lambda.
 */
@Composable
private fun ReceiptScreenBody(
    paddingValues: PaddingValues,
    types: SpeedSignTypes,
    speedLimit: Double,
    recommendedSpeed: Double?,
    currentSpeed: Double,
    sender: String,
    senderEmail: String,
    roadWork: Boolean,
    comment: String?,
    changeSender: @Composable() () -> Unit,
    toastRes: String,
    version: String,
) {

    // Only the scaffold's top inset is applied here, and its bottom and side values are dropped,
    // whereas ReceiptScreenFailed applies all of paddingValues.
    Box(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
        // The whole body scrolls as one column, so the lower rows stay reachable when the screen
        // is too short; rememberScrollState keeps the offset across recompositions.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = DesignSystemTheme.spacing.spacing160),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A 40dp corner radius on a 64dp box exceeds the 32dp half-size, so the corners
                // are scaled down and the background draws as a full circle.
                Box(
                    modifier = Modifier
                        .padding(bottom = DesignSystemTheme.spacing.spacing120)
                        .size(64.dp)
                        .background(DesignSystemTheme.colors.background.secondary, RoundedCornerShape(40.dp))
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 32dp icon sits centered in the 64dp circle, leaving a 16dp ring on every
                    // side.
                    Icon(
                        painter = painterResource(id = DesignSystemR.drawable.seal_check),
                        contentDescription = "checkmark",
                        modifier = Modifier.size(32.dp),
                        tint = DesignSystemTheme.colors.status.success.foreground.primary,
                    )
                }
                // Only the thank-you note sets TextAlign.Center, which matters once it spans
                // several lines; the single-line labels above it are centered by the column's
                // horizontalAlignment.
                Text(
                    text = stringResource(R.string.report_status),
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.labelS
                )
                Text(
                    text = stringResource(R.string.sent),
                    modifier = Modifier.padding(vertical = DesignSystemTheme.spacing.spacing80),
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.headerSBold
                )
                Text(
                    text = stringResource(R.string.report_sent_thank_you_note),
                    color = DesignSystemTheme.colors.labels.secondary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.paragraphS
                )

            }

            // The divider sits outside the horizontally padded column, so it runs the full width
            // with stroke.l thickness.
            SolnoriaHorizontalDivider(Modifier.padding(vertical = DesignSystemTheme.spacing.spacing80), DesignSystemTheme.stroke.l)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        top = DesignSystemTheme.spacing.spacing240,
                        end = DesignSystemTheme.spacing.spacing160,
                        bottom = DesignSystemTheme.spacing.spacing160,
                    )
            ) {
                // Box children stack in call order: changeSender at the bottom, the tooltip box
                // above it, and the transparent Surface on top. The 192dp height and rounded clip
                // keep all three inside the same bounds.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(192.dp)
                        .clip(RoundedCornerShape(DesignSystemTheme.spacing.spacing80))
                ) {
                    changeSender()
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(150.dp),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        // Tooltip gets an empty lambda, toastRes and version; the 150dp box
                        // centered in the preview, with TopCenter content alignment, fixes where
                        // it appears.
                        Tooltip({ }, toastRes, version)
                    }
                    // Transparent overlay covering the content above
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .pointerInput(Unit) {}
                            .background(Color.Transparent, RectangleShape),
                        color = Color.Transparent,
                        contentColor = Color.Transparent,
                    ) { }
                }

                // The title follows the sign type. LIMIT, or RECOMMENDED with a value such as
                // 50.0, gives the approval-change text. RECOMMENDED with a null recommendedSpeed,
                // RECOMMENDED_ZONE and LIMIT_ZONE all give the addition text.
                MenuItem(
                    title = if (types == SpeedSignTypes.LIMIT || (types == SpeedSignTypes.RECOMMENDED && recommendedSpeed != null)) {
                        stringResource(R.string.speed_limit_approval_change)
                    } else {
                        stringResource(R.string.addition)
                    },
                    modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
                    trailing = {
                        SpeedLimitSignBlock(
                            types,
                            speedLimit,
                            currentSpeed,
                            recommendedSpeed
                        )
                    }
                )
                // Dividers go only between rows, so none follows the last one.
                SolnoriaHorizontalDivider()
                MenuItem(
                    title = stringResource(R.string.sender), trailing = { SpeedLimitSignContentSlot(sender, senderEmail) }
                )
                SolnoriaHorizontalDivider()
                // The road-work row shows roadWork as the toggle's checked state, and this call
                // passes no handler for changing it.
                MenuItem(
                    title = stringResource(R.string.road_work),
                    showToggle = true,
                    isChecked = roadWork,
                )
                // Both null and "" skip the comment row and its divider, while a comment of only
                // spaces still shows.
                if (!comment.isNullOrEmpty()) {
                    SolnoriaHorizontalDivider()
                    MenuItem(
                        title = stringResource(R.string.your_comment),
                        subtitle = comment
                    )
                }
            }
        }
    }
}

/**
 * Receipt for a report that failed. toply is the scaffold's back action, and onShareClick goes
 * only to the banner button.
 */
@Composable
fun ReceiptScreenFailed(    sender: String = "Android Phones",
                            senderEmail: String = "android@vendor.example",
                            changeSender: @Composable() () -> Unit,
                            toply: () -> Unit,
                            onShareClick: () -> Unit,
) {
    DesignSystemTheme {
        SolnoriaScaffold(
            title = stringResource(R.string.report),
            onBackClick = toply
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = DesignSystemTheme.spacing.spacing160),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(bottom = DesignSystemTheme.spacing.spacing120)
                                .size(64.dp)
                                .background(DesignSystemTheme.colors.background.secondary, RoundedCornerShape(40.dp))
                                .align(Alignment.CenterHorizontally),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Same 64dp circle as the sent screen, but with the warning icon
                            // tinted in the danger colour.
                            Icon(
                                painter = painterResource(id = DesignSystemR.drawable.warning_diamond_fill),
                                contentDescription = "checkmark",
                                modifier = Modifier.size(32.dp),
                                tint = DesignSystemTheme.colors.status.danger.foreground.primary,
                            )
                        }
                        Text(
                            text = stringResource(R.string.report_status),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.labelS
                        )
                        Text(
                            text = stringResource(R.string.failed),
                            modifier = Modifier.padding(vertical = DesignSystemTheme.spacing.spacing80),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.headerSBold
                        )
                        Text(
                            text = stringResource(R.string.your_report_has_failed),
                            color = DesignSystemTheme.colors.labels.secondary,
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.paragraphS
                        )
                    }

                    SolnoriaHorizontalDivider(Modifier.padding(vertical = DesignSystemTheme.spacing.spacing80), DesignSystemTheme.stroke.l)

                    // Unlike the sent screen, this column sets no bottom padding; the danger
                    // banner follows directly after it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = DesignSystemTheme.spacing.spacing240,
                                end = DesignSystemTheme.spacing.spacing160,
                            )
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(192.dp)
                                .clip(RoundedCornerShape(DesignSystemTheme.spacing.spacing80))
                        ) {
                            changeSender()
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(150.dp),
                                contentAlignment = Alignment.TopCenter,
                            ) {
                                // The tooltip shows the no-data text and null in place of a
                                // version. No transparent Surface is layered above this preview,
                                // unlike in ReceiptScreenBody.
                                Tooltip({ }, stringResource(R.string.no_data_at_location), null)
                            }
                        }
                        // The sender is the only detail row on the failed screen, titled
                        // created_by instead of sender.
                        MenuItem(
                            title = stringResource(R.string.created_by),
                            trailing = { SpeedLimitSignContentSlot(sender, senderEmail) }
                        )
                    }

                    // Arguments are positional: two texts for the banner, an empty lambda, a solid
                    // opaque-stroke border, then onShareClick next to the delete label and
                    // SECONDARY button type.
                    SolnoriaDangerBanner(
                        stringResource(R.string.no_data_at_location),
                        stringResource(R.string.location_is_invalid),
                        { },
                        BorderStyle.Solid(DesignSystemTheme.colors.stroke.opaque),
                        onShareClick,
                        stringResource(R.string.delete),
                        SolnoriaButtonType.SECONDARY
                    )
                }
            }
        }
    }
}

/**
 * Chooses the 40dp sign graphic for the receipt's first row. speedLimit is read only in the LIMIT
 * and LIMIT_ZONE branches and recommendedSpeed only in RECOMMENDED, while currentSpeed reaches
 * every branch.
 */
@Composable()
private fun SpeedLimitSignBlock(
    types: SpeedSignTypes,
    speedLimit: Double,
    currentSpeed: Double,
    recommendedSpeed: Double?,
) {
    when (types) {
        SpeedSignTypes.LIMIT -> {
            // LIMIT pairs speedLimit with currentSpeed, passing LIMIT in both type slots.
            SpeedLimitSignChange(speedLimit, SpeedSignTypes.LIMIT, currentSpeed, SpeedSignTypes.LIMIT, 40.dp)
        }

        SpeedSignTypes.RECOMMENDED -> {
            // The null check smart-casts recommendedSpeed to Double for the call below.
            if (recommendedSpeed != null) {
                SpeedLimitSignChange(recommendedSpeed, SpeedSignTypes.RECOMMENDED, currentSpeed, SpeedSignTypes.RECOMMENDED, 40.dp)
            }
            else {
                // With no recommended value there is no pair to show, so a single sign of
                // currentSpeed is drawn with the RECOMMENDED type.
                SpeedLimitSign(currentSpeed, Modifier.size(40.dp), types)
            }
        }

        SpeedSignTypes.RECOMMENDED_ZONE -> {
            // RECOMMENDED_ZONE always draws a single sign, with the same arguments as the
            // null-recommendation case above.
            SpeedLimitSign(currentSpeed, Modifier.size(40.dp), types)
        }

        SpeedSignTypes.LIMIT_ZONE -> {
            // LIMIT_ZONE sends LIMIT in the first type slot and LIMIT_ZONE in the second. For
            // example, speedLimit 50.0 and currentSpeed 30.0 give SpeedLimitSignChange(50.0,
            // LIMIT, 30.0, LIMIT_ZONE, 40.dp).
            SpeedLimitSignChange(speedLimit, SpeedSignTypes.LIMIT, currentSpeed, SpeedSignTypes.LIMIT_ZONE, 40.dp)
        }
    }
}

/**
 * Trailing slot of the sender rows on both screens: two right-aligned lines, with sender in the
 * primary label colour and info below it in the smaller, secondary colour.
 */
@Composable
private fun SpeedLimitSignContentSlot(
    sender: String,
    info: String,
) {
    // Alignment.End right-aligns the two lines against each other, and TextAlign.Right keeps the
    // text right-aligned within each line when it wraps.
    Column(horizontalAlignment = Alignment.End) {
        Text(
            text = sender,
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Right,
            style = DesignSystemTheme.typography.labelM
        )
        Text(
            text = info,
            color = DesignSystemTheme.colors.labels.secondary,
            textAlign = TextAlign.Right,
            style = DesignSystemTheme.typography.labelXs
        )
    }
}
