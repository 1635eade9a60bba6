package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportSpeedLimitChangeDto

/**
 * Speed limit [SpeedLimit] type
 */
enum class ReportedSpeedLimitType {

    /**
     * Official speed limits. These are limits enforced by the police
     */
    LEGAL,

    /**
     * Advisory speed limits. These are recommended limits that are not enforced.
     */
    ADVISORY
    /**
     * The semicolon ends the entry list so the grpc property can be declared.
     */
    ;

    /**
     * Each entry maps one-to-one to a ReportSpeedLimitChangeDto speed limit type.
     */
    internal val grpc: ReportSpeedLimitChangeDto.SpeedLimitType
        get() = when(this) {
            LEGAL    -> ReportSpeedLimitChangeDto.SpeedLimitType.SpeedLimitTypeLegal
            ADVISORY -> ReportSpeedLimitChangeDto.SpeedLimitType.SpeedLimitTypeAdvisory
        }
}
