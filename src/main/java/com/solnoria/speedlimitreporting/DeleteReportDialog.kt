/*
 * Shows a delete confirmation dialog with a full-width danger button that calls onDelete and a
 * secondary button that calls onDismiss. It keeps no visibility state, so the caller decides when
 * it appears and disappears.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun DeleteReportDialog(
    onDismiss: () -> Unit,
    onDelete: () -> Unit
) {
    val containerColor = DesignSystemTheme.colors.background.elevated.primary
    // Back press, an outside tap and the cancel button all call the same onDismiss, so the caller
    // handles every way of closing in one place.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DeleteButton(onDelete) },
        dismissButton = { CancelButton(onDismiss) },
        title = ComposableSingletonsDeleteReportDialog.renderDeleteReportTitle,
        text = ComposableSingletonsDeleteReportDialog.renderDeleteReportExplanation,
        containerColor = containerColor
    )
}

@Composable
private fun DeleteButton(
    onDelete: () -> Unit
) {
    // Only onDelete runs here, so the dialog stays on screen until the caller stops composing it.
    SolnoriaButton(
        size = SolnoriaButtonSize.MEDIUM,
        type = SolnoriaButtonType.DANGER,
        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
        text = stringResource(id = R.string.delete),
        onClick = onDelete
    )
}

@Composable
private fun CancelButton(onDismiss: () -> Unit) {
    SolnoriaButton(
        size = SolnoriaButtonSize.MEDIUM,
        type = SolnoriaButtonType.SECONDARY,
        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
        text = stringResource(id = R.string.cancel),
        onClick = onDismiss
    )
}
