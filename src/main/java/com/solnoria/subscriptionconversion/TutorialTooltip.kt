/*
 * Draws one step of a multi-step tutorial as a card with a small triangular arrow above or below
 * it, a row of step dots, navigation buttons, a close button and a help footer. TutorialTooltip
 * holds no state of its own. The caller owns the current step and passes index and count, and each
 * button only invokes the matching callback, so advancing, going back, closing and opening help
 * all happen outside this file. The layout is a vertical stack of an optional top arrow, the card
 * and an optional bottom arrow. position decides which arrow appears and where the stack sits in
 * the outer Box, and clickableWithoutRipple supplies the tap handler for the help link.
 */
package com.solnoria.subscriptionconversion

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Renders a single tooltip for step index of count. index is zero-based, so the last step is count
 * - 1. The three label defaults are read with stringResource, which works here because default
 * arguments are evaluated inside this composable call. onBack is nullable so a caller can hide the
 * back button, for example on the first step.
 */
@Composable
fun TutorialTooltip(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    index: Int = 0,
    count: Int = 3,
    onClose: () -> Unit,
    onBack: (() -> Unit)? = null,
    onNext: () -> Unit,
    onHelp: () -> Unit,
    position: TipVerticalPosition = TipVerticalPosition.BOTTOM,
    alignment: TipHorizontalAlignment = TipHorizontalAlignment.CENTER,
    nextLabel: String = stringResource(R.string.next),
    helpLinkLabel: String = stringResource(R.string.conv_tutorial_help_link_open),
    helpLabel: String = stringResource(R.string.conv_tutorial_help_link),
) {
    // The stack is pinned to the top or bottom of the space that modifier gives it. With TOP the
    // arrow above the card sits at the top edge, and with BOTTOM the arrow below the card sits at
    // the bottom edge.
    Box(
        modifier = modifier,
        contentAlignment = when (position) {
            TipVerticalPosition.TOP -> Alignment.TopCenter
            TipVerticalPosition.BOTTOM -> Alignment.BottomCenter
        }
    ) {
        // The shadow covers the whole column, arrow included, and is cast from a fixed 40 dp
        // rounded rectangle rather than the theme radius used by the card below. With the default
        // clip argument of shadow, the column content is also clipped to that shape.
        Column(
            modifier = Modifier
                .shadow(16.dp, RoundedCornerShape(40.dp))
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only one of the two arrow blocks is composed for a given position, because TOP and
            // BOTTOM are the two cases the when above handles.
            if (position == TipVerticalPosition.TOP) {
                // Arrow above the card, pointing up toward the anchor
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .then(
                            when (alignment) {
                                // START and END first inset the arrow by spacing160 from that
                                // edge, then wrapContentWidth pushes it toward the same edge, so
                                // the arrow lands spacing160 in from the card's side. CENTER adds
                                // no inset and centres the arrow.
                                TipHorizontalAlignment.START -> Modifier.padding(start = DesignSystemTheme.spacing.spacing160)
                                TipHorizontalAlignment.CENTER -> Modifier
                                TipHorizontalAlignment.END -> Modifier.padding(end = DesignSystemTheme.spacing.spacing160)
                            }
                        )
                        .wrapContentWidth(
                            when (alignment) {
                                TipHorizontalAlignment.START -> Alignment.Start
                                TipHorizontalAlignment.CENTER -> Alignment.CenterHorizontally
                                TipHorizontalAlignment.END -> Alignment.End
                            }
                        )
                ) {
                    // The arrow box is spacing140 wide and spacing80 minus spacing20 tall, and the
                    // inner Box fills it to paint the triangle.
                    Box(
                        modifier = Modifier.size(
                            width = DesignSystemTheme.spacing.spacing140,
                            height = DesignSystemTheme.spacing.spacing80 - DesignSystemTheme.spacing.spacing20
                        )
                    ) {
                        // The triangle is painted in the same primary elevated colour as the card
                        // body it touches, so the arrow reads as part of the card. TriangleShape
                        // gets false here and true in the bottom arrow.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary,
                                    TriangleShape(false)
                                )
                        )
                    }
                }
            }

            Box(modifier = Modifier.fillMaxWidth()) {
                // The card background uses the theme xl radius on all corners. The help footer
                // below repaints the bottom corners with the same radius.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary,
                            RoundedCornerShape(DesignSystemTheme.radius.xl)
                        )
                ) {
                    // A Box is used so the close button, declared after the content Column, is
                    // drawn over the content's top-end corner instead of taking a place in the
                    // layout flow.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = DesignSystemTheme.spacing.spacing240,
                                    bottom = DesignSystemTheme.spacing.spacing80
                                )
                        ) {
                            // Title and body share spacing20 from this Column plus spacing140 on
                            // each Text, which gives them the same horizontal inset.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = DesignSystemTheme.spacing.spacing20)
                            ) {
                                Text(
                                    text = title,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            horizontal = DesignSystemTheme.spacing.spacing140,
                                            vertical = DesignSystemTheme.spacing.spacing40
                                        ),
                                    color = DesignSystemTheme.colors.labels.primary,
                                    style = DesignSystemTheme.typography.captionM
                                )

                                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing120))

                                Text(
                                    text = body,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            horizontal = DesignSystemTheme.spacing.spacing140,
                                            vertical = DesignSystemTheme.spacing.spacing40
                                        ),
                                    color = DesignSystemTheme.colors.labels.primary,
                                    style = DesignSystemTheme.typography.paragraphS
                                )
                            }

                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))

                            // SpaceBetween puts the step dots at the start of the row and the
                            // buttons at the end.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = DesignSystemTheme.spacing.spacing140,
                                        vertical = DesignSystemTheme.spacing.spacing60
                                    ),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Step indicator: the current step is drawn fully opaque
                                Row(
                                    modifier = Modifier.padding(DesignSystemTheme.spacing.spacing80),
                                    horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing80),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // One dot is drawn per step. Only the dot whose position
                                    // equals index is fully opaque, and the rest use the same
                                    // colour at 30% alpha. With count 3 and index 1, the middle
                                    // dot is opaque. If index falls outside 0 until count, no dot
                                    // is highlighted, and count 0 draws no dots at all.
                                    repeat(count) { i ->
                                        Box(
                                            modifier = Modifier
                                                .size(DesignSystemTheme.spacing.spacing80)
                                                .background(
                                                    color = when (i) {
                                                        index -> DesignSystemTheme.colors.labels.primary
                                                        else -> DesignSystemTheme.colors.labels.primary.copy(alpha = 0.3f)
                                                    },
                                                    shape = CircleShape
                                                )
                                        )
                                    }
                                }

                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing80),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The circular back button is composed only when a back
                                    // callback is given. Without it, the primary button sits alone
                                    // at the row's end.
                                    if (onBack != null) {
                                        SolnoriaButton(
                                            size = SolnoriaButtonSize.SMALL,
                                            type = SolnoriaButtonType.SECONDARY,
                                            shape = SolnoriaButtonShape.CIRCLE,
                                            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                            leftIcon = DesignSystemR.drawable.caret_left_bold,
                                            onClick = onBack
                                        )
                                    }

                                    // On the last step this button switches both its label and its
                                    // action. With count 3, index 0 and 1 show nextLabel and call
                                    // onNext. Index 2 equals count - 1, so it shows the close
                                    // string and calls onClose, the same callback as the X button.
                                    SolnoriaButton(
                                        size = SolnoriaButtonSize.SMALL,
                                        type = SolnoriaButtonType.PRIMARY,
                                        shape = SolnoriaButtonShape.PILL,
                                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                        text = when (index) {
                                            count - 1 -> stringResource(R.string.close)
                                            else -> nextLabel
                                        },
                                        onClick = when (index) {
                                            count - 1 -> onClose
                                            else -> onNext
                                        },
                                    )
                                }
                            }
                        }

                        // This X button is aligned to the top-end of the Box and inset by
                        // spacing60. It calls onClose on every step.
                        SolnoriaButton(
                            size = SolnoriaButtonSize.SMALL,
                            type = SolnoriaButtonType.TERTIARY,
                            shape = SolnoriaButtonShape.CIRCLE,
                            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(DesignSystemTheme.spacing.spacing60),
                            leftIcon = DesignSystemR.drawable.x_bold,
                            onClick = onClose
                        )
                    }

                    // The help footer fills the card width and rounds only its bottom corners with
                    // the card's xl radius. Its tertiary background therefore covers the card's
                    // bottom edge, while its top meets the content area squarely.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.tertiary,
                                RoundedCornerShape(
                                    bottomStart = DesignSystemTheme.radius.xl,
                                    bottomEnd = DesignSystemTheme.radius.xl
                                )
                            )
                            .padding(
                                horizontal = DesignSystemTheme.spacing.spacing160,
                                vertical = DesignSystemTheme.spacing.spacing160
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = helpLabel,
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.paragraphS
                        )

                        Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.spacing40))

                        // Only the link text is tappable, not the whole footer. remember(onHelp)
                        // keeps the same wrapper lambda across recompositions and builds a new one
                        // only when a different onHelp is passed.
                        Text(
                            text = helpLinkLabel,
                            modifier = Modifier.clickableWithoutRipple(remember(onHelp) { { onHelp() } }),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.captionS.copy(
                                fontWeight = FontWeight.Bold,
                                textDecoration = TextDecoration.Underline
                            )
                        )
                    }
                }
            }

            if (position == TipVerticalPosition.BOTTOM) {
                // Arrow below the card, pointing down toward the anchor
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            when (alignment) {
                                TipHorizontalAlignment.START -> Modifier.padding(start = DesignSystemTheme.spacing.spacing160)
                                TipHorizontalAlignment.CENTER -> Modifier
                                TipHorizontalAlignment.END -> Modifier.padding(end = DesignSystemTheme.spacing.spacing160)
                            }
                        )
                        .wrapContentWidth(
                            when (alignment) {
                                TipHorizontalAlignment.START -> Alignment.Start
                                TipHorizontalAlignment.CENTER -> Alignment.CenterHorizontally
                                TipHorizontalAlignment.END -> Alignment.End
                            }
                        )
                ) {
                    Box(
                        modifier = Modifier.size(
                            width = DesignSystemTheme.spacing.spacing140,
                            height = DesignSystemTheme.spacing.spacing80 - DesignSystemTheme.spacing.spacing20
                        )
                    ) {
                        // The bottom arrow is painted in tertiary rather than primary because it
                        // touches the help footer, not the card body, so its colour continues the
                        // footer's.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.tertiary,
                                    TriangleShape(true)
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps clickable with indication set to null, so a tap runs onClick with no ripple or other
 * visual feedback. The function is composable because it calls remember, which keeps one
 * MutableInteractionSource per call site across recompositions.
 */
@Composable
private fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier =
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
