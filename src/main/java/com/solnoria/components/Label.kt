/*
 * Draws a text label as three nested boxes: the outer one takes the caller's modifier, the middle
 * one clips to a rounded shape and draws the border, and the inner one paints the fill and pads
 * the text. Every visual property is picked by a when-expression over the size, style and
 * color-style enums, reading tokens from DesignSystemTheme. Style and color style together decide
 * the text and border colors, so the two act jointly rather than on their own.
 */
package com.solnoria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun SolnoriaLabel(
    text: String,
    modifier: Modifier = Modifier,
    size: SolnoriaLabelSize = SolnoriaLabelSize.Medium,
    style: SolnoriaLabelStyle = SolnoriaLabelStyle.Rectangle,
    colorStyle: SolnoriaLabelColorStyle = SolnoriaLabelColorStyle.Brand,
) {
    val colors = DesignSystemTheme.colors
    val backgroundColor = when (colorStyle) {
        SolnoriaLabelColorStyle.Brand -> colors.colors.redWCAG
        SolnoriaLabelColorStyle.Info -> colors.status.informative.background.primary
        SolnoriaLabelColorStyle.Neutral -> colors.background.tertiary
        SolnoriaLabelColorStyle.Success -> colors.status.success.background.primary
        SolnoriaLabelColorStyle.Warning -> colors.status.warning.background.primary
        SolnoriaLabelColorStyle.Danger -> colors.status.danger.background.primary
        SolnoriaLabelColorStyle.OnArtwork -> colors.core.neutral.white
    }
    // The BorderPill branches come first, so they override every color-style branch. For example,
    // BorderPill with Brand gives redWCAG text, while Pill with Brand reaches the white branch.
    // The else case covers Info, Success, Warning and Danger, which use the inverted primary label
    // color.
    val textColor = when {
        style == SolnoriaLabelStyle.BorderPill && colorStyle == SolnoriaLabelColorStyle.Brand -> colors.colors.redWCAG
        style == SolnoriaLabelStyle.BorderPill -> colors.labels.primary
        colorStyle == SolnoriaLabelColorStyle.Brand -> colors.core.neutral.white
        colorStyle == SolnoriaLabelColorStyle.Neutral -> colors.labels.primary
        colorStyle == SolnoriaLabelColorStyle.OnArtwork -> colors.core.neutral.black
        else -> colors.labels.inverted.primary
    }
    val textStyle = when (size) {
        SolnoriaLabelSize.XSmall -> DesignSystemTheme.typography.labelXs
        SolnoriaLabelSize.Small -> DesignSystemTheme.typography.labelS
        SolnoriaLabelSize.Medium -> DesignSystemTheme.typography.labelM
        SolnoriaLabelSize.Large -> DesignSystemTheme.typography.labelL
    }
    // Only XSmall uses a fixed 6dp. The other three sizes share spacing80 and differ only in
    // vertical padding and type style.
    val horizontalPadding = when (size) {
        SolnoriaLabelSize.XSmall -> 6.dp
        SolnoriaLabelSize.Small -> DesignSystemTheme.spacing.spacing80
        SolnoriaLabelSize.Medium -> DesignSystemTheme.spacing.spacing80
        SolnoriaLabelSize.Large -> DesignSystemTheme.spacing.spacing80
    }
    val verticalPadding = when (size) {
        SolnoriaLabelSize.XSmall -> 2.dp
        SolnoriaLabelSize.Small -> 3.dp
        SolnoriaLabelSize.Medium -> 6.dp
        SolnoriaLabelSize.Large -> DesignSystemTheme.spacing.spacing80
    }
    // Rectangle corners grow with size, though Medium and Large share radius m. Both pill styles
    // use radius full at every size.
    val shapeRadius = when (style) {
        SolnoriaLabelStyle.Rectangle -> when (size) {
            SolnoriaLabelSize.XSmall -> DesignSystemTheme.radius.xs
            SolnoriaLabelSize.Small -> DesignSystemTheme.radius.s
            SolnoriaLabelSize.Medium -> DesignSystemTheme.radius.m
            SolnoriaLabelSize.Large -> DesignSystemTheme.radius.m
        }
        SolnoriaLabelStyle.Pill,
        SolnoriaLabelStyle.BorderPill -> DesignSystemTheme.radius.full
    }
    // Only Neutral gets a separate opaque stroke. Every other style borders with its fill color,
    // so for filled labels the border merges with the fill. With BorderPill the fill is
    // transparent, so this same color shows as the outline.
    val borderColor = when (colorStyle) {
        SolnoriaLabelColorStyle.Neutral -> colors.stroke.opaque
        else -> backgroundColor
    }

    Box(modifier = modifier) {
        // The clip and the border use the same radius, so the drawn border follows the clipped
        // edge.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(shapeRadius))
                .border(
                    width = DesignSystemTheme.stroke.m,
                    color = borderColor,
                    shape = RoundedCornerShape(shapeRadius),
                ),
        ) {
            // The background comes before clip(40.dp), so that clip does not shape the fill. The
            // fill's corners come from the middle box's clip instead. The padding comes after the
            // background, so the fill also covers the padded area.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    // A border pill only shows its outline, so its fill stays transparent
                    .background(if (style == SolnoriaLabelStyle.BorderPill) Color.Transparent else backgroundColor)
                    .clip(RoundedCornerShape(40.dp))
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            ) {
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.Center),
                    color = textColor,
                    style = textStyle,
                )
            }
        }
    }
}
