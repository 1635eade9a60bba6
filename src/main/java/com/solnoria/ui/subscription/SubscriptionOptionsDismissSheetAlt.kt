package com.solnoria.ui.subscription

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

// Hides the sheet, then reports the dismissal
@OptIn(ExperimentalMaterial3Api::class)
suspend fun subscriptionOptionsDismissSheetAlt(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    sheetState.hide()
    // Reached only after hide() returns; cancellation or a throw skips it.
    onDismiss()
}
