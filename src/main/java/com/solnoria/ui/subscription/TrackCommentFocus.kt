/*
 * Keeps the comment field's visual state matched to its focus for as long as the calling coroutine
 * runs.
 */
package com.solnoria.ui.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.solnoria.components.InputFieldState

internal suspend fun trackCommentFocus(
    commentFieldIsFocused: State<Boolean>,
    commentFieldState: MutableState<InputFieldState>
) {
    // The snapshot flow never completes, so collect suspends until the coroutine is cancelled.
    snapshotFlow { SubscriptionCancellation.isCommentFieldFocused(commentFieldIsFocused) }
        .collect(CommentFieldStateSink(commentFieldState))
}
