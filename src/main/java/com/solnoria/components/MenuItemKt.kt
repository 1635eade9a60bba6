/*
 * Builds grouped settings-style menu rows in Compose: a rounded container that stacks rows with
 * inset dividers, a caption header with an optional info icon, and three MenuItem overloads. The
 * two resource-based overloads turn drawable ids and colors into leading and trailing composable
 * slots, remember a checked state, and hand everything to the slot-based MenuItem, which lays out
 * the row and owns the click, toggle and loading logic. Every row shares one rule set: a whole-row
 * onClick wins over toggling, a loading spinner replaces the switch, and the remembered checked
 * state is what both the row tap and the Switch update.
 */
package com.solnoria.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Grouped menu list.
 * Contains multiple MenuItems with optional dividers between them.
 *
 * @param items List of MenuItem composables
 * @param backgroundColor Background for the group
 * @param radius Corner radius for the group
 * @param showDivider Whether to show dividers between items
 */
@Composable
fun ListGroup(
    items: List<@Composable () -> Unit>,
    backgroundColor: Color = DesignSystemTheme.colors.backgroundGrouped.secondary,
    radius: Dp = DesignSystemTheme.radius.xl3,
    showDivider: Boolean = true,
) {
    // Clipping comes before the background so the fill follows the rounded corners and children
    // drawn inside are cut to the same shape.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(radius))
            .background(backgroundColor)
    ) {
        // Each item lambda is invoked in list order; an empty list yields an empty, zero-height
        // rounded column.
        items.forEachIndexed { index, item ->
            item()
            // A divider follows every item except the last, so 3 items give 2 dividers and a
            // single item gives none; with showDivider false there are no dividers at all.
            if (showDivider && index != items.size - 1) {
                // The divider is inset from the start by spacing160, matching the content start
                // padding that MenuItem rows use.
                SolnoriaHorizontalDivider(
                    modifier = Modifier.padding(start = DesignSystemTheme.spacing.spacing160),
                    thickness = 0.5.dp,
                )
            }
        }
    }
}

/**
 * Label / group header (captionM typography).
 * Supports optional info icon for tooltips.
 *
 * @param title Header text
 * @param onInfoClick Callback when info icon is clicked (null = no icon)
 */
@Composable
fun ListGroupHeader(
    title: String,
    onInfoClick: (() -> Unit)? = null,
) {
    // SpaceBetween places the title at the start and, when present, the info icon at the far end
    // of the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing320,
                end = DesignSystemTheme.spacing.spacing160,
                bottom = DesignSystemTheme.spacing.spacing120,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = DesignSystemTheme.colors.labels.primary,
            style = DesignSystemTheme.typography.captionM,
        )

        // The info icon exists only when a click handler is supplied, so a header without
        // onInfoClick never shows a dead, non-clickable icon.
        if (onInfoClick != null) {
            Icon(
                painter = painterResource(com.solnoria.design_system.R.drawable.info),
                contentDescription = "Info",
                modifier = Modifier
                    .designSystemClickable(onClick = onInfoClick)
                    .size(20.dp),
                tint = DesignSystemTheme.colors.labels.secondary,
            )
        }
    }
}

/**
 * Menu item built from drawable resources: optional left icon or left image,
 * title/subtitle, optional trailing text, optional right icon, toggle or loading indicator.
 *
 * @param title Main title text
 * @param leftIcon Optional icon resource on the left (takes precedence over leftImage)
 * @param leftImage Optional image resource on the left
 * @param leftIconBackground Draw the left icon inside a circular background
 * @param leftIconOriginalColors Keep the left icon's own colors instead of tinting it
 * @param rightIcon Optional icon resource on the right
 * @param onRightIconClick Click action of the right icon
 * @param onClick Click action of the whole item
 */
@Composable
fun MenuItem(
    title: String,
    titleColor: Color? = null,
    subtitle: String? = null,
    subtitleColor: Color? = null,
    trailingText: String? = null,
    trailingTextColor: Color? = null,
    leftIcon: Int? = null,
    leftImage: Int? = null,
    leftIconSize: MenuItemIconSize = MenuItemIconSize.SMALL,
    leftIconAlpha: Float? = null,
    leftIconBackgroundColor: Color? = null,
    leftIconBackground: Boolean = true,
    leftIconOriginalColors: Boolean = false,
    rightIcon: Int? = null,
    rightIconSize: MenuItemIconSize = MenuItemIconSize.SMALL,
    rightIconColor: Color? = null,
    showToggle: Boolean = false,
    isLoading: Boolean = false,
    toggleEnabled: Boolean = true,
    isChecked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onRightIconClick: (() -> Unit)? = null,
    backgroundColor: Color? = null,
    onClick: (() -> Unit)? = null,
) {
    // The state is remembered without keys, so only the isChecked seen on the first composition
    // seeds it; later isChecked changes do not reset it, while taps on the row or switch do change
    // it. It is created before the branch so both paths pass the same state object.
    val checkedState = remember { mutableStateOf(isChecked) }
    // With no icon or image the row has neither a leading nor a trailing slot, so the slot-based
    // overload adds no start padding before the text and draws nothing between the trailing text
    // and the switch.
    if (leftIcon == null && rightIcon == null && leftImage == null) {
        MenuItem(
            title = title,
            titleColor = titleColor,
            subtitle = subtitle,
            subtitleColor = subtitleColor,
            trailingText = trailingText,
            trailingTextColor = trailingTextColor,
            showToggle = showToggle,
            isLoading = isLoading,
            toggleEnabled = toggleEnabled,
            isChecked = isChecked,
            checkedState = checkedState,
            onCheckedChange = onCheckedChange,
            onClick = onClick,
            backgroundColor = backgroundColor,
        )
    } else {
        // leftIcon is checked first, so when both leftIcon and leftImage are set only the icon is
        // drawn.
        val leading: (@Composable () -> Unit)? = if (leftIcon != null) {
            {
                // With leftIconBackground the icon sits in a circle filled with
                // leftIconBackgroundColor or, if that is null, the brand primary color; otherwise
                // the box adds no decoration.
                val iconBoxModifier = if (leftIconBackground) {
                    Modifier
                        .clip(CircleShape)
                        .background(
                            leftIconBackgroundColor ?: DesignSystemTheme.colors.brand.foreground.primary
                        )
                } else {
                    Modifier
                }
                Box(
                    modifier = iconBoxModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    val painter = painterResource(leftIcon)
                    // Color.Unspecified makes the material3 Icon draw the drawable's own colors;
                    // otherwise the icon is tinted with the inverted label color so it contrasts
                    // with the filled circle.
                    val tint = if (leftIconOriginalColors) {
                        Color.Unspecified
                    } else {
                        DesignSystemTheme.colors.labels.inverted.primary
                    }
                    // Padding sets the circle's size around a 24dp icon: SMALL gives 24dp plus
                    // spacing40 on each side, any other size gives spacing80 on each side. Without
                    // a background the padding is 0 and the icon grows by spacing80 instead, so
                    // leftIconSize then has no effect on icons.
                    val iconPadding = if (!leftIconBackground) {
                        0.dp
                    } else if (leftIconSize == MenuItemIconSize.SMALL) {
                        DesignSystemTheme.spacing.spacing40
                    } else {
                        DesignSystemTheme.spacing.spacing80
                    }
                    // Without a background the icon grows to fill the space the padding would use
                    val extraSize = if (!leftIconBackground) DesignSystemTheme.spacing.spacing80 else 0.dp
                    Icon(
                        painter = painter,
                        contentDescription = "Left Icon",
                        modifier = Modifier
                            .padding(iconPadding)
                            .size(24.dp + extraSize)
                            .alpha(leftIconAlpha ?: 1f),
                        tint = tint,
                    )
                }
            }
        } else if (leftImage != null) {
            {
                // Unlike the icon branch, the image box has no circular clip or fill;
                // leftIconBackground only changes the padding and size used below.
                Box(contentAlignment = Alignment.Center) {
                    val painter = painterResource(leftImage)
                    // The padding follows the same rules as for icons, but here leftIconSize also
                    // picks the base size, so a non-SMALL image with a background is 48dp plus
                    // spacing80 padding on each side.
                    val imagePadding = if (!leftIconBackground) {
                        0.dp
                    } else if (leftIconSize == MenuItemIconSize.SMALL) {
                        DesignSystemTheme.spacing.spacing40
                    } else {
                        DesignSystemTheme.spacing.spacing80
                    }
                    // ContentScale.Crop, set below, fills this square and crops any overflow
                    // instead of letting the image show empty bands.
                    val baseSize = if (leftIconSize == MenuItemIconSize.SMALL) 24.dp else 48.dp
                    val extraSize = if (!leftIconBackground) DesignSystemTheme.spacing.spacing80 else 0.dp
                    Image(
                        painter = painter,
                        contentDescription = "Left Image",
                        modifier = Modifier
                            .padding(imagePadding)
                            .size(baseSize + extraSize)
                            .alpha(leftIconAlpha ?: 1f),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        } else {
            null
        }

        // Resolved here so the slot-based overload always receives a non-null color on this path;
        // the no-icon path instead passes backgroundColor through and lets the base overload apply
        // the same fallback.
        val itemBackgroundColor = backgroundColor ?: DesignSystemTheme.colors.background.primary

        // The trailing slot is always non-null on this path but emits nothing when rightIcon is
        // null, so only the leading slot changes the row's start padding.
        val trailing: @Composable () -> Unit = {
            if (rightIcon != null) {
                // SMALL right icons are 16dp and any other size is 24dp. A click handler makes
                // just the icon clickable, without a ripple, while taps elsewhere go to the row's
                // own handlers.
                val iconModifier = if (onRightIconClick != null) {
                    Modifier
                        .size(if (rightIconSize == MenuItemIconSize.SMALL) 16.dp else 24.dp)
                        .designSystemClickable(showRipple = false) { onRightIconClick() }
                } else {
                    Modifier.size(if (rightIconSize == MenuItemIconSize.SMALL) 16.dp else 24.dp)
                }
                // An unset rightIconColor falls back to the brand primary color here, whereas the
                // explicit-color overload below falls back to the icon's own colors.
                Icon(
                    painter = painterResource(rightIcon),
                    contentDescription = "Right Icon",
                    modifier = iconModifier,
                    tint = rightIconColor ?: DesignSystemTheme.colors.brand.foreground.primary,
                )
            }
        }

        // Passing leading, trailing and checkedState makes this call resolve to the slot-based
        // overload.
        MenuItem(
            title = title,
            titleColor = titleColor,
            subtitle = subtitle,
            subtitleColor = subtitleColor,
            trailingText = trailingText,
            trailingTextColor = trailingTextColor,
            leading = leading,
            trailing = trailing,
            showToggle = showToggle,
            isLoading = isLoading,
            toggleEnabled = toggleEnabled,
            isChecked = isChecked,
            checkedState = checkedState,
            onCheckedChange = onCheckedChange,
            onClick = onClick,
            backgroundColor = Color(itemBackgroundColor.value),
        )
    }
}

/**
 * Base menu item: leading slot, title/subtitle, trailing text, trailing slot,
 * and a toggle or loading indicator on the right.
 *
 * @param title Main title text
 * @param subtitle Optional subtitle (smaller, secondary color)
 * @param leading Optional content on the left
 * @param trailing Optional content on the right
 * @param showToggle Show a switch on the right
 * @param isLoading Show a progress indicator instead of the switch
 * @param checkedState Switch state
 * @param onCheckedChange Callback when switch state changes
 * @param onClick Click action (takes precedence over toggling on item click)
 */
@Composable
fun MenuItem(
    title: String,
    modifier: Modifier = Modifier,
    titleColor: Color? = null,
    subtitle: String? = null,
    subtitleColor: Color? = null,
    trailingText: String? = null,
    trailingTextColor: Color? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    showToggle: Boolean = false,
    isLoading: Boolean = false,
    toggleEnabled: Boolean = true,
    isChecked: Boolean = false,
    checkedState: MutableState<Boolean> = remember { mutableStateOf(isChecked) },
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color? = null,
) {
    // Read during composition so the click lambdas below can trigger feedback later, outside
    // composition.
    val haptic = LocalHapticFeedback.current
    // onClick takes precedence: when it is set, a row tap never flips the toggle, even with
    // showToggle and onCheckedChange present. Without either handler the row is not clickable and
    // only the Switch reacts to taps.
    val clickableModifier = if (onClick != null) {
        modifier.designSystemClickable {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onClick()
        }
    } else if (onCheckedChange != null) {
        // Haptic feedback fires on every tap, but the state flips and the callback runs only while
        // toggleEnabled is true. For example, a tap while unchecked sets the state to true and
        // calls onCheckedChange(true).
        modifier.designSystemClickable {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            if (toggleEnabled) {
                checkedState.value = !checkedState.value
                onCheckedChange(checkedState.value)
            }
        }
    } else {
        modifier
    }

    // The click modifier wraps the whole Box, so the padded area around the content also receives
    // taps. The caller's modifier sits before the click handling.
    Box(modifier = clickableModifier) {
        val itemBackgroundColor = backgroundColor ?: DesignSystemTheme.colors.background.primary
        // When there is no leading slot, the start padding is 0 because the title's own start
        // padding of spacing160 already insets the text. With a leading slot, that slot sits at
        // spacing160 and the text follows a further spacing160 after it.
        val startPadding = if (leading == null) 0.dp else DesignSystemTheme.spacing.spacing160
        Row(
            modifier = Modifier
                .background(itemBackgroundColor)
                .padding(
                    start = startPadding,
                    top = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing160,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this part all the width left after the trailing row is measured, so
            // long titles shrink instead of pushing the switch off screen.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (leading != null) {
                    leading()
                }

                // Content (Title + Subtitle)
                Row(
                    modifier = Modifier.padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        end = DesignSystemTheme.spacing.spacing160,
                    )
                ) {
                    Column {
                        // Without a subtitle only the title is shown. With one, the subtitle sits
                        // under the title, separated by a spacing40 gap.
                        if (subtitle == null) {
                            Text(
                                text = title,
                                color = titleColor ?: DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.labelM
                            )
                        } else {
                            Column {
                                Text(
                                    text = title,
                                    color = titleColor ?: DesignSystemTheme.colors.labels.primary,
                                    style = DesignSystemTheme.typography.labelM
                                )
                                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing40))
                                Text(
                                    text = subtitle,
                                    color = subtitleColor ?: DesignSystemTheme.colors.labels.secondary,
                                    style = DesignSystemTheme.typography.paragraphS
                                )
                            }
                        }
                    }
                }
            }

            // The trailing items are always in this order: trailing text, then the trailing slot,
            // then either the spinner or the switch.
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (trailingText != null) {
                    Text(
                        text = trailingText,
                        modifier = Modifier.padding(end = DesignSystemTheme.spacing.spacing80),
                        color = trailingTextColor ?: DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.paragraphM
                    )
                }

                if (trailing != null) {
                    trailing()
                }

                // isLoading takes precedence over showToggle, so while loading the switch is
                // hidden and cannot be changed, and the checked state is kept for when it
                // reappears.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(DesignSystemTheme.icon.m),
                        color = DesignSystemTheme.colors.brand.foreground.primary,
                        trackColor = Color.Unspecified,
                    )
                } else if (showToggle) {
                    // The Switch writes the same checkedState as a row tap, so both stay in step.
                    // It is disabled when toggleEnabled is false, and the callback may be null, in
                    // which case only the state changes. The test tag lets UI tests find the
                    // switch.
                    Switch(
                        checked = checkedState.value,
                        onCheckedChange = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            checkedState.value = it
                            onCheckedChange?.invoke(it)
                        },
                        modifier = Modifier.testTag("toggleSwitch"),
                        enabled = toggleEnabled,
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = DesignSystemTheme.colors.brand.foreground.primary
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Menu item with explicit colors, an optional leading slot and an optional right icon.
 *
 * @param title Main title text
 * @param leading Optional content on the left
 * @param rightIcon Optional icon resource on the right
 * @param onRightIconClick Click action of the right icon
 * @param onClick Click action of the whole item
 */
@Composable
fun MenuItem(
    title: String,
    modifier: Modifier = Modifier,
    titleColor: Color = DesignSystemTheme.colors.labels.primary,
    subtitle: String? = null,
    subtitleColor: Color = DesignSystemTheme.colors.labels.secondary,
    trailingText: String? = null,
    trailingTextColor: Color = DesignSystemTheme.colors.labels.secondary,
    leading: (@Composable () -> Unit)? = null,
    rightIcon: Int? = null,
    rightIconSize: MenuItemIconSize = MenuItemIconSize.SMALL,
    rightIconColor: Color? = null,
    showToggle: Boolean = false,
    isLoading: Boolean = false,
    toggleEnabled: Boolean = true,
    isChecked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onRightIconClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color = DesignSystemTheme.colors.background.primary,
) {
    // As in the resource-based overload, this is seeded once from isChecked and then changed only
    // by taps on the row or switch.
    val checkedState = remember { mutableStateOf(isChecked) }
    // The trailing slot is always supplied but is empty when rightIcon is null. SMALL right icons
    // are 16dp and any other size is 24dp, and a click handler makes only the icon clickable,
    // without a ripple.
    val trailing: @Composable () -> Unit = {
        if (rightIcon != null) {
            val iconModifier = if (onRightIconClick != null) {
                Modifier
                    .size(if (rightIconSize == MenuItemIconSize.SMALL) 16.dp else 24.dp)
                    .designSystemClickable(showRipple = false) { onRightIconClick() }
            } else {
                Modifier.size(if (rightIconSize == MenuItemIconSize.SMALL) 16.dp else 24.dp)
            }
            // A null rightIconColor yields Color.Unspecified, so the icon keeps its own drawable
            // colors instead of the brand tint used by the resource-based overload.
            Icon(
                painter = painterResource(rightIcon),
                contentDescription = "Right Icon",
                modifier = iconModifier,
                tint = rightIconColor ?: Color.Unspecified,
            )
        }
    }

    // The colors here are already non-null defaults, so the null fallbacks in the slot-based
    // overload never apply on this path; the caller's modifier is forwarded and sits before the
    // row's click handling.
    MenuItem(
        title = title,
        modifier = modifier,
        titleColor = titleColor,
        subtitle = subtitle,
        subtitleColor = subtitleColor,
        trailingText = trailingText,
        trailingTextColor = trailingTextColor,
        leading = leading,
        trailing = trailing,
        showToggle = showToggle,
        isLoading = isLoading,
        toggleEnabled = toggleEnabled,
        isChecked = isChecked,
        checkedState = checkedState,
        onCheckedChange = onCheckedChange,
        onClick = onClick,
        backgroundColor = backgroundColor,
    )
}
