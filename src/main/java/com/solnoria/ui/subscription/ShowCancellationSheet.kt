package com.solnoria.ui.subscription

import unnamed.di9

/**
 * It returns only once cancellationSheetState.d() completes.
 */
internal suspend fun showCancellationSheet(
    cancellationSheetState: di9,
) {
    cancellationSheetState.d()
}
