/*
 * Names the platform that a map change report came from and turns it into a gRPC ReportOrigin
 * builder with the matching platform already set.
 */
package com.solnoria.communication

import com.solnoria.communication_types.dto.ReportOriginOuterClass

enum class MapChangeReportPlatform {
    UNDEFINED,
    PHONE,
    DEVICE,
    CAR_RADIO;

    /**
     * Each access creates a fresh builder, so a caller can add further fields without affecting
     * other reports; CAR_RADIO maps to the car integration platform.
     */
    internal val grpc: ReportOriginOuterClass.ReportOrigin.Builder
        get() {
            return when (this) {
                UNDEFINED -> ReportOriginOuterClass.ReportOrigin.newBuilder()
                    .setReportPlatform(ReportOriginOuterClass.ReportPlatform.ReportPlatformUndefined)

                PHONE -> ReportOriginOuterClass.ReportOrigin.newBuilder()
                    .setReportPlatform(ReportOriginOuterClass.ReportPlatform.ReportPlatformPhone)

                DEVICE -> ReportOriginOuterClass.ReportOrigin.newBuilder()
                    .setReportPlatform(ReportOriginOuterClass.ReportPlatform.ReportPlatformDevice)

                CAR_RADIO -> ReportOriginOuterClass.ReportOrigin.newBuilder()
                    .setReportPlatform(ReportOriginOuterClass.ReportPlatform.ReportPlatformCarIntegration)
            }
        }
}
