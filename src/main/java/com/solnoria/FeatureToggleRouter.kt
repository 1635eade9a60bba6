/*
 * Declares the feature-flag contract: an Observable of Features for callers that react to changes,
 * synchronous Boolean checks per feature, a map of flags keyed by FeatureKey, checks on whether
 * the user may purchase certain features, and a setter for single flags.
 */
package com.solnoria

import com.solnoria.communication.FeatureKey

import io.reactivex.rxjava3.core.Observable

interface FeatureToggleRouter {
    val features: Observable<Features>

    val isSpeedLimitsSupportEnabled: Boolean

    val isVoiceAlarmEnabled: Boolean

    val isCarIntegrationSupportEnabled: Boolean

    val isAverageSpeedingZoneAssistantEnabled: Boolean

    val isRoadworkEnabled: Boolean

    val isNavigationSupportEnabled: Boolean

    val isLowPowerModeEnabled: Boolean

    val isSlowMovingTrafficEnabled: Boolean

    val isRoadSideForPoiReportingEnabled: Boolean

    val isRoadNetworkBasedDetectionEnabled: Boolean

    val isAlarmSettingsForDirectionalAlarmEnabled: Boolean

    val isAdvisorySpeedLimitsSupportEnabled: Boolean

    val isReportMapChangeForSpeedLimitEnabled: Boolean

    val isAnimalNearbyEnabled: Boolean

    val isEmergencyVehicleEnabled: Boolean

    val isEmergencyVehicleDriveEnabled: Boolean

    val isEmergencyVehicleDriveLoggingEnabled: Boolean

    val isAppAnalyticsSlowMovingTrafficDetectionEnabled: Boolean

    val isAppAnalyticsEmergencyVehicleDetectionEnabled: Boolean

    /**
     * Keyed by the same FeatureKey type that setFeatureEnabled takes.
     */
    val allFeatures: Map<FeatureKey, Boolean>

    fun mayUserPurchaseSpeedLimits(): Boolean

    fun mayUserPurchaseSlowMovingTraffic(): Boolean

    fun mayUserPurchaseRoadworkSupport(): Boolean

    fun mayUserPurchaseVoiceAlarm(): Boolean

    /**
     * Changes a single flag by key.
     */
    fun setFeatureEnabled(featureKey: FeatureKey, value: Boolean)
}
