/*
 * Lists feature flags, each tied to a fixed string key, and maps the generated
 * FeatureKeyOuterClass.FeatureKey DTO values onto them. Conversion goes through fromDto, which is
 * internal, so only this module converts DTOs. It matches on the DTO constant itself and never
 * looks at key. Each of the 30 constants is the target of exactly one DTO value, while three DTO
 * values have no counterpart here and yield null.
 */
package com.solnoria.communication

import com.solnoria.communication_types.dto.FeatureKeyOuterClass

/**
 * key is the external string for the flag and does not always equal the constant name in another
 * casing; for example, POI_ROAD_SIDE_ENABLED has key "ReportPoiRoadsideEnabled", so code that
 * needs the string must read key rather than name.
 */
enum class FeatureKey(
    val key: String,
) {
    CAR_INTEGRATION("CarIntegration"),
    PARKING_WIDGET("ParkingWidget"),
    NAVIGATION("Navigation"),
    SPEED_LIMITS("SpeedLimits"),
    POI_ROAD_SIDE_ENABLED("ReportPoiRoadsideEnabled"),
    DIRECTIONAL_ALARM_SETTINGS_ENABLED("DirectionalAlarmsSettingsEnabled"),
    REPORT_MAP_CHANGE_SPEED_LIMIT("ReportMapChangeSpeedLimit"),
    VOICE_ALARM_ENABLED("VoiceAlarmEnabled"),
    AVERAGE_SPEEDING_ZONE_ASSISTANT_ENABLED("AverageSpeedZoneAssistant"),
    ROAD_WORKS("Roadworks"),
    ROAD_NETWORK_DETECTOR("RoadNetworkDetector"),
    ANIMAL_NEARBY("AnimalNearby"),
    ADVISORY_SPEED_LIMITS("AdvisorySpeedLimits"),
    LOW_POWER_MODE("LowPowerMode"),
    EMERGENCY_VEHICLE("EmergencyVehicle"),
    DRIVE_EMERGENCY_VEHICLE("DriveEmergencyVehicle"),
    SLOW_MOVING_TRAFFIC("SlowMovingTraffic"),
    APP_ANALYTICS_EMERGENCY_VEHICLE_DETECTION("AppAnalyticsEmergencyVehicleDetection"),
    APP_ANALYTICS_EMERGENCY_VEHICLE_DRIVE("AppAnalyticsEmergencyVehicleDrive"),
    APP_ANALYTICS_SLOW_MOVING_TRAFFIC_DETECTION("AppAnalyticsSlowMovingTrafficDetection"),
    EMERGENCY_VEHICLE_DRIVE_LOGGING("EmergencyVehicleDriveLogging"),
    MOBILE_SPEED_CAMERA("MobileSpeedCamera"),
    FIXED_SPEED_CAMERA("FixedSpeedCamera"),
    DANGER("Danger"),
    CAR_ON_SHOULDER("CarOnShoulder"),
    ACCIDENT("Accident"),
    SCHOOL_ROADS("SchoolRoads"),
    TRAFFIC_LIGHT_CAMERA("TrafficLightCamera"),
    AVERAGE_SPEED_ZONES("AverageSpeedZones"),
    HARDWARE_INCLUDED("HardwareIncluded"),
    /**
     * The semicolon ends the constant list and is required because the companion object follows
     * it.
     */
    ;

    companion object {
        /**
         * Converts a DTO value to its matching constant, or to null when the DTO value has no
         * counterpart. Because the when is an expression over an enum with no else branch, it must
         * list every DTO constant, so adding one to the DTO enum fails compilation until it is
         * handled here.
         */
        internal fun fromDto(dto: FeatureKeyOuterClass.FeatureKey): FeatureKey? =
            when (dto) {
                FeatureKeyOuterClass.FeatureKey.CarIntegration -> CAR_INTEGRATION
                FeatureKeyOuterClass.FeatureKey.ParkingWidget -> PARKING_WIDGET
                FeatureKeyOuterClass.FeatureKey.Navigation -> NAVIGATION
                FeatureKeyOuterClass.FeatureKey.SpeedLimits -> SPEED_LIMITS
                FeatureKeyOuterClass.FeatureKey.ReportPoiRoadsideEnabled -> POI_ROAD_SIDE_ENABLED
                FeatureKeyOuterClass.FeatureKey.DirectionalAlarmsSettingsEnabled -> DIRECTIONAL_ALARM_SETTINGS_ENABLED
                FeatureKeyOuterClass.FeatureKey.ReportMapChangeSpeedLimit -> REPORT_MAP_CHANGE_SPEED_LIMIT
                FeatureKeyOuterClass.FeatureKey.VoiceAlarmEnabled -> VOICE_ALARM_ENABLED
                FeatureKeyOuterClass.FeatureKey.AverageSpeedZoneAssistant -> AVERAGE_SPEEDING_ZONE_ASSISTANT_ENABLED
                FeatureKeyOuterClass.FeatureKey.Roadworks -> ROAD_WORKS
                FeatureKeyOuterClass.FeatureKey.RoadNetworkDetector -> ROAD_NETWORK_DETECTOR
                FeatureKeyOuterClass.FeatureKey.AnimalNearby -> ANIMAL_NEARBY
                FeatureKeyOuterClass.FeatureKey.AdvisorySpeedLimits -> ADVISORY_SPEED_LIMITS
                FeatureKeyOuterClass.FeatureKey.LowPowerMode -> LOW_POWER_MODE
                FeatureKeyOuterClass.FeatureKey.EmergencyVehicle -> EMERGENCY_VEHICLE
                FeatureKeyOuterClass.FeatureKey.SlowMovingTraffic -> SLOW_MOVING_TRAFFIC
                FeatureKeyOuterClass.FeatureKey.DriveEmergencyVehicle -> DRIVE_EMERGENCY_VEHICLE
                FeatureKeyOuterClass.FeatureKey.AppAnalyticsEmergencyVehicleDetection -> APP_ANALYTICS_EMERGENCY_VEHICLE_DETECTION
                FeatureKeyOuterClass.FeatureKey.AppAnalyticsEmergencyVehicleDrive -> APP_ANALYTICS_EMERGENCY_VEHICLE_DRIVE
                FeatureKeyOuterClass.FeatureKey.AppAnalyticsSlowMovingTrafficDetection -> APP_ANALYTICS_SLOW_MOVING_TRAFFIC_DETECTION
                // Here the names differ: the DTO LogEmergencyVehicleDrive maps to
                // EMERGENCY_VEHICLE_DRIVE_LOGGING, whose key is "EmergencyVehicleDriveLogging", so
                // matching the DTO name against key would miss it.
                FeatureKeyOuterClass.FeatureKey.LogEmergencyVehicleDrive -> EMERGENCY_VEHICLE_DRIVE_LOGGING
                FeatureKeyOuterClass.FeatureKey.MobileSpeedCamera -> MOBILE_SPEED_CAMERA
                FeatureKeyOuterClass.FeatureKey.FixedSpeedCamera -> FIXED_SPEED_CAMERA
                FeatureKeyOuterClass.FeatureKey.Danger -> DANGER
                FeatureKeyOuterClass.FeatureKey.CarOnShoulder -> CAR_ON_SHOULDER
                FeatureKeyOuterClass.FeatureKey.Accident -> ACCIDENT
                FeatureKeyOuterClass.FeatureKey.SchoolRoads -> SCHOOL_ROADS
                FeatureKeyOuterClass.FeatureKey.TrafficLightCamera -> TRAFFIC_LIGHT_CAMERA
                FeatureKeyOuterClass.FeatureKey.AverageSpeedZones -> AVERAGE_SPEED_ZONES
                FeatureKeyOuterClass.FeatureKey.HardwareIncluded -> HARDWARE_INCLUDED
                // These three have no constant here, including the UNRECOGNIZED value that
                // protobuf produces for numbers unknown to the generated enum; callers get null
                // and must handle it.
                FeatureKeyOuterClass.FeatureKey.AppLogForcedAutoSubmission,
                FeatureKeyOuterClass.FeatureKey.ReportSpeedLimitEnabled,
                FeatureKeyOuterClass.FeatureKey.UNRECOGNIZED,
                -> null
            }
    }
}
