/*
 * Suspends the caller while the given Material 3 sheet state animates its bottom sheet into view.
 */
package com.solnoria.ui.subscription

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * It returns only once cancellationSheetState.show() completes.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun showCancellationSheet(
    cancellationSheetState: SheetState,
) {
    cancellationSheetState.show()
}
