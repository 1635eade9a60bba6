/*
 * Builds a voucher-entry screen in Jetpack Compose. A scaffold's toolbar holds a skip action, and
 * a scrolling card holds a picture, explanatory text and a code field with a redeem button, with
 * error snackbars and a help tooltip layered over the card. The caller owns the redeem request and
 * reports its progress back as a VoucherInputScreenState; the screen only reports intent through
 * onSubmit, onSkip and onBack. A typed code travels up from CodeInputContent through
 * VoucherCardContent and VoucherInputScreenBody to onSubmit, while the state travels down to
 * choose the visible snackbar, the field's error look and the button's loading look.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.HelpTooltip
import com.solnoria.components.InputFieldState
import com.solnoria.components.InputFieldText
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.subscription.VoucherInputScreenData.CodeInputContentState
import com.solnoria.ui.subscription.VoucherInputScreenData.VoucherInputScreenState
import com.solnoria.ui.subscription.VoucherInputScreenData.VoucherResponse

/**
 * onSubmit takes a nullable code so one callback carries both a typed code and the toolbar skip,
 * which sends null; onSkip is only passed on to the snackbar actions.
 */
@Composable
public fun VoucherInputScreen(
    onBack: () -> Unit,
    state: VoucherInputScreenState,
    onSkip: () -> Unit = {},
    onSubmit: (code: String?) -> Unit = {},
) {
    // Kept here rather than in the body so both the toolbar action and a tap on the body can clear
    // it; remember keeps it across recompositions, and nothing ever sets it back to true.
    var visibleTooltip by remember { mutableStateOf(true) }
    // An empty title and a top bar in the background colour leave the toolbar showing only the
    // back button and the skip action.
    SolnoriaScaffold(
        title = "",
        containerColor = DesignSystemTheme.colors.background.primary,
        topBarColor = DesignSystemTheme.colors.background.primary,
        showBackButton = true,
        onBackClick = onBack,
        actions = {
            // Skipping submits no code at all
            ToolbarRightContent(onClick = {
                visibleTooltip = false
                onSubmit(null)
            })
        },
        content = { padding ->
            VoucherInputScreenBody(visibleTooltip, {
                // Any tap on the body's background hides the tooltip for as long as this
                // composable stays in the composition.
                visibleTooltip = false
            }, state, onSkip, onSubmit, padding)
        },
    )
}

/**
 * Lays out the scrolling card, then up to three error snackbars and the tooltip in one Box; later
 * children draw above earlier ones, so the overlays sit on top of the card.
 */
@Composable
private fun VoucherInputScreenBody(
    visibleTooltip: Boolean,
    onDismiss: () -> Unit,
    state: VoucherInputScreenState,
    onSkip: () -> Unit,
    onSubmit: (code: String) -> Unit,
    padding: PaddingValues
) {
    // The click handler has no indication and its own interaction source, so tapping empty space
    // dismisses the tooltip without a ripple.
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            ),
    ) {
        // Only this column scrolls; the snackbars and tooltip are aligned to the Box itself, so
        // they stay pinned to the top while the card scrolls beneath them.
        Column(
            modifier = Modifier
                .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing80))
            SolnoriaCard(
                contentPadding = PaddingValues(
                    start = DesignSystemTheme.spacing.spacing160,
                    top = DesignSystemTheme.spacing.spacing320,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing160,
                ),
                content = {
                    VoucherCardContent(state, onSubmit)
                }
            )
        }

        // Each snackbar is driven by one VoucherResponse subtype and only while the state is
        // Ready, so at most one of the three shows at a time and all hide during Loading. Each
        // sends its action to onSkip, letting the user leave after a failed code.
        val isErrorVoucherNotValid = state is VoucherInputScreenState.Ready && state.voucherResponse is VoucherResponse.CodeNotValid
        Snackbar(
            visible = isErrorVoucherNotValid,
            text = stringResource(R.string.discount_code_not_valid),
            modifier = Modifier
                .padding(
                    start = DesignSystemTheme.spacing.spacing80,
                    top = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing80,
                )
                .align(Alignment.TopCenter)
                .shadow(16.dp),
            type = SnackbarType.ERROR,
            onAction = onSkip,
        )

        // Same placement and action as the previous snackbar, shown for UnknownError.
        val isErrorUnknown = state is VoucherInputScreenState.Ready && state.voucherResponse is VoucherResponse.UnknownError
        Snackbar(
            visible = isErrorUnknown,
            text = stringResource(R.string.error_toast_unknown_error_title),
            modifier = Modifier
                .padding(
                    start = DesignSystemTheme.spacing.spacing80,
                    top = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing80,
                )
                .align(Alignment.TopCenter)
                .shadow(16.dp),
            type = SnackbarType.ERROR,
            onAction = onSkip,
        )

        val isErrorCodeAlreadyUsed = state is VoucherInputScreenState.Ready && state.voucherResponse is VoucherResponse.CodeAlreadyUsed
        Snackbar(
            visible = isErrorCodeAlreadyUsed,
            text = stringResource(R.string.discount_code_already_used),
            modifier = Modifier
                .padding(
                    start = DesignSystemTheme.spacing.spacing80,
                    top = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing80,
                )
                .align(Alignment.TopCenter)
                .shadow(16.dp),
            type = SnackbarType.ERROR,
            onAction = onSkip,
        )

        // Drawn last, so it sits above the snackbars, aligned to the top end on the same side as
        // the toolbar's skip action.
        if (visibleTooltip) {
            HelpTooltip(
                text = stringResource(R.string.continue_without_code),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = DesignSystemTheme.spacing.spacing240),
            )
        }
    }
}

/**
 * The spacers, divider and code row after the Column are emitted straight into the card's content
 * slot, so how they stack depends on how SolnoriaCard lays out its content.
 */
@Composable
private fun VoucherCardContent(
    state: VoucherInputScreenState,
    onSubmit: (code: String) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing160),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 206 dp square, cropped to fill and clipped to rounded corners; the null
        // contentDescription makes accessibility services treat it as decorative.
        Image(
            painter = painterResource(R.drawable.voucher_placeholder),
            contentDescription = null,
            modifier = Modifier
                .size(206.dp)
                .clip(RoundedCornerShape(DesignSystemTheme.radius.xl3)),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing240))

        Text(
            text = stringResource(R.string.redeem_code),
            color = DesignSystemTheme.colors.labels.primary,
            style = DesignSystemTheme.typography.headerSBold,
        )
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing80))
        Text(
            text = stringResource(R.string.voucher_screen_text_one),
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.labelM,
        )
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing120))
        Text(
            text = stringResource(R.string.voucher_screen_text_two),
            color = DesignSystemTheme.colors.labels.secondary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphXs,
        )
    }

    Spacer(Modifier.height(DesignSystemTheme.spacing.spacing320))
    SolnoriaHorizontalDivider()
    Spacer(Modifier.height(DesignSystemTheme.spacing.spacing320))
    CodeInputContent(
        onSubmit = onSubmit,
        state = state
    )
}

@Composable
private fun CodeInputContent(modifier: Modifier = Modifier, onSubmit: (code: String) -> Unit, state: VoucherInputScreenState) {
    // contentState is rewritten from the incoming screen state on every recomposition, while
    // errorState and code are local and survive changes of state.
    var contentState by remember { mutableStateOf(CodeInputContentState()) }
    // Set once the code is edited, so a previous error is no longer shown
    var errorState by remember { mutableStateOf(false) }

    // Loading also clears errorState, which re-arms error display for the new request. Ready
    // leaves errorState as it is, so an error result stays hidden in the field if the code was
    // edited after the last Loading.
    when (state) {
        is VoucherInputScreenState.Loading -> {
            contentState = contentState.copy(isLoading = true, hasError = false)
            errorState = false
        }
        is VoucherInputScreenState.Ready -> {
            // An expression with no else branch, so the compiler requires every VoucherResponse
            // subtype to be listed; a new subtype forces a choice here about whether it counts as
            // an error.
            val responseHasError = when (state.voucherResponse) {
                is VoucherResponse.CodeAlreadyUsed,
                is VoucherResponse.CodeNotValid,
                is VoucherResponse.UnknownError -> true
                is VoucherResponse.CodeSuccessfullyApplied,
                is VoucherResponse.None -> false
            }
            contentState = contentState.copy(isLoading = false, hasError = responseHasError)
        }
    }

    // The field shows an error only while the last result was an error and the code is untouched
    // since. Example: submitting gives Loading, which sets errorState false; Ready with
    // CodeNotValid then makes hasError true; typing one character sets errorState true, so
    // hasError turns false and the field goes back to ENABLED.
    val hasError by remember { derivedStateOf { !errorState && contentState.hasError } }
    var code by remember { mutableStateOf(TextFieldValue()) }
    // Gates both the keyboard Done action and the redeem button, so an empty code is never
    // submitted from either.
    val isCodeEmpty by remember { derivedStateOf { code.text.isEmpty() } }

    Row(modifier) {

        // Loading takes precedence in the field's state, so the field is disabled during a request
        // even if an error showed before; otherwise ERROR appears only when hasError holds.
        InputFieldText(
            value = code,
            modifier = Modifier
                .padding(end = DesignSystemTheme.spacing.spacing80)
                .weight(1f),
            label = stringResource(R.string.enter_code),
            onValueChange = { newValue ->
                // Codes are limited to 16 characters
                val newText = if (newValue.text.length >= 16) {
                    // The range 0..15 keeps the first 16 characters, so a pasted 20-character
                    // value is cut to its first 16, and a 16-character value passes through whole.
                    // errorState is set on every edit, even when the text stays the same.
                    newValue.text.substring(0..15)
                } else newValue.text
                errorState = true
                code = newValue.copy(text = newText)
            },
            onClear = {
                errorState = true
                code = TextFieldValue()
            },
            placeholder = stringResource(R.string.voucher_code_example),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (!isCodeEmpty) {
                    // Submits on the keyboard's Done key only when the code is non-empty, matching
                    // the button's disabled state.
                    onSubmit(code.text)
                }
            }),
            singleLine = true,
            state = if (contentState.isLoading) InputFieldState.DISABLED else if (hasError) InputFieldState.ERROR else InputFieldState.ENABLED,
            visualTransformation = PromoCodeVisualTransformation(),
        )

        // No empty check in onClick; an empty code leaves the button in its DISABLED state, and
        // while loading it shows LOADING whatever the text is.
        SolnoriaButton(
            size = SolnoriaButtonSize.MEDIUM,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
            text = stringResource(R.string.redeem_button),
            onClick = {
                onSubmit(code.text)
            },
            state = if (contentState.isLoading) SolnoriaButtonState.LOADING else if (isCodeEmpty) SolnoriaButtonState.DISABLED else SolnoriaButtonState.ENABLED,
        )
    }
}

/**
 * Fills the toolbar's height so the whole bar height is the touch target. Its width wraps the
 * label plus horizontal padding, and the label is held to one unwrapped line.
 */
@Composable
private fun ToolbarRightContent(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .fillMaxHeight()
            .designSystemClickable(
                enabled = true,
                onClick = onClick,
                radius = DesignSystemTheme.radius.xl3
            )
            .padding(horizontal = DesignSystemTheme.spacing.spacing80),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.skip_step),
            color = DesignSystemTheme.colors.labels.primary,
            softWrap = false,
            maxLines = 1,
            style = DesignSystemTheme.typography.labelM,
        )
    }
}
