/*
 * Renders a single-line rounded search input whose look is set entirely by the caller's
 * SearchFieldVariants value, which the composable never changes itself. The text is controlled:
 * the field shows value and reports edits through onValueChange, so the caller must pass the new
 * text back in. One remembered FocusRequester links a tap anywhere on the outer box to the inner
 * text field, and both share one interaction source. The state picks the border, background and
 * text colors, decides whether input is enabled, and adds a trailing error icon.
 */
package com.solnoria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun SearchField(
    value: String,
    state: SearchFieldVariants,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "Search",
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Remembered so the same requester survives recomposition; it only works once the text field's
    // focusRequester modifier has attached it.
    val focusRequester = remember { FocusRequester() }

    // There is no else branch, so adding a SearchFieldVariants entry will not compile until it
    // gets a border color here; for example, FOCUS gives the focus stroke and ERROR gives the
    // danger stroke.
    val borderColor = when (state) {
        SearchFieldVariants.INACTIVE,
        SearchFieldVariants.DISABLED,
        SearchFieldVariants.POPULATED,
        -> DesignSystemTheme.colors.stroke.disabled
        SearchFieldVariants.FOCUS -> DesignSystemTheme.colors.stroke.focus
        SearchFieldVariants.ERROR -> DesignSystemTheme.colors.status.danger.stroke.primary
    }

    val backgroundColor = when (state) {
        // Only DISABLED changes the fill.
        SearchFieldVariants.DISABLED -> DesignSystemTheme.colors.background.disabled
        else -> DesignSystemTheme.colors.background.primary
    }

    // Despite its name, this colors the typed text, not the placeholder: POPULATED and FOCUS use
    // primary labels, while INACTIVE, DISABLED and ERROR use the disabled label color.
    val placeholderColor = when (state) {
        SearchFieldVariants.POPULATED,
        SearchFieldVariants.FOCUS,
        -> DesignSystemTheme.colors.labels.primary
        else -> DesignSystemTheme.colors.labels.disabled
    }

    // Background and border use the same radius, so the fill matches the outline, and the 1.dp
    // padding keeps the children inside that outline.
    Box(
        modifier =
        modifier
            .background(backgroundColor, RoundedCornerShape(DesignSystemTheme.radius.m))
            .border(1.dp, color = borderColor, shape = RoundedCornerShape(DesignSystemTheme.radius.m))
            .padding(1.dp)
            // Tapping anywhere on the field moves focus into the text input.
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = state != SearchFieldVariants.DISABLED,
                onClick = { focusRequester.requestFocus() },
            ),
    ) {
        Row(
            modifier = Modifier.padding(
                start = DesignSystemTheme.spacing.spacing160,
                end = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing120,
                bottom = DesignSystemTheme.spacing.spacing120,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tinted with the disabled label color in every state.
            Icon(
                painter = painterResource(id = R.drawable.magnifying_glass),
                contentDescription = "Search Icon",
                modifier = Modifier.size(DesignSystemTheme.icon.xs),
                tint = DesignSystemTheme.colors.labels.disabled,
            )
            // Disabled only in DISABLED, which stops both editing and focus; the outer clickable
            // is off in the same case, so taps do nothing.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                enabled = state != SearchFieldVariants.DISABLED,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(start = DesignSystemTheme.spacing.spacing80),
                textStyle = DesignSystemTheme.typography.paragraphS.copy(color = placeholderColor),
                singleLine = true,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(DesignSystemTheme.colors.labels.disabled),
                decorationBox = { innerTextField ->
                    if (value.isEmpty()) {
                        // Shown only while value is empty, even when the field has focus; a value
                        // of only spaces hides it, and it never reaches onValueChange.
                        Text(
                            text = placeholder,
                            color = DesignSystemTheme.colors.labels.disabled,
                            style = DesignSystemTheme.typography.paragraphS,
                        )
                    }
                    innerTextField()
                },
            )

            // Only ERROR adds this trailing icon, tinted to match the danger border.
            if (state == SearchFieldVariants.ERROR) {
                Icon(
                    painter = painterResource(id = R.drawable.x_circle_fill),
                    contentDescription = "Error Icon",
                    modifier = Modifier.size(24.dp),
                    tint = DesignSystemTheme.colors.status.danger.stroke.primary,
                )
            }
        }
    }
}
