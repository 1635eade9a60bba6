/*
 * Maps each focus emission to the comment field's state, FOCUSED for true and ENABLED for false,
 * through SubscriptionCancellation.setCommentFieldState.
 */
package com.solnoria.ui.subscription

import androidx.compose.runtime.MutableState
import com.solnoria.components.InputFieldState
import kotlinx.coroutines.flow.FlowCollector

internal class CommentFieldStateSink(
    private val commentFieldState: MutableState<InputFieldState>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        SubscriptionCancellation.setCommentFieldState(
            commentFieldState,
            if (value) InputFieldState.FOCUSED else InputFieldState.ENABLED,
        )
    }
}
