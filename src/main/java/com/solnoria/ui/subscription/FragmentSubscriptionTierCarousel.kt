/*
 * Shows the subscription tiers as a Compose carousel and sends the user on according to the tier
 * they pick. onCreateView reads the selected device from the nav-graph-scoped SubFlowViewModel,
 * and renderContent collects that view model's option, first-offer and result flows. It filters
 * the options by device type and car-integration need, then turns them into TierInfo cards through
 * buildTierInfoList. Picking Premium Plus opens the first-offer browser flow, and its result
 * returns through the view model to navigate or log. Picking another tier navigates to the options
 * screen. If loading finishes with no tiers, the screen pops itself.
 */
package com.solnoria.ui.subscription

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.communication.FeatureKey
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.Tier
import com.solnoria.communication.callable_grpc.SubscriptionFirstOfferResult
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.navigateWithAnim
import com.solnoria.logging.Logger
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.activatedevice.BuyOrActivateDeviceViewModel
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.utility.formatCurrency
import com.solnoria.utility.priceWithNoDecimalsIfRound
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Fragment that displays the subscription tier selection carousel.
 * Adapts content to the device being activated and whether car integration is required.
 */
class FragmentSubscriptionTierCarousel : Fragment() {

    /**
     * Scoped to the nav_graph_sub_buy_subscription back stack entry, so every destination in that
     * graph shares one instance while the graph stays on the back stack; the tier set in
     * handleTierSelected lives here.
     */
    private val subFlowViewModel by navGraphViewModels<SubFlowViewModel>(
        navGraphId = R.id.nav_graph_sub_buy_subscription
    ) {
        provideSubFlowViewModelFactory()
    }

    /**
     * Scoped to this fragment alone; in onCreateView it only receives the device model number when
     * a device is being activated.
     */
    private val buyOrActivateDeviceViewModel by viewModels<BuyOrActivateDeviceViewModel> {
        provideBuyOrActivateViewModelFactory()
    }

    private val logger: Logger by inject()

    /**
     * Only requireCarIntegration is read from these arguments, and it changes device filtering,
     * option filtering and whether Premium Plus is offered.
     */
    private val args by navArgs<FragmentSubscriptionTierCarouselArgs>()

    /**
     * Builds one card per visible tier. Each card gets the same category rows, and each row is
     * flagged as included when that tier's feature set holds the row's key. Only features offered
     * by at least one tier produce rows. Premium Plus features come solely from the first offer,
     * not from the options list.
     */
    private fun buildTierInfoList(
        context: Context,
        subscriptionOptions: List<SubscriptionOption>,
        subscriptionFirstOffer: SubscriptionFirstOfferResult?,
        subscriptionFirstPlanName: String,
        neededFeatureKey: FeatureKey?
    ): List<TierInfo> {
        // Master list of features and their localized names; it supplies row labels for categories
        // without explicit texts and names the missing feature in the blocking message.
        val all = listOf(
            FeatureDefinition(FeatureKey.HARDWARE_INCLUDED, context.getString(R.string.feature_key_hardware_included)),
            FeatureDefinition(FeatureKey.MOBILE_SPEED_CAMERA, context.getString(R.string.feature_key_mobile_speed_camera)),
            FeatureDefinition(FeatureKey.FIXED_SPEED_CAMERA, context.getString(R.string.feature_key_fixed_speed_camera)),
            FeatureDefinition(FeatureKey.AVERAGE_SPEED_ZONES, context.getString(R.string.feature_key_average_speed_cameras)),
            FeatureDefinition(FeatureKey.ACCIDENT, context.getString(R.string.feature_key_accident)),
            FeatureDefinition(FeatureKey.DANGER, context.getString(R.string.feature_key_danger)),
            FeatureDefinition(FeatureKey.CAR_ON_SHOULDER, context.getString(R.string.feature_key_car_on_shoulder)),
            FeatureDefinition(FeatureKey.EMERGENCY_VEHICLE, context.getString(R.string.feature_key_emergency_vehicle)),
            FeatureDefinition(FeatureKey.SCHOOL_ROADS, context.getString(R.string.feature_key_school_roads)),
            FeatureDefinition(FeatureKey.ANIMAL_NEARBY, context.getString(R.string.feature_key_animal_nearby)),
            FeatureDefinition(FeatureKey.SLOW_MOVING_TRAFFIC, context.getString(R.string.feature_key_slow_moving_traffic)),
            FeatureDefinition(FeatureKey.SPEED_LIMITS, context.getString(R.string.feature_key_speed_limit)),
            FeatureDefinition(FeatureKey.ADVISORY_SPEED_LIMITS, context.getString(R.string.feature_key_advisory_speed_limits)),
            FeatureDefinition(FeatureKey.CAR_INTEGRATION, context.getString(R.string.feature_key_car_integration_android_auto)),
            FeatureDefinition(FeatureKey.NAVIGATION, context.getString(R.string.feature_key_navigation))
        )
        // Category order here is the display order; keys that no tier offers are removed later,
        // and a category left without rows disappears.
        val categories = listOf(
            CategoryDefinition(
                context.getString(R.string.hardware_service_header),
                listOf(FeatureKey.HARDWARE_INCLUDED)
            ),
            CategoryDefinition(
                context.getString(R.string.alarm_header),
                listOf(
                    FeatureKey.MOBILE_SPEED_CAMERA,
                    FeatureKey.FIXED_SPEED_CAMERA,
                    FeatureKey.AVERAGE_SPEED_ZONES,
                    FeatureKey.ACCIDENT,
                    FeatureKey.DANGER,
                    FeatureKey.CAR_ON_SHOULDER,
                    FeatureKey.EMERGENCY_VEHICLE,
                    FeatureKey.SCHOOL_ROADS
                )
            ),
            CategoryDefinition(
                context.getString(R.string.extended_alarm_header),
                listOf(FeatureKey.ANIMAL_NEARBY, FeatureKey.SLOW_MOVING_TRAFFIC)
            ),
            // The speed limit key is listed twice so that the notification text is shown with it
            CategoryDefinition(
                context.getString(R.string.speed_assistant),
                listOf(FeatureKey.SPEED_LIMITS, FeatureKey.ADVISORY_SPEED_LIMITS, FeatureKey.SPEED_LIMITS),
                listOf(
                    context.getString(R.string.feature_key_speed_limit),
                    context.getString(R.string.feature_key_advisory_speed_limits),
                    context.getString(R.string.feature_key_speed_limit_notification)
                )
            ),
            CategoryDefinition(
                context.getString(R.string.car_radio_header),
                listOf(FeatureKey.CAR_INTEGRATION, FeatureKey.NAVIGATION)
            )
        )

        // Lookup used when a category supplies no text for a position; a key missing from this map
        // drops its row.
        val displayNameByKey = all.associate { it.key to it.displayText }

        // Unions the feature keys of every option of a tier regardless of payment schedule, so a
        // feature offered only by a yearly option still counts for that tier.
        val featuresByTier = subscriptionOptions
            .groupBy { it.tier }
            .mapValues { (_, options) ->
                options.flatMap { it.providedFeatureKeys }.toSet()
            }

        // First offer features (if any) for Premium Plus
        val firstOfferFeatures = subscriptionFirstOffer
            ?.featureKeys
            ?.toSet()
            ?: emptySet()

        // Map plus a pair replaces any PREMIUM_PLUS entry derived from the options, so Premium
        // Plus features come only from the first offer, and become an empty set when there is no
        // offer.
        val effectiveFeaturesByTier: Map<Tier, Set<FeatureKey>> =
            featuresByTier + (Tier.PREMIUM_PLUS to firstOfferFeatures)

        // Union over all tiers, including Premium Plus; a key that no tier offers never becomes a
        // row, even as an unchecked one.
        val availableFeatures = effectiveFeaturesByTier.values.flatten().toSet()

        // Categories limited to available features
        val countedCategories = categories.map { category ->
            val featureDisplayTexts = category.featureDisplayTexts
            // The index ties each key to the same position in featureDisplayTexts; in the speed
            // assistant category position 2 is SPEED_LIMITS with the notification text, so that
            // row is checked against the speed limit feature.
            val filteredFeatures = category.featureKeys.mapIndexedNotNull { index, featureKey ->
                if (!availableFeatures.contains(featureKey)) return@mapIndexedNotNull null
                // Explicit category text wins over the master name; if neither exists the row is
                // skipped rather than shown blank.
                val displayText = featureDisplayTexts?.getOrNull(index)
                    ?: displayNameByKey[featureKey]
                    ?: return@mapIndexedNotNull null
                // Here featureKey is propagated directly into the list of pairs
                featureKey to displayText
            }
            // Example: if no tier offers ANIMAL_NEARBY or SLOW_MOVING_TRAFFIC, the extended alarm
            // header is dropped entirely.
            if (filteredFeatures.isEmpty()) null else category.title to filteredFeatures
        }.filterNotNull()

        // Fixes the carousel order; UNKNOWN is never part of it.
        val orderedTiers = listOf(Tier.BASIC, Tier.PREMIUM, Tier.PREMIUM_PLUS)
        val tiersToShow = orderedTiers.filter { tier ->
            if (tier == Tier.PREMIUM_PLUS) {
                // Premium Plus is shown only when the first offer has a forward URL, because
                // selecting it opens that link in a browser.
                val hasLink = subscriptionFirstOffer?.forwardUrl != null
                // With car integration required, Premium Plus also needs CAR_INTEGRATION in the
                // offer; e.g. an offer with a URL but no CAR_INTEGRATION is hidden in that case.
                val needsCar = args.requireCarIntegration
                val firstOfferHasCar = subscriptionFirstOffer
                    ?.featureKeys
                    ?.contains(FeatureKey.CAR_INTEGRATION) == true
                hasLink && (!needsCar || firstOfferHasCar)
            } else {
                // Basic and Premium appear when any option that survived device and car filtering
                // belongs to them.
                subscriptionOptions.any { it.tier == tier }
            }
        }
        // Every tier from tiersToShow yields a card; the blocking message below is computed per
        // tier against that tier's own features.
        return tiersToShow.mapNotNull { tier ->
            val allFeatures = if (tier == Tier.PREMIUM_PLUS && subscriptionFirstOffer != null) {
                // Premium Plus is only in tiersToShow when the offer exists, so this branch
                // normally applies; it uses the same features as effectiveFeaturesByTier.
                subscriptionFirstOffer.featureKeys.toSet()
            } else {
                // A tier with no options maps to an empty set, leaving all of its rows unchecked.
                effectiveFeaturesByTier[tier] ?: emptySet()
            }
            // Every card shares the same rows and order, so tiers line up for comparison and
            // differ only in the included flag.
            val categoryModels = countedCategories.map { (title, items) ->
                FeatureCategory(
                    title,
                    items.map { (key, text) ->
                        Feature(text, allFeatures.contains(key))
                    }
                )
            }

            // --- Compute blocking message for this tier ---
            val obsConversionMessage = neededFeatureKey?.let { key ->
                val hasFeature = allFeatures.contains(key)
                // No warning when this tier already provides the feature that led the user here,
                // or when no feature key was given.
                if (hasFeature) {
                    null
                } else {
                    // SPEED_LIMITS is named by the speed assistant header instead of its own
                    // label; other keys use the master name, then the raw key, and the result is
                    // lowercased before going into the sentence template.
                    val displayName =
                        if (key == FeatureKey.SPEED_LIMITS) {
                            context.getString(R.string.speed_assistant)
                        } else {
                            all.firstOrNull { it.key == key }?.displayText ?: key.key
                        }.lowercase()
                    context.getString(R.string.obs_feature_not_in_plan, displayName)
                }
            }
            // ----------------------------------------------

            when (tier) {
                    // Plan name and price come from Basic options; the name comes from the first
                    // Basic option of any schedule, while the price only comes from a monthly one.
                    Tier.BASIC -> TierInfo(
                        tier = Tier.BASIC,
                        subscriptionPlanName = subscriptionOptions.find { it.tier == Tier.BASIC }?.subscriptionPlanName.orEmpty(),
                        price = getPriceForTier(context, subscriptionOptions, Tier.BASIC),
                        subtext = context.getString(R.string.basic_sub_text),
                        categories = categoryModels,
                        buyButtonText = context.getString(
                            R.string.choose_button_carousel,
                            subscriptionOptions.find { it.tier == Tier.BASIC }?.subscriptionPlanName.orEmpty(),
                            getMonthlyPriceForTier(subscriptionOptions, Tier.BASIC)
                        ),
                        missingFeatureWarning = obsConversionMessage
                    )

                    // Same as Basic, plus two highlight badges.
                    Tier.PREMIUM -> {
                        TierInfo(
                            tier = Tier.PREMIUM,
                            subscriptionPlanName = subscriptionOptions.find { it.tier == Tier.PREMIUM }?.subscriptionPlanName.orEmpty(),
                            price = getPriceForTier(context, subscriptionOptions, Tier.PREMIUM),
                            subtext = context.getString(R.string.all_premium_functions),
                            categories = categoryModels,
                            buyButtonText = context.getString(
                                R.string.choose_button_carousel,
                                subscriptionOptions.find { it.tier == Tier.PREMIUM }?.subscriptionPlanName.orEmpty(),
                                getMonthlyPriceForTier(subscriptionOptions, Tier.PREMIUM)
                            ),
                            badges = listOf(
                                context.getString(R.string.feature_key_car_integration_android_auto),
                                context.getString(R.string.speed_assistant)
                            ),
                            missingFeatureWarning = obsConversionMessage
                        )
                    }

                    // Price, plan name and button text all come from the first offer and the
                    // passed-in plan name, never from the options list; the same price string goes
                    // into both the price and the button.
                    Tier.PREMIUM_PLUS ->
                        TierInfo(
                            tier = Tier.PREMIUM_PLUS,
                            subscriptionPlanName = subscriptionFirstPlanName,
                            price = context.getString(
                                R.string.from_price_subscription,
                                "${
                                    (subscriptionFirstOffer?.price).priceWithNoDecimalsIfRound
                                } ${(subscriptionFirstOffer?.currency ?: "").formatCurrency()}"
                            ),
                            subtext = context.getString(R.string.subscription_including_device),
                            categories = categoryModels,
                            buyButtonText = context.getString(
                                R.string.choose_button_carousel,
                                subscriptionFirstPlanName,
                                "${
                                    (subscriptionFirstOffer?.price).priceWithNoDecimalsIfRound
                                } ${(subscriptionFirstOffer?.currency ?: "").formatCurrency()}"
                            ),
                            isDark = true,
                            badges = listOf(
                                context.getString(R.string.free_device),
                                context.getString(R.string.all_premium_features)
                            ),
                            buyButtonTrailingIcon = com.solnoria.design_system.R.drawable.arrow_square_out,
                            missingFeatureWarning = obsConversionMessage
                        )

                    // Not reached from tiersToShow, which holds only the three tiers above; if
                    // reached it throws IllegalStateException.
                    Tier.UNKNOWN -> error("Unexpected tier: $tier")
                }
        }
    }

    /**
     * Gives the price shown on the choose button; "--" when the tier has no monthly option.
     */
    private fun getMonthlyPriceForTier(
        subscriptionOptions: List<SubscriptionOption>,
        tier: Tier
    ): String {
        val option = monthlyOptionForTier(subscriptionOptions, tier)
        return if (option != null) {
            "${(option.price).priceWithNoDecimalsIfRound} ${(option.currency).formatCurrency()}"
        } else {
            "--"
        }
    }
        /**
         * Same lookup as getMonthlyPriceForTier but wrapped in the from-price template, so a
         * missing monthly option still shows the template with "--".
         */
        private fun getPriceForTier(
        context: Context,
            subscriptionOptions: List<SubscriptionOption>,
        tier: Tier
    ): String {
        val option = monthlyOptionForTier(subscriptionOptions, tier)
        return if (option == null) {
            context.getString(
                R.string.from_price_subscription,
                "--"
            )
        } else {
                context.getString(
                    R.string.from_price_subscription,
                    "${(option.price).priceWithNoDecimalsIfRound} ${
                        (option.currency).formatCurrency()
                    }"
                )
        }
    }
    /**
     * Returns the first match, so only monthly options set prices; a tier offered only yearly
     * shows "--".
     */
    private fun monthlyOptionForTier(subscriptionOptions: List<SubscriptionOption>, tier: Tier): SubscriptionOption? =
        subscriptionOptions.firstOrNull { option ->
            option.tier == tier && option.paymentSchedule == PaymentSchedule.MONTHLY
    }
    /**
     * Both factories resolve the same AppViewModelFactory from Koin, lazily on first access to the
     * view model.
     */
    private fun provideSubFlowViewModelFactory(): AppViewModelFactory = get<AppViewModelFactory>()
    private fun provideBuyOrActivateViewModelFactory(): AppViewModelFactory = get<AppViewModelFactory>()

    /**
     * Recomposes whenever any collected flow emits; tiers are rebuilt from scratch on each pass.
     */
    @Composable
    private fun renderContent(deviceActivationInfo: SubFlowViewModel.DeviceActivationInfo?) {
        val subscriptionOptionDataState by subFlowViewModel.subscriptionOptionsState.collectAsState()
        val subscriptionFirstOfferDataState by subFlowViewModel.subscriptionFirstOfferUrl.collectAsState()
        val subscriptionFirstOfferOperationResultState by subFlowViewModel.subscriptionFirstOfferResult.collectAsState()

        val subscriptionFirstOfferOperationResult = subscriptionFirstOfferOperationResultState

        // Restarts when the first-offer result changes. Each non-null outcome is passed to
        // consumeSubscriptionFirstOfferResult before it is acted on. Success navigates to the
        // success screen, while error and cancel are only logged and keep the user on the
        // carousel.
        LaunchedEffect(subscriptionFirstOfferOperationResult) {
            when (subscriptionFirstOfferOperationResult) {
                is SubFlowViewModel.OperationResult.Success -> {
                    subFlowViewModel.consumeSubscriptionFirstOfferResult()
                    findNavController().navigateWithAnim(
                        FragmentSubscriptionTierCarouselDirections.navigateToSuccessScreenDest()
                    )
                }

                is SubFlowViewModel.OperationResult.Error -> {
                    subFlowViewModel.consumeSubscriptionFirstOfferResult()
                    logger.information(
                        tag = "FragmentSubscriptionTierCarousel",
                        message = "Subscription first offer returned with result: $subscriptionFirstOfferOperationResult"
                    )
                }

                is SubFlowViewModel.OperationResult.Cancel -> {
                    subFlowViewModel.consumeSubscriptionFirstOfferResult()
                    logger.information(
                        tag = "FragmentSubscriptionTierCarousel",
                        message = "Subscription first offer returned with result: $subscriptionFirstOfferOperationResult"
                    )
                }

                else -> Unit
            }
        }

        // Null for any state other than Ready, which leaves filteredOptions empty.
        val allFeatureOptions =
            (subscriptionOptionDataState as? SubFlowViewModel.SubscriptionOptionData.Ready)?.value

        // With a device being activated, an option is kept only if its activatable device types
        // include the type and variant taken from the model number; without device info no option
        // is dropped here.
        val filteredOptions = allFeatureOptions.orEmpty()
            .filter { opt ->
                deviceActivationInfo == null || opt.canActivateDeviceTypes.contains(
                    SubscriptionUtils.extractDeviceTypeAndVariant(deviceActivationInfo.modelNumber)
                )
            }
            // require car integration if requested
            .filter { opt ->
                if (!args.requireCarIntegration) true
                else opt.providedFeatureKeys.contains(FeatureKey.CAR_INTEGRATION)
            }

        // Null unless the first-offer fetch succeeded; a null offer hides Premium Plus because it
        // has no forward URL.
        val firstOfferResult =
            (subscriptionFirstOfferDataState as? SubFlowViewModel.DataResult.Success<SubscriptionFirstOfferResult>)?.value

        // Get feature key used to reach obstruction
        val neededFeatureKey = subFlowViewModel.neededFeatureKey.collectAsState().value

        // Passed into buildTierInfoList, which resolves all its strings with it.
        val context = requireContext()

        // Try to get the real plan name from subscription options; fallback to a generic label

        val premiumPlusPlanName = allFeatureOptions
            ?.firstOrNull { it.tier == Tier.PREMIUM_PLUS }
            ?.subscriptionPlanName
            ?: stringResource(R.string.premium_plus)

        // The Premium Plus plan name above is looked up in the unfiltered options, so it is still
        // found when device or car filtering removed those options.
        val tiers = buildTierInfoList(
            context = context,
            subscriptionOptions = filteredOptions,
            subscriptionFirstOffer = firstOfferResult,
            subscriptionFirstPlanName = premiumPlusPlanName,
            neededFeatureKey = neededFeatureKey
        )
        // Only Loading counts as loading; error or other states count as finished and can trigger
        // the back navigation below.
        val isLoadingOptions =
            subscriptionOptionDataState is SubFlowViewModel.SubscriptionOptionData.Loading

        // Keyed on tiers and loading, so it runs again after each rebuild; an empty carousel after
        // loading pops this screen instead of showing nothing.
        LaunchedEffect(tiers, isLoadingOptions) {
            if (!isLoadingOptions && tiers.isEmpty()) {
                logger.warning(
                    tag = "FragmentSubscriptionTierCarousel",
                    message = "No tiers available for this device after loading - navigating back"
                )
                findNavController().popBackStack()
            }
        }

        // Wraps the carousel in the design system theme.
        DesignSystemTheme {
            renderTierCarousel(tiers)
        }
    }

    @Composable
    private fun renderTierCarousel(tiers: List<TierInfo>){
        // Selection goes to handleTierSelected and the back arrow pops this screen.
        SubscriptionTierCarousel(
            tiers = tiers,
            onSelectTier = { tier ->
                handleTierSelected(tier)
            },
            onBackClick = { navigateBack() },
        )
    }

    /**
     * The tier is stored in the shared view model before branching, so both the browser path and
     * the options screen see the chosen tier.
     */
    private fun handleTierSelected(tier: Tier) {
        subFlowViewModel.setTier(tier)

        when (tier) {
            Tier.PREMIUM_PLUS -> {
                // Opens the first-offer link externally; the outcome arrives later through
                // subscriptionFirstOfferResult and is handled by the LaunchedEffect in
                // renderContent.
                subFlowViewModel.launchSubscriptionFirstOfferBrowser( this.requireContext())
            }

            else -> {
                // Basic and Premium continue inside the app on the options screen.
                val navController =
                    NavHostFragment.findNavController(this@FragmentSubscriptionTierCarousel)

                val navigateDirection =
                    FragmentSubscriptionTierCarouselDirections.navigateToSubscriptionOptionsFromTierCarousel()

                navController.navigateWithAnim(navigateDirection)
            }
        }
    }
    /**
     * Returns the popBackStack result, true when a destination was popped.
     */
    private fun navigateBack() = findNavController().popBackStack()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // With car integration required, the selected device is ignored, so options are not
        // filtered by device type and no activation details are created.
        val selectedDeviceInfo = if (!args.requireCarIntegration) {
            subFlowViewModel.deviceActivationInfo.value
        } else {
            null
        }

        if (selectedDeviceInfo != null) {
            // Runs on every onCreateView, so recreating the view sets the activation details again
            // for the same model number.
            buyOrActivateDeviceViewModel.createAndSetDeviceActivationDetails(
                modelNumber = selectedDeviceInfo.modelNumber
            )
        }

        // The device info is captured once here; later changes to deviceActivationInfo do not
        // reach this composition.
        return ComposeView(requireContext()).apply {
            setContent {
                renderContent(selectedDeviceInfo)
            }
        }
    }

    /**
     * Hides the main tab bar while visible, and only when the host is ActivityMain; onStop shows
     * it again.
     */
    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
    }


    /**
     * Restores the tab bar hidden in onStart, so leaving the screen by any route brings it back.
     */
    override fun onStop() {
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()
    }

    companion object
}
