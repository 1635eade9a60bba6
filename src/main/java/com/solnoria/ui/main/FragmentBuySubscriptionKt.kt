/*
 * Renders the subscription purchase screen inside the design system theme.
 */
package com.solnoria.ui.main

import androidx.compose.runtime.Composable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.subscription.BuySubscriptionScreen

@Composable
fun FragmentBuySubscriptionScreen(
    showBanner: Boolean,
    onRestore: () -> Unit,
    isYearly: Boolean,
    isPremium: Boolean,
    showDiscount: Boolean,
    onBack: () -> Unit,
    onPrimaryClick: (() -> Unit)?,
    onChooseDevice: () -> Unit,
    onViewTiers: () -> Unit,
    headerHeight: Float,
    title: String
) = DesignSystemTheme {
        // Arguments go by position in the screen's order, not this function's; many share a type,
        // so a wrong order still compiles and silently swaps them.
        BuySubscriptionScreen(
            onBack,
            onPrimaryClick,
            onChooseDevice,
            onViewTiers,
            headerHeight,
            title,
            isYearly,
            showBanner,
            isPremium,
            showDiscount,
            onRestore
        )
    }
