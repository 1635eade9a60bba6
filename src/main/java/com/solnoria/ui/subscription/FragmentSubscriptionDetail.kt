/*
 * Shows the detail screen for one subscription, picked by the subId navigation argument, as
 * Compose content hosted in a fragment. A view model scoped to the subscription nav graph supplies
 * the item, loading state, operation results and plan options, while a fragment-scoped
 * cancellation view model backs the cancellation UI. User actions come back from the
 * SubscriptionDetail composable as callbacks that either call view model methods or navigate. A
 * back stack collector pops this screen once a "conversion_completed" flag appears, and leaving
 * the composition cancels ongoing operations.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.communication.SubscriptionOption
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.getCountryCode
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.serviceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.user.viewmodels.UserViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Screen view and orientation tracking come from delegating ScreenViewTracker to Tracker, so
 * startScreenViewObserver and startPhoneOrientationObserver below run Tracker's code.
 */
class FragmentSubscriptionDetail : Fragment(), ScreenViewTracker by Tracker {
    
    companion object {
        /**
         * The prefix is followed by the simple class name, or by "N/A" when simpleName returns
         * null.
         */
        private val TAG = "DemoLog${FragmentSubscriptionDetail::class.simpleName ?: "N/A"}"
    }
    
    private val logger by inject<Logger>()
    /**
     * Scoped to this fragment, so each fragment instance gets its own cancellation view model,
     * unlike vm below.
     */
    private val cancellationViewModel: SubscriptionCancellationViewModel by viewModels { provideCancellationViewModelFactory() }

    /**
     * Resolved lazily from serviceScope rather than from the fragment's own Koin context.
     */
    private val userViewModel: UserViewModel by serviceScope.inject<UserViewModel>()
    /**
     * Shared by every destination in the nav_graph_subscription_dest graph, so its state lives as
     * long as that graph stays on the back stack.
     */
    internal val vm: SubscriptionOverviewViewModel by navGraphViewModels(R.id.nav_graph_subscription_dest) {
        provideViewModelFactory()
    }
    private val args by navArgs<FragmentSubscriptionDetailArgs>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built once per onCreateView and captured by the composition, so every recomposition
        // passes the same instance.
        val subscriptionCancellation = SubscriptionCancellation(cancellationViewModel)
        
        updateThemeAndColor()
        
        val screenName = "FragmentSubscriptionDetail"
        // Runs on each onCreateView with the fragment as owner, so a recreated view starts the
        // observers again.
        startScreenViewObserver(screenName, this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
        
        return ComposeView(requireContext()).apply {
            setContent {
                // Remembered across recompositions; while true, the options slot below renders the
                // billing period sheet.
                var showSubscriptionOptions by remember { mutableStateOf(false) }
                val subId = args.subId
                // Collected with the lifecycle, so collection pauses while the fragment is below
                // STARTED.
                val subscriptionItem by vm.getSubscriptionItem(subId).collectAsStateWithLifecycle()
                val loading by vm.loadingFlow.collectAsStateWithLifecycle()
                val operationResult by vm.operationResult.collectAsStateWithLifecycle()
                // Uses plain collectAsState, so unlike the flows above it keeps collecting while
                // the view is stopped.
                val subscriptionOptionsState by vm.subscriptionOptionsState.collectAsState()
                // Re-runs whenever operationResult changes; only a result of type BILLING_PERIOD
                // hides the options sheet, and other types leave it as it is.
                LaunchedEffect(operationResult) {
                    if (operationResult?.type == SubscriptionOverviewViewModel.OperationType.BILLING_PERIOD) {
                        showSubscriptionOptions = false
                    }
                }
                val navController = NavHostFragment.findNavController(this@FragmentSubscriptionDetail)
                // Keyed on Unit, so it starts once per composition and sees every new back stack
                // entry. A missing key yields null, and a false value fails the == true check, so
                // in both cases the screen stays open.
                LaunchedEffect(Unit) {
                    navController.currentBackStackEntryFlow.collect { lastBackStack ->
                        logger.information(TAG, "triggered backstack flow")
                        val shouldClose =
                            lastBackStack.savedStateHandle.get<Boolean>("conversion_completed") == true
                        if (shouldClose) {
                            logger.information(TAG, "triggered backstack popping")
                            navController.popBackStack()
                        }
                    }
                }
                // Leaving the composition calls cancelOngoingOperations with its default argument,
                // unlike the options sheet, which passes false.
                DisposableEffect(Unit) {
                    onDispose {
                        vm.cancelOngoingOperations()
                    }
                }
                DesignSystemTheme {
                    // Recreated on each recomposition. Each handler logs, then forwards subId and
                    // requestCode to vm, and two of them call requireContext, which needs the
                    // fragment to be attached.
                    val clickListener = object : SubscriptionClickListener {
                        override fun onUncancelSubscriptionClick(subscriptionItem: SubscriptionItem, requestCode: Int?) {
                            logger.information(TAG, "onUncancelSubscriptionClick for item: ${subscriptionItem.subId}")
                            vm.uncancelSubscription(subscriptionItem.subId, requestCode)
                        }

                        override fun onReactivateSubscriptionClick(subscriptionItem: SubscriptionItem, requestCode: Int?) {
                            logger.information(TAG, "onReactivateSubscriptionClick for item: ${subscriptionItem.subId}")
                            vm.getReactivateSubscriptionAndLoadBrowser(requireContext(), subscriptionItem.subId, requestCode)
                        }

                        override fun onChangePaymentMethodClick(subscriptionItem: SubscriptionItem, requestCode: Int?) {
                            logger.information(TAG, "onChangePaymentMethodClick for item: ${subscriptionItem.subId}")
                            vm.getChangePaymentMethodAndLoadBrowser(requireContext(), subscriptionItem.subId, requestCode)
                        }
                    }
                    // Read from the current value instead of being collected, so a user change
                    // alone does not recompose; with no user or no code the value is "DK".
                    val countryCode = userViewModel.currentUser.value?.getCountryCode() ?: "DK"
                    // Arguments are positional and must match SubscriptionDetail's parameter
                    // order: back pops, one lambda does a full refresh, and both pull to refresh
                    // and status updates call refreshData.
                    SubscriptionDetail(
                        subscriptionCancellation,
                        subscriptionItem,
                        { navController.popBackStack() },
                        {
                            logger.information(TAG, "User requested full data refresh")
                            vm.refreshAllData()
                        },
                        {
                            logger.information(TAG, "Triggered pull to refresh")
                            vm.refreshData()
                        },
                        {
                            logger.information(TAG, "Subscription status updated - refreshing data")
                            vm.refreshData()
                        },
                        loading,
                        operationResult,
                        { vm.consumeOperationResult() },
                        clickListener,
                        countryCode,
                        { item ->
                            if (showSubscriptionOptions) {
                                // Keyed on Unit inside the if, so options are fetched when the
                                // sheet first appears; once showSubscriptionOptions turns false
                                // the effect leaves and onDispose runs.
                                DisposableEffect(Unit) {
                                    vm.refreshSubOptions()
                                    onDispose {
                                        // A successful operation is left to finish; anything else is cancelled
                                        if (operationResult !is SubscriptionOverviewViewModel.OperationResult.Success) {
                                            vm.cancelOngoingOperations(false)
                                        }
                                    }
                                }
                                // The current period is passed as preSelectedSchedule and the tier
                                // as tier, so the sheet opens on the plan already held. isLoading
                                // is true for any loading value other than Operation.None.
                                val currentPeriod = item.period
                                val currentTier = item.tier
                                
                                SubscriptionOptionsChange(
                                    tier = currentTier,
                                    data = subscriptionOptionsState,
                                    onOptionSelected = { selectedOption: SubscriptionOption ->
                                        logger.information(
                                            TAG,
                                            "Click change billing period: ${item.subId} -> ${selectedOption.sku}"
                                        )
                                        vm.changeBillingPeriod(item.subId, selectedOption.sku)
                                    },
                                    onDismiss = {
                                        // Hide subscription options when user cancels
                                        showSubscriptionOptions = false
                                    },
                                    preSelectedSchedule = currentPeriod,
                                    isLoading = loading !is SubscriptionOverviewViewModel.Operation.None,
                                    onRetry = {
                                        onRefreshOptionsClick()
                                    }
                                )
                            }
                        },
                        { navigateToConversionFlow(navController) }
                    )
                }
            }
        }
    }
    
    /**
     * Retry path for the options sheet; it issues the same request the sheet makes when it opens.
     */
    private fun onRefreshOptionsClick() {
        logger.information(TAG, "refresh options clicked")
        vm.refreshSubOptions()
    }
    
    /**
     * The action carries subId and marks the source as conversion; the back stack collector in
     * onCreateView closes this screen if this entry later holds conversion_completed set to true.
     */
    private fun navigateToConversionFlow(navController: NavController) {
        logger.information(TAG, "navigating to subscription conversion flow")
        val action = FragmentSubscriptionDetailDirections.globalNavigateToSubscriptionConversionFlow(args.subId)
            .setIsSourceConversion(true)
        navController.navigateWithAnim(action)
    }

    /**
     * Each view model delegate asks Koin for an AppViewModelFactory through its own provider.
     */
    private fun provideCancellationViewModelFactory(): AppViewModelFactory {
        return get<AppViewModelFactory>()
    }
    
    private fun provideViewModelFactory(): AppViewModelFactory {
        return get<AppViewModelFactory>()
    }
    
    /**
     * Default null requestCode applies only to the first two callbacks; callers of
     * onChangePaymentMethodClick must pass one explicitly, even if it is null.
     */
    interface SubscriptionClickListener {
        fun onUncancelSubscriptionClick(subscriptionItem: SubscriptionItem, requestCode: Int? = null)
        fun onReactivateSubscriptionClick(subscriptionItem: SubscriptionItem, requestCode: Int? = null)
        fun onChangePaymentMethodClick(subscriptionItem: SubscriptionItem, requestCode: Int?)
    }
}
