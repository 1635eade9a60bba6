package com.solnoria.subscriptionconversion

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * The caller's padding is applied before fillMaxSize and scrolling, so the scrollable area sits
 * inside it and tall content scrolls instead of being clipped.
 */
val ConversionSplashScreenContent: @Composable (PaddingValues) -> Unit = { padding ->

    Column(
        Modifier
            .padding(padding)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        // This top gap is 56.dp taller than the gap below the artwork.
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing320 + 56.dp))

        Image(
            painterResource(
                when (isSystemInDarkTheme()) {
                    // The artwork follows the system dark-mode setting, not any theme chosen
                    // inside the app.
                    true -> DesignSystemR.drawable.conversion_artwork_dark
                    false -> DesignSystemR.drawable.conversion_artwork_light
                }
            ), "move to plus", modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )

        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing320))

        // Only the logo and text get this horizontal inset; the artwork above stays full width.
        Column(Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing320)) {

            // The tint recolours the logo with the theme's primary colour in both light and dark
            // mode.
            Icon(painterResource(R.drawable.solnoria_logo),
                "solnoria logo",
                Modifier.align(Alignment.CenterHorizontally),
                tint = DesignSystemTheme.colorScheme.primary
            )

            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing140))

            Text(
                stringResource(R.string.conv_splash_header),
                textAlign = TextAlign.Center,
                color = DesignSystemTheme.colorScheme.primary,
                style = DesignSystemTheme.typography.headerMBold
            )

            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing240))

            Text(
                stringResource(R.string.conv_splash_subheader),
                textAlign = TextAlign.Center,
                color = DesignSystemTheme.colorScheme.tertiary,
                style = DesignSystemTheme.typography.labelL
            )

            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing240))

            Text(
                stringResource(R.string.conv_splash_text),
                textAlign = TextAlign.Center,
                color = DesignSystemTheme.colorScheme.tertiary,
                style = DesignSystemTheme.typography.labelXs
            )

            // This gap lies inside the scrolling column, so it still shows below the last text
            // when scrolled to the end.
            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing480))

        }

    }

}
