package com.solnoria.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.solnoria.login.LoginManager
import com.solnoria.login.SignInViewModel
import com.solnoria.ui.launch.OnboardingCoordinator
import kotlin.Unit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.ErrorHandler
import unnamed.ScheduleSupport

class StartScreen(
    private val signInViewModel: SignInViewModel,
    private val coordinator: OnboardingCoordinator
) {
    @Composable
        fun StartScreen(
        finishActivity: () -> Unit,
        navigateToLoginEmail: () -> Unit,
        navigateToSignup: () -> Unit,
        navigateToOnboarding: () -> Unit,
        navigateToSignupDetails: () -> Unit,
        setBottomSheetVisible: (Boolean) -> Unit
    ) {
        // Remembered so every recomposition adds to the same container instead of starting a new
        // one.
        val mo = remember { CompositeDisposable() }
        // The Unit key runs this effect once, and the dispose runs when the screen leaves
        // composition. This stops a pending Google sign-in result from navigating away from a
        // screen that is gone.
        DisposableEffect(Unit) {
            onDispose {
                mo.dispose()
            }
        }

        val context = LocalContext.current

        fun signInWithGoogleAndSubscribe() {
            // Results are observed on the main thread because they trigger navigation. A failed
            // stream is dropped by ErrorHandler.ignore. Any result error other than USER_NOT_FOUND
            // leaves the screen and toast as they are.
            mo.add(
                signInViewModel.signInWithGoogle(context)
                    .observeOn(ScheduleSupport.main())
                    .subscribe(
                        {result ->
                            result.error?.let { tokenRequestErrors ->
                                if (tokenRequestErrors == LoginManager.TokenRequestErrors.USER_NOT_FOUND) {
                                    signInViewModel.dismissToast()
                                    navigateToSignupDetails()
                                }
                            } ?: run {
                                signInViewModel.dismissToast()
                                // A success with no error leads to onboarding on first-time setup;
                                // otherwise the activity closes.
                                if (coordinator.isOnboardingFirstTimeSetup()) {
                                    navigateToOnboarding()
                                } else {
                                    finishActivity()
                                }
                            }
                        },
                        ErrorHandler.ignore
                    )
            )
        }

        // The inner screen's sign-up action opens navigateToSignup. navigateToSignupDetails is
        // reached only after Google sign-in reports USER_NOT_FOUND.
        StartScreen(
            onDismissToast = { signInViewModel.dismissToast() },
            showToast = signInViewModel.toastValues.showToast,
            toastTitle = signInViewModel.toastValues.toastTitle,
            toastSubtitle = signInViewModel.toastValues.toastSubtitle,
            navigateToSignupDetails = navigateToSignup,
            signInWithGoogle = { signInWithGoogleAndSubscribe() },
            navigateToLoginEmail = navigateToLoginEmail,
            showBottomSheet = { setBottomSheetVisible(true) },
            hideBottomSheet = { setBottomSheetVisible(false)}
        )
    }
}
