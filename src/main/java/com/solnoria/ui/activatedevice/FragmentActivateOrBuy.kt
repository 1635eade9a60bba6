/*
 * Builds the screen for the device-activation sub flow, where the user either activates a device
 * or buys a subscription. onCreateView reads the device activation info held by the
 * nav-graph-scoped SubFlowViewModel and leaves the sub flow if there is none. Otherwise it starts
 * the first-offer and subscription-option loads that have not already succeeded, then renders a
 * Compose screen from that view model's state flows. Once the view exists, onViewCreated
 * subscribes to one-shot events from BuyOrActivateDeviceViewModel. The tab bar stays hidden while
 * the fragment is started, and private companion extensions supply the screen's callbacks.
 */
package com.solnoria.ui.activatedevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.Tier
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.ui.main.subflow.SubFlowViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class FragmentActivateOrBuy : Fragment(), ScreenViewTracker by Tracker {
    /**
     * Set to true on both the DeviceActivated and NavigateToConversionFlow events.
     */
    private var hasActivatedDevice = false

    private val buyOrActivateDeviceViewModel: BuyOrActivateDeviceViewModel by viewModels(
        factoryProducer = ::provideBuyOrActivateViewModelFactory,
    )

    /**
     * Scoped to the nav_graph_sub_buy_subscription graph, so every fragment in that graph shares
     * this state and it outlives this fragment's view. This is why onCreateView checks for results
     * that are already loaded before fetching again.
     */
    internal val subFlowViewModel: SubFlowViewModel by navGraphViewModels(
        navGraphId = R.id.nav_graph_sub_buy_subscription,
        factoryProducer = ::provideSubFlowViewModelFactory,
    )

    internal val logger: Logger by inject()

    private fun provideBuyOrActivateViewModelFactory(): AppViewModelFactory = get()

    private fun provideSubFlowViewModelFactory(): AppViewModelFactory = get()

    /**
     * Takes the text before the first dash as a numeric identifier. For example, "3-01" gives 3,
     * which goes to DeviceType.fromIdentifier(3). Input with no numeric prefix, such as "AB-1" or
     * an empty string, fails toIntOrNull and gives DeviceType.Unknown.
     */
    private fun getDeviceTypeFromModelNumber(modelNumber: String): DeviceType {
        val deviceTypeString = modelNumber.split("-").firstOrNull()
        val deviceTypeNumber = deviceTypeString?.toIntOrNull()

        return if (deviceTypeNumber != null) {
            DeviceType.fromIdentifier(deviceTypeNumber)
        } else {
            DeviceType.Unknown
        }
    }

    private fun setupEventObservation() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again when the view is created again.
        buyOrActivateDeviceViewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            logger.debug(TAG, "event is: $event")
            if (event == null) return@observe
            when (event) {
                is BuyOrActivateDeviceViewModel.ViewEvent.Error.RecoverableError -> {
                    // A recoverable error with no message shows nothing. Otherwise the dialog's
                    // button only dismisses it.
                    event.messageOrNull?.let { errorMessage ->
                        AlertUtils.createErrorAlertDialog(
                            requireContext(),
                            errorMessage,
                            true,
                        ) { di, _ ->
                            di.dismiss()
                        }.show()
                    }
                }

                BuyOrActivateDeviceViewModel.ViewEvent.Success.DeviceActivated -> {
                    hasActivatedDevice = true
                }

                BuyOrActivateDeviceViewModel.ViewEvent.Success.NavigateToConversionFlow -> {
                    hasActivatedDevice = true
                    // Leaves the screen through the conversion flow, with isSourceConversion
                    // explicitly false.
                    val subscriptionFlowConversionDest =
                        FragmentActivateOrBuyDirections.navigateToSubscriptionConversionFlow()
                            .setIsSourceConversion(false)
                    NavHostFragment.findNavController(this).navigateWithAnim(subscriptionFlowConversionDest)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        updateThemeAndColor()

        // Read once, when the view is created. If it is null, the fragment navigates out of the
        // sub flow and returns no view. With no view, onViewCreated does not run, so event
        // observation is never set up.
        val deviceActivationInfo = subFlowViewModel.deviceActivationInfo.value
        if (deviceActivationInfo == null) {
            logger.warning(
                TAG,
                "No device activation info found - exiting the flow",
            )
            NavHostFragment.findNavController(this).navigate(FragmentActivateOrBuyDirections.exitSubFlow())
            return null
        }

        startScreenViewObserver(
            screenViewName = "FragmentActivateOrBuy",
            fragment = this,
        )
        startPhoneOrientationObserver(
            resources.configuration.orientation,
            fragment = this,
        )

        buyOrActivateDeviceViewModel.createAndSetDeviceActivationDetails(
            modelNumber = deviceActivationInfo.modelNumber,
        )

        // Fetches only when there is no successful result yet, so recreating the view, for example
        // after coming back or rotating, does not reload an offer that already loaded.
        if (subFlowViewModel.subscriptionFirstOfferUrl.value !is SubFlowViewModel.DataResult.Success) {
            subFlowViewModel.getSubscriptionFirstOfferUrl(
                serialNumber = deviceActivationInfo.serialNumber,
                bootLoaderVersion = deviceActivationInfo.bootLoaderVersion,
                firmwareVersion = deviceActivationInfo.firmwareVersion,
                modelNumber = deviceActivationInfo.modelNumber,
            )
        }

        if (subFlowViewModel.subscriptionOptionsState.value !is SubFlowViewModel.SubscriptionOptionData.Ready) {
            // A voucher the user applied wins over the voucher carried in the activation info.
            // Either one may be absent, in which case null is passed.
            val voucherToApply =
                subFlowViewModel.appliedVoucherInfo.value?.code
                    ?: deviceActivationInfo.fxrVoucherCode
            subFlowViewModel.refreshSubOptions(voucherToApply)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // Each collectAsState recomposes the content whenever its flow emits, and every
                // value below is derived again from the latest snapshot.
                val subscriptionViewState by subFlowViewModel.buySubscriptionViewState.collectAsState()
                val premiumPlusOfferUrl by subFlowViewModel.subscriptionFirstOfferUrl.collectAsState()
                val premiumPlusOfferResult by subFlowViewModel.subscriptionFirstOfferResult.collectAsState()
                val subscriptionOptionState by subFlowViewModel.subscriptionOptionsState.collectAsState()

                // Restarts whenever the offer result changes. Each terminal result is consumed
                // first, so it is not handled a second time when the effect runs again. Only
                // Success navigates, to the success screen; Error and Cancel are just logged.
                LaunchedEffect(premiumPlusOfferResult) {
                    when (premiumPlusOfferResult) {
                        is SubFlowViewModel.OperationResult.Success -> {
                            subFlowViewModel.consumeSubscriptionFirstOfferResult()
                            val navArgs =
                                FragmentActivateOrBuyDirections
                                    .navigateToSuccessScreenDest()
                            findNavController().navigateWithAnim(navArgs)
                        }

                        is SubFlowViewModel.OperationResult.Error -> {
                            subFlowViewModel.consumeSubscriptionFirstOfferResult()
                            logger.information(TAG, "Subscription first offer failed")
                        }

                        is SubFlowViewModel.OperationResult.Cancel -> {
                            subFlowViewModel.consumeSubscriptionFirstOfferResult()
                            logger.information(TAG, "Subscription first offer failed")
                        }

                        else -> {}
                    }
                }

                // Null until the options are Ready. After that, only options whose
                // canActivateDeviceTypes include this model's extracted type and variant are kept.
                val subscriptionOptions = (subscriptionOptionState as? SubFlowViewModel.SubscriptionOptionData.Ready)?.value?.filter {
                    it.canActivateDeviceTypes.contains(SubscriptionUtils.extractDeviceTypeAndVariant(deviceActivationInfo.modelNumber))
                }
                val firstOfferSubscriptionUrl = (premiumPlusOfferUrl as? SubFlowViewModel.DataResult.Success)?.value?.forwardUrl
                // Picks the first tier, in the order BASIC, PREMIUM, PREMIUM_PLUS, that has at
                // least one filtered option. For example, with options only for PREMIUM and
                // PREMIUM_PLUS, the result is PREMIUM. With no options, the result is null.
                val firstOfferSubscriptionTier =
                    listOf(
                        Tier.BASIC,
                        Tier.PREMIUM,
                        Tier.PREMIUM_PLUS,
                    ).find { tier ->
                        !subscriptionOptions.isNullOrEmpty() && subscriptionOptions.any { it.tier == tier }
                    }
                // Price and currency come from the first MONTHLY option of the chosen tier. If
                // that tier only has other schedules, both are null and the screen is not ready.
                val firstOfferSubscriptionPrice =
                    subscriptionOptions?.firstOrNull { it.tier == firstOfferSubscriptionTier && it.paymentSchedule == PaymentSchedule.MONTHLY }?.price
                val firstOfferSubscriptionCurrency =
                    subscriptionOptions?.firstOrNull { it.tier == firstOfferSubscriptionTier && it.paymentSchedule == PaymentSchedule.MONTHLY }?.currency
                val readyToShowSubscriptionScreen =
                    firstOfferSubscriptionTier != null &&
                        firstOfferSubscriptionPrice != null &&
                        !firstOfferSubscriptionCurrency.isNullOrEmpty()
                // Comes from the first-offer result rather than the options list, so it can be
                // shown next to the regular monthly price.
                val discountedPrice = (premiumPlusOfferUrl as? SubFlowViewModel.DataResult.Success)?.value?.price

                // The error flag is true if any source failed. It is also true when loading has
                // finished but there is no usable tier, price and currency. For example, Ready
                // options with no matching MONTHLY entry show the error state instead of an empty
                // screen.
                FragmentActivateOrBuySubscriptionScreen(
                    getDeviceTypeFromModelNumber(deviceActivationInfo.modelNumber),
                    firstOfferSubscriptionTier,
                    firstOfferSubscriptionPrice,
                    discountedPrice,
                    firstOfferSubscriptionCurrency,
                    subscriptionViewState is SubFlowViewModel.ViewState.LoadingData,
                    subscriptionViewState is SubFlowViewModel.ViewState.Error ||
                        subscriptionOptionState is SubFlowViewModel.SubscriptionOptionData.Error ||
                        premiumPlusOfferUrl is SubFlowViewModel.DataResult.Failure || (
                        subscriptionViewState !is SubFlowViewModel.ViewState.LoadingData &&
                            !readyToShowSubscriptionScreen
                    ),
                    {
                        navigateBack()
                    },
                    if (firstOfferSubscriptionUrl == null) {
                        null
                    } else {
                        { launchPremiumPlusOffer() }
                    },
                    {
                        navigateToSubscriptionTierCarousel()
                    },
                    {
                        // Used as the retry action, and reloads regardless of what is already
                        // loaded.
                        refreshSubscriptionOffers(deviceActivationInfo)
                    },
                )
            }
        }
    }

    /**
     * The tab bar is hidden only when the host is ActivityMain, and onStop shows it again. Any
     * other host activity is left unchanged.
     */
    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
    }

    override fun onStop() {
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Runs only when onCreateView returned a view, since an early exit skips this method.
        setupEventObservation()
    }

    private companion object {
        private fun FragmentActivateOrBuy.refreshSubscriptionOffers(
            deviceActivationInfo: SubFlowViewModel.DeviceActivationInfo,
        ) {
            // Unlike onCreateView, this always fetches again. It also reloads owned subscriptions,
            // using the same rule for choosing a voucher.
            subFlowViewModel.getSubscriptionFirstOfferUrl(
                serialNumber = deviceActivationInfo.serialNumber,
                bootLoaderVersion = deviceActivationInfo.bootLoaderVersion,
                firmwareVersion = deviceActivationInfo.firmwareVersion,
                modelNumber = deviceActivationInfo.modelNumber,
            )
            val voucherToApply =
                subFlowViewModel.appliedVoucherInfo.value?.code
                    ?: deviceActivationInfo.fxrVoucherCode
            subFlowViewModel.refreshSubOptions(voucherToApply)
            subFlowViewModel.refreshOwnedSubscriptions()
        }

        private fun FragmentActivateOrBuy.launchPremiumPlusOffer() {
            // Sets the tier to PREMIUM_PLUS before opening the browser, whatever tier the screen
            // is showing as the first offer.
            subFlowViewModel.setTier(Tier.PREMIUM_PLUS)
            subFlowViewModel.launchSubscriptionFirstOfferBrowser(requireContext())
        }

        private fun FragmentActivateOrBuy.navigateBack() {
            // Pops only this fragment's own back stack entry, without leaving the sub flow
            // explicitly as the exitSubFlow action does.
            findNavController().popBackStack()
        }

        private fun FragmentActivateOrBuy.navigateToSubscriptionTierCarousel() {
            findNavController().navigateWithAnim(
                FragmentActivateOrBuyDirections.navigateToSubscriptionTierCarouselDest(),
            )
        }
    }
}
