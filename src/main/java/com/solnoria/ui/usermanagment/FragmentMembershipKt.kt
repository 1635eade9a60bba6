/*
 * Builds Compose icons and account rows for showing which sign-in accounts are connected. Each
 * connected-item function fills a MenuItem with a string resource, a circular logo in the leading
 * slot and a green check in the trailing slot, over the grouped secondary background. The logo
 * helpers share one layout: a Box of the large icon size with a circular secondary fill, centring
 * a 20dp glyph tinted with the primary label colour. The check helpers are separate functions with
 * identical settings, so changing one provider's check leaves the others as they are.
 */
package com.solnoria.ui.usermanagment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.MenuItem
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * A null contentDescription makes the check decorative to accessibility services, so the row's
 * text must carry the meaning; the size comes from the theme's small icon token.
 */
@Composable
internal fun renderAppleCheckIcon() {
    Icon(
        painter = painterResource(DesignR.drawable.check_circle_fill),
        contentDescription = null,
        modifier =
            Modifier.size(
                size = DesignSystemTheme.icon.s,
            ),
        tint = DesignSystemTheme.colors.status.success.background.primary,
    )
}

/**
 * Unlike the check icons, this uses a fixed 16dp size, so it does not follow changes to the
 * theme's icon tokens, and screen readers announce its literal description.
 */
@Composable
internal fun renderRightCaretIcon() {
    Icon(
        painter = painterResource(DesignR.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(size = 16.dp),
        tint = DesignSystemTheme.colors.labels.primary,
    )
}

/**
 * The leading and trailing lambdas are passed as slots, so the logo and check are composed
 * wherever MenuItem places them, not here.
 */
@Composable
internal fun renderAzureConnectedItem() {
    MenuItem(
        stringResource(R.string.azure_account_connected),
        leading = { renderAlienLogo() },
        trailing = { renderAzureCheckIcon() },
        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary,
    )
}

/**
 * Pairs the Google logo with its own check function, so the row keeps its look if the other
 * providers' checks change.
 */
@Composable
internal fun renderGoogleConnectedItem() {
    MenuItem(
        stringResource(R.string.google_account_connected),
        leading = { renderGoogleLogoIcon() },
        trailing = { renderGoogleCheckIcon() },
        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary,
    )
}

/**
 * Same row layout as the other connected items, differing only in label, logo and check function.
 */
@Composable
internal fun renderAppleIdConnectedItem() {
    MenuItem(
        stringResource(R.string.apple_id_connected),
        leading = { renderAppleLogo() },
        trailing = { renderAppleCheckIcon() },
        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary,
    )
}

/**
 * Same drawable, small size and success tint as the Apple and Azure checks.
 */
@Composable
internal fun renderGoogleCheckIcon() {
    Icon(
        painter = painterResource(DesignR.drawable.check_circle_fill),
        contentDescription = null,
        modifier =
            Modifier.size(
                size = DesignSystemTheme.icon.s,
            ),
        tint = DesignSystemTheme.colors.status.success.background.primary,
    )
}

/**
 * Kept in step by hand with the other check functions, since none of them share code.
 */
@Composable
internal fun renderAzureCheckIcon() {
    Icon(
        painter = painterResource(DesignR.drawable.check_circle_fill),
        contentDescription = null,
        modifier =
            Modifier.size(
                size = DesignSystemTheme.icon.s,
            ),
        tint = DesignSystemTheme.colors.status.success.background.primary,
    )
}

/**
 * The Box sets the large circle and fill; the inner Icon tint recolours the Apple glyph to the
 * primary label colour, whatever colours the drawable has.
 */
@Composable
internal fun renderAppleLogo() {
    Box(
        modifier =
            Modifier
                .size(DesignSystemTheme.icon.l)
                .background(color = DesignSystemTheme.colors.fills.secondary, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(DesignR.drawable.apple_logo_fill),
            contentDescription = "Left Icon",
            modifier = Modifier.size(size = 20.dp),
            tint = DesignSystemTheme.colors.labels.primary,
        )
    }
}

/**
 * Draws only the circular Google logo, with the same drawable and sizes as renderGoogleLogoIcon.
 */
@Composable
internal fun renderGoogleLogoWithLabel() {
    Box(
        modifier =
            Modifier
                .size(DesignSystemTheme.icon.l)
                .background(color = DesignSystemTheme.colors.fills.secondary, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(DesignR.drawable.google_logo),
            contentDescription = "Left Icon",
            modifier = Modifier.size(size = 20.dp),
            tint = DesignSystemTheme.colors.labels.primary,
        )
    }
}

/**
 * Used as the leading slot of the Google connected row.
 */
@Composable
internal fun renderGoogleLogoIcon() {
    Box(
        modifier =
            Modifier
                .size(DesignSystemTheme.icon.l)
                .background(color = DesignSystemTheme.colors.fills.secondary, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(DesignR.drawable.google_logo),
            contentDescription = "Left Icon",
            modifier = Modifier.size(size = 20.dp),
            tint = DesignSystemTheme.colors.labels.primary,
        )
    }
}

/**
 * Used as the leading slot of the Azure connected row.
 */
@Composable
internal fun renderAlienLogo() {
    Box(
        modifier =
            Modifier
                .size(DesignSystemTheme.icon.l)
                .background(color = DesignSystemTheme.colors.fills.secondary, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(DesignR.drawable.alien_fill),
            contentDescription = "Left Icon",
            modifier = Modifier.size(size = 20.dp),
            tint = DesignSystemTheme.colors.labels.primary,
        )
    }
}

/**
 * Decorative like the check icons, but tinted with the primary label colour rather than the
 * success colour.
 */
@Composable
internal fun renderExternalLinkIcon() {
    Icon(
        painter = painterResource(DesignR.drawable.arrow_square_out_bold),
        contentDescription = null,
        modifier =
            Modifier.size(
                size = DesignSystemTheme.icon.s,
            ),
        tint = DesignSystemTheme.colors.labels.primary,
    )
}
