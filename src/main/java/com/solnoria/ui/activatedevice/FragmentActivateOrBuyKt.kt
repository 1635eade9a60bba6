/*
 * Picks one of three screens for the activate-or-buy flow, inside the design-system theme. A busy
 * flag shows a centred spinner and takes priority over everything else. An error shows generic
 * error content with a retry action. Otherwise the buy-or-upsell screen is shown, but only when
 * the tier, price, upsell price and currency are all present.
 */
package com.solnoria.ui.activatedevice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.Tier
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.subscription.BuyOrUpsellScreen
import com.solnoria.ui.subscription.GenericErrorContent
import com.solnoria.ui.subscription.Spinner

/**
 * If `simpleName` were null, string concatenation would add the text "null" to the tag.
 */
internal val TAG = "AcmeApp" + FragmentActivateOrBuy::class.simpleName

@Composable
fun FragmentActivateOrBuySubscriptionScreen(
  deviceType: DeviceType,
  tier: Tier?,
  price: Float?,
  upsellPrice: Float?,
  currencyCode: String?,
  isBusy: Boolean,
  isError: Boolean,
  onBuy: () -> Unit,
  onInfo: (() -> Unit)?,
  onDismiss: () -> Unit,
  onRetry: () -> Unit
) {
  DesignSystemTheme {
    // Busy is checked first, so a request that is still loading never shows the error screen, even
    // if `isError` is also set.
    if (isBusy) {
      Box(modifier = Modifier.fillMaxSize(),
          contentAlignment = Alignment.Center) {
        Spinner()
      }
    } else if (isError) {
      GenericErrorContent(onRetry)
    } else if (price != null && tier != null && currencyCode != null && upsellPrice != null) {
      // The null checks let the four nullable values be passed as non-null. A missing `onInfo`
      // becomes an empty action, so the info control does nothing.
      BuyOrUpsellScreen(
          deviceType,
          tier,
          price,
          currencyCode,
          upsellPrice,
          onBuy,
          onInfo ?: {},
          onDismiss
      )
    } else {
      // Incomplete data is treated like a failure. For example, with a price of 4.99 but a null
      // currency, this error screen is shown and offers a retry.
      GenericErrorContent(onRetry)
    }
  }
}
