/*
 * Lays out a dialog as a rounded, coloured column: the title, then the text, then the left and
 * right buttons in one row.
 */
package com.solnoria.informationcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * A dialog card: the title slot, the text slot below it, then the two buttons side by side.
 */
@Composable
internal fun BasicCustomDialog(
    backgroundColor: Color,
    onDismissRequest: () -> Unit,
    buttonLeftComposable: @Composable () -> Unit,
    buttonRightComposable: @Composable () -> Unit,
    customSlotText: @Composable () -> Unit,
    title: @Composable () -> Unit,
) {
    // Dialog calls onDismissRequest on back press or on a tap outside; the dialog closes only when
    // the caller stops composing it.
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .background(backgroundColor, RoundedCornerShape(DesignSystemTheme.radius.xl3))
                .padding(DesignSystemTheme.spacing.spacing240),
            verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing160),
        ) {
            title()
            customSlotText()
            Row(horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing120)) {
                // Equal weights split the row's width in half between the buttons, whatever width
                // their content has.
                Box(Modifier.weight(1f)) { buttonLeftComposable() }
                Box(Modifier.weight(1f)) { buttonRightComposable() }
            }
        }
    }
}
