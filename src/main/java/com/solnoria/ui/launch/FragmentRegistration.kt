/*
 * Registration screen where the user starts login or account creation through a
 * RegistrationViewModel shared across the host activity. Two LiveData observers drive the UI. The
 * status observer shows a please-wait dialog while processing and swaps it for an error alert on
 * failure. The login observer dismisses that dialog and moves on once the user is logged in. The
 * next screen depends on OnboardingCoordinator: either the welcome screen, or the main flow with
 * the host activity finished.
 */
package com.solnoria.ui.launch

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.solnoria.OnboardingFlowDirections
import com.solnoria.R
import com.solnoria.databinding.FragmentRegistrationBinding
import com.solnoria.ext.ctx
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.user.viewmodels.AuthProcessStatus
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

/**
 * Registration screen.
 */
class FragmentRegistration : Fragment(R.layout.fragment_registration) {
    /**
     * activityViewModels scopes the instance to the host activity, so it outlives this fragment's
     * view and is the same object any other fragment of that activity receives. The factory comes
     * from Koin.
     */
    private val registrationViewModel: RegistrationViewModel by activityViewModels {
        getKoin().get<AppViewModelFactory>()
    }

    private val logger: Logger by inject()

    private val coordinator: OnboardingCoordinator by inject()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentRegistrationBinding.bind(view).apply {
            // The dialog is built only when first needed and then reused by both observers for the
            // life of this view.
            val pleaseWaitDialog by lazy {
                AlertUtils.createAlertDialog(
                    context = ctx,
                    message = R.string.please_wait
                )
            }

            registrationViewModel.apply {
                // Observers are tied to viewLifecycleOwner, so they are dropped when the view is
                // destroyed. On recreation LiveData redelivers the latest status, which shows the
                // dialog again if it is still Processing.
                currentAuthProcessStatus.observe(viewLifecycleOwner) { currentStatus ->
                    when (currentStatus) {
                        AuthProcessStatus.Processing -> pleaseWaitDialog.show()
                        is AuthProcessStatus.Error -> {
                            pleaseWaitDialog.dismiss()
                            // An error with no message only closes the wait dialog; no alert is
                            // shown.
                            currentStatus.messageOrNull?.let { authError ->
                                AlertUtils.createErrorAlertDialog(
                                    ctx,
                                    authError,
                                ).apply { setCancelable(true) }.show()
                            }
                        }

                        AuthProcessStatus.Uninitialized -> {
                        }
                    }
                }

                // Only a true value acts; false leaves the screen and dialog as they are.
                loginState.observe(viewLifecycleOwner) { isLoggedIn ->
                    if (isLoggedIn) {
                        pleaseWaitDialog.dismiss()
                        goToNextDestination()
                    }
                }
            }

            btnRegistrationJoinClubSolnoria.apply {
                setupCreateAccountButton(this)
            }

            btnRegistrationLogin.apply {
                setupLoginButton(this)
            }
        }
    }

    /**
     * Set a click listener on the create account button that starts the login
     * with account creation through the [RegistrationViewModel].
     *
     * @param button The create account button.
     */
    private fun setupCreateAccountButton(button: Button) {
        button.setOnSingleClickListener {
            logger.information(TAG, "Create account button clicked")
            // Passing true as the second argument is the only difference from setupLoginButton's
            // call. The cast throws if the host is not an AppCompatActivity.
            registrationViewModel.login(requireActivity() as AppCompatActivity, true)
        }
    }

    private fun setupLoginButton(button: Button) {
        button.setOnSingleClickListener {
            logger.information(TAG, "Login button clicked")
            // Relies on the default for login's second parameter.
            registrationViewModel.login(requireActivity() as AppCompatActivity)
        }
    }

    private fun goToNextDestination() {
        // For first-time setup, onboarding continues to the welcome screen inside the same host
        // activity.
        if (coordinator.isOnboardingFirstTimeSetup) {
            findNavController().navigate(
                OnboardingFlowDirections.globalNavigateToWelcomeDest()
            )
        } else {
            findNavController().navigate(
                OnboardingFlowDirections.globalNavigateToMainFlowDest()
            )

            // Only this branch finishes the host activity, after navigate has been called.
            requireActivity().finish()
        }
    }
}

/**
 * Tag used for logging.
 */
private val TAG = "SolnoriaApp" + FragmentRegistration::class.simpleName
