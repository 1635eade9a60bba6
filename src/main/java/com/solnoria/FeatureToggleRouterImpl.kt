/*
 * Combines the current user, the subscription options and developer overrides into a stream of
 * Features, and also answers one-off feature questions from repository snapshots. The stream
 * recomputes whenever any of its three sources emits, while the getters re-read the current user
 * and options on each call and so do not depend on anyone subscribing to the stream. Developer
 * overrides live in one BehaviorSubject shared by both paths and take effect only while isAlpha()
 * returns true. A feature counts as purchasable when any successfully loaded subscription option
 * lists it in providedFeatureKeys.
 */
package com.solnoria

import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.FeatureKey
import com.solnoria.communication.SubscriptionOption
import com.solnoria.logging.Logger
import com.solnoria.subscription.SubscriptionOptionRepository
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.repository.UserResult
import com.solnoria.utility.isAlpha
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.SupervisorJob
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class FeatureToggleRouterImpl(
    private val userRepository: UserRepository,
    internal val subscriptionOptionRepository: SubscriptionOptionRepository,
    private val logger: Logger,
    appDispatchers: AppDispatchers = DefaultAppDispatchers,
    private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + appDispatchers.main.immediate),
) : FeatureToggleRouter {

    private val TAG = "SolnoriaAppFeatureToggleRouterImpl"
    /**
     * Starts with an empty map so combineLatest does not wait on it, and it always holds a value
     * for the getters to read; a key missing from the map means that feature has no override.
     */
    private val devToolOverridesSubject = BehaviorSubject.createDefault<Map<FeatureKey, Boolean>>(emptyMap())
    /**
     * One shared instance, emitted whenever the user has no feature info, so that case reports
     * neither enabled nor purchasable keys.
     */
    private val noFeatures = Features(emptySet(), emptySet())

    private fun createObservable(): Observable<Features> {
        // Bridges the subscription options flow into an observable
        val subscriptionOptionsObservable = Observable.create<SubscriptionOptionRepository.Result> { source ->
            val job = externalScope.launch {
                // Observable.create runs this block once per subscriber, so each subscriber starts
                // its own collection in externalScope.
                subscriptionOptionRepository.subscriptionOptionsSource.collect { source.onNext(it) }
            }
            // Cancelling the job when the subscriber disposes stops the collection; without it the
            // coroutine would keep collecting into a dead emitter.
            source.setCancellable { job.cancel() }
        }.observeOn(AndroidSchedulers.mainThread())
        // Emits only after every source has emitted once, and then again on each later change. The
        // overrides subject already holds a value, so the first emission waits on the user
        // observable and on the first options result.
        val features = Observable.combineLatest<UserResult, SubscriptionOptionRepository.Result, Map<FeatureKey, Boolean>, Features>(
            userRepository.getCurrentUserObservable(),
            subscriptionOptionsObservable,
            devToolOverridesSubject
        ) { userResult, subscriptionResult, devToolOverrides ->
            val user = (userResult as? UserResult.Result)?.user
            // Any UserResult other than UserResult.Result gives a null user, which leads to the
            // noFeatures branch below.
            val featuresInfo = user?.featureInfo
            if (featuresInfo == null) {
                logger.warning(TAG, "No feature info available - propagating no features result")
                noFeatures
            } else {
                // Failure and Uninitialized both mean nothing is purchasable. The LinkedHashSet
                // drops duplicates; for example, options providing [A, B] and [B, C] give {A, B,
                // C}.
                val purchasableFeatureSet: Set<FeatureKey> = when (subscriptionResult) {
                    is SubscriptionOptionRepository.Result.Success ->
                        subscriptionResult.options.flatMapTo(LinkedHashSet<FeatureKey>()) { it.providedFeatureKeys }
                    is SubscriptionOptionRepository.Result.Failure,
                    is SubscriptionOptionRepository.Result.Uninitialized -> emptySet()
                }
                // A mutable copy lets the overrides change it without touching the user's own set;
                // missing activation keys start it empty.
                val nextFeatureKeys = featuresInfo.activationKeys?.featureKeys?.toMutableSet() ?: mutableSetOf()
                // Apply dev tool overrides
                val effectiveOverrides = if (isAlpha()) devToolOverrides else emptyMap()
                if (effectiveOverrides.isNotEmpty()) {
                    logger.debug(TAG, "Applying dev tool overrides. Base set: $nextFeatureKeys, Overrides: $effectiveOverrides")
                    // True adds a key and false removes it. Example: a base of {A, B} with
                    // overrides {B=false, C=true} gives {A, C}.
                    effectiveOverrides.entries.forEach {
                        if (it.value) {
                            logger.information(TAG, "FeatureKey ${it.key.name} has been added via dev tools")
                            nextFeatureKeys.add(it.key)
                        } else {
                            logger.information(TAG, "FeatureKey ${it.key.name} has been removed via dev tools")
                            nextFeatureKeys.remove(it.key)
                        }
                    }
                }
                Features(nextFeatureKeys, purchasableFeatureSet)
            }
        }
        return features
    }

    /**
     * Built once during construction and shared by all subscribers. createObservable reads
     * devToolOverridesSubject at this point, so that field must stay declared above this line.
     */
    override val features: Observable<Features> = createObservable()

    /**
     * A missing user, missing feature info or missing activation keys all give an empty set.
     */
    private fun getCurrentEnabledFeatureSet(): Set<FeatureKey> {
        val featureInfo = getCurrentFeatureInfo()
        return featureInfo?.activationKeys?.featureKeys ?: emptySet()
    }

    private fun getCurrentFeatureInfo(): FeatureInfo? {
        return userRepository.getCurrentUser()?.featureInfo
    }

    /**
     * Union of the providedFeatureKeys of the current options; it is empty when the options failed
     * or are not loaded yet.
     */
    private fun getCurrentPurchasableFeatureSet(): Set<FeatureKey> {
        return getCurrentSubscriptionOptions()?.flatMap { it.providedFeatureKeys }?.toSet() ?: emptySet()
    }

    private fun getCurrentSubscriptionOptions(): List<SubscriptionOption>? {
        return when (val subscriptionOptions = subscriptionOptionRepository.subscriptionOptions) {
            is SubscriptionOptionRepository.Result.Failure -> null
            is SubscriptionOptionRepository.Result.Success -> subscriptionOptions.options
            is SubscriptionOptionRepository.Result.Uninitialized -> null
        }
    }

    override val isAnimalNearbyEnabled: Boolean get() = userHasFeature(FeatureKey.ANIMAL_NEARBY)
    override fun mayUserPurchaseSpeedLimits(): Boolean = userMayPurchaseFeature(FeatureKey.SPEED_LIMITS)
    override val isSpeedLimitsSupportEnabled: Boolean get() = userHasFeature(FeatureKey.SPEED_LIMITS)
    override fun mayUserPurchaseVoiceAlarm(): Boolean = userMayPurchaseFeature(FeatureKey.VOICE_ALARM_ENABLED)
    override val isVoiceAlarmEnabled: Boolean get() = userHasFeature(FeatureKey.VOICE_ALARM_ENABLED)
    override fun mayUserPurchaseSlowMovingTraffic(): Boolean = userMayPurchaseFeature(FeatureKey.SLOW_MOVING_TRAFFIC)
    override val isSlowMovingTrafficEnabled: Boolean get() = userHasFeature(FeatureKey.SLOW_MOVING_TRAFFIC)
    override val isCarIntegrationSupportEnabled: Boolean get() = userHasFeature(FeatureKey.CAR_INTEGRATION)
    override val isNavigationSupportEnabled: Boolean get() = userHasFeature(FeatureKey.NAVIGATION)

    override fun mayUserPurchaseRoadworkSupport(): Boolean = userMayPurchaseFeature(FeatureKey.ROAD_WORKS)
    override val isRoadworkEnabled: Boolean get() = userHasFeature(FeatureKey.ROAD_WORKS)

    override val isAdvisorySpeedLimitsSupportEnabled: Boolean get() =
        userHasFeature(FeatureKey.ADVISORY_SPEED_LIMITS)

    override val isLowPowerModeEnabled: Boolean get() = userHasFeature(FeatureKey.LOW_POWER_MODE)

    override val isReportMapChangeForSpeedLimitEnabled: Boolean get() = userHasFeature(FeatureKey.REPORT_MAP_CHANGE_SPEED_LIMIT)

    // POI side of road setting
    override val isRoadSideForPoiReportingEnabled: Boolean get() =
        userHasFeature(FeatureKey.POI_ROAD_SIDE_ENABLED)

    override val isAverageSpeedingZoneAssistantEnabled: Boolean get() =
        userHasFeature(FeatureKey.AVERAGE_SPEEDING_ZONE_ASSISTANT_ENABLED)

    override val isEmergencyVehicleEnabled: Boolean get() = userHasFeature(FeatureKey.EMERGENCY_VEHICLE)

    override val isEmergencyVehicleDriveLoggingEnabled: Boolean get() =
        userHasFeature(FeatureKey.EMERGENCY_VEHICLE_DRIVE_LOGGING)

    override val isEmergencyVehicleDriveEnabled: Boolean get() =
        userHasFeature(FeatureKey.DRIVE_EMERGENCY_VEHICLE)

    override val isAlarmSettingsForDirectionalAlarmEnabled: Boolean get() =
        userHasFeature(FeatureKey.DIRECTIONAL_ALARM_SETTINGS_ENABLED)

    /**
     * While isAlpha() is true and at least one override is set, an override for this key wins in
     * either direction. For example, {SPEED_LIMITS=false} makes isSpeedLimitsSupportEnabled false
     * even if the user has that key. Keys without an override, and every key when isAlpha() is
     * false, fall back to the user's activation keys.
     */
    private fun userHasFeature(feature: FeatureKey): Boolean {
        return if (isAlpha() && !devToolOverridesSubject.getValue().isNullOrEmpty()) {
            // Check if dev tool override exists for this feature
            if (devToolOverridesSubject.getValue()?.containsKey(feature) == true) {
                devToolOverridesSubject.getValue()?.get(feature) ?: false
            } else {
                getCurrentEnabledFeatureSet().contains(feature)
            }
        } else {
            // No dev tool overrides active, use normal logic
            getCurrentEnabledFeatureSet().contains(feature)
        }
    }

    /**
     * Depends only on the subscription options, so a feature the user already has can still report
     * as purchasable.
     */
    private fun userMayPurchaseFeature(feature: FeatureKey): Boolean {
        return getCurrentPurchasableFeatureSet().contains(feature)
    }

    /**
     * Rebuilt on each access with one userHasFeature call per FeatureKey entry, and each call
     * re-reads the user and the overrides.
     */
    override val allFeatures: Map<FeatureKey, Boolean> get() {
        return FeatureKey.entries.associateWith { feature ->
            userHasFeature(feature)
        }
    }

    /**
     * Copies the current map, sets this one key and emits the new map, so the features stream
     * recomputes. A false value is kept as an explicit "off" override rather than clearing the
     * key. Overrides are stored even while isAlpha() is false, but nothing reads them then.
     */
    override fun setFeatureEnabled(featureKey: FeatureKey, enabled: Boolean) {
        val currentOverrides = devToolOverridesSubject.getValue().orEmpty().toMutableMap()
        currentOverrides[featureKey] = enabled
        devToolOverridesSubject.onNext(currentOverrides)
        logger.debug(TAG, "Dev tool override: $featureKey set to $enabled. Current overrides: $currentOverrides")
    }

    override val isRoadNetworkBasedDetectionEnabled: Boolean get() =
        userHasFeature(FeatureKey.ROAD_NETWORK_DETECTOR)

    override val isAppAnalyticsEmergencyVehicleDetectionEnabled: Boolean get() =
        userHasFeature(FeatureKey.APP_ANALYTICS_EMERGENCY_VEHICLE_DETECTION)

    override val isAppAnalyticsSlowMovingTrafficDetectionEnabled: Boolean get() =
        userHasFeature(FeatureKey.APP_ANALYTICS_SLOW_MOVING_TRAFFIC_DETECTION)
}
