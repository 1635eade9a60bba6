/*
 * Renders rounded banner cards with Jetpack Compose: a neutral banner with optional icons, a
 * description and trailing content, and a danger-styled banner with an optional action button.
 * Banner stacks two columns. The outer one carries the shadow, clip and elevated background. The
 * inner one carries the border, click handling and padding, and holds a row of left icon, weighted
 * text area and right icon. SolnoriaDangerBanner draws the danger background and border around
 * SolnoriaDangerBannerInline, which lays out the label, the description and a full-width button
 * and can also be used on its own through its modifier. Colors, spacing, radii and type styles all
 * come from DesignSystemTheme.
 */
package com.solnoria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.solnoriaShadow
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getDangerBackgroundColor
import com.solnoria.design_system.theme.getDangerForegroundColor
import com.solnoria.design_system.theme.getSecondaryLabelColor
import com.solnoria.design_system.theme.getPrimaryLabelColor

/**
 * borderStyle picks between a shadow (Floating) and a 2.dp border (every other style), and a null
 * onClick leaves the banner non-clickable. rightChildren is called only when description is
 * non-null, so it never appears in a label-only banner.
 */
@Composable
fun Banner(
    label: String,
    description: String? = null,
    leftIcon: Int? = null,
    leftIconBox: Boolean = true,
    leftIconFilled: Boolean = false,
    leftIconSize: MenuItemIconSize = MenuItemIconSize.LARGE,
    rightIcon: Int? = null,
    rightIconSize: MenuItemIconSize = MenuItemIconSize.SMALL,
    borderStyle: BorderStyle,
    onClick: (() -> Unit)? = null,
    rightChildren: @Composable (PaddingValues) -> Unit = {}
) {
    val theme = DesignSystemTheme

    // Container shape with the theme's xl corner radius
    val containerShape = RoundedCornerShape(theme.radius.xl)

    // The shadow modifier comes before clip, so the clip applies only to the background that
    // follows it. Only Floating gets a shadow.
    Column(
        modifier = Modifier
            .then(
                if (borderStyle == BorderStyle.Floating) {
                    Modifier.solnoriaShadow(theme.colors.shadows.down.medium)
                } else Modifier
            )
            .clip(shape = containerShape)
            .background(theme.colors.background.elevated.primary)
    ) {
        // The border sits on this inner column with the same rounded shape as the outer clip. The
        // clickable modifier is applied before padding, so the whole padded area responds to taps,
        // not only the content.
        Column(
            modifier = Modifier
                .then(
                    if (borderStyle != BorderStyle.Floating) {
                        // Floating never reaches this branch, so the else covers every non-Solid
                        // style with the theme's opaque stroke color.
                        val borderColor = when (borderStyle) {
                            is BorderStyle.Solid -> borderStyle.color
                            else -> theme.colors.stroke.opaque
                        }
                        Modifier.border(
                            2.dp,
                            color = borderColor,
                            shape = containerShape
                        )
                    } else Modifier
                )
                .then(
                    if (onClick != null) {
                        Modifier.designSystemClickable(onClick = onClick)
                    } else Modifier
                )
                .padding(theme.spacing.spacing160),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
            ) {
                // Left icon, optionally inside a round box; without the box it is drawn 16.dp larger
                leftIcon?.let {
                    // With leftIconBox the icon sits on a circle filled with the primary label
                    // color. Without it, the Box adds nothing.
                    Box(
                        modifier = Modifier
                            .then(
                                if (leftIconBox) {
                                    Modifier
                                        .clip(CircleShape)
                                        .background(theme.colors.labels.primary)
                                } else Modifier
                            )
                    ) {
                        // Padding and size work together. SMALL in a box is a 16.dp icon with
                        // spacing40 on each side. LARGE in a box is 24.dp with spacing80. Without
                        // a box the padding is 0 and 16.dp is added instead, so LARGE becomes 24 +
                        // 16 = 40.dp. A filled icon uses Color.Unspecified to keep the painter's
                        // own colors. Otherwise it is tinted with the inverted primary label color
                        // to stand out against the box.
                        Icon(
                            painter = painterResource(id = it),
                            contentDescription = "Left Icon",
                            modifier = Modifier
                                .padding(
                                    if (!leftIconBox) {
                                        0.dp
                                    } else if (leftIconSize == MenuItemIconSize.SMALL) {
                                        theme.spacing.spacing40
                                    } else {
                                        theme.spacing.spacing80
                                    }
                                )
                                .size(
                                    (if (leftIconSize == MenuItemIconSize.SMALL) 16.dp else 24.dp) +
                                        (if (!leftIconBox) 16.dp else 0.dp)
                                ),
                            tint = if (leftIconFilled) Color.Unspecified
                                else theme.colors.labels.inverted.primary
                        )
                    }
                }

                // Weight 1f gives this text area the width left after the left icon. The start gap
                // is added only when a left icon exists, and the end gap is always kept before the
                // right side.
                Row(
                    modifier = Modifier
                        .padding(
                            start = if (leftIcon != null) theme.spacing.spacing160 else 0.dp,
                            end = theme.spacing.spacing160
                        )
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label-only layout: the label uses captionS, and neither the description nor
                    // rightChildren is drawn.
                    if (description == null) {
                        // Text without description
                        Text(
                            text = label,
                            color = DesignSystemTheme.getPrimaryLabelColor(),
                            style = theme.typography.captionS
                        )
                    } else {
                        Column(modifier = Modifier) {
                            // Label Text
                            Text(
                                text = label,
                                color = DesignSystemTheme.getPrimaryLabelColor(),
                                style = theme.typography.captionS
                            )
                            // spacing40 separates the label from the description. The description
                            // uses the secondary label color and the smaller paragraphXs style.
                            Spacer(modifier = Modifier.height(theme.spacing.spacing40))
                            Text(
                                text = description,
                                color = DesignSystemTheme.getSecondaryLabelColor(),
                                style = theme.typography.paragraphXs
                            )
                            // The caller gets top padding of spacing60 as PaddingValues to apply
                            // itself, so trailing content sits below the description inside the
                            // same column.
                            rightChildren(
                                PaddingValues(
                                    top = theme.spacing.spacing60
                                )
                            )
                        }
                    }
                }

                // Right icon, sized by rightIconSize
                rightIcon?.let {
                    // Next to the text row's weight of 1f, this 0.3f weight takes 0.3 / 1.3 ≈ 23%
                    // of the width left after the left icon. Arrangement.End pushes the icon to
                    // the right edge of that slot.
                    Row(
                        modifier = Modifier.weight(0.3f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = it),
                            contentDescription = "Right Icon",
                            modifier = Modifier
                                .size(if (rightIconSize == MenuItemIconSize.SMALL) 16.dp else 24.dp),
                            tint = DesignSystemTheme.getPrimaryLabelColor()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Unlike Banner, this always draws a border and never a shadow, and the container itself is not
 * clickable. Any action goes through the optional button.
 */
@Composable
fun SolnoriaDangerBanner(
    label: String,
    description: String? = null,
    leftIcon: @Composable (() -> Unit)? = null,
    borderStyle: BorderStyle,
    buttonOnClick: (() -> Unit)? = null,
    buttonLabel: String? = null,
    buttonType: SolnoriaButtonType = SolnoriaButtonType.PRIMARY,
) {
    val theme = DesignSystemTheme

    // Container shape with the theme's xl corner radius
    val containerShape = RoundedCornerShape(theme.radius.xl)
    // The danger background fills the clipped shape, and the border is drawn on top before padding
    // insets the content.
    val backgroundColor = DesignSystemTheme.getDangerBackgroundColor()

    Column(
        modifier = Modifier
            .clip(shape = containerShape)
            .background(backgroundColor)
            .then(
                Modifier.border(
                    2.dp,
                    color = when (borderStyle) {
                        is BorderStyle.Solid -> borderStyle.color
                        else -> theme.colors.stroke.opaque
                    },
                    shape = containerShape
                )
            )
            .padding(theme.spacing.spacing160)
    ) {
        // buttonDisabled is not passed through, so the button here always uses the inline banner's
        // default ENABLED state.
        SolnoriaDangerBannerInline(
            label = label,
            description = description,
            leftIcon = leftIcon,
            buttonOnClick = buttonOnClick,
            buttonLabel = buttonLabel,
            buttonType = buttonType
        )
    }
}

/**
 * The modifier is applied only to the outer column, so SolnoriaDangerBanner supplies no modifier
 * and wraps this content in its own styled column. The button appears only when buttonOnClick is
 * non-null.
 */
@Composable
fun SolnoriaDangerBannerInline(
    modifier: Modifier = Modifier,
    label: String,
    description: String? = null,
    leftIcon: @Composable (() -> Unit)? = null,
    buttonOnClick: (() -> Unit)? = null,
    buttonLabel: String? = null,
    buttonType: SolnoriaButtonType = SolnoriaButtonType.PRIMARY,
    buttonDisabled: SolnoriaButtonState = SolnoriaButtonState.ENABLED,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val theme = DesignSystemTheme
            // The end padding of spacing160 and weight 1f match the text area in Banner.
            Row(
                modifier = Modifier
                    .padding(end = theme.spacing.spacing160)
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without a description, the left icon is invoked directly in this row, next to
                // the label with no added gap. The label uses the danger foreground color.
                if (description == null) {
                    // Text without description
                    leftIcon?.invoke()
                    Text(
                        text = label,
                        color = DesignSystemTheme.getDangerForegroundColor(),
                        style = theme.typography.captionS
                    )
                } else {
                    Column(modifier = Modifier) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // With a description, the icon shares a nested row with the label and
                            // gets spacing40 of end padding to separate them.
                            if (leftIcon != null) {
                                Box(
                                    modifier = Modifier.padding(end = theme.spacing.spacing40)
                                ) {
                                    leftIcon()
                                }
                            }
                            Text(
                                text = label,
                                color = DesignSystemTheme.getDangerForegroundColor(),
                                style = theme.typography.captionS
                            )
                        }
                        // The description switches to the primary label color and the labelS
                        // style, placed spacing80 below the label row.
                        Text(
                            text = description,
                            modifier = Modifier.padding(top = theme.spacing.spacing80),
                            color = DesignSystemTheme.getPrimaryLabelColor(),
                            style = theme.typography.labelS
                        )
                    }
                }
            }
        }
        // The button is full width, spaced spacing240 below the text, and receives buttonLabel as
        // its text even if it is null. buttonDisabled is passed as the button's state.
        buttonOnClick?.let {
            val theme = DesignSystemTheme
            SolnoriaButton(
                size = SolnoriaButtonSize.MEDIUM,
                type = buttonType,
                behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                modifier = Modifier
                    .padding(top = theme.spacing.spacing240)
                    .fillMaxWidth(),
                text = buttonLabel,
                onClick = it,
                state = buttonDisabled
            )
        }
    }
}
