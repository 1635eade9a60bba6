/*
 * Draws a full-width-style choice row: a button whose label fills the left side and whose state
 * icon sits at the right end. The variant picks one accent colour and one drawable up front, and
 * that colour is reused for the border and the icon tint. borderOnSelect switches both the outline
 * modifier and the button's corner shape together, so the two always agree. The container colour
 * is the caller's choice and does not change with the variant.
 */
package com.solnoria.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun ButtonSingleSelection(
    text: String,
    variant: ButtonSingleSelectionVariants,
    borderOnSelect: Boolean = true,
    containerColor: Color =
        DesignSystemTheme.colors.background.primary,
    onClick: () -> Unit,
) {
    // Each branch of the exhaustive when assigns both vals exactly once, so adding an enum
    // constant without a branch here stops compilation.
    val icon: Int
    val color: Color
    when (variant) {
        ButtonSingleSelectionVariants.SELECTED -> {
            // SELECTED and CHECKED share this accent colour and differ only in their drawable.
            color = DesignSystemTheme.colors.colors.redWCAG
            icon = com.solnoria.design_system.R.drawable.radio_button_fill
        }

        ButtonSingleSelectionVariants.CHECKED -> {
            color = DesignSystemTheme.colors.colors.redWCAG
            icon = com.solnoria.design_system.R.drawable.check_circle_fill
        }

        ButtonSingleSelectionVariants.UNSELECTED -> {
            // For UNSELECTED this neutral control colour also becomes the border colour and the
            // icon tint.
            color = DesignSystemTheme.colors.controls.general.background.enabled
            icon = com.solnoria.design_system.R.drawable.circle
        }
    }
    // The border is added for every variant whenever borderOnSelect is true, not only for selected
    // ones; just its colour follows the variant.
    val borderWith =
        if (borderOnSelect) {
            Modifier.border(
                width = 1.dp,
                color = color,
                shape = RoundedCornerShape(DesignSystemTheme.radius.m),
            )
        } else {
            Modifier
        }
    Box(
        contentAlignment = Alignment.Center,
    ) {
        // The shape uses the same radius as the border so the outline follows the button's
        // corners, while a borderless button gets square corners.
        Button(
            onClick = { onClick() },
            modifier = borderWith,
            shape =
                if (borderOnSelect) {
                    RoundedCornerShape(DesignSystemTheme.radius.m)
                } else {
                    RoundedCornerShape(0.dp)
                },
            colors = ButtonDefaults.buttonColors(containerColor = containerColor),
            contentPadding =
                PaddingValues(
                    horizontal = DesignSystemTheme.spacing.spacing160,
                    vertical = DesignSystemTheme.spacing.spacing160,
                ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the label all width left over after the icon, pushing the icon
                // to the end edge.
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Start,
                    style = DesignSystemTheme.typography.paragraphM,
                )
                // The selected radio icon keeps its own drawable colours; the others are tinted.
                val fillColor =
                    when (variant) {
                        // As a result, SELECTED's accent colour reaches its border but not its
                        // icon.
                        ButtonSingleSelectionVariants.SELECTED -> Color.Companion.Unspecified
                        else -> color
                    }
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = "Icon",
                    modifier =
                        Modifier
                            .size(24.dp),
                    tint = fillColor,
                )
            }
        }
    }
}
