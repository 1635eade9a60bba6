/*
 * Handles a token request result from the code-entry screen. A null error moves forward:
 * registration goes to the success screen, and sign-in goes to welcome or finishes the activity. A
 * non-null error gets the same recovery as NextActionErrorConsumer.
 */
package com.solnoria.login.ui

import com.solnoria.login.LoginManager
import androidx.compose.runtime.MutableState as ActionCallback2
import androidx.compose.ui.focus.FocusRequester as AuthCallback
import io.reactivex.rxjava3.functions.Consumer as Predicate2

internal class NextActionSuccessConsumer(
    private val isRegistration: Boolean,
    private val screen: OTPScreen,
    private val navigateToSuccessScreen: () -> Unit,
    private val navigateToWelcomeScreen: () -> Unit,
    private val focusRequesters: List<AuthCallback>,
    private val field1Delegate: ActionCallback2<String>,
    private val field2Delegate: ActionCallback2<String>,
    private val field3Delegate: ActionCallback2<String>,
    private val field4Delegate: ActionCallback2<String>,
    private val field5Delegate: ActionCallback2<String>,
    private val field6Delegate: ActionCallback2<String>,
    private val ctaEnabledDelegate: ActionCallback2<Boolean>,
    private val loadingDelegate: ActionCallback2<Boolean>
) : Predicate2<LoginManager.TokenRequestResult> {

    override fun accept(result: LoginManager.TokenRequestResult) {
        val error = result.error
        // Failures can arrive as a normal emission with error set, so this branch handles them as
        // well as successes.
        if (error == null) {
            if (isRegistration) {
                // The toast is dismissed before each successful navigation so it does not stay
                // visible on the next destination.
                screen.signInViewModel.dismissToast()
                navigateToSuccessScreen.invoke()
            } else {
                screen.signInViewModel.dismissToast()
                // For sign-in, the coordinator's first-time-setup flag decides between the welcome
                // screen and closing the activity.
                if (screen.coordinator.isOnboardingFirstTimeSetup()) {
                    navigateToWelcomeScreen.invoke()
                } else {
                    screen.finishActivity.invoke()
                }
            }
        } else {
            // Mirrors NextActionErrorConsumer: the fields are handed back to resetOnError, the CTA
            // is re-enabled and loading stops, so a rejected code can be re-entered.
            resetOnError(
                focusRequesters,
                field1Delegate,
                field2Delegate,
                field3Delegate,
                field4Delegate,
                field5Delegate,
                field6Delegate
            )
            setCtaEnabled(ctaEnabledDelegate, true)
            setLoading(loadingDelegate, false)
        }
    }
}
