/*
 * Draws the app's bar chrome in Jetpack Compose: a deprecated custom top bar row, a three-button
 * bottom navigation bar and a scaffold that wraps Material 3 top bars around the caller's content.
 * None of these composables holds its own state. Each one reads colours, spacing, icon sizes and
 * typography from DesignSystemTheme and passes taps straight to the lambdas the caller gives it.
 * Every tap handler first asks ClickUtil.isNotDoubleClick and runs its callback only when that
 * returns true. The scaffold links its large top bar to content scrolling through a nested-scroll
 * connection, which collapses the bar and fades its title.
 */
package com.solnoria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.ClickUtil
import kotlin.math.abs

/**
 * Lays out three weighted regions in one row. The left region holds an optional icon and label.
 * The middle region shows rightLabel. The right region shows title, an optional subtitle and an
 * optional rightIcon with a badge dot. Only the top inset is taken from the window; there is no
 * scroll behaviour. The deprecation message points callers to SolnoriaScaffold.
 */
@Deprecated("Use SolnoriaScaffold instead")
@Composable
fun Navbar(
    modifier: Modifier = Modifier,
    leftIcon: Int? = null,
    rightIcon: Int? = null,
    showBadge: Boolean = false,
    leftLabel: String? = null,
    title: String? = null,
    subtitle: String? = null,
    rightLabel: String? = null,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    transparent: Boolean = false,
) {
    // Keeps the bar content below the status bar
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val backgroundColor = if (transparent) Color.Unspecified else DesignSystemTheme.colors.background.primary
    // Top padding is the theme's spacing120 plus the status bar height, so the content always
    // clears the status bar. Side and bottom padding are fixed theme spacing. The outer row aligns
    // its children to the top, while the left region centres its own icon and label.
    Row(
        modifier
            .background(backgroundColor)
            .padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing120 + statusBarPadding,
                end = DesignSystemTheme.spacing.spacing160,
                bottom = DesignSystemTheme.spacing.spacing120,
            ),
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no leftIcon this box has no content and no size modifier, so it measures to
            // zero and gives nothing to tap. The unbounded ripple lets the touch feedback spread
            // past the 24dp icon.
            Box(
                modifier = Modifier.designSystemClickable(bounded = false) {
                    // The same ClickUtil guard wraps every tap handler in this file. A tap that
                    // the guard rejects does nothing at all.
                    if (ClickUtil.isNotDoubleClick()) {
                        onLeftClick()
                    }
                },
            ) {
                if (leftIcon != null) {
                    Icon(
                        painterResource(leftIcon),
                        contentDescription = "Left Icon",
                        Modifier.size(24.dp),
                        tint = DesignSystemTheme.colors.labels.primary,
                    )
                }
            }
            if (leftLabel != null) {
                Text(
                    text = leftLabel,
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.labelL,
                )
            }
        }

        // The weights decide how the width is shared. With a rightLabel the regions are weighted
        // 1:3:1, so the middle gets three fifths of the row. Without a rightLabel they are 1:1:1,
        // so each region gets a third, and this box stays empty as a spacer.
        Box(
            modifier = Modifier.weight(if (rightLabel != null) 3f else 1f),
            contentAlignment = Alignment.Center,
        ) {
            if (rightLabel != null) {
                Text(
                    text = rightLabel,
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.labelL,
                )
            }
        }

        // The whole right region is clickable and calls onRightClick, so tapping the title or
        // subtitle text fires it too. The icon box below has its own handler that calls the same
        // callback.
        Row(
            modifier = Modifier
                .weight(1f)
                .designSystemClickable {
                    if (ClickUtil.isNotDoubleClick()) {
                        onRightClick()
                    }
                },
            horizontalArrangement = Arrangement.End,
        ) {
            // A subtitle is ignored unless title is set. A title on its own uses labelL. With a
            // subtitle, both lines stack right-aligned in the smaller captionXs and paragraphXs
            // styles.
            if (title != null) {
                if (subtitle == null) {
                    Text(
                        text = title,
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.labelL,
                    )
                } else {
                    Column(
                        horizontalAlignment = Alignment.End,
                    ) {
                        Text(
                            text = title,
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.captionXs,
                        )
                        Text(
                            text = subtitle,
                            color = DesignSystemTheme.colors.labels.primary,
                            textAlign = TextAlign.Right,
                            style = DesignSystemTheme.typography.paragraphXs,
                        )
                    }
                }
            }

            if (rightIcon != null) {
                // This end padding adds to the outer row's spacing160 end padding, so the icon
                // sits further in from the edge than the text does.
                Box(
                    modifier = Modifier
                        .padding(end = DesignSystemTheme.spacing.spacing160)
                        .designSystemClickable(bounded = false) {
                            if (ClickUtil.isNotDoubleClick()) {
                                onRightClick()
                            }
                        },
                ) {
                    Icon(
                        painterResource(rightIcon),
                        contentDescription = "Right Icon",
                        Modifier.size(24.dp),
                        tint = DesignSystemTheme.colors.labels.primary,
                    )
                    // The 8dp dot is drawn over the icon's top-end corner. showBadge has no effect
                    // when rightIcon is null, because the dot lives inside the icon's box.
                    if (showBadge) {
                        Box(
                            Modifier
                                .size(8.dp)
                                .background(DesignSystemTheme.colors.brand.background.primary, CircleShape)
                                .align(Alignment.TopEnd)
                                .offset(x = 2.dp, y = (-2).dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows three buttons: Home, Navigation and Menu. The tabs value decides which one is drawn as
 * selected, with a filled icon and the primary or brand tint, while the others use outline icons
 * and lighter tints. badgeCount is shown only on the Home button. Each button plays a long-press
 * haptic, then calls its callback through the ClickUtil guard.
 */
@Composable
fun SolnoriaBottomBar(
    tabs: BottomBarTabs,
    onHomeClick: () -> Unit,
    badgeCount: Int,
    onNavigationClick: () -> Unit,
    onMenuClick: () -> Unit,
) {
    val hapticFeedback = LocalHapticFeedback.current
    Column {
        // The parent Column places the divider directly above the bar, so it marks the bar's top
        // edge.
        SolnoriaHorizontalDivider()
        // The bar's height is fixed at 63dp rather than the Material default.
        BottomAppBar(
            modifier = Modifier.height(63.dp),
            containerColor = DesignSystemTheme.colors.background.primary,
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The haptic runs before the double-click check, so a tap that the guard
                // suppresses still vibrates even though onHomeClick is not called. The same order
                // is used in all three buttons.
                Button(
                    onClick = {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        if (ClickUtil.isNotDoubleClick()) {
                            onHomeClick()
                        }
                    },
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = DesignSystemTheme.colors.background.primary,
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The box is icon.l in size while the house icon inside it is icon.m. The
                        // extra room gives the badge a top-end corner to sit in, next to the
                        // centred icon.
                        Box(
                            modifier = Modifier.size(DesignSystemTheme.icon.l),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                painter = painterResource(
                                    if (tabs == BottomBarTabs.HOME) R.drawable.house_fill else R.drawable.house,
                                ),
                                contentDescription = "Home",
                                modifier = Modifier.size(DesignSystemTheme.icon.m),
                                tint = if (tabs == BottomBarTabs.HOME) {
                                    DesignSystemTheme.colors.labels.primary
                                } else {
                                    DesignSystemTheme.colors.labels.secondary
                                },
                            )
                            // A zero or negative count shows no badge. For example, 3 shows "3" on
                            // a 16dp-wide badge offset 1dp, while 12 shows "+9" on a 24dp badge
                            // offset 10dp, so the wider badge stays anchored to the right.
                            if (badgeCount > 0) {
                                // Counts above nine are shown as "+9" on a wider badge
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .offset(x = if (badgeCount > 9) 10.dp else 1.dp, y = 1.dp)
                                        .width(if (badgeCount > 9) 24.dp else 16.dp)
                                        .height(16.dp)
                                        .background(DesignSystemTheme.colors.brand.background.primary, CircleShape),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text(
                                        text = if (badgeCount > 9) "+9" else badgeCount.toString(),
                                        color = Color.White,
                                        textAlign = TextAlign.Center,
                                        style = DesignSystemTheme.typography.labelXs,
                                    )
                                }
                            }
                        }
                        Text(
                            text = "Home",
                            color = if (tabs == BottomBarTabs.HOME) {
                                DesignSystemTheme.colors.labels.primary
                            } else {
                                DesignSystemTheme.colors.labels.secondary
                            },
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.labelXs,
                        )
                    }
                }
                // Unlike the other two buttons, this one has no label. It is a 36dp circle on
                // background.secondary with 8dp inner padding around an icon.s icon. When
                // selected, the icon uses the brand foreground tint; otherwise it uses tertiary.
                Button(
                    onClick = {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        if (ClickUtil.isNotDoubleClick()) {
                            onNavigationClick()
                        }
                    },
                    modifier = Modifier.size(36.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = DesignSystemTheme.colors.background.secondary,
                    ),
                    contentPadding = PaddingValues(8.dp),
                ) {
                    Icon(
                        painter = painterResource(
                            if (tabs == BottomBarTabs.NAVIGATION) {
                                R.drawable.navigation_arrow_fill
                            } else {
                                R.drawable.navigation_arrow
                            },
                        ),
                        contentDescription = "Left Icon",
                        modifier = Modifier.size(DesignSystemTheme.icon.s),
                        tint = if (tabs == BottomBarTabs.NAVIGATION) {
                            DesignSystemTheme.colors.brand.foreground.primary
                        } else {
                            DesignSystemTheme.colors.labels.tertiary
                        },
                    )
                }
                // The Menu icon is drawn at icon.l with no wrapping box, because this button has
                // no badge.
                Button(
                    onClick = {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        if (ClickUtil.isNotDoubleClick()) {
                            onMenuClick()
                        }
                    },
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = DesignSystemTheme.colors.background.primary,
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            painter = painterResource(
                                if (tabs == BottomBarTabs.MENU) {
                                    R.drawable.dots_three_outline_fill
                                } else {
                                    R.drawable.dots_three
                                },
                            ),
                            contentDescription = "Menu",
                            modifier = Modifier.size(DesignSystemTheme.icon.l),
                            tint = if (tabs == BottomBarTabs.MENU) {
                                DesignSystemTheme.colors.labels.primary
                            } else {
                                DesignSystemTheme.colors.labels.secondary
                            },
                        )
                        Text(
                            text = "Menu",
                            color = if (tabs == BottomBarTabs.MENU) {
                                DesignSystemTheme.colors.labels.primary
                            } else {
                                DesignSystemTheme.colors.labels.secondary
                            },
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.labelXs,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps Material 3 Scaffold with either a fixed small TopAppBar or a collapsing LargeTopAppBar,
 * depending on smallTopBar. Both bars get an optional circular back button and the caller's
 * actions. bottomBar and containerColor are passed straight through. content receives the
 * Scaffold's inner padding, which accounts for the top and bottom bars, and has to apply it to
 * avoid drawing underneath them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SolnoriaScaffold(
    title: String,
    containerColor: Color = DesignSystemTheme.colors.background.primary,
    topBarColor: Color = DesignSystemTheme.colors.background.tertiary,
    smallTopBar: Boolean = false,
    onBackClick: () -> Unit,
    showCloseIcon: Boolean = false,
    showBackButton: Boolean = true,
    actions: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The scroll behaviour is created on every path, but it is wired into the nested scroll and
    // the top bar only when smallTopBar is false.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // The nested-scroll connection is attached only for the large bar, so scrolling the content
    // collapses it. The small bar receives no scroll events and keeps its size.
    Scaffold(
        modifier = if (!smallTopBar) Modifier.nestedScroll(scrollBehavior.nestedScrollConnection) else Modifier,
        topBar = {
            if (smallTopBar) {
                TopAppBar(
                    title = {
                        Text(
                            text = title,
                            color = DesignSystemTheme.colors.labels.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = DesignSystemTheme.typography.labelL,
                        )
                    },
                    navigationIcon = {
                        if (showBackButton) {
                            // showCloseIcon swaps the back arrow for an X. Only this small-bar
                            // branch reads it.
                            SolnoriaButton(
                                size = SolnoriaButtonSize.MEDIUM,
                                type = SolnoriaButtonType.HEADER,
                                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                modifier = Modifier.padding(DesignSystemTheme.spacing.spacing80),
                                onClick = onBackClick,
                                leftIcon = if (showCloseIcon) R.drawable.x_bold else R.drawable.arrow_left_bold,
                                shape = SolnoriaButtonShape.CIRCLE,
                            )
                        }
                    },
                    actions = {
                        Box(
                            modifier = Modifier.padding(end = DesignSystemTheme.spacing.spacing160),
                        ) {
                            // The caller's actions are wrapped in a box with spacing160 end
                            // padding, so they keep clear of the bar's edge in both variants.
                            actions()
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = topBarColor,
                        scrolledContainerColor = topBarColor,
                        titleContentColor = DesignSystemTheme.colors.labels.primary,
                    ),
                )
            } else {
                // When expanded, the large bar uses background.primary. As it collapses it changes
                // to topBarColor, whereas the small bar uses topBarColor in both states.
                LargeTopAppBar(
                    title = {
                        // The title fades out around the middle of the collapse and switches style
                        var alpha = abs(scrollBehavior.state.collapsedFraction - 0.5f) * 2f
                        if (alpha < 0.4f) {
                            // The alpha is the distance of the collapse fraction from 0.5,
                            // doubled. For example, a fraction of 0 or 1 gives 1, 0.25 gives 0.5,
                            // and 0.4 gives 0.2, which this line raises to full transparency. As a
                            // result the title is invisible for any fraction between 0.3 and 0.7.
                            alpha = 0f
                        }
                        val style = if (scrollBehavior.state.collapsedFraction > 0.5f) {
                            // The switch to the smaller style happens past the halfway point,
                            // while the alpha above keeps the title hidden. This means the change
                            // of style is never seen on screen.
                            DesignSystemTheme.typography.labelL
                        } else {
                            DesignSystemTheme.typography.headerXlBold
                        }
                        Text(
                            text = title,
                            color = DesignSystemTheme.colors.labels.primary.copy(alpha = alpha),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = style,
                        )
                    },
                    navigationIcon = {
                        if (showBackButton) {
                            // The large bar always shows the back arrow; showCloseIcon has no
                            // effect on this path.
                            SolnoriaButton(
                                size = SolnoriaButtonSize.MEDIUM,
                                type = SolnoriaButtonType.HEADER,
                                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                modifier = Modifier.padding(DesignSystemTheme.spacing.spacing80),
                                onClick = onBackClick,
                                leftIcon = R.drawable.arrow_left_bold,
                                shape = SolnoriaButtonShape.CIRCLE,
                            )
                        }
                    },
                    actions = {
                        Box(
                            modifier = Modifier.padding(end = DesignSystemTheme.spacing.spacing160),
                        ) {
                            actions()
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = DesignSystemTheme.colors.background.primary,
                        scrolledContainerColor = topBarColor,
                        titleContentColor = DesignSystemTheme.colors.labels.primary,
                    ),
                    scrollBehavior = scrollBehavior,
                )
            }
        },
        bottomBar = bottomBar,
        containerColor = containerColor,
    ) { paddingValues ->
        content(paddingValues)
    }
}
