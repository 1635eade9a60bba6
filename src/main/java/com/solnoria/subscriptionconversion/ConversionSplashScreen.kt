/*
 * Builds the splash screen that opens the subscription conversion flow. ConversionSplashScreen
 * wraps everything in DesignSystemTheme, paints a background chosen by the system dark-mode
 * setting behind a transparent Scaffold, puts BottomDock in the bottom bar and hands the
 * Scaffold's inner padding to ConversionSplashScreenContent. A round close button sits in a
 * separate full-screen Box at the top start. The close button and the dock's lower button both
 * call onClose, while only the dock's upper button calls onPrimary. The only state kept here is
 * the content's scroll position.
 */
package com.solnoria.subscriptionconversion

import androidx.compose.material3.MaterialTheme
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType

/**
 * A composable lambda rather than a function, called with the Scaffold's inner padding. That
 * padding is applied before fillMaxSize and verticalScroll, so the scrolling area ends above the
 * bottom dock, and the whole column scrolls when the artwork and texts are taller than the screen.
 */
val ConversionSplashScreenContent: @Composable (PaddingValues) -> Unit = { padding ->

    Column(
        Modifier
            .padding(padding)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        // The top gap is the spacing320 token plus a fixed 56 dp that is not a theme token.
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing320 + 56.dp))

        // The artwork follows the system dark-mode setting read during composition, so a theme
        // switch recomposes with the other drawable. Full width with ContentScale.Fit scales it to
        // the width without cropping.
        Image(
            painterResource(
                when (isSystemInDarkTheme()) {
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

        Column(Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing320)) {

            // Icon applies the Material primary color as a tint, replacing the logo drawable's own
            // colors.
            Icon(painterResource(R.drawable.solnoria_logo),
                "solnoria logo",
                Modifier.align(Alignment.CenterHorizontally),
                tint = MaterialTheme.colorScheme.primary
            )

            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing140))

            // These texts have no fillMaxWidth, so TextAlign.Center centers lines only inside each
            // text's measured width. The inner column keeps its default start alignment, so a
            // short single-line text sits at the left edge rather than in the middle.
            Text(
                stringResource(R.string.conv_splash_header),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.primary,
                style = DesignSystemTheme.typography.headerMBold
            )

            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing240))

            Text(
                stringResource(R.string.conv_splash_subheader),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.tertiary,
                style = DesignSystemTheme.typography.labelL
            )

            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing240))

            Text(
                stringResource(R.string.conv_splash_text),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.tertiary,
                style = DesignSystemTheme.typography.labelXs
            )

            // The trailing spacer leaves room after the last text at the end of the scroll.
            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing480))

        }

    }

}

/**
 *  UI content of the subscription conversion splash screen.
 */
@Composable
internal fun ConversionSplashScreen(
    onPrimary: () -> Unit,
    onClose: () -> Unit
) {
    // The Scaffold and the Box are emitted one after the other inside the same theme. The Box
    // comes second and fills the screen, so its close button is drawn over the Scaffold's content.
    DesignSystemTheme {
        // The Scaffold paints the background, hosts the bottom dock and shows the splash content.
        // The transparent container keeps the painted image visible.
        Scaffold(
            //Extract this as custom background if needed in different screens
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painter = painterResource(
                        id = if (isSystemInDarkTheme()) R.drawable.placeholder_background_dark else R.drawable.paywall_background
                    ),
                    contentScale = ContentScale.Crop
                ),
            bottomBar = {
                BottomDock(
                    modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing160, vertical = DesignSystemTheme.spacing.spacing120),
                    onPrimary = onPrimary,
                    onClose = onClose
                )
            },
            containerColor = Color.Transparent,
            contentColor = DesignSystemTheme.colors.background.tertiary
        ) { padding -> ConversionSplashScreenContent(padding) }
        // Status-bar and navigation-bar padding keep the overlaid close button out of the system
        // bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // This icon-only circle button calls the same onClose as the dock's lower button, so
            // both exits behave the same way.
            SolnoriaButton(
                size = SolnoriaButtonSize.MEDIUM,
                type = SolnoriaButtonType.PRIMARY_INVERTED,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                modifier = Modifier
                    .padding(start = DesignSystemTheme.spacing.spacing160, top = DesignSystemTheme.spacing.spacing160)
                    .align(Alignment.TopStart),
                leftIcon = com.solnoria.design_system.R.drawable.x_bold,
                shape = SolnoriaButtonShape.CIRCLE,
                onClick = onClose
            )
        }
    }
}

/**
 * Stacks the primary action above the close action. The caller's modifier sets the dock's outer
 * padding, and each button adds spacing160 on both sides on top of it.
 */
@Composable
private fun BottomDock(
    modifier: Modifier,
    onPrimary: () -> Unit,
    onClose: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center
    ) {
        SolnoriaButton(
            size = SolnoriaButtonSize.MEDIUM,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.FULL_WIDTH,
            modifier = Modifier.padding(start = DesignSystemTheme.spacing.spacing160, end = DesignSystemTheme.spacing.spacing160),
            text = stringResource(R.string.conv_splash_button),
            onClick = onPrimary
        )
        // A Box with only a height acts as the gap between the two buttons.
        Box(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))
        // Only this lower button adds the navigation-bar inset as bottom padding. The dock grows
        // by that inset, which keeps both buttons above the system navigation bar.
        SolnoriaButton(
            size = SolnoriaButtonSize.MEDIUM,
            type = SolnoriaButtonType.HEADER,
            behavior = SolnoriaButtonBehavior.FULL_WIDTH,
            modifier = Modifier.padding(
                start = DesignSystemTheme.spacing.spacing160,
                end = DesignSystemTheme.spacing.spacing160,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            ),
            text = stringResource(R.string.close),
            onClick = onClose
        )
    }
}
