package com.solnoria.ui.subscription

import unnamed.di9

// Hides the sheet, then reports the dismissal
suspend fun subscriptionOptionsDismissSheet(
    sheetState: di9,
    onDismiss: () -> Unit
) {
    sheetState.d()
    // Reached only after d() returns; cancellation or a throw skips it.
    onDismiss()
}
