/*
 * Lists subscription options for the tier picked earlier in the purchase flow. It shares a
 * SubFlowViewModel, scoped to the buy-subscription nav graph, with the flow's other screens. When
 * the view is created, it leaves the flow if no tier is set. Otherwise it picks a voucher code,
 * asks the view model to refresh the options, and renders a Compose screen that observes the
 * options state. Choosing an option stores it in the shared view model and then navigates to order
 * confirmation.
 */
package com.solnoria.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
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
import com.solnoria.ui.main.subflow.SubFlowViewModel.SubscriptionOptionData
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class FragmentSubscriptionOptions : Fragment(), ScreenViewTracker by Tracker {

    private val logger: Logger by inject()
    /**
     * Scoped to the nav graph, so the selected tier, vouchers and chosen option are shared by
     * every fragment in that graph.
     */
    private val subFlowVm: SubFlowViewModel by navGraphViewModels(R.id.nav_graph_sub_buy_subscription) { get<AppViewModelFactory>() }

    companion object {
        private val TAG = "SolnoriaApp.${FragmentSubscriptionOptions::class.java.simpleName}"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        updateThemeAndColor()
        val navController = NavHostFragment.findNavController(this)

        // Precondition: an earlier screen must set selectedTier. Without it, navigation exits the
        // flow and null is returned, so no view is built and the observers below never start.
        val tier = subFlowVm.selectedTier.value
            ?: run {
                logger.warning(TAG, "No selected tier found, indicating a broken flow - exiting the flow")
                navController.navigate(FragmentSubscriptionOptionsDirections.exitSubFlow())
                return null
            }



        startScreenViewObserver("FragmentSubscriptionOptions", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)

        // Determine the current voucher code to use for getting sub options
        val appliedVoucherInfo = subFlowVm.appliedVoucherInfo.value
        val fxrVoucherCode = subFlowVm.deviceActivationInfo.value?.fxrVoucherCode
        // An applied voucher with a non-null code overrides the device activation's fxr code. For
        // example, if both exist, the applied code is used; if neither exists, null is passed on
        // to refreshSubOptions.
        var currentVoucherCode: String? = fxrVoucherCode
        if (appliedVoucherInfo?.code != null) {
            // If there is an applied voucher code, make sure that it is used
            currentVoucherCode = appliedVoucherInfo.code
        }

        // Always load subscription options here
        subFlowVm.refreshSubOptions(currentVoucherCode)

        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the screen on each new state; a Loading value sets
                // isLoading and an Error value sets showError.
                val options = subFlowVm.subscriptionOptionsState.collectAsState()
                val isLoading = options.value is SubscriptionOptionData.Loading
                DesignSystemTheme {
                    // onDismiss and onClearError repeat the voucher choice above but re-read the
                    // view model when invoked, so a voucher applied after the view was created is
                    // used.
                    SubscriptionOptionsScreen(
                        data = options.value,
                        tier = tier,
                        onDismiss = {
                            val i = subFlowVm.appliedVoucherInfo.value
                            val codeToUse = i?.code ?: subFlowVm.deviceActivationInfo.value?.fxrVoucherCode
                            subFlowVm.refreshSubOptions(codeToUse)
                        },
                        onBackClick = {
                            navController.navigateUp()
                        },
                        onOptionSelected = { option ->
                            subFlowVm.setChosenSubscriptionOption(option)
                            NavHostFragment.findNavController(this@FragmentSubscriptionOptions)
                                .navigateWithAnim(FragmentSubscriptionOptionsDirections.navigateToConfirmOrderDest())
                        },
                        isLoading = isLoading,
                        showError = options.value is SubscriptionOptionData.Error,
                        onClearError = {
                            val i = subFlowVm.appliedVoucherInfo.value
                            val codeToUse = i?.code ?: subFlowVm.deviceActivationInfo.value?.fxrVoucherCode
                            subFlowVm.refreshSubOptions(codeToUse)
                        }
                    )
                }
            }
        }
    }

    /**
     * Hides the tab bar while this screen is started, and onStop shows it again. If the host is
     * not ActivityMain, the cast yields null and both calls are skipped.
     */
    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
    }

    override fun onStop() {
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()
    }
}
