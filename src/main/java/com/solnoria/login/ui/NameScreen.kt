package com.solnoria.login.ui

import androidx.compose.runtime.Composable
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel

class NameScreen(
    private val signInViewModel: SignInViewModel,
    private val signupViewModel: SignupViewModel
) {

    @Composable
    fun NameScreen(
        onContinueClick: () -> Unit,
        onBackClick: () -> Unit
    ) {
        val firstName = signupViewModel.getFirstName()
        val lastName = signupViewModel.getLastName()

        // Each edit goes to both view models so they hold the same name. This calls the overload
        // taking values and callbacks, not this method.
        NameScreen(
            firstName = firstName,
            lastName = lastName,
            onFirstNameChange = {
                signupViewModel.setFirstName(it)
                signInViewModel.setFirstName(it)
            },
            onLastNameChange = {
                signupViewModel.setLastName(it)
                signInViewModel.setLastName(it)
            },
            onBackClick = onBackClick,
            onContinueClick = onContinueClick
        )
    }

}
