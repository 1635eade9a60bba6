package com.solnoria.login.ui

import androidx.compose.runtime.Composable
import com.solnoria.login.Country
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import com.solnoria.ui.launch.ActivityLaunchNavigation

class SignUpDetailsScreen(
    private val signInViewModel: SignInViewModel,
    private val signupViewModel: SignupViewModel,
) {

    private fun onCountrySelected(country: Country) {
        signupViewModel.setCountry(country)
    }

    /**
     * Reads country state from SignupViewModel. Country selection writes back through
     * onCountrySelected.
     */
    @Composable
    fun SignUpDetailsScreen(
        onBack: () -> Unit,
        onContinue: () -> Unit,
        source: ActivityLaunchNavigation.SignUpDetailsSource,
    ) {
        val selectedCountry = signupViewModel.country
        val countries = signupViewModel.countries

        // Arguments are positional, so their order must match the overload. onContinue comes
        // before onBack.
        SignUpDetailsScreen(
            selectedCountry,
            countries,
            ::onCountrySelected,
            signInViewModel,
            source,
            onContinue,
            onBack,
        )
    }
}
