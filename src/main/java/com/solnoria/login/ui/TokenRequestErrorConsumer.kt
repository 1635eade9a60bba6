package com.solnoria.login.ui

import androidx.compose.runtime.MutableState
import unnamed.eu1

/**
 * Handles a thrown social sign-up error, restoring the button for a retry.
 */
internal class TokenRequestErrorConsumer(
    private val loadingState: MutableState<Boolean>,
    private val ctaEnabledState: MutableState<Boolean>
) : eu1<Throwable> {
    override fun accept(e: Throwable) {
        loadingState.value = false
        ctaEnabledState.value = true
    }
}
