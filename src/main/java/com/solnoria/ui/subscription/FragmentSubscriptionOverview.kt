/*
 * Shows the user's subscriptions on a Compose screen hosted by a fragment, and sends each user
 * action to the subscription view model, to navigation or to an external browser. onCreateView
 * builds a ComposeView. Its content collects the view model's item, loading and operation-result
 * flows and passes their current values to SubscriptionOverview. The view model is scoped to the
 * subscription navigation graph, so other destinations in that graph share it and it outlives this
 * fragment's view. Data is fully reloaded each time the fragment resumes, while pull-to-refresh
 * uses a different refresh call.
 */
package com.solnoria.ui.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.communication.PaymentMethod
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.launchBrowserWith
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.zendesk.openZendeskChatbot
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class FragmentSubscriptionOverview : Fragment(), ScreenViewTracker by Tracker {

    private val logger: Logger by inject()
    /**
     * Created lazily on first access. The subscription graph must be on the back stack at that
     * point, or the lookup throws.
     */
    private val vm: SubscriptionOverviewViewModel by navGraphViewModels(R.id.nav_graph_subscription_dest) {
        subscriptionViewModelFactory()
    }
    /**
     * Scoped to this fragment alone. It is read only to get the current user when opening the
     * support chat.
     */
    private val userViewModel: UserViewModel by viewModels {
        userViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        updateThemeAndColor()
        // Both observers come from ScreenViewTracker, which is delegated to the shared Tracker
        // object, and each receives this fragment.
        startScreenViewObserver("FragmentSubscriptionOverview", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)

        return ComposeView(requireContext()).apply {
            setContent {
                renderContent(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a browser or the details screen, so
        // changes made there show up here.
        vm.refreshAllData()
    }

    @Composable
    private fun renderContent(composeView: ComposeView) {
        // remember keeps the flow from getSubscriptionItems for the life of this composition, so
        // the call is not repeated on every recomposition and collectAsState keeps collecting the
        // same flow.
        val state = remember { vm.getSubscriptionItems() }.collectAsState()
        val loading = vm.loadingFlow.collectAsState()
        val operation = vm.operationResult.collectAsState()
        // The lookup walks up the view hierarchy from the ComposeView, which works because
        // composition runs after the view is attached under the navigation host.
        val controller = composeView.findNavController()

        // Cancel pending operations once the content leaves the composition
        DisposableEffect(Unit) {
            onDispose {
                vm.cancelOngoingOperations()
            }
        }

        DesignSystemTheme {
            renderSubscriptionContent(
                controller,
                composeView,
                state,
                loading,
                operation,
            )
        }
    }

    @Composable
    private fun renderSubscriptionContent(
        controller: NavController,
        composeView: ComposeView,
        state: State<SubscriptionOverviewViewModel.ViewState<SubscriptionOverviewViewModel.SubscriptionData>>,
        loading: State<SubscriptionOverviewViewModel.Operation>,
        operation: State<SubscriptionOverviewViewModel.OperationResult?>,
    ) {
        // Reading the three State values here makes this call recompose whenever any of the flows
        // emits.
        SubscriptionOverview(
            onBackClick = { navigateBack(controller) },
            onHelpCenterClick = { openSupportUrl() },
            onChatClick = { openSupportChat() },
            onBuyClick = { onBuySubscriptionClick(composeView) },
            onRetryClick = { onRefreshClick() },
            onRefresh = { onPullToRefresh() },
            state = state.value,
            operation = loading.value,
            result = operation.value,
            onResultConsumed = { onOperationResultConsumed() },
            listener =
                object : SubscriptionClickListener {
                    override fun onClickSubscription(item: SubscriptionItem) {
                        // Store-billed subscriptions open the matching store's subscription page
                        // in a browser. Every other payment method navigates to the in-app details
                        // screen for that subscription id.
                        when (item.paymentMethod) {
                            PaymentMethod.GOOGLE_PLAY_STORE -> {
                                val url = "https://play.google.com/store/account/subscriptions"
                                val gotoAppleSubs = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                launchBrowserWith(gotoAppleSubs)
                            }
                            PaymentMethod.APPLE_APP_STORE -> {
                                val url = "https://apps.apple.com/account/subscriptions"
                                val gotoAppleSubs = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                launchBrowserWith(gotoAppleSubs)
                            }
                            else -> {
                                val navDirections =
                                    FragmentSubscriptionOverviewDirections.navigateToDetailsDest(item.subId)
                                controller.navigateWithAnim(navDirections)
                            }
                        }
                    }

                    override fun onChangePaymentMethodClick(item: SubscriptionItem) {
                        // requireContext throws if the fragment is no longer attached to a context
                        // when the click arrives.
                        vm.getChangePaymentMethodAndLoadBrowser(
                            requireContext(),
                            item.subId,
                        )
                    }

                    override fun onReactivateSubscriptionClick(item: SubscriptionItem) {
                        vm.getReactivateSubscriptionAndLoadBrowser(
                            requireContext(),
                            item.subId,
                        )
                    }

                    override fun onUncancelSubscriptionClick(item: SubscriptionItem) {
                        vm.uncancelSubscription(item.subId)
                    }
                },
        )
    }

    private fun navigateBack(controller: NavController) {
        // Pops back to the previous destination instead of navigating to a fixed one.
        controller.navigateUp()
    }

    /**
     * Both factories come from the same AppViewModelFactory registered with Koin. get is only
     * called when a lazy delegate first creates its view model.
     */
    private fun subscriptionViewModelFactory() = get<AppViewModelFactory>()

    private fun userViewModelFactory() = get<AppViewModelFactory>()

    private fun openSupportUrl() {
        val supportUrl = getString(R.string.support_url)
        val uri = Uri.parse(supportUrl)
        launchBrowserWith(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun openSupportChat() {
        val user = userViewModel.currentUser.value
        // If currentUser holds no user yet, the chatbot is opened with a null id.
        openZendeskChatbot(user?.id)
    }

    private fun onBuySubscriptionClick(composeView: ComposeView) {
        logger.debug(TAG, "buy subscription button clicked")
        val controller = composeView.findNavController()
        // The global action takes one argument, and null is passed for it here.
        val buySubscriptionDest =
            FragmentSubscriptionOverviewDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(null)
        controller.navigateWithAnim(buySubscriptionDest)
    }

    private fun onRefreshClick() {
        logger.debug(TAG, "Refresh data triggered")
        // Retry uses the same full reload as onResume, while pull-to-refresh calls refreshData.
        vm.refreshAllData()
    }

    private fun onPullToRefresh() {
        logger.information(TAG, "Pull to refresh triggered")
        vm.refreshData()
    }

    private fun onOperationResultConsumed() {
        // Called back by SubscriptionOverview once it has handled the current operation result.
        vm.consumeOperationResult()
    }

    /**
     * Groups the per-item actions into one object for SubscriptionOverview. The anonymous object
     * in renderSubscriptionContent and noopClickListener implement it.
     */
    interface SubscriptionClickListener {
        fun onClickSubscription(item: SubscriptionItem)
        fun onChangePaymentMethodClick(item: SubscriptionItem)
        fun onReactivateSubscriptionClick(item: SubscriptionItem)
        fun onUncancelSubscriptionClick(item: SubscriptionItem)
    }

    companion object {
        /**
         * Builds the log tag "SolnoriaAppFragmentSubscriptionOverview". "N/A" is used only if
         * simpleName returns null.
         */
        private val TAG = "SolnoriaApp" + (FragmentSubscriptionOverview::class.simpleName ?: "N/A")

        /**
         * Returns a new listener whose methods ignore every click, for callers that must supply a
         * SubscriptionClickListener but should not react.
         */
        fun noopClickListener() = object : SubscriptionClickListener {
            override fun onClickSubscription(item: SubscriptionItem) {
            }

            override fun onChangePaymentMethodClick(item: SubscriptionItem) {
            }

            override fun onReactivateSubscriptionClick(item: SubscriptionItem) {
            }

            override fun onUncancelSubscriptionClick(item: SubscriptionItem) {
            }
        }
    }
}
