/*
 * Shows a modal bottom sheet that offers to connect Google sign-in, and only while three things
 * hold: the caller's flow has emitted true, the Preferences flag
 * userHasDismissedAddGoogleToAccount is false, and the user has not closed the sheet in this
 * composition. The sheet state, coroutine scope and local dismissed flag are created once in
 * AddGoogleToAccount and passed down unchanged through buildModalSheet, ThemedSheetContent and
 * SheetContent. Closing the sheet, either by swipe or scrim tap or by the secondary button, calls
 * onDismissClick and sets the dismissed flag. Setting the flag turns visibility off and fades the
 * sheet out.
 */
package com.solnoria.ui

import android.app.Application
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryLabelColor
import com.solnoria.design_system.theme.designSystemDarkColorPalette
import com.solnoria.design_system.theme.designSystemLightColorPalette
import com.solnoria.utility.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddGoogleToAccount(
    onConnectClick: () -> Unit,
    onDismissClick: () -> Unit,
    shouldShowAddGoogleToAccountBanner: Flow<Boolean>,
) {
    val context = LocalContext.current
    // Scope is bound to this composition and is used by launchHideSheet to run the suspending
    // hide() animation; it is cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val shouldShowAddGoogleToAccountBannerState =
        shouldShowAddGoogleToAccountBanner.collectAsState(initial = false)
    // Held with remember, so it survives recomposition but resets if this composable leaves
    // composition and comes back.
    val dismissedByUserState = remember { mutableStateOf(false) }
    // With skipPartiallyExpanded = true the sheet opens straight to fully expanded, so hide() goes
    // from expanded to hidden with no half-open step.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // All three must hold; for example, flow true, preference false and not dismissed gives
    // visible, and flipping any one of them hides the sheet. The preference is read again through
    // Koin on each recomposition.
    val shouldBeVisible = shouldShowAddGoogleToAccountBannerState.value &&
            !(context.applicationContext as Application).getKoin().get<Preferences>().userHasDismissedAddGoogleToAccount &&
            !dismissedByUserState.value

    // Only the exit is customised, a 500 ms fade, and entry uses the library default.
    AnimatedVisibility(
        visible = shouldBeVisible,
        exit = fadeOut(tween(500))
    ) {
        buildModalSheet(
            onDismissClick = onDismissClick,
            modalBottomSheetState = modalBottomSheetState,
            dismissedByUserState = dismissedByUserState,
            context = context,
            onConnectClick = onConnectClick,
            coroutineScope = coroutineScope
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun buildModalSheet(
    onDismissClick: () -> Unit,
    modalBottomSheetState: SheetState,
    dismissedByUserState: MutableState<Boolean>,
    context: Context,
    onConnectClick: () -> Unit,
    coroutineScope: CoroutineScope
) {
    // onDismissRequest covers swipe-down, scrim tap and back; it reports to the caller before
    // marking the local dismissal.
    ModalBottomSheet(
        onDismissRequest = {
            onDismissClick()
            dismissedByUserState.value = true
        },
        sheetState = modalBottomSheetState,
        containerColor = (if (isSystemInDarkTheme()) designSystemDarkColorPalette() else designSystemLightColorPalette())
            .background.elevated.primary,
    ) {
        ThemedSheetContent(
            context = context,
            onConnectClick = onConnectClick,
            coroutineScope = coroutineScope,
            modalBottomSheetState = modalBottomSheetState,
            onDismissClick = onDismissClick,
            dismissedByUserState = dismissedByUserState
        )
    }
}

/**
 * Wraps SheetContent in DesignSystemTheme, so the DesignSystemTheme colors, spacing and typography
 * read inside it resolve to the design-system values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ThemedSheetContent(
    context: Context,
    onConnectClick: () -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: SheetState,
    onDismissClick: () -> Unit,
    dismissedByUserState: MutableState<Boolean>
) {
    DesignSystemTheme {
        SheetContent(
            context = context,
            onConnectClick = onConnectClick,
            coroutineScope = coroutineScope,
            modalBottomSheetState = modalBottomSheetState,
            onDismissClick = onDismissClick,
            dismissedByUserState = dismissedByUserState
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SheetContent(
    context: Context,
    onConnectClick: () -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: SheetState,
    onDismissClick: () -> Unit,
    dismissedByUserState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .background(DesignSystemTheme.colors.background.elevated.primary)
            .padding(
                start = DesignSystemTheme.spacing.spacing160,
                end = DesignSystemTheme.spacing.spacing160,
                bottom = DesignSystemTheme.spacing.spacing160,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.sign_in_faster),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.headerMBold,
        )

        Text(
            text = stringResource(R.string.sign_in_faster_description_google),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphM,
            modifier = Modifier.padding(
                top = DesignSystemTheme.spacing.spacing40,
                bottom = DesignSystemTheme.spacing.spacing120
            ),
        )

        // Size, behavior and state are shared by both buttons so they render with matching
        // dimensions and width.
        val buttonSize = SolnoriaButtonSize.MEDIUM
        val buttonType = SolnoriaButtonType.PRIMARY
        val buttonBehavior = SolnoriaButtonBehavior.FULL_WIDTH
        val buttonState = SolnoriaButtonState.ENABLED

        // Connect only forwards to onConnectClick; it neither hides the sheet nor sets the
        // dismissed flag, so the sheet stays until the caller's flow or preference changes.
        SolnoriaButton(
            size = buttonSize,
            type = buttonType,
            behavior = buttonBehavior,
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
            text = context.getString(R.string.connect_provider_google),
            onClick = onConnectClick,
            leftIcon = DesignSystemR.drawable.google_logo,
            state = buttonState
        )

        val secondState = SolnoriaButtonState.ENABLED
        // The secondary button dismisses through launchHideSheet, so the sheet slides down before
        // visibility changes.
        SolnoriaButton(
            size = buttonSize,
            type = SolnoriaButtonType.SECONDARY,
            behavior = buttonBehavior,
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
            text = context.getString(R.string.maybe_later),
            onClick = {
                launchHideSheet(
                    coroutineScope = coroutineScope,
                    modalBottomSheetState = modalBottomSheetState,
                    onDismissClick = onDismissClick,
                    dismissedByUserState = dismissedByUserState
                )
            },
            state = secondState
        )
    }
}

// Hides the sheet first, then reports the dismissal.
@OptIn(ExperimentalMaterial3Api::class)
private fun launchHideSheet(
    coroutineScope: CoroutineScope,
    modalBottomSheetState: SheetState,
    onDismissClick: () -> Unit,
    dismissedByUserState: MutableState<Boolean>
) {
    // hide() suspends until the slide-down finishes; the flag is set only afterwards, because
    // setting it first would remove the sheet through AnimatedVisibility partway through the
    // slide.
    coroutineScope.launch {
        modalBottomSheetState.hide()
        onDismissClick()
        dismissedByUserState.value = true
    }
}
