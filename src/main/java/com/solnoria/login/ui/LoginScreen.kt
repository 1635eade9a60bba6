package com.solnoria.login.ui

import androidx.compose.runtime.Composable
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel

/**
 * Wires the two view models into the LoginScreen overload that takes plain values and callbacks.
 */
class LoginScreen(
    private val signupViewModel: SignupViewModel,
    private val signInViewModel: SignInViewModel,
) {
    @Composable
    fun LoginScreen(
        showCloseButton: Boolean,
        onSignUpFlowDismissalRequested: () -> Unit,
        onLoginSuccessful: () -> Unit,
        onRequestOptInPageBanner: () -> Unit,
    ) {
        val email = signInViewModel.email
        val inputError = signInViewModel.inputError
        val showToast = signInViewModel.toastValues.showToast
        val toastTitle = signInViewModel.toastValues.toastTitle
        val toastSubtitle = signInViewModel.toastValues.toastSubtitle

        // Arguments are positional, so reordering them here or in the overload's parameter list
        // can swap callbacks of the same type without a compile error.
        LoginScreen(
            showCloseButton,
            email,
            inputError,
            showToast,
            toastTitle,
            toastSubtitle,
            {
                signInViewModel.requestVerificationCode()
            },
            {
                signInViewModel.setInput(it)
            },
            {
                // Email edits are also passed to the signup view model, separately from the
                // sign-in input above.
                signupViewModel.setEmail(it)
            },
            {
                signInViewModel.dismissToast()
            },
            onRequestOptInPageBanner,
            onSignUpFlowDismissalRequested,
            onLoginSuccessful,
        )
    }
}
