package com.solnoria.subscriptionconversion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.subscription.Spinner

/**
 * The full-size box paints the theme background over everything beneath it while the spinner stays
 * centred.
 */
val FragmentConversionSplashLoading: @Composable () -> Unit = {
    Box(
        Modifier
            .fillMaxSize()
            .background(DesignSystemTheme.colorScheme.background)
    ) { Spinner(Modifier.align(Alignment.Center)) }
}
