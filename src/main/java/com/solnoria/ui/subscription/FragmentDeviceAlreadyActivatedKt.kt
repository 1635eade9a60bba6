/*
 * Lays out a full-screen Scaffold whose body is empty and whose bottom bar holds one full-width,
 * large, primary, rectangular button labelled with the continue string. Tapping the button calls
 * onContinue, which the hosting fragment supplies to leave the flow. Spacing and colours come from
 * DesignSystemTheme, so the composable must run inside that theme.
 */
@file:JvmName("FragmentDeviceAlreadyActivatedKt")

package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Holds no remembered state, so every recomposition draws the same layout and only the onContinue
 * callback can differ.
 */
@Composable
internal fun DeviceAlreadyActivatedScreen(
    onContinue: () -> Unit,
) {

    // containerColor fills the whole screen with the primary background because the content lambda
    // draws nothing.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = DesignSystemTheme.spacing.spacing160,
                        vertical = DesignSystemTheme.spacing.spacing200
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The bottom padding equals the navigation bar inset, lifting the button above the
                // system bar on top of the Box's own spacing.
                SolnoriaButton(
                    size = SolnoriaButtonSize.LARGE,
                    type = SolnoriaButtonType.PRIMARY,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                        ),
                    text = stringResource(id = R.string.continue_button),
                    onClick = onContinue,
                    shape = SolnoriaButtonShape.RECTANGLE,
                )
            }
        },
        containerColor = DesignSystemTheme.colors.background.primary,
    ) {
    }
}
