/*
 * Holds the composable pieces for the subscription picker and its preview as values that are
 * created once and reused on every use. Two alert slots show a secondary-coloured body text and a
 * primary-coloured header. A sheet header stacks an icon, a title and a subtitle. A preview hosts
 * `MoveSubscriptionPicker` with sample data and callbacks that do nothing.
 */
package com.solnoria.ui.activatedevice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.Tier
import com.solnoria.components.GlassIcon
import com.solnoria.components.GlassIconType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import java.time.Instant

/**
 * Each lambda is stored in a field, so callers pass the same instance each time rather than
 * building a new lambda on every recomposition.
 */
internal object ComposableSingletonsMoveSubscriptionPickerKt {
  internal val alertText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.manage_subscription_change_alert_text),
        color = DesignSystemTheme.colors.labels.secondary,
        style = DesignSystemTheme.typography.paragraphS
    )
  }

  internal val alertHeader: @Composable () -> Unit = {
    Text(text = stringResource(R.string.manage_subscription_change_alert_header),
        color = DesignSystemTheme.colors.labels.primary,
        style = DesignSystemTheme.typography.captionL
    )
  }

  /**
   * Draws nothing; it is for slots that require content but should stay blank.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }

  /**
   * Has a `ColumnScope` receiver, so it can only be placed inside a `Column`; it still builds its
   * own full-width, centred column with large padding.
   */
  internal val sheetHeader: @Composable ColumnScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth().padding(DesignSystemTheme.spacing.spacing240)
    ) {
      // The icon is fixed at 64dp, while the gaps below it come from theme spacing: a large gap
      // before the title and a smaller one between the title and the subtitle.
      GlassIcon(GlassIconType.ART_ONE, DesignSystemR.drawable.list_plus_bold, Modifier.size(64.dp))
      Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing240))
      Text(text = stringResource(R.string.paywall_manage_subscriptions),
          color = DesignSystemTheme.colors.labels.primary,
          textAlign = TextAlign.Center,
          style = DesignSystemTheme.typography.captionL
      )
      Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing80))
      Text(text = stringResource(R.string.manage_subscription_subtext),
          color = DesignSystemTheme.colors.labels.secondary,
          textAlign = TextAlign.Center,
          style = DesignSystemTheme.typography.labelS
      )
    }
  }

  /**
   * The preview paints the theme's primary background with 16dp padding, so the picker is seen on
   * the surface it normally sits on.
   */
  internal val previewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.background(DesignSystemTheme.colors.background.primary).padding(16.dp)) {
      // Sample subscriptions with licenses in different connection states
      val subscriptions = listOf(
          SubscriptionLicenseDetails(Tier.PREMIUM, "Acme Premium", PaymentSchedule.MONTHLY, Instant.now(),
              listOf(
                  License("ABCDEF", DeviceType.SolnoriaEvija, Instant.now().minusSeconds(10800)),
                  License("ABCDEF", DeviceType.Unknown, null),
                  License("ABCDEF", null, null)
              )
          ),
          SubscriptionLicenseDetails(Tier.PREMIUM_PLUS, "Acme Premium+", PaymentSchedule.MONTHLY, Instant.now(),
              listOf(License("ABCDEF", DeviceType.SolnoriaLucid, Instant.now().minusSeconds(259200)))
          )
      )
      // Both callbacks are empty, so tapping in the preview has no effect; the second one takes a
      // nullable `String` and a `Tier`.
      MoveSubscriptionPicker(subscriptions, {}, { _: String?, _: Tier -> })
    }
  }
}
