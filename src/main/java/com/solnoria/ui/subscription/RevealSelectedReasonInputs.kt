/*
 * After a cancellation reason is chosen, focuses its input and scrolls the content to the end so
 * that the revealed input can be seen.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusRequester
import com.solnoria.communication.CancellationReasonConfiguration
import kotlinx.coroutines.delay

internal suspend fun revealSelectedReasonInputs(
    selectedReason: CancellationReasonConfiguration?,
    showPhone: Boolean,
    phoneFocusRequester: FocusRequester,
    showComment: Boolean,
    commentFocusRequester: FocusRequester,
    scrollState: ScrollState
) {
    // Reasons without an input get no focus and no scrolling.
    if (!selectedReason.showsInput) {
        return
    }

    // When both inputs are shown, only the phone field gets focus.
    if (showPhone) {
        phoneFocusRequester.requestFocus()
    } else if (showComment) {
        commentFocusRequester.requestFocus()
    }

    // Short pause before scrolling to the end of the content.
    delay(300)
    scrollState.animateScrollTo(scrollState.maxValue)
}
