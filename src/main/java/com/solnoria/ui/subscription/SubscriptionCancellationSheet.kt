package com.solnoria.ui.subscription

import com.solnoria.design_system.theme.getSecondaryLabelColor
import com.solnoria.design_system.theme.getPrimaryLabelColor
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaStepper
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Vertical progress indicator drawn on a Canvas.
 *
 * Three markers on a vertical line at the left edge: two small dots and a larger ring
 * at the bottom. Text labels are drawn to the right of the markers.
 *
 * @param title Label beside the first marker.
 * @param subtitle Label beside the second marker.
 * @param note Label beside the last marker.
 * @param showIfNeeded Description drawn under [note], wrapped to the available width.
 * @param hasSubtitle Makes the indicator taller and moves the last marker further down.
 */
@Composable
fun CustomVerticalProgressBar(
    title: String,
    subtitle: String,
    note: String,
    showIfNeeded: String,
    hasSubtitle: Boolean
) {
    val primaryColor = DesignSystemTheme.colors.brand.foreground.primary

    val textColor = DesignSystemTheme.getPrimaryLabelColor()
    val secondaryTextColor = DesignSystemTheme.getSecondaryLabelColor()

    val textMeasurer = rememberTextMeasurer()

    val textStyle = DesignSystemTheme.typography.labelM.copy(color = textColor)
    val subtitleStyle = DesignSystemTheme.typography.paragraphS.copy(color = secondaryTextColor)

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (hasSubtitle) 188.dp else 160.dp)
    ) {
        // Labels start at 48 dp, leaving a 32 dp gap between the marker line and the text.
        val leftX = 16.dp.toPx()
        val strokeWidth = 2.dp.toPx()

        val topY = 24.dp.toPx()
        val middleY = 64.dp.toPx()
        // With a subtitle the canvas grows by 28 dp but the last marker moves down only 14 dp.
        // This leaves more room below it for the wrapped description.
        val bottomY = if (hasSubtitle) 134.dp.toPx() else 120.dp.toPx()

        val topPoint = Offset(leftX, topY)
        val middlePoint = Offset(leftX, middleY)
        val bottomPoint = Offset(leftX, bottomY)

        // Connecting line
        drawLine(
            color = primaryColor,
            start = topPoint,
            end = middlePoint,
            strokeWidth = strokeWidth
        )

        // Both lines are drawn before the markers so the circles cover the line ends.
        drawLine(
            color = primaryColor,
            start = middlePoint,
            end = bottomPoint,
            strokeWidth = strokeWidth
        )

        // Markers
        drawCircle(
            color = primaryColor,
            radius = 5.dp.toPx(),
            center = topPoint
        )

        drawCircle(
            color = primaryColor,
            radius = 5.dp.toPx(),
            center = middlePoint
        )

        drawCircle(
            color = primaryColor,
            radius = 8.dp.toPx(),
            center = bottomPoint
        )

        // Must be drawn after the 8 dp circle. Its white centre covers the filled circle and turns
        // it into a ring with a 5 dp band.
        drawCircle(
            color = Color.White,
            radius = 3.dp.toPx(),
            center = bottomPoint
        )

        // Labels
        drawText(textMeasurer, text = title, topLeft = Offset(48.dp.toPx(), 16.dp.toPx()), style = textStyle, size = size)
        // Labels sit 10 dp above their marker centres (16 over 24, 54 over 64). This roughly
        // centres the first line of text on each dot.
        drawText(textMeasurer, subtitle, topLeft = Offset(48.dp.toPx(), 54.dp.toPx()), style = textStyle, size = size)

        val titleLayout = textMeasurer.measure(subtitle, style = textStyle)
        // Wraps the description to the width left after the 48 dp label inset and a 16 dp right
        // margin. On a 360 dp wide canvas that leaves 296 dp.
        val descriptionLayout = textMeasurer.measure(
            showIfNeeded,
            style = subtitleStyle,
            constraints = Constraints(maxWidth = (size.width - 48.dp.toPx() - 16.dp.toPx()).toInt())
        )

        // Centers the last label block roughly around the bottom marker
        val spacerHeight = 6.dp.toPx()
        val totalHeight = titleLayout.size.height + descriptionLayout.size.height + spacerHeight
        // Puts a third of the label block above the bottom marker and two thirds below it. For
        // example, a 90 px block starts 30 px above bottomY.
        val startY = bottomY - totalHeight / 3

        drawText(textMeasurer, note, topLeft = Offset(48.dp.toPx(), startY), style = textStyle, size = size)
        drawText(textMeasurer, showIfNeeded, topLeft = Offset(48.dp.toPx(), startY + titleLayout.size.height + spacerHeight), style = subtitleStyle)
    }
}

/**
 * Bottom sheet for the subscription cancellation flow: a header with a close button and
 * title, the given content, a step indicator and the action buttons.
 *
 * @param content The content shown between the header and the step indicator.
 * @param sheetState The state of the bottom sheet.
 * @param onDismiss Called when the sheet is dismissed.
 * @param onSecondaryClick Action of the always shown button.
 * @param primaryButtonType Type of the always shown button.
 * @param secondaryButtonState State of the always shown button.
 * @param secondaryButtonText Text of the always shown button.
 * @param onPrimaryClick Action of the optional secondary-styled button.
 * @param onClose Action of the close button in the header.
 * @param primaryButtonText Text of the optional secondary-styled button; the button is shown only
 * when both this and [onPrimaryClick] are set.
 * @param currentStep Current step of the step indicator.
 * @param totalSteps Number of steps of the step indicator.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionCancellationSheet(
    content: @Composable () -> Unit,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onSecondaryClick: () -> Unit,
    primaryButtonType: SolnoriaButtonType = SolnoriaButtonType.PRIMARY,
    secondaryButtonState: SolnoriaButtonState = SolnoriaButtonState.ENABLED,
    secondaryButtonText: String,
    onPrimaryClick: (() -> Unit)? = null,
    onClose: () -> Unit,
    primaryButtonText: String? = null,
    currentStep: Int,
    totalSteps: Int = 3,
) {
    val spacing = DesignSystemTheme.spacing
    val sheetBackgroundColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary

    // fillMaxHeight together with the weighted content column keeps the step indicator and buttons
    // at the bottom of the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = sheetBackgroundColor,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical) }
    ) {
        // Read inside the sheet content so the header text uses the label colour of the current
        // theme.
        val textColor = DesignSystemTheme.getPrimaryLabelColor()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacing.spacing80),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(36.dp)) {
                SolnoriaButton(
                    size = SolnoriaButtonSize.SMALL,
                    type = SolnoriaButtonType.SECONDARY,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    leftIcon = DesignSystemR.drawable.x_bold,
                    shape = SolnoriaButtonShape.CIRCLE,
                    onClick = onClose
                )
            }
            Text(
                text = stringResource(R.string.cancel_subscription),
                modifier = Modifier.weight(1f),
                color = textColor,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.captionL
            )

            // Uses the same slot modifier as the close button, so the weighted title sits between
            // two matching slots. The spacer gives the empty slot height without content.
            Box(modifier = Modifier.size(36.dp)) {
                Spacer(modifier = Modifier.height(36.dp))
            }
        }
        SolnoriaHorizontalDivider()

        // Main Content
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            content.invoke()
        }

        // Step indicator with the action buttons below it
        Column(
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth()
                .composed { this }
                .padding(start = spacing.spacing160, end = spacing.spacing160, bottom = spacing.spacing160),
            verticalArrangement = Arrangement.Bottom
        ) {
            SolnoriaStepper(currentStep, totalSteps)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.spacing120),
                horizontalArrangement = if (primaryButtonText != null && onPrimaryClick != null) {
                    Arrangement.SpaceBetween
                } else {
                    Arrangement.End
                }
            ) {
                // Same condition as the arrangement above, so SpaceBetween is only used when there
                // really are two children.
                if (primaryButtonText != null && onPrimaryClick != null) {
                    SolnoriaButton(
                        size = SolnoriaButtonSize.MEDIUM,
                        type = SolnoriaButtonType.SECONDARY,
                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                        text = primaryButtonText,
                        onClick = onPrimaryClick
                    )
                }
                // Always shown. Its type defaults to PRIMARY, and it is the only footer button
                // whose state the caller can set.
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = primaryButtonType,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    text = secondaryButtonText,
                    onClick = onSecondaryClick,
                    state = secondaryButtonState
                )
            }
        }
    }
}
