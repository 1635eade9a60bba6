/*
 * Builds two Compose pieces of the speed limit reporting help UI: a modal bottom sheet with a
 * title, description, illustration, optional extra text and an OK button, and a small
 * speech-bubble tip. HelpSheet holds no visibility state of its own. The caller supplies both the
 * SheetState and the dismiss callback, and the sheet's dismiss request and the OK button both call
 * that same callback. HelpTip only shows text from string resources and handles no clicks itself.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * The icon slot defaults to an advisory sign at 250 dp, which matches the height of the
 * illustration box below. secondaryText is omitted entirely when null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpSheet(
    icon: @Composable () -> Unit = { AdvisorySpeedLimitSignWithStamp(modifier = Modifier.size(250.dp)) },
    title: String,
    description: String,
    secondaryText: String? = null,
    onDismiss: () -> Unit,
    sheetState: SheetState,
) {
    // Swiping down or tapping the scrim calls onDismiss, and nothing here changes sheetState, so
    // the caller must hide the sheet or stop composing it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = DesignSystemTheme.colors.background.elevated.primary,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.headerSBold,
            )
            Text(
                text = description,
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.paragraphS,
                modifier = Modifier.padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    top = DesignSystemTheme.spacing.spacing80,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing240,
                )
            )

            // The box is 250 dp tall and clipped to the rounded radius, so the icon and the
            // overlay are cut to the same rounded frame. Box children stack in order, so the
            // Surface composed after icon() is drawn above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .clip(RoundedCornerShape(DesignSystemTheme.radius.m)),
            ) {
                icon()
                // Overlay with an empty pointer input handler keeps touches away from the content below
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {}
                        .background(Color.Transparent),
                    color = Color.Transparent,
                    contentColor = Color.Transparent,
                ) {
                    BasicMapImage()
                }
            }

            // The extra paragraph appears between the illustration and the button only when
            // secondaryText is non-null. Unlike the description, it keeps the default text
            // alignment.
            secondaryText?.let {
                Text(
                    text = it,
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.paragraphS,
                    modifier = Modifier.padding(
                        horizontal = DesignSystemTheme.spacing.spacing160,
                        vertical = DesignSystemTheme.spacing.spacing80,
                    )
                )
            }

            // Clicking runs the same onDismiss as the sheet's own dismiss request, so both paths
            // close the sheet the same way.
            SolnoriaButton(
                size = SolnoriaButtonSize.LARGE,
                type = SolnoriaButtonType.PRIMARY,
                behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                modifier = Modifier.padding(vertical = DesignSystemTheme.spacing.spacing160),
                text = "OK",
                onClick = onDismiss,
            )
        }
    }
}

@Composable
fun HelpTip() {
    val context = LocalContext.current
    // The colour is read once so that the triangle in drawBehind and the bubble background use the
    // identical colour.
    val surfaceColor = DesignSystemTheme.colors.background.inverted.secondary
    Box(
        modifier = Modifier
            .padding(
                start = DesignSystemTheme.spacing.spacing120,
                bottom = DesignSystemTheme.spacing.spacing80,
            )
            .drawBehind {
                // Pointer triangle below the tip
                val path = Path().apply {
                    // Coordinates are in pixels of the padded node. The tip sits at x = 50, 20 px
                    // below the bottom edge. The base runs from x = 70 to x = 30, one pixel above
                    // the bottom edge, so the triangle overlaps the bubble slightly. Because
                    // drawBehind comes before clip in the chain, the rounded clip does not cut the
                    // triangle off.
                    moveTo(50f, size.height + 20f)
                    lineTo(70f, size.height - 1f)
                    lineTo(30f, size.height - 1f)
                    close()
                }
                drawPath(path, color = surfaceColor)
            }
            .clip(RoundedCornerShape(DesignSystemTheme.radius.m))
            .background(surfaceColor)
            .padding(DesignSystemTheme.spacing.spacing120)
    ) {
        Column {
            // Both strings are resolved through the Android Context during composition: a short
            // heading first, then the guidance line.
            Text(
                text = context.getString(R.string.need_some_help),
                color = DesignSystemTheme.colors.labels.inverted.secondary,
                style = DesignSystemTheme.typography.labelM,
            )
            Text(
                text = context.getString(R.string.speed_limit_reporting_click_for_guide_to_reporting),
                color = DesignSystemTheme.colors.labels.inverted.secondary,
                style = DesignSystemTheme.typography.paragraphS,
            )
        }
    }
}
