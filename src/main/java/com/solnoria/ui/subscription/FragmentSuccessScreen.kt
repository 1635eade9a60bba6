/*
 * Shows the confirmation screen at the end of a subscription purchase, built as a Compose view
 * from state in the nav-graph-scoped SubFlowViewModel. onCreateView reads the selected tier, the
 * optional device activation info and the plan name once, and maps them into a SuccessScreenState
 * for the composables. The activity-scoped MainViewModel supplies a conversion-opportunity flag
 * and a subscription id, which the Done action uses to choose between opening the conversion flow
 * and leaving the sub-flow. A missing tier and the back button both leave the sub-flow, and the
 * tab bar is hidden while the fragment is started.
 */
package com.solnoria.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.MainFlowNavigationDirections
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.Tier
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.MainViewModel
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.ui.main.subflow.SubFlowViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import kotlin.text.isNullOrBlank

/**
 * Screen-view and orientation tracking are delegated to the Tracker object, and its observers are
 * started in onCreateView.
 */
class FragmentSuccessScreen : Fragment(), ScreenViewTracker by Tracker {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val logger: Logger by inject()

    /**
     * Scoped to the nav_graph_sub_buy_subscription graph, so values set by other destinations in
     * that graph are visible here, and the instance is cleared when that graph leaves the back
     * stack.
     */
    private val subFlowVm: SubFlowViewModel by navGraphViewModels<SubFlowViewModel>(R.id.nav_graph_sub_buy_subscription) {
        createSubFlowViewModelFactory()
    }

    // Main ViewModel for conversion opportunity logic
    // Scoped to activity so it persists across fragment navigation
    private val mainViewModel: MainViewModel by activityViewModels<MainViewModel> {
        createMainViewModelFactory()
    }

    /**
     * Both factory methods resolve the same Koin-provided AppViewModelFactory, and each lookup
     * runs only when its view model is first created.
     */
    private fun createSubFlowViewModelFactory(): ViewModelProvider.Factory {
        val koin = getKoin()
        return koin.get<AppViewModelFactory>()
    }

    private fun createMainViewModelFactory(): ViewModelProvider.Factory {
        val koin = getKoin()
        return koin.get<AppViewModelFactory>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs before the tier check, so it still runs when the method returns early.
        updateThemeAndColor()

        // Read once as a snapshot, so later changes to selectedTier do not rebuild this view. A
        // null tier makes the method navigate out and return null, which leaves the fragment
        // without a view and skips the observers and the back callback below.
        val tier =
            subFlowVm.selectedTier.value
                ?: run {
                    logger.warning(
                        TAG,
                        "No selected tier found, indicating a broken flow - exiting the flow",
                    )
                    NavHostFragment.findNavController(this).navigate(
                        FragmentSuccessScreenDirections.exitSubFlow(),
                    )
                    return null
                }

        // Tracking starts only after a tier has been found.
        startScreenViewObserver("FragmentSuccessScreen", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)

        // For PremiumPlus tier, determine the activated device type from the linked device
        val activatedDevice = subFlowVm.deviceActivationInfo.value?.modelNumber?.let { modelNumber ->
            val activatedDeviceType = modelNumber.takeIf { it.length >= 4 }?.subSequence(0, 4)?.toString()?.toIntOrNull()
                ?.let { DeviceType.fromIdentifier(it) }
            // The model number's first four characters are parsed as an integer and passed to
            // DeviceType.fromIdentifier; for example "1234AB" gives 1234. A shorter model number
            // or a non-numeric prefix yields no device. The result is consumed only in the
            // PREMIUM_PLUS branch below.
            activatedDeviceType?.let { deviceType ->
                val deviceImage = when (deviceType) {
                    DeviceType.SolnoriaOne -> R.drawable.one_half
                    DeviceType.SolnoriaDrive -> R.drawable.drive_half
                    DeviceType.SolnoriaTitan -> R.drawable.drive_mini_half
                    DeviceType.SolnoriaEvija -> R.drawable.drive_pro_half
                    DeviceType.SolnoriaOnePlus -> R.drawable.one_plus_half
                    DeviceType.SolnoriaMc -> R.drawable.mc_half
                    DeviceType.SolnoriaSpider -> R.drawable.connect_half
                    DeviceType.SolnoriaLucid -> R.drawable.t_half
                    // Unknown and the DFU variants have no half image, so no activated device is
                    // built for them.
                    DeviceType.Unknown,
                    DeviceType.SolnoriaDriveDfu,
                    DeviceType.SolnoriaTitanDfu,
                    DeviceType.SolnoriaEvijaDfu,
                    DeviceType.SolnoriaOnePlusDfu,
                    DeviceType.SolnoriaSpiderDfu -> null
                }
                // No activated device is shown for Lucid
                deviceImage?.takeIf { deviceType != DeviceType.SolnoriaLucid }?.let {
                    // isDeviceActivatedWithSubscriptionFirst is always false on this path, and the
                    // name is the localized string for the device type.
                    SuccessScreenData.ActivatedDevice(
                        name = requireContext().getString(deviceType.resourceStringIdentifier),
                        image = it,
                        isDeviceActivatedWithSubscriptionFirst = false,
                    )
                }
            }
        }

        // Back press exits the sub flow
        requireActivity().onBackPressedDispatcher.addCallback(owner = viewLifecycleOwner) {
            // The callback is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed, and it replaces the default pop to the previous destination.
            findNavController().navigate(
                FragmentSuccessScreenDirections.exitSubFlow(),
            )
        }

        return ComposeView(requireContext()).apply {
            val successState: SuccessScreenData.SuccessScreenState = when (tier) {
                Tier.BASIC -> SuccessScreenData.SuccessScreenState.BasicActivated
                Tier.PREMIUM -> SuccessScreenData.SuccessScreenState.PremiumActivated
                Tier.PREMIUM_PLUS -> SuccessScreenData.SuccessScreenState.PremiumPlusActivated(
                    activatedDevice = activatedDevice
                )
                // UNKNOWN falls back to the plain Premium state instead of failing.
                Tier.UNKNOWN -> SuccessScreenData.SuccessScreenState.PremiumActivated
            }

            // The plan the user chose comes first. Failing that, the first loaded option with a
            // matching tier is used. If the options are not Ready or none match, an empty string
            // is passed as the subheader.
            val subscriptionName =
                subFlowVm.chosenSubscriptionOption.value?.subscriptionPlanName
                    ?: (subFlowVm.subscriptionOptionsState.value as? SubFlowViewModel.SubscriptionOptionData.Ready)
                        ?.value
                        ?.firstOrNull { it.tier == tier }
                        ?.subscriptionPlanName
                    ?: ""

            // The state and the name are computed once per view creation and captured by this
            // content lambda.
            setContent {
                renderSuccessScreen(
                    state = successState,
                    subscriptionName = subscriptionName,
                )
            }
        }
    }

    @Composable
    private fun renderSuccessScreen(
        state: SuccessScreenData.SuccessScreenState,
        subscriptionName: String,
    ) {
        DesignSystemTheme {
            renderSuccessContent(
                state = state,
                subscriptionName = subscriptionName,
            )
        }
    }

    /**
     * The LiveData values are observed inside composition, so the Done lambda sees the latest
     * values after each recomposition. Before the first emission both are null, and a null flag
     * counts as no opportunity.
     */
    @Composable
    private fun renderSuccessContent(
        state: SuccessScreenData.SuccessScreenState,
        subscriptionName: String,
    ) {
        // Observe conversion opportunity state
        val hasConversionOpportunity by mainViewModel.hasConversionOpportunity.observeAsState()
        val conversionSubscriptionId by mainViewModel.conversionOpportunitySubscriptionId.observeAsState()

        SuccessScreen(
            state = state,
            subheader = subscriptionName,
            onDone = {
                navigateFromConversionOpportunity(
                    hasOpportunity = hasConversionOpportunity == true,
                    subscriptionId = conversionSubscriptionId,
                )
            },
        )
    }

    /**
     * There are three outcomes. With no opportunity, the sub-flow is exited. An opportunity with a
     * null or blank id is cleared, and then the sub-flow is exited. Otherwise the conversion flow
     * opens with that id. Both opportunity branches clear the opportunity.
     */
    private fun navigateFromConversionOpportunity(
        hasOpportunity: Boolean,
        subscriptionId: String?,
    ) {
        if (hasOpportunity) {
            if (subscriptionId.isNullOrBlank()) {
                logger.warning(
                    TAG,
                    "Conversion opportunity exists but subscriptionId is null/blank - exiting sub flow",
                )
                mainViewModel.clearConversionOpportunity()
                NavHostFragment.findNavController(this).navigate(
                    FragmentSuccessScreenDirections.exitSubFlow(),
                )
                return
            }
            logger.information(TAG, "Navigating to conversion flow from success screen onClick")
            // isSourceConversion is passed as false for entries from this screen.
            val conversionFlowStartDestination =
                MainFlowNavigationDirections.globalNavigateToSubscriptionConversionFlow(
                    subscriptionId,
                ).setIsSourceConversion(false)

            NavHostFragment.findNavController(this).navigateWithAnim(conversionFlowStartDestination)
            // Here the opportunity is cleared after navigation is issued, while the blank-id
            // branch clears it before exiting.
            mainViewModel.clearConversionOpportunity()
        } else {
            findNavController().navigate(
                FragmentSuccessScreenDirections.exitSubFlow(),
            )
        }
    }

    /**
     * The tab bar is hidden before super.onStart and restored in onStop, so it stays hidden only
     * while this fragment is started. Hosts other than ActivityMain are left unchanged.
     */
    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
    }

    override fun onStop() {
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()
    }

    companion object {
        /**
         * Yields "SolnoriaAppFragmentSuccessScreen".
         */
        private val TAG = "SolnoriaApp" + FragmentSuccessScreen::class.simpleName
    }
}
