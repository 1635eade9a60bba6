/*
 * Reads the chosen source, target and added value from the flow's shared view model and draws the
 * confirmation from them. If any of them is missing, the screen leaves the flow at once. Tapping
 * convert starts the conversion in the view model. Its progress, success flag and error result
 * come back as state, which drives the dialog, the move to the receipt and the error snackbar. The
 * tab bar is hidden while this screen is started.
 */
package com.solnoria.subscriptionconversion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarActionType
import com.solnoria.components.SnackbarType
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
 * Confirms the conversion chosen on the conversion list: converts through the flow's view model,
 * goes on to the receipt once it succeeded, and leaves the flow on undo.
 */
class FragmentConvertConfirmation : Fragment(), ScreenViewTracker by Tracker {

    /**
     * Injected lazily, so it is resolved on first use.
     */
    private val logger: Logger by inject()

    // Shares the conversion flow's view model, which holds the source, target and added value
    // chosen on the list.
    private val viewModel: ConversionFlowViewModel by navGraphViewModels(R.id.nav_graph_subscription_conversion_flow) { get<AppViewModelFactory>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        updateThemeAndColor()

        // Taken once in onCreateView and passed into the composition, where the navigation
        // callbacks use it.
        val navController = findNavController()

        startScreenViewObserver("FragmentConvertConfirmation", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)

        // The screen is drawn entirely in Compose; this view is what the fragment returns.
        return ComposeView(requireContext()).apply {
            setContent {
                renderContent(navController)
            }
        }
    }

    /**
     * The tab bar is hidden on start and shown again on stop, so it comes back however the screen
     * is left. Nothing happens when the host is not ActivityMain.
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
    private fun renderContent(navController: NavController) {
        val selectedConversionData by viewModel.selectedConversionData
        val source = selectedConversionData.sourceSubscription
        val target = selectedConversionData.targetSubscription
        val addedValue = selectedConversionData.addedValue

        // Any missing piece makes the screen unusable, so it logs, draws nothing and leaves the
        // flow.
        if (source == null || target == null || addedValue == null) {
            logger.error(TAG, "ConvertConfirmation opened without conversion data - leaving the flow")
            // An effect keyed on Unit navigates once while this branch stays in the composition,
            // rather than on every recomposition.
            LaunchedEffect(Unit) {
                navController.navigateWithAnim(FragmentConvertConfirmationDirections.exitConversionFlow())
            }
            return
        }

        // Collected as state, so each new value of these three flows recomposes the screen.
        val isConverting by viewModel.isConverting.collectAsState()
        val conversionSuccess by viewModel.conversionSuccess.collectAsState()
        val operationResult by viewModel.conversionOperationResult.collectAsState()

        // Runs again whenever conversionSuccess changes. The destination check stops it from
        // navigating again if the flag is still true but this screen is no longer current.
        LaunchedEffect(conversionSuccess) {
            if (conversionSuccess && navController.currentDestination?.id == R.id.nav_conversion_confirmation) {
                logger.information(TAG, "Conversion from ${source.subId} to ${target.subId} succeeded - showing receipt")
                navController.navigateWithAnim(FragmentConvertConfirmationDirections.navigateToConversionReceipt())
            }
        }

        val perLicense = ConversionUtility.getDiscountLabel(addedValue)
        // The total multiplies the per-license value by the target's license count. For example,
        // 10 days and 2 months with 3 licenses gives 30 days and 6 months.
        val total = ConversionUtility.getDiscountLabel(
            PostponedBillingStartInformation(
                durationDays = addedValue.durationDays * target.licenses,
                durationMonths = addedValue.durationMonths * target.licenses,
            )
        )

        DesignSystemTheme {
            Box(Modifier.fillMaxSize()) {
                // onConvert passes the view model error texts already resolved from this
                // fragment's resources. isConverting drives both the loading state and the dialog,
                // so they always show together.
                ConvertConfirmationScreen(
                    onBack = { navController.popBackStack() },
                    onConvert = {
                        logger.information(TAG, "Converting ${source.subId} to ${target.subId}")
                        viewModel.convertSubscription(
                            getString(R.string.error_toast_server_error_title),
                            getString(R.string.error_toast_server_error_description),
                            getString(R.string.error_toast_timeout_title),
                            getString(R.string.error_toast_timeout_description),
                        )
                    },
                    onUndo = {
                        navController.navigateWithAnim(FragmentConvertConfirmationDirections.exitConversionFlow())
                    },
                    loading = isConverting,
                    showDialog = isConverting,
                    fromSubscription = ConvertConfirmationScreenData.FromSubscription(
                        subscriptionName = source.subscriptionPlanName,
                        tier = source.tier,
                    ),
                    toSubscription = ConvertConfirmationScreenData.ToSubscription(
                        subscriptionName = target.subscriptionPlanName,
                        tier = target.tier,
                        numLicenses = target.licenses,
                        totalConversionValueText = total,
                        conversionValuePerLicenseText = perLicense,
                    ),
                )
                // Shown while operationResult is not null, with its status and description, or
                // empty text when there is none. Closing it calls consumeConversionOperationResult
                // on the view model.
                Snackbar(
                    operationResult != null,
                    operationResult?.status ?: "",
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = DesignSystemTheme.spacing.spacing400)
                        .fillMaxWidth(),
                    operationResult?.description ?: "",
                    SnackbarType.ERROR,
                    { viewModel.consumeConversionOperationResult() },
                    SnackbarActionType.CLOSE,
                )
            }
        }
    }

    companion object {
        private val TAG = "SolnoriaApp" + FragmentConvertConfirmation::class.simpleName
    }
}
