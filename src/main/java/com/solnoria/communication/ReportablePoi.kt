/*
 * Enumerates the report kinds a caller can pick, and converts each one to the gRPC ReportType enum
 * through the internal grpc property.
 */
package com.solnoria.communication

import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto.ReportType

/**
 * Events that can be reported to the backend
 */
enum class ReportablePoi {
    UNDEFINED,
    MOBILE_SPEED_CAMERA,
    FIXED_SPEED_CAMERA,
    DANGER,
    ACCIDENT,
    CAR_ON_SHOULDER,
    CONGESTION,
    SPEED_LIMIT_ERROR,
    SLOW_MOVING_TRAFFIC,
    ANIMAL_NEARBY;

    /**
     * The when is exhaustive, so adding a constant will not compile until it is mapped here.
     * UNDEFINED and SPEED_LIMIT_ERROR both yield ReportTypeUndefined, so a ReportType cannot be
     * mapped back to one unique constant.
     */
    internal val grpc: ReportType
        get() = when(this) {
            UNDEFINED -> ReportType.ReportTypeUndefined
            MOBILE_SPEED_CAMERA -> ReportType.ReportTypeMobileSpeedCamera
            FIXED_SPEED_CAMERA -> ReportType.ReportTypeFixedSpeedCamera
            DANGER -> ReportType.ReportTypeDanger
            ACCIDENT -> ReportType.ReportTypeAccident
            CAR_ON_SHOULDER -> ReportType.ReportTypeCarOnShoulder
            CONGESTION -> ReportType.ReportTypeCongestion
            SPEED_LIMIT_ERROR -> ReportType.ReportTypeUndefined
            SLOW_MOVING_TRAFFIC -> ReportType.ReportTypeSlowMovingTraffic
            ANIMAL_NEARBY -> ReportType.ReportTypeAnimalNearby
        }
}
