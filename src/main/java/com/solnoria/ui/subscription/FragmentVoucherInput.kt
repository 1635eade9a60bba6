/*
 * Runs the voucher-entry step of the subscription purchase flow as a Compose screen inside a
 * Fragment. On creation it checks that the flow view model, shared across the purchase navigation
 * graph, has a selected tier, and leaves the flow if not. The Compose content watches the voucher
 * view model's screen state. A code that is applied is stored in the shared flow view model before
 * moving on to subscription options, while an error stays on screen for seven seconds and is then
 * cleared. A second observer moves to the success screen when the overview view model reports a
 * successful operation.
 */
package com.solnoria.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.subscription.VoucherInputScreenData.VoucherInputScreenState
import com.solnoria.ui.subscription.VoucherInputScreenData.VoucherResponse
import kotlinx.coroutines.delay
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class FragmentVoucherInput: Fragment(), ScreenViewTracker by Tracker {
    private val logger: Logger by inject()
    /**
     * Both viewModels delegates are scoped to this fragment, so their state lasts only as long as
     * the fragment.
     */
    private val viewModel: VoucherInputScreenViewModel by viewModels { get<AppViewModelFactory>() }
    private val vm: SubscriptionOverviewViewModel by viewModels { get<AppViewModelFactory>() }
    /**
     * Because it is scoped to the navigation graph, every destination in that graph gets this same
     * instance, so the tier and voucher stored here can be read by the screens that follow.
     */
    private val subFlowVm: SubFlowViewModel by navGraphViewModels(R.id.nav_graph_sub_buy_subscription) {
        get<AppViewModelFactory>()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        updateThemeAndColor()

        val nav = findNavController()
        // Safety: without a selected tier the flow is broken, so exit it.
        if (subFlowVm.selectedTier.value == null) {
            logger.warning(TAG, "No selected tier found, indicating a broken flow - exiting the flow")
            nav.navigate(FragmentVoucherInputDirections.exitSubFlow())
            // With a null view, none of the observers or Compose content below is set up for a
            // flow that has no tier.
            return null
        }

        startScreenViewObserver(
            "FragmentVoucherInput",
            this
        )
        startPhoneOrientationObserver(
            this.resources.configuration.orientation,
            this
        )
        // The ComposeView is the fragment's entire view, and all the screen's behaviour is wired
        // inside setContent.
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState = viewModel.screeState.collectAsState()
                val operationResult by vm.operationResult.collectAsState()

                // Keyed on the state value, the effect restarts on each new state. Compose cancels
                // a running seven-second delay when the state changes, for example when the user
                // submits again, so an old error reset never clears a newer result.
                LaunchedEffect(uiState.value) {
                    when(val state = uiState.value) {
                        is VoucherInputScreenState.Ready -> {
                            val response = state.voucherResponse
                            // once we have a successful voucher validation (only!), we can continue the sub flow
                            if (response is VoucherResponse.CodeSuccessfullyApplied) {
                                // ✅ Store the applied voucher code
                                val successResponse = response
                                // The code and its duration in months and days go into the
                                // graph-scoped view model so later screens can use them.
                                subFlowVm.setAppliedVoucher(
                                    successResponse.code,
                                    successResponse.durationMonths,
                                    successResponse.durationDays
                                )
                                nav.navigateWithAnim(FragmentVoucherInputDirections.navigateToSubscriptionOptionsScreenDest())

                            // if the validation failed --> we will let the display of the error for a few seconds here but will then reset it so that user can re-enter
                            } else if (response != null && response.isError) {
                                delay(7000)
                                viewModel.clearVoucherValidationResult()
                            }
                        }
                        else -> {}
                    }
                }
                
                // Only a Success result causes navigation here; every other result is ignored.
                LaunchedEffect(operationResult) {
                    when (operationResult) {                        
                        is SubscriptionOverviewViewModel.OperationResult.Success -> {
                            // ✅ Navigate to success screen once the operation succeeded
                            nav.navigateWithAnim(FragmentVoucherInputDirections.navigateToSuccessScreenDest())
                        }
                        else -> {}
                    }
                }

                // Keyed on Unit, the effect is set up once per composition. When the view leaves
                // composition, the result kept in the fragment-scoped view model is cleared, so an
                // old success or error is not seen again and acted on.
                DisposableEffect(Unit) {
                    onDispose {
                        viewModel.clearVoucherValidationResult()
                    }
                }

                DesignSystemTheme {
                    // onSkip only clears the validation result and does not navigate. A null
                    // voucherText from onSubmit means no code was entered.
                    VoucherInputScreen(
                        onBack = { 
                            // Clear applied voucher when user exits the flow
                            subFlowVm.clearAppliedVoucher()
                            nav.popBackStack() 
                        },
                        state = uiState.value,
                        onSkip = {
                            viewModel.clearVoucherValidationResult()
                        },
                        onSubmit = { voucherText ->
                            // if no voucher was entered, we continue the flow without one
                            if (voucherText == null) {
                                // Clear any previously applied voucher
                                subFlowVm.clearAppliedVoucher()
                                nav.navigateWithAnim(FragmentVoucherInputDirections.navigateToSubscriptionOptionsScreenDest())

                            // otherwise we validate the entered voucher
                            } else {
                                // The outcome comes back through screeState and is handled by the
                                // first LaunchedEffect.
                                viewModel.validateVoucher(voucherText)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The tab bar is hidden while this screen is started and shown again in onStop. The safe cast
     * means nothing happens under any other host activity.
     */
    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
    }

    override fun onStop() {
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()
    }

    /**
     * TAG labels this fragment's log messages, such as the missing-tier warning.
     */
    companion object {
        /**
         * The tag reads "SolnoriaApp.FragmentVoucherInput".
         */
        private val TAG = "SolnoriaApp.${FragmentVoucherInput::class.simpleName}"
    }
}
