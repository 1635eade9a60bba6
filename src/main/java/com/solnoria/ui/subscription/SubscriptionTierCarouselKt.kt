/*
 * Renders a subscription paywall as a horizontal pager of tier pages, where each page shows a
 * summary card on top of that tier's feature categories. The pager's current page drives three
 * things at once: which chip is highlighted in the top bar, whether the full-screen background
 * image is faded in, and which tier the pinned buy button acts on. Tapping a chip animates the
 * pager to that page. When the current tier carries a missing-feature warning, the buy button
 * first opens a confirmation dialog, and `onSelectTier` runs only after the user confirms.
 */
package com.solnoria.ui.subscription

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscription.GlassColorLook
import com.solnoria.subscription.SolnoriaSubscriptionIcon
import kotlinx.coroutines.launch

/**
 * Shows one page per entry in `tiers`, in list order, and reports the chosen tier through
 * `onSelectTier`; `onBackClick` is forwarded to the scaffold.
 */
@Composable
public fun SubscriptionTierCarousel(
  tiers: List<TierInfo>,
  onSelectTier: (Tier) -> Unit = {},
  onBackClick: () -> Unit,
) {
  // The page count is supplied as a lambda, so the pager reads `tiers.size` on each recomposition
  // rather than capturing it once.
  val pagerState = rememberPagerState(pageCount = { tiers.size })
  val coroutineScope = rememberCoroutineScope()
  val scrollState = rememberScrollState()
  val isDark = isSystemInDarkTheme()
  // Recomputed only when a different `tiers` list is passed in. It is -1 when no Premium Plus tier
  // exists, and since `currentPage` is never negative, the background then stays at alpha 0.
  val premiumPlusIndex = remember(tiers) {
    tiers.indexOfFirst { it.tier == Tier.PREMIUM_PLUS }
  }
  // The background image fades in while the Premium Plus page is selected
  val backgroundAlpha by animateFloatAsState(
    targetValue = if (pagerState.currentPage == premiumPlusIndex) 1f else 0f,
    animationSpec = tween(durationMillis = 400),
    label = "background_alpha",
  )

  // Layers the optional background image under the scaffold, so the scaffold content is drawn on
  // top of it.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(DesignSystemTheme.colors.background.primary)
  ) {
    // While the animated alpha is exactly 0, the image box is left out of composition entirely, so
    // its painter is not loaded. During the 400 ms fade in either direction, the box is present
    // with a partial alpha.
    if (backgroundAlpha > 0f) {
      // The drawable depends on the system dark theme, not on the tier's own `isDark` flag.
      Box(
        modifier = Modifier
          .fillMaxSize()
          .paint(
            painter = painterResource(
              if (isDark) R.drawable.placeholder_background_dark else R.drawable.paywall_background
            ),
            contentScale = ContentScale.FillBounds,
            alpha = backgroundAlpha,
          )
      )
    }

    SolnoriaScaffold(
      "",
      Color.Transparent,
      Color.Transparent,
      true,
      onBackClick,
      actions = {
        // Tabs
        if (tiers.size > 1) {
          Row(
            horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing40),
          ) {
            // Chips follow list order, so chip index and page index always match, which is what
            // lets `index` be passed straight to the pager.
            tiers.forEachIndexed { index, tier ->
              TierChip(
                text = tier.subscriptionPlanName,
                selected = pagerState.currentPage == index,
                onClick = {
                  coroutineScope.launch {
                    // `animateScrollToPage` suspends, so it needs the remembered scope.
                    // `currentPage` and the chip highlight update as the scroll moves, not the
                    // moment the chip is tapped.
                    pagerState.animateScrollToPage(index)
                  }
                }
              )
            }
          }
        }
      },
      content = { innerPadding ->
        Column(
          modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
        ) {
          // Pager Content
          Column(
            modifier = Modifier
              .weight(1f)
              .verticalScroll(scrollState)
          ) {
            // The horizontal content padding leaves part of the neighbouring pages visible at the
            // edges. The pager sits inside the weighted, vertically scrolling column, so long
            // feature lists scroll while the buy button below stays fixed.
            HorizontalPager(
              state = pagerState,
              modifier = Modifier.fillMaxWidth(),
              contentPadding = PaddingValues(horizontal = DesignSystemTheme.spacing.spacing320),
              pageSpacing = DesignSystemTheme.spacing.spacing160,
              verticalAlignment = Alignment.Top,
            ) { page ->
              val tier = tiers[page]
              // The bottom padding keeps the last feature card clear of the scroll area's lower
              // edge.
              Column(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(bottom = DesignSystemTheme.spacing.spacing120)
              ) {
                SubscriptionTierCard(tier)
                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
                FeatureList(tier.categories)
              }
            }
          }

          // Without this guard, an empty list would make `tiers[pagerState.currentPage]` index out
          // of bounds, since `currentPage` is 0 even with no pages.
          if (tiers.isNotEmpty()) {
            // The button and dialog always act on whichever page is current. Swiping to another
            // page retargets them without any extra state.
            val tier = tiers[pagerState.currentPage]
            // This flag is remembered at this position rather than per tier, so it is kept across
            // page changes. It resets only when this block leaves composition, for example when
            // `tiers` becomes empty.
            var showWarning by remember { mutableStateOf(false) }

            // Both conditions must hold, so a raised flag shows nothing on a page whose tier has
            // no warning text.
            if (showWarning && tier.missingFeatureWarning != null) {
              // Confirming clears the flag before selecting the tier, so the dialog does not
              // reappear when the user returns to this page. Dismissing only clears the flag.
              MissingFeatureConfirmationDialog(
                text = tier.missingFeatureWarning,
                onConfirm = {
                  showWarning = false
                  onSelectTier(tier.tier)
                },
                onDismiss = { showWarning = false },
              )
            }

            Box(
              modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystemTheme.spacing.spacing320)
                .padding(vertical = DesignSystemTheme.spacing.spacing160)
            ) {
              // For a tier with no warning, the tap selects immediately. Otherwise it only raises
              // `showWarning`, and selection waits for the dialog's confirm button.
              SolnoriaButton(
                size = SolnoriaButtonSize.MEDIUM,
                type = SolnoriaButtonType.PRIMARY,
                behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                onClick = {
                  // Tiers that lack features need a confirmation first
                  if (tier.missingFeatureWarning != null) {
                    showWarning = true
                  } else {
                    onSelectTier(tier.tier)
                  }
                },
                text = tier.buyButtonText,
                rightIcon = tier.buyButtonTrailingIcon,
              )
            }
          }
        }
      }
    )
  }
}

/**
 * A modal with a lock icon, the given `text`, and two full-width buttons. Confirm and dismiss
 * simply invoke the caller's callbacks; closing the dialog is the caller's job, by dropping it
 * from composition.
 */
@Composable
public fun MissingFeatureConfirmationDialog(
  text: String,
  onConfirm: () -> Unit,
  onDismiss: () -> Unit,
) {
  // Tapping outside the dialog or pressing back calls the same `onDismiss` as the secondary
  // button.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      SolnoriaButton(
        size = SolnoriaButtonSize.MEDIUM,
        type = SolnoriaButtonType.PRIMARY,
        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
        onClick = onConfirm,
        text = stringResource(R.string._continue),
      )
    },
    dismissButton = {
      SolnoriaButton(
        size = SolnoriaButtonSize.MEDIUM,
        type = SolnoriaButtonType.SECONDARY,
        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
        onClick = onDismiss,
        text = stringResource(R.string.undo),
      )
    },
    icon = {
      Icon(
        painter = painterResource(id = DesignSystemR.drawable.lock_bold),
        contentDescription = null,
      )
    },
    text = {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Text(
          text = text,
          style = DesignSystemTheme.typography.captionL,
          color = DesignSystemTheme.colors.labels.primary
        )
      }
    },
    containerColor = DesignSystemTheme.colors.background.elevated.primary,
  )
}

/**
 * A pill-shaped, tappable label whose fill and text colours swap between the action and neutral
 * palettes depending on `selected`.
 */
@Composable
public fun TierChip(
  text: String,
  selected: Boolean,
  modifier: Modifier = Modifier,
  onClick: () -> Unit
) {
  // The clip comes before `background`, so the fill takes the full rounded shape. Because
  // `clickable` comes after the horizontal padding, only the inner text area, not the padded
  // sides, responds to taps.
  Box(
    modifier = modifier
      .height(36.dp)
      .clip(RoundedCornerShape(DesignSystemTheme.radius.full))
      .background(
        if (selected) {
          DesignSystemTheme.colors.misc.actionPrimary
        } else {
          DesignSystemTheme.colors.fills.secondary
        }
      )
      .padding(horizontal = DesignSystemTheme.spacing.spacing120)
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = text,
      style = DesignSystemTheme.typography.labelS,
      color = if (selected) {
        DesignSystemTheme.colors.labels.inverted.primary
      } else {
        DesignSystemTheme.colors.labels.primary
      }
    )
  }
}

/**
 * Builds the large tier card. Its palette follows the tier's own `isDark` flag instead of the
 * system theme, so a dark tier looks the same in both app themes.
 */
@Composable
public fun SubscriptionTierCard(
  tier: TierInfo,
) {
  // This single flag selects background, title, subtext and icon look, which keeps those four in
  // step with each other.
  val isDark = tier.isDark
  val backgroundColor = if (isDark) {
    DesignSystemTheme.colors.core.neutral.black
  } else {
    DesignSystemTheme.colors.backgroundGrouped.secondary
  }
  val textColor = if (isDark) {
    DesignSystemTheme.colors.core.neutral.white
  } else {
    DesignSystemTheme.colors.labels.primary
  }
  val subtextColor = if (isDark) {
    DesignSystemTheme.colors.core.neutral.whiteSecondary
  } else {
    DesignSystemTheme.colors.labels.secondary
  }

  // The shadow shape uses the same xl3 radius as the warning banner's top corners, so the banner
  // lines up with the card's rounded edge.
  SolnoriaCard(
    modifier = Modifier
      .fillMaxWidth()
      .shadow(8.dp, RoundedCornerShape(DesignSystemTheme.radius.xl3)),
    contentPadding = PaddingValues(0.dp),
    color = backgroundColor,
  ) {
    Column {
      // The red banner appears only for tiers that have warning text. It uses the same string the
      // buy button later shows in the dialog.
      tier.missingFeatureWarning?.let {
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .background(
              DesignSystemTheme.colors.status.danger.background.primary,
              RoundedCornerShape(
                topStart = DesignSystemTheme.radius.xl3,
                topEnd = DesignSystemTheme.radius.xl3,
              )
            )
            .padding(
              horizontal = DesignSystemTheme.spacing.spacing160,
              vertical = DesignSystemTheme.spacing.spacing80,
            )
        ) {
          Text(
            text = it,
            modifier = Modifier.fillMaxWidth(),
            style = DesignSystemTheme.typography.captionXs,
            color = DesignSystemTheme.colors.labels.inverted.primary,
            textAlign = TextAlign.Center,
          )
        }
      }

      // Any tier value other than the three listed falls back to the basic artwork.
      val graphic = when (tier.tier) {
        Tier.BASIC -> R.drawable.basic_graphics
        Tier.PREMIUM -> R.drawable.premium_graphics
        Tier.PREMIUM_PLUS -> DesignSystemR.drawable.premium_plus_graphic
        else -> R.drawable.basic_graphics
      }

      // The box is 31 dp shorter when the warning banner sits above it (249 dp versus 280 dp). The
      // artwork is scaled to the box height and anchored to its bottom-right corner.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(if (tier.missingFeatureWarning != null) 249.dp else 280.dp)
          .paint(
            painter = painterResource(graphic),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.FillHeight,
          )
      ) {
        Column(
          modifier = Modifier
            .fillMaxSize()
            .padding(
              horizontal = DesignSystemTheme.spacing.spacing200,
              vertical = DesignSystemTheme.spacing.spacing240,
            )
        ) {
          Row(
            verticalAlignment = Alignment.CenterVertically
          ) {
            // The icon's glass look follows the same `isDark` choice as the card colours.
            SolnoriaSubscriptionIcon(
              tier = tier.tier,
              look = if (isDark) {
                GlassColorLook.DARK
              } else {
                GlassColorLook.SYSTEM
              },
            )

            Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.spacing80))

            Text(
              text = tier.subscriptionPlanName,
              style = DesignSystemTheme.typography.headerXsBold,
              color = textColor,
            )
          }

          Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))

          // Badges
          Column(
            verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing80)
          ) {
            // Badges stack vertically in list order; an empty list leaves only the spacing around
            // them.
            tier.badges.forEach {
              Badge(it)
            }
          }

          // This weighted spacer takes all remaining height in the fixed-size box, which pushes
          // the price and subtext to its bottom edge.
          Spacer(modifier = Modifier.weight(1f))

          Text(
            text = tier.price,
            style = DesignSystemTheme.typography.captionM,
            color = textColor,
          )

          Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing60))

          Text(
            text = tier.subtext,
            style = DesignSystemTheme.typography.labelXs,
            color = subtextColor,
          )
        }
      }
    }
  }
}

/**
 * A rounded, outlined label with a grouped background, used for each entry of a tier's badges.
 */
@Composable
public fun Badge(text: String) {
  // Border and background use the same `CircleShape`, so the outline follows the fill exactly.
  Box(
    modifier = Modifier
      .border(1.dp, DesignSystemTheme.colors.stroke.opaque, CircleShape)
      .background(DesignSystemTheme.colors.backgroundGrouped.secondary, CircleShape)
      .padding(
        horizontal = DesignSystemTheme.spacing.spacing120,
        vertical = DesignSystemTheme.spacing.spacing60,
      )
  ) {
    Text(
      text = text,
      style = DesignSystemTheme.typography.labelS,
      color = DesignSystemTheme.colors.labels.primary
    )
  }
}

/**
 * Stacks one card per category with uniform spacing; an empty list renders an empty column.
 */
@Composable
public fun FeatureList(
  categories: List<FeatureCategory>,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing160),
  ) {
    categories.forEach { category ->
      FeatureCategoryItem(category)
    }
  }
}

/**
 * A card with the category title, a divider, and then one row per feature.
 */
@Composable
public fun FeatureCategoryItem(category: FeatureCategory) {
  SolnoriaCard(
    modifier = Modifier.fillMaxWidth(),
    contentPadding = PaddingValues(0.dp), // No separate padding
    color = DesignSystemTheme.colors.backgroundGrouped.secondary
  ) {
    Column {
      // Because the card has zero content padding, the title gets its own padding on all sides
      // here.
      Text(
        text = category.title,
        modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160),
        style = DesignSystemTheme.typography.captionM,
        color = DesignSystemTheme.colors.labels.primary,
      )

      SolnoriaHorizontalDivider()

      // The feature rows get horizontal padding only from this column, and each row adds its own
      // vertical padding on top of it.
      Column(
        modifier = Modifier
          .background(DesignSystemTheme.colors.backgroundGrouped.secondary)
          .fillMaxWidth()
          .padding(
            horizontal = DesignSystemTheme.spacing.spacing160,
            vertical = DesignSystemTheme.spacing.spacing80,
          )
      ) {
        category.features.forEach { feature ->
          FeatureRow(feature)
        }
      }
    }
  }
}

/**
 * Available features get a check icon and the primary label colour. Unavailable ones get a lock
 * icon, with both icon and text in the quaternary label colour.
 */
@Composable
public fun FeatureRow(feature: Feature) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = DesignSystemTheme.spacing.spacing80),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The icon is decorative (null description), so the row's text is the only label read out for
    // accessibility.
    Icon(
      painter = painterResource(id = if (feature.isAvailable) DesignSystemR.drawable.check_bold else DesignSystemR.drawable.lock_bold),
      contentDescription = null,
      tint = if (feature.isAvailable) DesignSystemTheme.colors.status.danger.foreground.primary else DesignSystemTheme.colors.labels.quaternary,
      modifier = Modifier.size(16.dp)
    )
    Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.spacing80))
    Text(
      text = feature.title,
      style = DesignSystemTheme.typography.labelS,
      color = if (feature.isAvailable) DesignSystemTheme.colors.labels.primary else DesignSystemTheme.colors.labels.quaternary
    )
  }
}
