/*
 * Maps feature keys between Java enum constants and numeric protobuf wire values for the protobuf
 * lite runtime. Thirty-two named constants use the contiguous numbers 0 to 31, each mirrored by a
 * _VALUE int constant, and UNRECOGNIZED holds -1. getNumber reads a constant's stored number, and
 * forNumber switches on a number to find its constant, giving null for anything outside 0 to 31.
 * Two entries, ReportSpeedLimitEnabled and AppAnalyticsEmergencyVehicleDrive, carry @Deprecated,
 * which only warns Java callers: their numbers stay mapped in both directions.
 */
package com.solnoria.communication_types.dto;

import unnamed.ErrorReporter2;

/**
 * Implements EnumLite so protobuf lite code can ask any constant for its wire number. Because the
 * numbers run contiguously from 0, each named constant's ordinal equals its number, but only the
 * stored value is tied to the number, so reordering the constants would change ordinals and not
 * numbers.
 */
public enum FeatureKeyOuterClass$FeatureKey
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>ParkingWidget = 0;</code>
     */
    ParkingWidget(0),
    /**
     * <code>Navigation = 1;</code>
     */
    Navigation(1),
    /**
     * <code>CarIntegration = 2;</code>
     */
    CarIntegration(2),
    /**
     * <code>SpeedLimits = 3;</code>
     */
    SpeedLimits(3),
    /**
     * <code>ReportPoiRoadsideEnabled = 4;</code>
     */
    ReportPoiRoadsideEnabled(4),
    /**
     * <code>DirectionalAlarmsSettingsEnabled = 5;</code>
     */
    DirectionalAlarmsSettingsEnabled(5),
    /**
     * <code>ReportSpeedLimitEnabled = 6 [deprecated = true];</code>
     */
    @Deprecated ReportSpeedLimitEnabled(6),
    /**
     * <code>VoiceAlarmEnabled = 7;</code>
     */
    VoiceAlarmEnabled(7),
    /**
     * <code>ReportMapChangeSpeedLimit = 8;</code>
     */
    ReportMapChangeSpeedLimit(8),
    /**
     * <code>AverageSpeedZoneAssistant = 9;</code>
     */
    AverageSpeedZoneAssistant(9),
    /**
     * <code>RoadNetworkDetector = 10;</code>
     */
    RoadNetworkDetector(10),
    /**
     * <code>Roadworks = 11;</code>
     */
    Roadworks(11),
    /**
     * <code>AnimalNearby = 12;</code>
     */
    AnimalNearby(12),
    /**
     * <code>AdvisorySpeedLimits = 13;</code>
     */
    AdvisorySpeedLimits(13),
    /**
     * <code>LowPowerMode = 14;</code>
     */
    LowPowerMode(14),
    /**
     * <code>EmergencyVehicle = 15;</code>
     */
    EmergencyVehicle(15),
    /**
     * <code>SlowMovingTraffic = 16;</code>
     */
    SlowMovingTraffic(16),
    /**
     * <code>DriveEmergencyVehicle = 17;</code>
     */
    DriveEmergencyVehicle(17),
    /**
     * <code>AppAnalyticsEmergencyVehicleDetection = 18;</code>
     */
    AppAnalyticsEmergencyVehicleDetection(18),
    /**
     * <code>AppAnalyticsEmergencyVehicleDrive = 19 [deprecated = true];</code>
     */
    @Deprecated AppAnalyticsEmergencyVehicleDrive(19),
    /**
     * <code>AppAnalyticsSlowMovingTrafficDetection = 20;</code>
     */
    AppAnalyticsSlowMovingTrafficDetection(20),
    /**
     * <code>AppLogForcedAutoSubmission = 21;</code>
     */
    AppLogForcedAutoSubmission(21),
    /**
     * <code>LogEmergencyVehicleDrive = 22;</code>
     */
    LogEmergencyVehicleDrive(22),
    /**
     * <code>MobileSpeedCamera = 23;</code>
     */
    MobileSpeedCamera(23),
    /**
     * <code>FixedSpeedCamera = 24;</code>
     */
    FixedSpeedCamera(24),
    /**
     * <code>Danger = 25;</code>
     */
    Danger(25),
    /**
     * <code>CarOnShoulder = 26;</code>
     */
    CarOnShoulder(26),
    /**
     * <code>Accident = 27;</code>
     */
    Accident(27),
    /**
     * <code>SchoolRoads = 28;</code>
     */
    SchoolRoads(28),
    /**
     * <code>TrafficLightCamera = 29;</code>
     */
    TrafficLightCamera(29),
    /**
     * <code>AverageSpeedZones = 30;</code>
     */
    AverageSpeedZones(30),
    /**
     * <code>HardwareIncluded = 31;</code>
     */
    HardwareIncluded(31),
    /**
     * Stands for numbers outside the named set. Its -1 never comes out of getNumber, and forNumber
     * never returns this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>ParkingWidget = 0;</code>
     */
    public static final int ParkingWidget_VALUE = 0;
    /**
     * <code>Navigation = 1;</code>
     */
    public static final int Navigation_VALUE = 1;
    /**
     * <code>CarIntegration = 2;</code>
     */
    public static final int CarIntegration_VALUE = 2;
    /**
     * <code>SpeedLimits = 3;</code>
     */
    public static final int SpeedLimits_VALUE = 3;
    /**
     * <code>ReportPoiRoadsideEnabled = 4;</code>
     */
    public static final int ReportPoiRoadsideEnabled_VALUE = 4;
    /**
     * <code>DirectionalAlarmsSettingsEnabled = 5;</code>
     */
    public static final int DirectionalAlarmsSettingsEnabled_VALUE = 5;
    /**
     * <code>ReportSpeedLimitEnabled = 6 [deprecated = true];</code>
     */
    @Deprecated
    public static final int ReportSpeedLimitEnabled_VALUE = 6;
    /**
     * <code>VoiceAlarmEnabled = 7;</code>
     */
    public static final int VoiceAlarmEnabled_VALUE = 7;
    /**
     * <code>ReportMapChangeSpeedLimit = 8;</code>
     */
    public static final int ReportMapChangeSpeedLimit_VALUE = 8;
    /**
     * <code>AverageSpeedZoneAssistant = 9;</code>
     */
    public static final int AverageSpeedZoneAssistant_VALUE = 9;
    /**
     * <code>RoadNetworkDetector = 10;</code>
     */
    public static final int RoadNetworkDetector_VALUE = 10;
    /**
     * <code>Roadworks = 11;</code>
     */
    public static final int Roadworks_VALUE = 11;
    /**
     * <code>AnimalNearby = 12;</code>
     */
    public static final int AnimalNearby_VALUE = 12;
    /**
     * <code>AdvisorySpeedLimits = 13;</code>
     */
    public static final int AdvisorySpeedLimits_VALUE = 13;
    /**
     * <code>LowPowerMode = 14;</code>
     */
    public static final int LowPowerMode_VALUE = 14;
    /**
     * <code>EmergencyVehicle = 15;</code>
     */
    public static final int EmergencyVehicle_VALUE = 15;
    /**
     * <code>SlowMovingTraffic = 16;</code>
     */
    public static final int SlowMovingTraffic_VALUE = 16;
    /**
     * <code>DriveEmergencyVehicle = 17;</code>
     */
    public static final int DriveEmergencyVehicle_VALUE = 17;
    /**
     * <code>AppAnalyticsEmergencyVehicleDetection = 18;</code>
     */
    public static final int AppAnalyticsEmergencyVehicleDetection_VALUE = 18;
    /**
     * <code>AppAnalyticsEmergencyVehicleDrive = 19 [deprecated = true];</code>
     */
    @Deprecated
    public static final int AppAnalyticsEmergencyVehicleDrive_VALUE = 19;
    /**
     * <code>AppAnalyticsSlowMovingTrafficDetection = 20;</code>
     */
    public static final int AppAnalyticsSlowMovingTrafficDetection_VALUE = 20;
    /**
     * <code>AppLogForcedAutoSubmission = 21;</code>
     */
    public static final int AppLogForcedAutoSubmission_VALUE = 21;
    /**
     * <code>LogEmergencyVehicleDrive = 22;</code>
     */
    public static final int LogEmergencyVehicleDrive_VALUE = 22;
    /**
     * <code>MobileSpeedCamera = 23;</code>
     */
    public static final int MobileSpeedCamera_VALUE = 23;
    /**
     * <code>FixedSpeedCamera = 24;</code>
     */
    public static final int FixedSpeedCamera_VALUE = 24;
    /**
     * <code>Danger = 25;</code>
     */
    public static final int Danger_VALUE = 25;
    /**
     * <code>CarOnShoulder = 26;</code>
     */
    public static final int CarOnShoulder_VALUE = 26;
    /**
     * <code>Accident = 27;</code>
     */
    public static final int Accident_VALUE = 27;
    /**
     * <code>SchoolRoads = 28;</code>
     */
    public static final int SchoolRoads_VALUE = 28;
    /**
     * <code>TrafficLightCamera = 29;</code>
     */
    public static final int TrafficLightCamera_VALUE = 29;
    /**
     * <code>AverageSpeedZones = 30;</code>
     */
    public static final int AverageSpeedZones_VALUE = 30;
    /**
     * <code>HardwareIncluded = 31;</code>
     */
    public static final int HardwareIncluded_VALUE = 31;


    /**
     * Returns the number given to the constructor; for example, SchoolRoads gives 28, and the
     * deprecated ReportSpeedLimitEnabled still gives 6. UNRECOGNIZED takes the branch below
     * instead of returning -1.
     */
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            // Calls ErrorReporter2.l with a message before the return below.
            ErrorReporter2.l(
                    "Can't get the number of an unknown enum value.");
            // Returns 0, which is also ParkingWidget's number, so the result alone cannot tell
            // these two constants apart.
            return 0;
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static FeatureKeyOuterClass$FeatureKey forNumber(int value) {
        // One case per named number maps it back to the constant built with it, so
        // forNumber(x.getNumber()) returns x for every named constant. A new constant needs a case
        // here as well as a _VALUE field, or its number maps to null.
        switch (value) {
            case 0: return ParkingWidget;
            case 1: return Navigation;
            case 2: return CarIntegration;
            case 3: return SpeedLimits;
            case 4: return ReportPoiRoadsideEnabled;
            case 5: return DirectionalAlarmsSettingsEnabled;
            // Deprecation does not remove the mapping: forNumber(6) still returns
            // ReportSpeedLimitEnabled.
            case 6: return ReportSpeedLimitEnabled;
            case 7: return VoiceAlarmEnabled;
            case 8: return ReportMapChangeSpeedLimit;
            case 9: return AverageSpeedZoneAssistant;
            case 10: return RoadNetworkDetector;
            case 11: return Roadworks;
            case 12: return AnimalNearby;
            case 13: return AdvisorySpeedLimits;
            case 14: return LowPowerMode;
            case 15: return EmergencyVehicle;
            case 16: return SlowMovingTraffic;
            case 17: return DriveEmergencyVehicle;
            case 18: return AppAnalyticsEmergencyVehicleDetection;
            // The same holds for the other deprecated entry: 19 still maps to
            // AppAnalyticsEmergencyVehicleDrive.
            case 19: return AppAnalyticsEmergencyVehicleDrive;
            case 20: return AppAnalyticsSlowMovingTrafficDetection;
            case 21: return AppLogForcedAutoSubmission;
            case 22: return LogEmergencyVehicleDrive;
            case 23: return MobileSpeedCamera;
            case 24: return FixedSpeedCamera;
            case 25: return Danger;
            case 26: return CarOnShoulder;
            case 27: return Accident;
            case 28: return SchoolRoads;
            case 29: return TrafficLightCamera;
            case 30: return AverageSpeedZones;
            // 31 is the highest defined number; 32 and above fall through to the default.
            case 31: return HardwareIncluded;
            // Negative numbers, including -1, and numbers above 31 return null, never
            // UNRECOGNIZED, so callers must handle null.
            default: return null;
        }
    }

    /**
     * EnumLiteMap wrapper whose findValueByNumber delegates to forNumber, so both lookups always
     * agree; for example, findValueByNumber(40) is null.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            FeatureKeyOuterClass$FeatureKey> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<FeatureKeyOuterClass$FeatureKey>() {
                @java.lang.Override
                public FeatureKeyOuterClass$FeatureKey findValueByNumber(int number) {
                    return FeatureKeyOuterClass$FeatureKey.forNumber(number);
                }
            };

    /**
     * Wire number set once per constant by the constructor; getNumber returns it for every
     * constant except UNRECOGNIZED.
     */
    private final int value;

    /**
     * Implicitly private like every enum constructor, so only the constant declarations above can
     * supply numbers.
     */
    private FeatureKeyOuterClass$FeatureKey(int value) {
        this.value = value;
    }
}
