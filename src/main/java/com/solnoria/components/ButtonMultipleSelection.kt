/*
 * Renders one option of a multiple-choice list as a button with its label and a square icon that
 * is either ticked or empty. The variant decides the icon and one color, which is used for both
 * the border and the icon tint. The component holds no selection state. A click only calls
 * `onClick`, so the caller must flip the variant to toggle it.
 */
package com.solnoria.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun ButtonMultipleSelection(
    text: String,
    variants: ButtonMultipleSelectionVariants,
    onClick: () -> Unit
) {
    // Definir colores y estilos basados en la variante
    val getBorder = when (variants) {
        // The checked state uses the brand foreground color. That single value marks selection on
        // both the border and the icon.
        ButtonMultipleSelectionVariants.CHECKED -> DesignSystemTheme.colors.brand.foreground.primary
        ButtonMultipleSelectionVariants.UNCHECKED -> DesignSystemTheme.colors.controls.general.background.enabled
    }

    // The drawable changes with the variant, so selection is shown by icon shape as well as by
    // color.
    val getIcon = when (variants) {
        ButtonMultipleSelectionVariants.CHECKED -> R.drawable.check_square
        ButtonMultipleSelectionVariants.UNCHECKED -> R.drawable.square
    }

    // The top padding spaces options apart when several are stacked.
    Box(
        modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing160)
    ) {
        // The container color is the same for both variants, so only the border and icon show
        // selection. The border uses the same radius as `shape`, so the outline follows the
        // button's corners.
        Button(
            onClick = { onClick() },
            modifier = Modifier.border(1.dp, getBorder, RoundedCornerShape(DesignSystemTheme.radius.m)),
            shape = RoundedCornerShape(DesignSystemTheme.radius.m),
            contentPadding = PaddingValues(DesignSystemTheme.spacing.spacing120),
            colors = ButtonDefaults.buttonColors(
                containerColor = DesignSystemTheme.colors.brand.background.primary
            )
        ) {
            Row {
                // `weight(1f)` gives the text all width left after the 24 dp icon. Long labels
                // therefore wrap instead of pushing the icon out.
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = DesignSystemTheme.colors.background.primary,
                    textAlign = TextAlign.Start,
                    style = DesignSystemTheme.typography.paragraphM
                )
                // `Alignment.Top` keeps the icon level with the first text line when the label
                // wraps.
                Icon(
                    painter = painterResource(id = getIcon),
                    contentDescription = "Icon",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Top),
                    tint = getBorder
                )
            }
        }
    }
}
