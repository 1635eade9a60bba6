/*
 * Shows, in Compose, the list of possible conversions for one subscription inside the subscription
 * conversion flow. onCreateView applies the theme, starts the trackers and hands the NavController
 * down the chain renderThemedScreen, renderScreenContent, renderConversionList. The view model is
 * scoped to the conversion nav graph, so its selection lives as long as that graph's back stack
 * entry. isSourceConversion decides which side of the selection is shown and which side a tapped
 * item fills. Missing data exits the flow, while a tap updates the view model and then opens the
 * confirmation screen.
 */
package com.solnoria.subscriptionconversion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import com.svenjacobs.reveal.RevealCanvas
import com.svenjacobs.reveal.RevealCanvasState
import com.svenjacobs.reveal.rememberRevealCanvasState
import java.time.Clock

/**
 * ScreenViewTracker calls such as startScreenViewObserver are forwarded to the Tracker object
 * through Kotlin interface delegation.
 */
class FragmentConversionList : Fragment(), ScreenViewTracker by Tracker {

	companion object {

        private val TAG: String = "SolnoriaApp${FragmentConversionList::class.simpleName}"
	}

	private val logger: Logger by inject()

	/**
	 * Lazy, so the factory is fetched from Koin only when the view model is first read and the
	 * graph has no instance yet.
	 */
	private val viewModel:ConversionFlowViewModel by navGraphViewModels(R.id.nav_graph_subscription_conversion_flow) { get<AppViewModelFactory>() }

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		updateThemeAndColor()

        // Taken once here and passed down, so the composables never look up the controller
        // themselves.
        val navController = findNavController()

        startScreenViewObserver("FragmentConversionList", this)

        startPhoneOrientationObserver(resources.configuration.orientation, this)

        return ComposeView(requireContext()).apply {
            setContent {
                renderThemedScreen(navController = navController)
            }
        }
	}

	/**
	 * The safe cast makes this a no-op when the host activity is not ActivityMain, and onStop
	 * shows the tab bar again.
	 */
	override fun onStart() {
		(activity as? ActivityMain)?.hideTabBar()
		super.onStart()
	}

	override fun onStop() {
		(activity as? ActivityMain)?.showTabBar()
		super.onStop()
	}

    @Composable
    private fun renderThemedScreen(navController: NavController) {
        val screenState = rememberRevealCanvasState()
        // Reading .value during composition subscribes this screen to recomposition, so the log
        // line below runs again on each recomposition.
        val isSourceConversion = viewModel.isSourceConversion
        logger.information(TAG, "ConversionList opened with isSourceConversion=${isSourceConversion.value}")

        DesignSystemTheme {
            renderScreenContent(
                screenState = screenState,
                navController = navController,
                isSourceConversion = isSourceConversion
            )
        }
    }

    @Composable
    private fun renderScreenContent(
        screenState: RevealCanvasState,
        navController: NavController,
        isSourceConversion: State<Boolean>
    ) {
        RevealCanvas(screenState) {
            renderConversionList(
                screenState = screenState,
                navController = navController,
                isSourceConversion = isSourceConversion
            )
        }
    }

    @Composable
    private fun renderConversionList(
        screenState: RevealCanvasState,
        navController: NavController,
        isSourceConversion: State<Boolean>
    ) {
        // 1. Boundary Checks
        val subscriptionItem = if (isSourceConversion.value) {
            viewModel.selectedConversionData.value?.sourceSubscription
        } else {
            viewModel.selectedConversionData.value?.targetSubscription
        }

        // Null when there is no selected conversion data or the chosen side is unset, and
        // returning here draws no list.
        if (subscriptionItem == null) {
            logger.error(TAG, "No subscription item found - navigating back")
            navController.navigateWithAnim(FragmentConversionListDirections.exitConversionFlow())
            return
        }

        // 2. Extract callbacks block
        val onBackClick = remember(navController) { { navigateBack(navController) } }
        // The lambda is rebuilt only when one of these keys changes; isSourceConversion is keyed
        // by its State object, and its value is read only at click time.
        val onConversionItemClick = remember(
            this,
            isSourceConversion,
            subscriptionItem,
            navController
        ) {
            { conversionItem: ConversionListData.ConversionListItem ->
                onConversionItemClicked(
                    subscriptionItem = subscriptionItem,
                    isSourceConversion = isSourceConversion,
                    navController = navController,
                    conversionItem = conversionItem
                )
            }
        }

        // 3. Render UI
        ConversionList(
            onClose = onBackClick,
            onItemClick = onConversionItemClick,
            items = viewModel.possibleConversionData.value,
            item = ConversionListData.SubscriptionItem(
                tier = subscriptionItem.tier,
                subscriptionPlanName = subscriptionItem.subscriptionPlanName,
                creationDate = subscriptionItem.signupDate,
                paymentSchedule = subscriptionItem.period,
                licenses = subscriptionItem.licenses
            ),
            fromSubscription = isSourceConversion.value,
            revealCanvasState = screenState
        )
    }

    private fun navigateBack(navController: NavController) {
        navController.popBackStack()
    }

    private fun onConversionItemClicked(
        subscriptionItem: SubscriptionConversionItem,
        isSourceConversion: State<Boolean>,
        navController: NavController,
        conversionItem: ConversionListData.ConversionListItem
    ) {
        logger.information(TAG, "Conversion item clicked: ${conversionItem.subscriptionItem.subId} - navigating to receipt")
        
        // The tapped item fills the opposite side: when the source is shown, a tap sets the
        // target, and when the target is shown, a tap sets the source.
        if (isSourceConversion.value) {
            viewModel.setTargetSubscription(conversionItem.subscriptionItem)
        } else {
            viewModel.setSourceSubscription(conversionItem.subscriptionItem)
        }
        // Stores the tapped item's postponed billing information as the added value, whichever
        // side was set above.
        viewModel.setAddedValue(conversionItem.postponedBillingStartInformation)
        
        logger.information(TAG, "Converting from $subscriptionItem to $conversionItem")

        // Runs only after both view model updates, so the confirmation screen opens with the new
        // selection already stored.
        navController.navigateWithAnim(FragmentConversionListDirections.navigateToConversionConfirmation())
    }
}
