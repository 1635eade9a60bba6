/*
 * Renders the receipt shown after a subscription tier change. It shows artwork, a header, a
 * message built from the old and new prices, and two subscription cards stacked around a circular
 * arrow badge, with a continue button pinned in the bottom bar. ConversionReceiptScreen builds
 * both cards as lambdas, then uses isUpgrade to choose their order, which card is pulled up, and
 * which way the arrow points. SubscriptionCard lays out the tier icon, the price and a trailing
 * label. BottomContinueButton keeps the button above the system navigation bar.
 */
package com.solnoria.subscriptionconversion

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.solnoria.R
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscription.SolnoriaSubscriptionIcon

/**
 * On an upgrade, the old card is drawn on top and the arrow points down. Otherwise the new card is
 * on top and the arrow points up. Either way the arrow points at the new tier's card. Whichever
 * card sits below the arrow gets the 12dp lift and zIndex 1f, so in the parent Column it is drawn
 * over the arrow row where they overlap.
 */
@Composable
fun ConversionReceiptScreen(
    onContinue: () -> Unit,
    isUpgrade: Boolean,
    oldSubscription: Tier,
    newSubscription: Tier,
    oldPrice: String,
    newPrice: String,
    information: PostponedBillingStartInformation
) {
    // The card shown below the transfer arrow is shifted up to overlap it
    val oldSubscriptionCard: @Composable () -> Unit = {
        SubscriptionCard(
            modifier = if (!isUpgrade) Modifier.offset(y = (-12).dp).zIndex(1f) else Modifier,
            tier = oldSubscription,
            pricing = oldPrice,
            isSelected = true,
            information
        )
    }
    // Passes isSelected = false, so this card shows the "+" discount label instead of the closed
    // text. It gets the offset only when isUpgrade is true, because that is when it is the lower
    // card.
    val newSubscriptionCard: @Composable () -> Unit = {
        SubscriptionCard(
            modifier = if (isUpgrade) Modifier.offset(y = (-12).dp).zIndex(1f) else Modifier,
            tier = newSubscription,
            pricing = newPrice,
            isSelected = false,
            information
        )
    }

    // The card lambdas are defined outside this block but are only invoked inside it, within the
    // Column below.
    DesignSystemTheme {
        // innerPadding is applied before fillMaxSize and verticalScroll, so the scrollable area
        // ends above the bottom bar. The horizontal spacing160 comes after the scroll modifier, so
        // it applies inside the scrolled content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                BottomContinueButton(
                    modifier = Modifier.padding(
                        horizontal = DesignSystemTheme.spacing.spacing160,
                        vertical = DesignSystemTheme.spacing.spacing120
                    ),
                    onClick = onContinue
                )
            },
            containerColor = DesignSystemTheme.colors.background.primary,
            contentColor = DesignSystemTheme.colors.labels.primary
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = DesignSystemTheme.spacing.spacing160),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))


                // The artwork follows the system dark-mode setting from isSystemInDarkTheme. With
                // fillMaxWidth and ContentScale.Fit it spans the column width and keeps its aspect
                // ratio.
                Image(
                    painter = painterResource(
                        id = if (isSystemInDarkTheme()) {
                            DesignSystemR.drawable.conversion_artwork_dark
                        } else {
                            DesignSystemR.drawable.conversion_artwork_light
                        }
                    ),
                    contentDescription = "move to plus",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )

                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))

                Text(
                    text = stringResource(R.string.conv_sucess_header),
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.headerMBold
                )

                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing140))



                // oldPrice and newPrice are passed as format arguments in that order, so the
                // string resource's placeholders must expect the old price first.
                Text(
                    text = stringResource(
                        R.string.conv_sucess_text,
                        oldPrice,
                        newPrice
                    ),
                    color = DesignSystemTheme.colors.labels.secondary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.labelM
                )

                // This spacer and the inner Column's top padding of spacing160 together form the
                // gap above the cards.
                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing560))

                // spacedBy(0.dp) puts the top card, arrow row and bottom card edge to edge. Any
                // overlap comes only from the offset modifiers. Offset does not change layout
                // size. So when the lower card is drawn 12dp higher, its original slot is still
                // reserved, and 12dp of empty space is left beneath it before the final spacer.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = DesignSystemTheme.spacing.spacing160),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {

                    // This is the top card: the old tier on an upgrade, the new tier otherwise.
                    if (isUpgrade) {
                        oldSubscriptionCard()
                    } else {
                        newSubscriptionCard()
                    }

                    // The row is lifted 6dp toward the top card. The lower card moves up 12dp, so
                    // the badge ends up between the two.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = (-6).dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The 2dp border uses the page background colour, drawing a ring around
                        // the badge that separates it from the cards behind it.
                        Box(
                            modifier = Modifier
                                .border(2.dp, DesignSystemTheme.colors.background.primary, CircleShape)
                                .background(
                                    color = DesignSystemTheme.colors.backgroundGrouped.secondary,
                                    shape = CircleShape
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The arrow points down on an upgrade and up otherwise, so it always
                            // points at the new subscription card.
                            Icon(
                                painter = painterResource(
                                    id = if (isUpgrade) {
                                        DesignSystemR.drawable.arrow_fat_line_down_bold
                                    } else {
                                        DesignSystemR.drawable.arrow_fat_line_up_bold
                                    }
                                ),
                                contentDescription = "transfer",
                                modifier = Modifier
                                    .padding(DesignSystemTheme.spacing.spacing40)
                                    .size(16.dp),
                                tint = DesignSystemTheme.colors.labels.primary
                            )
                        }
                    }

                    // This is the lower card, the one that carries the offset and the raised
                    // zIndex.
                    if (isUpgrade) {
                        newSubscriptionCard()
                    } else {
                        oldSubscriptionCard()
                    }
                }

                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing480))
            }
        }
    }
}

/**
 * Only ConversionReceiptScreen calls this card, with isSelected true for the old tier and false
 * for the new one. The caller's modifier comes first in the chain, so its offset and zIndex also
 * move the background and padding applied after it.
 */
@Composable
private fun SubscriptionCard(
    modifier: Modifier = Modifier,
    tier: Tier,
    pricing: String,
    isSelected: Boolean,
    information: PostponedBillingStartInformation
) {
    // The rounded background is drawn before the padding, so it fills the whole card and the
    // content is inset by spacing160.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = DesignSystemTheme.colors.backgroundGrouped.primary,
                shape = RoundedCornerShape(DesignSystemTheme.radius.xl)
            )
            .padding(DesignSystemTheme.spacing.spacing160)
    ) {
        // SpaceBetween pushes the icon and price group to the start and the trailing label to the
        // end of the card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing120),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SolnoriaSubscriptionIcon(tier = tier)


                Text(
                    text = pricing,
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.captionS
                )
            }
            // The selected card shows the closed string. The other card shows "+ " followed by
            // whatever ConversionUtility.getDiscountLabel returns for the billing information.
            Text(
                text = if (isSelected) {
                    stringResource(R.string.closed)
                } else {
                    "+ ${ConversionUtility.getDiscountLabel(information)}"
                },
                color = DesignSystemTheme.colors.labels.secondary,
                style = DesignSystemTheme.typography.captionS
            )
        }
    }
}


/**
 * The caller already pads this Column by spacing160 horizontally and spacing120 vertically. The
 * button adds its own horizontal padding inside that.
 */
@Composable
private fun BottomContinueButton(modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier
    ) {
        // The bottom padding equals the navigation bar inset, so the button stays above the system
        // bar. For example, with a 24dp inset the button sits 24dp plus the caller's spacing120
        // above the screen edge.
        val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // spacing160 is used as start and end padding on top of the caller's horizontal
        // spacing160, so the button is inset twice spacing160 from each side of the screen.
        val spacing160 = DesignSystemTheme.spacing.spacing160

        // Continue Button
        SolnoriaButton(
            size = SolnoriaButtonSize.MEDIUM,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.FULL_WIDTH,
            modifier = Modifier.padding(
                start = spacing160,
                top = 0.dp,
                end = spacing160,
                bottom = navigationBarPadding
            ),
            text = stringResource(R.string._continue),
            onClick = onClick
        )
    }
}
