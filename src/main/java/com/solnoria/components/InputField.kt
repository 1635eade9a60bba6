/*
 * Four public text inputs share two private helpers: InputFieldFrame draws the label, the bordered
 * box and the line below, and FieldText overlays the placeholder on the inner field as the
 * decoration box. InputField, InputFieldTextFieldValue and InputFieldText place a BasicTextField
 * inside that frame, while InputFieldOTP draws its own fixed-size bordered box with no label or
 * line below. The border colour always comes from borderColorOf. InputFieldText is driven by an
 * InputFieldState, which variantOf turns into a variant first. The caller owns the value: each
 * field only reports edits through onValueChange and shows whatever value it is given next.
 */
package com.solnoria.components

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme

// The design system's text inputs: a label above, a bordered field whose border follows the
// variant (or state), and a helper or error line below.

@Composable
private fun borderColorOf(variant: InputFieldVariants): Color = when (variant) {
    // This when has no else, so adding a variant stops the build until it gets a colour here.
    InputFieldVariants.INACTIVE -> DesignSystemTheme.colors.stroke.opaque
    InputFieldVariants.DISABLED -> DesignSystemTheme.colors.stroke.disabled
    InputFieldVariants.FOCUS -> DesignSystemTheme.colors.stroke.focus
    InputFieldVariants.VALIDATION -> DesignSystemTheme.colors.status.success.stroke.primary
    InputFieldVariants.ERROR -> DesignSystemTheme.colors.status.danger.stroke.primary
}

/**
 * READ_ONLY looks the same as ENABLED here; InputFieldText makes it non-editable by passing
 * readOnly separately. For example, FOCUSED maps to FOCUS, which borderColorOf draws with the
 * focus stroke.
 */
private fun variantOf(state: InputFieldState): InputFieldVariants = when (state) {
    InputFieldState.ENABLED, InputFieldState.READ_ONLY -> InputFieldVariants.INACTIVE
    InputFieldState.FOCUSED -> InputFieldVariants.FOCUS
    InputFieldState.DISABLED -> InputFieldVariants.DISABLED
    InputFieldState.SUCCESS -> InputFieldVariants.VALIDATION
    InputFieldState.ERROR -> InputFieldVariants.ERROR
}

/** Label, bordered box around [field], and the line below (an error wins over a helper). */
@Composable
private fun InputFieldFrame(
    modifier: Modifier,
    label: String?,
    variant: InputFieldVariants,
    belowText: String?,
    field: @Composable () -> Unit,
) {
    // A null label or null belowText skips its Text entirely, so no empty line or its spacing is
    // left behind.
    Column(modifier) {
        label?.let {
            Text(
                text = it,
                style = DesignSystemTheme.typography.labelS,
                color = DesignSystemTheme.colors.labels.secondary,
                modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing40),
            )
        }
        // The padding sits inside the border, so the text keeps spacing120 clear of the 1 dp
        // rounded stroke.
        Box(
            Modifier
                .fillMaxWidth()
                .border(1.dp, borderColorOf(variant), RoundedCornerShape(DesignSystemTheme.radius.l))
                .padding(DesignSystemTheme.spacing.spacing120),
        ) {
            field()
        }
        // The colour follows the variant, not which text was passed: an errorText shown under any
        // variant other than ERROR is drawn in the tertiary label colour.
        belowText?.let {
            Text(
                text = it,
                style = DesignSystemTheme.typography.paragraphS,
                color = if (variant == InputFieldVariants.ERROR) {
                    DesignSystemTheme.colors.status.danger.foreground.primary
                } else {
                    DesignSystemTheme.colors.labels.tertiary
                },
                modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing40),
            )
        }
    }
}

/** The text and, while the text is empty, the placeholder over it. */
@Composable
private fun FieldText(isEmpty: Boolean, placeholder: String?, innerTextField: @Composable () -> Unit) {
    // The Box stacks the placeholder and the real field in the same place, so the placeholder
    // appears where the cursor sits.
    Box {
        // A null or empty placeholder draws nothing. The placeholder hides as soon as isEmpty
        // turns false, and each caller computes that from the value it was given.
        if (isEmpty && !placeholder.isNullOrEmpty()) {
            Text(
                text = placeholder,
                style = DesignSystemTheme.typography.paragraphM,
                color = DesignSystemTheme.colors.labels.tertiary,
            )
        }
        // The inner field is always drawn, even while the placeholder shows, so the cursor and
        // typing still work on an empty field.
        innerTextField()
    }
}

/**
 * The border does not react to focus by itself. It follows only variant, so the caller must pass
 * FOCUS to get the focus colour. The text is always kept to one line.
 */
@Composable
fun InputField(
    value: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    variant: InputFieldVariants = InputFieldVariants.INACTIVE,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // No line is drawn below this field, because there is no way to pass a helper or error text to
    // it.
    InputFieldFrame(modifier, label, variant, belowText = null) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = variant != InputFieldVariants.DISABLED,
            textStyle = DesignSystemTheme.typography.paragraphM.copy(color = DesignSystemTheme.colors.labels.primary),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(DesignSystemTheme.colors.labels.primary),
            decorationBox = { inner -> FieldText(value.isEmpty(), placeholder, inner) },
        )
    }
}

/**
 * With [maxLength], an edit that would make the text longer is cut to that length. [errorText]
 * shows under the field in place of [helperText] or [hint].
 */
@Composable
fun InputFieldTextFieldValue(
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    helperText: String? = null,
    errorText: String? = null,
    placeholder: String = "",
    variant: InputFieldVariants = InputFieldVariants.INACTIVE,
    onValueChange: (TextFieldValue) -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLength: Int? = null,
) {
    // The first non-null text wins. For example, errorText null, helperText "Required" and hint
    // "Optional" shows "Required".
    InputFieldFrame(modifier, label, variant, belowText = errorText ?: helperText ?: hint) {
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                onValueChange(
                    if (maxLength != null && newValue.text.length > maxLength) {
                        // The text is cut at its end, wherever the edit happened. For example,
                        // with maxLength 4, an edit producing "abcdef" reaches the caller as
                        // "abcd".
                        newValue.copy(text = newValue.text.take(maxLength))
                    } else {
                        // Edits within the limit, or any edit when maxLength is null, pass through
                        // unchanged. A value from the caller that is already too long is only cut
                        // at the next edit.
                        newValue
                    }
                )
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = variant != InputFieldVariants.DISABLED,
            textStyle = DesignSystemTheme.typography.paragraphM.copy(color = DesignSystemTheme.colors.labels.primary),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(DesignSystemTheme.colors.labels.primary),
            decorationBox = { inner -> FieldText(value.text.isEmpty(), placeholder, inner) },
        )
    }
}

/** One digit box of the verification code; [focusRequester] moves the focus between the boxes. */
@Composable
fun InputFieldOTP(
    value: String,
    modifier: Modifier = Modifier,
    variant: InputFieldVariants = InputFieldVariants.INACTIVE,
    onValueChange: (String) -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // The box is a fixed 48 by 56 dp and ignores the width the modifier would give it. It does not
    // use InputFieldFrame, so it shows no label, helper or placeholder.
    Box(
        modifier
            .size(width = 48.dp, height = 56.dp)
            .border(1.dp, borderColorOf(variant), RoundedCornerShape(DesignSystemTheme.radius.l)),
        contentAlignment = Alignment.Center,
    ) {
        // Nothing here limits the input to one character; onValueChange receives the full text, so
        // keeping a single digit is up to the caller.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = variant != InputFieldVariants.DISABLED,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            textStyle = DesignSystemTheme.typography.captionL.copy(
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center,
            ),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(DesignSystemTheme.colors.labels.primary),
        )
    }
}

/** A text field with a clear button at its end while it holds text. */
@Composable
fun InputFieldText(
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String = "",
    state: InputFieldState = InputFieldState.ENABLED,
    onValueChange: (TextFieldValue) -> Unit,
    onClear: () -> Unit = {},
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The frame's border comes from variantOf, so callers of this field choose a state and never a
    // variant.
    InputFieldFrame(modifier, label, variantOf(state), belowText = null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text field all the width the icon does not use, which keeps the
            // clear icon at the end of the row.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                enabled = state != InputFieldState.DISABLED,
                readOnly = state == InputFieldState.READ_ONLY,
                textStyle = DesignSystemTheme.typography.paragraphM.copy(color = DesignSystemTheme.colors.labels.primary),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(DesignSystemTheme.colors.labels.primary),
                decorationBox = { inner -> FieldText(value.text.isEmpty(), placeholder, inner) },
            )
            // The icon is hidden while the field is empty, disabled or read-only. Clicking it only
            // calls onClear, which does nothing by default, so the caller has to empty the value
            // there.
            if (value.text.isNotEmpty() && state != InputFieldState.DISABLED && state != InputFieldState.READ_ONLY) {
                // The contentDescription "Clear" is a fixed string rather than a string resource.
                Icon(
                    painter = painterResource(R.drawable.x),
                    contentDescription = "Clear",
                    modifier = Modifier
                        .size(DesignSystemTheme.icon.s)
                        .designSystemClickable(bounded = false, onClick = onClear),
                    tint = DesignSystemTheme.colors.labels.secondary,
                )
            }
        }
    }
}
