/*
 * Hosts a Compose buy-subscription screen whose state comes from a SubFlowViewModel shared across
 * a navigation graph. When the view is created, the fragment starts screen and orientation
 * tracking. It requests the first-offer URL and the subscription options only when they are not
 * already loaded. renderScreen collects the view model's state flows and turns them into flags and
 * callbacks for BuySubscriptionScreen. A first-offer result is consumed, then either navigates to
 * the success screen or is logged. The tab bar is hidden while the fragment is started and shown
 * again when it stops.
 */
package com.solnoria.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.communication.Tier
import com.solnoria.communication.callable_grpc.SubscriptionFirstOfferResult
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.subscription.BuySubscriptionScreen
import com.solnoria.ui.main.subflow.SubFlowViewModel.DataResult
import com.solnoria.ui.main.subflow.SubFlowViewModel.OperationResult
import com.solnoria.ui.main.subflow.SubFlowViewModel.SubscriptionOptionData.Ready
import com.solnoria.ui.main.subflow.SubFlowViewModel.ViewState
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * See [renderScreen]
 */
class FragmentBuySubscription : Fragment(), ScreenViewTracker by Tracker {

    /**
     * Scoped to nav_graph_sub_buy_subscription, so every destination in that graph reads and
     * writes the same instance; it is built by the AppViewModelFactory resolved from Koin.
     */
    val subFlowViewModel by navGraphViewModels<SubFlowViewModel>(R.id.nav_graph_sub_buy_subscription) {
        get<AppViewModelFactory>()
    }

    val logger: Logger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        updateThemeAndColor()
        startScreenViewObserver("FragmentBuySubscription", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)

        // Only a Success state skips the request, so returning to this screen within the graph
        // reuses the loaded offer, while any other state, including an error, issues a new request
        // with all four arguments null.
        if (subFlowViewModel.subscriptionFirstOfferUrl.value !is DataResult.Success) {
            subFlowViewModel.getSubscriptionFirstOfferUrl(null, null, null, null)
        }

        // Same rule for options: only a Ready state avoids a refresh.
        if (subFlowViewModel.subscriptionOptionsState.value !is Ready) {
            subFlowViewModel.refreshSubOptions()
        }

        return ComposeView(requireContext()).apply {
            setContent { renderScreen(this) }
        }
    }

    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
    }

    override fun onStop() {
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()
    }
}

@Composable
private fun FragmentBuySubscription.renderScreen(
    view: ComposeView
) {
    val buySubscriptionViewState by subFlowViewModel.buySubscriptionViewState.collectAsState()
    val subscriptionFirstOfferUrl by subFlowViewModel.subscriptionFirstOfferUrl.collectAsState()
    val subscriptionFirstOfferResult by subFlowViewModel.subscriptionFirstOfferResult.collectAsState()

    // Keyed on the result, so the block runs again whenever a new value is emitted; in each
    // handled case the result is consumed before navigating or logging, and any other value does
    // nothing.
    LaunchedEffect(subscriptionFirstOfferResult) {
        when (subscriptionFirstOfferResult) {
            is OperationResult.Success -> {
                subFlowViewModel.consumeSubscriptionFirstOfferResult()
                view.findNavController().navigateWithAnim(
                    FragmentBuySubscriptionDirections.navigateToSuccessScreenDest()
                )
            }
            is OperationResult.Error,
            is OperationResult.Cancel -> {
                subFlowViewModel.consumeSubscriptionFirstOfferResult()
                logger.information(TAG, "Subscription first offer failed")
            }
            else -> {}
        }
    }

    val isLoading = buySubscriptionViewState is ViewState.LoadingData
    val isError = buySubscriptionViewState is ViewState.Error
    val subscriptionOptionData by subFlowViewModel.subscriptionOptionsState.collectAsState()
    // options is null unless the state is Ready, so hasOptions is false for both null and an empty
    // list, and hasPremium becomes null == true, which is false, when options is null.
    val options = (subscriptionOptionData as? Ready)?.value
    val hasOptions = !options.isNullOrEmpty()
    val hasPremium = options?.any { it.tier == Tier.PREMIUM } == true
    val subFirstOfferResult =
        (subscriptionFirstOfferUrl as? SubFlowViewModel.DataResult.Success<SubscriptionFirstOfferResult>)?.value

    BuySubscriptionScreen(
        hasError = isError,
        onRetry = { refreshSubscriptionData() },
        isLoading = isLoading,
        hasOptions = hasOptions,
        showAppOption = hasPremium,
        onCloseClick = { view.navigateBack() },
        onFirstOfferClick = subFirstOfferResult?.forwardUrl?.let {
            { upgradeAndLaunchFirstOffer() }
        },
        onDeviceOptionClick = { view.navigateToChooseDevice() },
        onAppOptionClick = { view.navigateToTierCarousel() },
        price = subFirstOfferResult?.price ?: 0f,
        currency = subFirstOfferResult?.currency ?: "",
    )
}

private fun FragmentBuySubscription.upgradeAndLaunchFirstOffer() {
    // The tier is set to PREMIUM_PLUS before the browser is launched.
    subFlowViewModel.setTier(Tier.PREMIUM_PLUS)
    subFlowViewModel.launchSubscriptionFirstOfferBrowser(
        requireContext()
    )
}

private fun FragmentBuySubscription.refreshSubscriptionData() {
    // Retry refreshes all three sources without checking their current state, unlike the
    // conditional loads in onCreateView.
    subFlowViewModel.apply {
        getSubscriptionFirstOfferUrl(null, null, null, null)
        refreshSubOptions()
        refreshOwnedSubscriptions()
    }
}

private fun ComposeView.navigateBack() =
    findNavController().navigateUp()

private fun ComposeView.navigateToChooseDevice() =
    findNavController().navigateWithAnim(
        FragmentBuySubscriptionDirections.navigateToChooseDeviceDest()
    )

/**
 * Opens the tier carousel with setRequireCarIntegration set to true.
 */
private fun ComposeView.navigateToTierCarousel() =
    findNavController().navigateWithAnim(
        FragmentBuySubscriptionDirections.navigateToSubscriptionTierCarouselDest()
            .setRequireCarIntegration(true)
    )

private val TAG = "SolnoriaApp::${FragmentBuySubscription::class.simpleName}"
