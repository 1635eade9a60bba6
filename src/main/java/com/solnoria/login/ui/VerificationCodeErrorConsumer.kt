/*
 * Handles a thrown error from email registration the same way as the social error consumer:
 * loading goes off and the button comes back on.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.MutableState
import io.reactivex.rxjava3.functions.Consumer

internal class VerificationCodeErrorConsumer(
    private val loadingState: MutableState<Boolean>,
    private val ctaEnabledState: MutableState<Boolean>
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        loadingState.value = false
        ctaEnabledState.value = true
    }
}
