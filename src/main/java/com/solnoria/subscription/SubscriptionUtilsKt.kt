/*
 * Compose helpers for subscription screens: one draws the tier icon, picking a light or dark
 * drawable from the requested look, and one maps a payment schedule to a localized label. Both
 * read resources, so they must be called during composition.
 */
@file:JvmName("SubscriptionUtilsKt")

package com.solnoria.subscription

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solnoria.R.string
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.Tier
import com.solnoria.design_system.R.drawable

@Composable
fun SolnoriaSubscriptionIcon(
    modifier: Modifier = Modifier,
    tier: Tier,
    size: Dp = 48.dp,
    look: GlassColorLook = GlassColorLook.SYSTEM
) {
    // SYSTEM follows the device dark theme setting; LIGHT and DARK force their variant regardless
    // of it.
    val isDark = when (look) {
        GlassColorLook.SYSTEM -> isSystemInDarkTheme()
        GlassColorLook.LIGHT -> false
        GlassColorLook.DARK -> true
    }

    // Any tier other than BASIC and PREMIUM_PLUS falls back to the premium artwork.
    val res = when {
        isDark -> when (tier) {
            Tier.BASIC -> drawable.basic_dark
            Tier.PREMIUM_PLUS -> drawable.premium_plus_dark
            else -> drawable.premium_dark
        }
        else -> when (tier) {
            Tier.BASIC -> drawable.basic_light
            Tier.PREMIUM_PLUS -> drawable.premium_plus_light
            else -> drawable.premium_light
        }
    }

    Icon(
        painter = painterResource(id = res),
        contentDescription = null, // decorative
        modifier = modifier.size(size),
        tint = Color.Unspecified,
    )
}

@Composable
fun getIntervalLabel(schedule: PaymentSchedule): String {
    return when (schedule) {
        PaymentSchedule.MONTHLY -> stringResource(string.monthly_subscription)
        PaymentSchedule.YEARLY -> stringResource(string.yearly_subscription)
        PaymentSchedule.SEMIANNUALLY -> stringResource(string.bi_anually_frequency_payment)
        PaymentSchedule.UNKNOWN -> stringResource(string.unknown)
    }
}
