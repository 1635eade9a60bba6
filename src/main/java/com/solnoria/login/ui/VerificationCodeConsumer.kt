/*
 * Handles the result of email registration. It clears loading, then on success dismisses any toast
 * and calls navigateToOtp.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.MutableState
import com.solnoria.login.LoginManager
import io.reactivex.rxjava3.functions.Consumer

internal class VerificationCodeConsumer(
    private val screen: MarketingOptOutScreen,
    private val navigateToOtp: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val ctaEnabledState: MutableState<Boolean>
) : Consumer<LoginManager.VerificationResult> {
    override fun accept(result: LoginManager.VerificationResult) {
        loadingState.value = false
        if (result.error == null) {
            screen.signInViewModel.dismissToast()
            navigateToOtp()
        } else {
            // The error is passed to the view model to show as a toast, and the button is
            // re-enabled so the user can submit again.
            val verificationError = result.error
            screen.signInViewModel.showVerificationCodeError(verificationError)
            ctaEnabledState.value = true
        }
    }
}
