/*
 * Handles a thrown error from a social sign-up request by clearing loading and re-enabling the
 * button so the user can retry.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.MutableState
import io.reactivex.rxjava3.functions.Consumer

internal class TokenRequestErrorConsumer(
    private val loadingState: MutableState<Boolean>,
    private val ctaEnabledState: MutableState<Boolean>
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        loadingState.value = false
        ctaEnabledState.value = true
    }
}
