/*
 * Shows the last receipt screen of a subscription conversion flow, drawn in Compose inside a
 * fragment. The composable reads the selected conversion and the isSourceConversion flag from a
 * ViewModel that the flow's screens share. If the source, the target or the added value is
 * missing, it leaves the flow once from an effect. Otherwise it draws the receipt, and pressing
 * continue clears the shared data, may flag the subscription detail entry, and then exits the
 * flow. The tab bar stays hidden from onStart to onStop.
 */
package com.solnoria.subscriptionconversion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Calls to the ScreenViewTracker members, such as the two observers started in onCreateView, are
 * forwarded to Tracker by Kotlin delegation.
 */
class FragmentConversionReceipt : Fragment(), ScreenViewTracker by Tracker {

    private val logger: Logger by inject()

    // Scoped to the subscription conversion flow navigation graph, so the receipt
    // shares the ViewModel instance with the other screens of that flow.
    private val viewModel: ConversionFlowViewModel by navGraphViewModels<ConversionFlowViewModel>(
        R.id.nav_graph_subscription_conversion_flow,
        factoryProducer = { get<AppViewModelFactory>() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()

        // The controller is found once here and then captured by both the exit effect and the
        // continue lambda.
        val navController = NavHostFragment.findNavController(this)

        // --- ANALYTICS ---
        startScreenViewObserver("FragmentConversionReceipt", this)
        // Only the orientation in effect when the view is created is passed.
        startPhoneOrientationObserver(resources.configuration.orientation, this)

        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // These are State delegates, so reading them during composition makes this content
                // recompose whenever the ViewModel changes them.
                val selectedConversionData by viewModel.selectedConversionData
                val isSourceConversion by viewModel.isSourceConversion

                val sourceSubscription = selectedConversionData?.sourceSubscription
                val targetSubscription = selectedConversionData?.targetSubscription
                // Copying the nested values into local vals lets the null check below smart-cast
                // them, so the screen call needs no !! on them.
                val resolvedAddedValue = selectedConversionData?.addedValue

                // Guards against navigating away more than once.
                var navigationTriggered by remember { mutableStateOf(false) }

                // If conversion data is absent, exit the conversion flow from an effect
                // instead of navigating during composition.
                if (sourceSubscription == null || targetSubscription == null || resolvedAddedValue == null) {
                    // This runs during composition, so it logs again on each recomposition that
                    // still finds the data missing.
                    logger.error(TAG, "ConversionReceipt opened without conversion data - navigating back")
                    // The Unit key runs the body once each time this branch enters composition;
                    // onDispose is empty because there is nothing to undo.
                    DisposableEffect(Unit) {
                        // isAdded stops navigation once the fragment is no longer attached to its
                        // activity.
                        if (!navigationTriggered && isAdded) {
                            navigationTriggered = true
                            try {
                                val currentDestination = navController.currentDestination
                                // The exit action is resolved from the current destination, so it
                                // is used only while the receipt is on top.
                                if (currentDestination?.id == R.id.nav_conversion_receipt) {
                                    val action = FragmentConversionReceiptDirections.exitConversionFlow()
                                    navController.navigateWithAnim(action)
                                }
                            } catch (e: Exception) {
                                logger.error(TAG, "Navigation failed: ${e.message}")
                            }
                        }
                        onDispose { }
                    }
                    // Returning early leaves this composition empty, so nothing is drawn while the
                    // exit is pending.
                    return@setContent
                }

                // The !! cannot throw here because the branch above returned when this value was
                // null.
                logger.information(
                    TAG,
                    "ConversionReceipt opened for conversion from ${selectedConversionData!!.sourceSubscription} to ${selectedConversionData!!.targetSubscription}" +
                        ", isSourceConversion=$isSourceConversion"
                )

                DesignSystemTheme {
                    val onContinue = {
                        logger.information(TAG, "Continue clicked - exiting conversion flow")
                        viewModel.clearConversionData()
                        // Flag the completed conversion on the SubscriptionDetail back stack entry.
                        if (isSourceConversion) {
                            // getBackStackEntry throws IllegalArgumentException when the
                            // destination is not on the back stack; the error is logged and the
                            // exit below still runs.
                            try {
                                val subscriptionDetailEntry =
                                    navController.getBackStackEntry(R.id.nav_subscription_detail_dest)
                                // The flag goes into that entry's SavedStateHandle under
                                // "conversion_completed", where the detail screen can read it when
                                // it comes back to the front.
                                subscriptionDetailEntry.savedStateHandle["conversion_completed"] = true
                            } catch (e: Exception) {
                                logger.error(
                                    TAG,
                                    "Could not find SubscriptionDetail in backstack to set conversion_completed flag: ${e.message}"
                                )
                            }
                        }
                        // Only navigate while the receipt is still the current destination.
                        try {
                            val currentDestination = navController.currentDestination
                            if (currentDestination?.id == R.id.nav_conversion_receipt) {
                                val action = FragmentConversionReceiptDirections.exitConversionFlow()
                                navController.navigate(action)
                            }
                        } catch (e: Exception) {
                            logger.error(TAG, "Navigation failed: ${e.message}")
                        }
                    }
                    // The price slots receive the plan names, and isUpgrade receives the
                    // isSourceConversion flag.
                    ConversionReceiptScreen(
                        onContinue = onContinue,
                        isUpgrade = isSourceConversion,
                        oldSubscription = sourceSubscription.tier,
                        newSubscription = targetSubscription.tier,
                        oldPrice = sourceSubscription.subscriptionPlanName,
                        newPrice = targetSubscription.subscriptionPlanName,
                        information = resolvedAddedValue
                    )
                }
            }
        }
        return composeView
    }

    /**
     * The as? cast gives null when the host is not ActivityMain, and then the call is skipped.
     */
    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
    }

    /**
     * Paired with onStart, so the tab bar comes back whenever the receipt leaves the started
     * state.
     */
    override fun onStop() {
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()
    }

    companion object {
        // Subject for log searching
        private val TAG = "DriveAlerts" + FragmentConversionReceipt::class.simpleName
    }
}
