/*
 * Handles the result of a Google or Apple sign-up. It clears loading, then either dismisses any
 * toast and navigates to success, or re-enables the button.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.MutableState
import com.solnoria.login.LoginManager
import io.reactivex.rxjava3.functions.Consumer

internal class TokenRequestConsumer(
    private val screen: MarketingOptOutScreen,
    private val navigateToSuccess: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val ctaEnabledState: MutableState<Boolean>
) : Consumer<LoginManager.TokenRequestResult> {
    override fun accept(result: LoginManager.TokenRequestResult) {
        loadingState.value = false
        if (result.error == null) {
            screen.signInViewModel.dismissToast()
            navigateToSuccess()
        } else {
            // No toast is raised for a result error here, and only the button comes back.
            ctaEnabledState.value = true
        }
    }
}
