@file:JvmName("AlarmSettingsCollectorKt")

package com.solnoria.poi_view_model

import com.solnoria.FeatureToggleRouter
import com.solnoria.geospatial.types.poi.PoiType

/**
 * Extension property for AlarmSettingsPoiViewModel to convert its instance to
 * the set of settings, which can be logged.
 */
val AlarmSettingsPoiViewModel.loggableSettings: Map<String, String>
    get() = mapOf(
        "poiType" to PoiViewModel.getLoggingName(poiType),
        "alarmEnabled" to if (poiTypeEnabled) "true" else "false",
        "voiceAlarmSetting" to poiVoiceAlarmSetting
    )

/**
 * Extension function to get loggable settings with feature availability information.
 * This adds the featureAvailable flag based on the feature toggle router.
 */
fun AlarmSettingsPoiViewModel.loggableSettingsWithFeatureAvailability(
    featureToggleRouter: FeatureToggleRouter
): Map<String, String> {
    // Copied so the base map is left unchanged. The keys are poiType, alarmEnabled and
    // voiceAlarmSetting, plus featureAvailable.
    val baseSettings = this.loggableSettings.toMutableMap()
    
    // Determine feature availability based on POI type
    val featureAvailable = isFeatureAvailableForPoi(poiType, featureToggleRouter)
    // Stored as "true" or "false", the same format as alarmEnabled.
    baseSettings["featureAvailable"] = featureAvailable.toString()
    
    return baseSettings
}

/**
 * Checks if a feature is available for a given POI type based on feature toggles.
 */
private fun isFeatureAvailableForPoi(
    poiType: PoiType,
    featureToggleRouter: FeatureToggleRouter
): Boolean {
    // Both roadwork types share one toggle. Types not listed report true, so any newly gated type
    // must be added here or it logs as available.
    return when (poiType) {
        PoiType.SPEED_LIMITED_ROAD -> featureToggleRouter.isSpeedLimitsSupportEnabled
        PoiType.ROAD_WORK -> featureToggleRouter.isRoadworkEnabled
        PoiType.ROAD_WORK_BLOCKED -> featureToggleRouter.isRoadworkEnabled
        PoiType.CONGESTION -> featureToggleRouter.isSlowMovingTrafficEnabled
        PoiType.ANIMAL_NEARBY -> featureToggleRouter.isAnimalNearbyEnabled
        PoiType.EMERGENCY_VEHICLE -> featureToggleRouter.isEmergencyVehicleEnabled
        // All other POI types are always available
        else -> true
    }
}
