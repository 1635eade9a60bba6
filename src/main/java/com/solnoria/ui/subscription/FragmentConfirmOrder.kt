/*
 * Shows the order-confirmation step of the subscription purchase flow as a Compose screen hosted
 * in a fragment. onCreateView reads the subscription option chosen earlier from the
 * nav-graph-scoped SubFlowViewModel; if there is none, it leaves the flow and returns no view.
 * Otherwise it starts screen-view and orientation tracking and builds a ComposeView whose host
 * composable collects state from both view models. Confirming asks the fragment-scoped view model
 * to create the subscription; a Success result navigates to the success screen, while a Failure
 * result shows an error until it is cleared. The activity's tab bar is hidden from onStart until
 * onStop.
 */
package com.solnoria.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.communication.SubscriptionOption
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.ui.main.subflow.SubFlowViewModel
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Confirm order fragment.
 */
class FragmentConfirmOrder : Fragment(), ScreenViewTracker by Tracker {
    companion object {
        private const val TAG = "SolnoriaAppFragmentConfirmOrder"
    }

    /**
     * Scoped to this fragment alone, with its factory resolved through Koin.
     */
    private val viewModel: SubscriptionOverviewViewModel by viewModels(
        factoryProducer = { createViewModelFactory() },
    )

    private fun createViewModelFactory(): AppViewModelFactory {
        return get()
    }

    /**
     * Shared by every fragment in nav_graph_sub_buy_subscription, so the chosen option and applied
     * voucher set on earlier screens are readable here.
     */
    internal val subFlowVm: SubFlowViewModel by navGraphViewModels(
        navGraphId = R.id.nav_graph_sub_buy_subscription,
        factoryProducer = { createSubFlowVmFactory() },
    )

    private fun createSubFlowVmFactory(): AppViewModelFactory {
        return get()
    }

    private val logger: Logger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.updateThemeAndColor()
        
        // Read once rather than observed, so a later change to the chosen option does not reach
        // the screen already built.
        val deviceActivationInfo = subFlowVm.chosenSubscriptionOption.value
        if (deviceActivationInfo == null) {
            logger.warning(TAG, "No device activation info found - exiting the flow")
            // Navigating away and returning null means no content is ever inflated for a missing
            // option.
            findNavController().navigate(FragmentConfirmOrderDirections.exitSubFlow())
            return null
        }

        this.startScreenViewObserver("FragmentConfirmOrder", this)
        this.startPhoneOrientationObserver(resources.configuration.orientation, this)

        val navController = findNavController()
        return ComposeView(requireContext()).apply {
            setContent {
                DesignSystemTheme {
                    ConfirmOrderHost(
                        order = this@FragmentConfirmOrder,
                        navController = navController,
                        option = deviceActivationInfo,
                        view = this@apply
                    )
                }
            }
        }
    }

    @Composable
    private fun ConfirmOrderHost(
        order: FragmentConfirmOrder,
        navController: NavController,
        option: SubscriptionOption,
        view: ComposeView
    ) {
        val operationResult by order.viewModel.operationResult.collectAsState()
        val loading by order.viewModel.loadingFlow.collectAsState()
        val appliedVoucherInfo by order.subFlowVm.appliedVoucherInfo.collectAsState()

        // Re-runs whenever operationResult changes; only Success acts here, while Failure stays
        // set so showFailure below can display it.
        LaunchedEffect(key1 = operationResult) {
            if (operationResult == null) return@LaunchedEffect

            if (operationResult is SubscriptionOverviewViewModel.OperationResult.Success) {
                navController.navigateWithAnim(
                    FragmentConfirmOrderDirections.navigateToSuccessScreenDest()
                )
                // Consumed only after navigation has been requested, so one Success leads to one
                // navigation.
                order.viewModel.consumeOperationResult()
            }
        }

        // Falls back to false when the eligibility check does not finish within the timeout
        val showConversionNotice by produceState(initialValue = false) {
            // Until this finishes, produceState keeps the initial false, so the notice can appear
            // only after up to 5000 ms.
            value = withTimeoutOrNull(5000) {
                order.subFlowVm.isChosenSubscriptionEligibleForConversion()
            } ?: false
        }

        val showFailure = operationResult is SubscriptionOverviewViewModel.OperationResult.Failure

        // onConfirm consumes any earlier result before starting, so a stale error or success is
        // not shown for the new attempt. The voucher code prefers the applied voucher, then falls
        // back to the activation info's fxrVoucherCode. It is sent only when the option has
        // voucherInfo. For example, with no applied voucher and an fxrVoucherCode present, that
        // code is sent. With option.voucherInfo null, the code is null. isLoading is true for any
        // operation other than None.
        ConfirmOrderScreen(
            option = option,
            onBack = {
                Navigation.findNavController(view).popBackStack()
            },
            onConfirm = {
                order.viewModel.consumeOperationResult()
                order.viewModel.getCreateSubscriptionAndLoadBrowser(
                    context = order.requireContext(),
                    subscriptionSku = option.sku,
                    requestCode = null,
                    voucherCode = (appliedVoucherInfo?.code
                        ?: order.subFlowVm.deviceActivationInfo.value?.fxrVoucherCode)
                        ?.takeIf { option.voucherInfo != null },
                    targetDeviceInfo = order.subFlowVm.deviceActivationInfo.value
                )
            },
            isLoading = (loading != SubscriptionOverviewViewModel.Operation.None),
            showError = showFailure,
            onClearError = {
                order.viewModel.consumeOperationResult()
            },
            showConversionInfo = showConversionNotice
        )
    }

    /**
     * The safe cast makes this a no-op under any host activity other than ActivityMain.
     */
    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
    }

    /**
     * Restores the tab bar hidden in onStart once this screen is no longer visible.
     */
    override fun onStop() {
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()
    }
}
