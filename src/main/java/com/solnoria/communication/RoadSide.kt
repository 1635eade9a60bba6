/*
 * Names the road side of a point of interest and maps each value to its report DTO enum.
 */
package com.solnoria.communication

import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto

enum class RoadSide {
    UNKNOWN, LEFT, RIGHT;

    internal val grpc get() = when(this) {
        UNKNOWN -> ReportDto.PoiRoadSide.PoiRoadSideUnknown
        LEFT -> ReportDto.PoiRoadSide.PoiRoadSideLeft
        RIGHT -> ReportDto.PoiRoadSide.PoiRoadSideRight
    }
}
