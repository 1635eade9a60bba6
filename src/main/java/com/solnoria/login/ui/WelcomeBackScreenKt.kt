/*
 * Draws a welcome-back screen with a cropped background image and a centred placeholder pill,
 * under a bottom sheet that holds a title, a tappable card with a name and email, an explanation
 * and a not-you link. WelcomeBackScreen applies the theme, WelcomeBackScreenContent adds a
 * Scaffold, and WelcomeBackColumn lays everything out, applying the Scaffold's side and bottom
 * insets itself. One operationResult drives the state: Loading disables the card and swaps its
 * caret for a spinner, and Failure shows an error snackbar. That snackbar closes through
 * dismissOperationResult, either from its close action or after a timed wait. The JvmName keeps
 * the generated class WelcomeBackScreenKt, not the doubled suffix the file name would give.
 */
@file:JvmName("WelcomeBackScreenKt")

package com.solnoria.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarActionType
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.solnoriaShadow
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.login.WelcomeBackViewModel
import kotlinx.coroutines.delay

/**
 * Shows the placeholder string centred in the primary label colour; it is the only content of the
 * pill over the background image.
 */
@Composable
fun PlaceholderText() {
    Text(
        stringResource(R.string.placeholder_image_text),
        color = DesignSystemTheme.colors.labels.primary,
        textAlign = TextAlign.Center,
        style = DesignSystemTheme.typography.headerSBold
    )
}

/**
 * This wraps the screen in DesignSystemTheme.
 */
@Composable
fun WelcomeBackScreen(
    userName: String?,
    email: String?,
    option: RecoverLoginOption,
    operationResult: WelcomeBackViewModel.OperationResult?,
    dismissOperationResult: () -> Unit,
    onContinue: () -> Unit,
    onNotYou: () -> Unit,
) {
    DesignSystemTheme {
        // Arguments are passed by position in a different order from this function's parameters,
        // and the three lambdas share one type, so swapping two of them would still compile.
        WelcomeBackScreenContent(operationResult, dismissOperationResult, onContinue, onNotYou, option, userName, email)
    }
}

@Composable
private fun WelcomeBackScreenContent(
    operationResult: WelcomeBackViewModel.OperationResult?,
    dismissOperationResult: () -> Unit,
    onContinue: () -> Unit,
    onNotYou: () -> Unit,
    option: RecoverLoginOption,
    userName: String?,
    email: String?,
) {
    // The Scaffold paints the primary background and hands its content padding to
    // WelcomeBackColumn, which decides which of the four insets to apply and where.
    Scaffold(containerColor = DesignSystemTheme.colors.background.primary) { padding ->
        WelcomeBackColumn(operationResult, dismissOperationResult, onContinue, onNotYou, option, userName, email, padding)
    }
}

/**
 * This builds the whole screen. A root box holds the image column and the bottom-aligned sheet,
 * and the snackbar is also aligned to the bottom of that box.
 */
@Composable
private fun WelcomeBackColumn(
    operationResult: WelcomeBackViewModel.OperationResult?,
    dismissOperationResult: () -> Unit,
    onContinue: () -> Unit,
    onNotYou: () -> Unit,
    option: RecoverLoginOption,
    userName: String?,
    email: String?,
    padding: PaddingValues,
) {
    // Holds the DesignSystemTheme object in a local so the many lookups below read as theme.x.
    val theme = DesignSystemTheme
    // Start and end insets are always resolved as left-to-right here, whatever the layout
    // direction in effect. Top and bottom are left at 0; the bottom inset is added to the sheet.
    Box(
        Modifier.padding(
            start = padding.calculateStartPadding(LayoutDirection.Ltr),
            end = padding.calculateEndPadding(LayoutDirection.Ltr)
        )
    ) {
        // This column has only one child, so SpaceBetween places it at the top of the box.
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
            Column {
                // The background drawable is cropped to fill the box, and the pill is centred over
                // it.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .paint(painterResource(R.drawable.placeholder_background), contentScale = ContentScale.Crop),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The pill is padded by spacing240, clipped to the full radius and filled
                        // with the overlay colour, then padded inside by spacing200 and spacing120.
                        Row(
                            Modifier
                                .padding(theme.spacing.spacing240)
                                .clip(RoundedCornerShape(theme.radius.full))
                                .background(theme.colors.overlays.overlay, RectangleShape)
                                .padding(horizontal = theme.spacing.spacing200, vertical = theme.spacing.spacing120),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            PlaceholderText()
                        }
                    }
                }
            }
        }

        // This flag drives three things below: the card stops taking clicks, its texts dim, and
        // the caret becomes a spinner.
        val isLoading = operationResult is WelcomeBackViewModel.OperationResult.Loading
        // Declared after the image column, so this sheet is drawn over it. The background comes
        // before the bottom padding, so the sheet's colour also fills the area under the bottom
        // inset.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(theme.colors.background.primary, RoundedCornerShape(topStart = theme.radius.m, topEnd = theme.radius.m))
                .padding(bottom = padding.calculateBottomPadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.welcome_back),
                Modifier.padding(top = theme.spacing.spacing240),
                color = theme.colors.labels.primary,
                style = theme.typography.headerSBold
            )
            Spacer(Modifier.height(theme.spacing.spacing240))
            // The click is disabled while loading, so onContinue is not called again until
            // operationResult leaves Loading. The background is drawn with radius xl3, but the
            // clip and the click feedback use radius m.
            Column(
                Modifier
                    .padding(horizontal = theme.spacing.spacing80)
                    .background(theme.colors.background.secondary, RoundedCornerShape(theme.radius.xl3))
                    .clip(RoundedCornerShape(theme.radius.m))
                    .designSystemClickable(enabled = !isLoading, onClick = onContinue)
            ) {
                Row(Modifier.padding(theme.spacing.spacing160), verticalAlignment = Alignment.CenterVertically) {
                    // These when expressions must cover every RecoverLoginOption.
                    val iconBackgroundColor = when (option) {
                        // The STORED_ACCESS_TOKEN and EMAIL options get a red circle with a white
                        // glyph.
                        RecoverLoginOption.STORED_ACCESS_TOKEN, RecoverLoginOption.EMAIL -> theme.colors.colors.redWCAG
                        // APPLE and GOOGLE get a tertiary fill, and Color.Unspecified leaves their
                        // logos in their own colours, with no tint.
                        RecoverLoginOption.APPLE, RecoverLoginOption.GOOGLE -> theme.colors.fills.tertiary
                    }
                    val iconTint = when (option) {
                        RecoverLoginOption.STORED_ACCESS_TOKEN, RecoverLoginOption.EMAIL -> theme.colors.core.neutral.white
                        RecoverLoginOption.APPLE, RecoverLoginOption.GOOGLE -> Color.Unspecified
                    }
                    val iconRes = when (option) {
                        // Each option maps to its own drawable, taken from the design system
                        // module's R rather than the app's R.
                        RecoverLoginOption.STORED_ACCESS_TOKEN -> com.solnoria.design_system.R.drawable.user_bold
                        RecoverLoginOption.EMAIL -> com.solnoria.design_system.R.drawable.envelope_bold
                        RecoverLoginOption.APPLE -> com.solnoria.design_system.R.drawable.apple_logo_fill
                        RecoverLoginOption.GOOGLE -> com.solnoria.design_system.R.drawable.google_logo
                    }
                    // Clipping before the background makes the rectangle fill a circle whose
                    // diameter is the 24dp icon plus twice spacing120.
                    Box(Modifier.clip(CircleShape).background(iconBackgroundColor, RectangleShape), contentAlignment = Alignment.Center) {
                        Icon(painterResource(iconRes), "Left Icon", Modifier.padding(theme.spacing.spacing120).size(24.dp), tint = iconTint)
                    }
                    // Weights 1.0 and 0.3 split the leftover row width 1:0.3.
                    Row(
                        Modifier
                            .padding(horizontal = theme.spacing.spacing160)
                            .weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Stacks the name over the email; this column sits in the weight-1 row, so
                        // it takes the larger share of the leftover width.
                        Column {
                            // A null userName or email is shown as empty text. While loading, the
                            // name and email drop to the dimmer tertiary and quaternary colours.
                            Text(
                                userName ?: "",
                                color = if (isLoading) theme.colors.labels.tertiary else theme.colors.labels.primary,
                                style = theme.typography.headerXsBold
                            )
                            Spacer(Modifier.height(theme.spacing.spacing80))
                            Text(
                                email ?: "",
                                color = if (isLoading) theme.colors.labels.quaternary else theme.colors.labels.secondary,
                                style = theme.typography.paragraphS
                            )
                        }
                    }
                    // With 260dp left over after the icon, the text row gets 200dp and this row
                    // 60dp (260 / 1.3 = 200); the caret or spinner sits at its right end.
                    Row(Modifier.weight(0.3f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                        // While loading, a spinner of the caret's size takes its place.
                        if (isLoading) {
                            // The tertiary colour matches the dimmed name, and the 2dp stroke
                            // keeps the ring legible at 16dp.
                            CircularProgressIndicator(Modifier.size(16.dp), color = theme.colors.labels.tertiary, strokeWidth = 2.dp)
                        } else {
                            // Only shown when not loading, in the primary colour, so it is never
                            // dimmed.
                            Icon(
                                painterResource(com.solnoria.design_system.R.drawable.caret_right),
                                "Right Icon",
                                Modifier.size(16.dp),
                                tint = theme.colors.labels.primary
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(theme.spacing.spacing240))
            // The wider spacing320 side padding narrows this centred explanation compared with the
            // card above.
            Text(
                stringResource(R.string.it_looks_like_you_already_have),
                Modifier.padding(horizontal = theme.spacing.spacing320),
                color = theme.colors.labels.primary,
                textAlign = TextAlign.Center,
                style = theme.typography.paragraphS
            )
            // Unlike the card, this row keeps taking clicks during Loading. Filling the width
            // makes the whole strip the tap target.
            Column(
                Modifier
                    .fillMaxWidth()
                    .designSystemClickable(onClick = onNotYou),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The padding sits inside the clickable column, so it enlarges the tap area around
                // the short label.
                Text(
                    stringResource(R.string.not_you),
                    Modifier.padding(theme.spacing.spacing240),
                    color = theme.colors.labels.primary,
                    style = theme.typography.paragraphS
                )
            }
        }

        // A failure message dismisses itself after ten seconds; a new result cancels the pending
        // wait, so a stale failure never calls dismissOperationResult.
        LaunchedEffect(operationResult) {
            // Loading and success skip the wait. Keys are compared with equals, so a new result
            // equal to the previous one does not restart the countdown.
            if (operationResult is WelcomeBackViewModel.OperationResult.Failure) {
                delay(10000L)
                // The effect captured this lambda when it launched; because the lambda is not a
                // key, a newer dismissOperationResult passed during the wait is not the one
                // called.
                dismissOperationResult()
            }
        }
        // Only Failure shows, as ERROR; with no result the texts are empty.
        val isFailure = operationResult is WelcomeBackViewModel.OperationResult.Failure
        // Keyed on the callback, so Snackbar gets the same lambda instance across recompositions
        // until dismissOperationResult itself changes.
        val onDismiss = remember(dismissOperationResult) { { dismissOperationResult() } }
        // Declared last, so the snackbar draws above the sheet, lifted by spacing400 from the
        // bottom. While hidden it still takes status and description from any non-null result,
        // such as Loading, with type INFO.
        Snackbar(
            visible = isFailure,
            text = operationResult?.status ?: "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = theme.spacing.spacing80, end = theme.spacing.spacing80, bottom = theme.spacing.spacing400)
                .solnoriaShadow(theme.colors.shadows.down.medium)
                .fillMaxWidth(),
            actionText = operationResult?.description ?: "",
            type = if (isFailure) SnackbarType.ERROR else SnackbarType.INFO,
            onAction = onDismiss,
            actionType = SnackbarActionType.CLOSE,
        )
    }
}
