package com.solnoria.communication

import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto

/**
 * The type of action that a report is intended to perform
 */
enum class ReportAction {

    /**
     * Type not defined
     */
    UNDEFINED,

    /**
     * This creates a new report
     */
    NEW,

    /**
     * Type for modifications of existing reports
     */
    EDIT,

    /**
     * Confirms an existing report
     */
    CONFIRM,


    /**
     * Marks a report as ignored
     */
    IGNORE,


    /**
     * Rejects an existing report
     */
    REJECT,

    /**
     * The lone semicolon closes the entry list so the grpc property can follow the trailing comma.
     */
    ;

    /**
     * The when has no else branch, so a new entry will not compile until it gets a wire value
     * here.
     */
    internal val grpc: ReportDto.ReportAction
        get() = when(this) {
            UNDEFINED -> ReportDto.ReportAction.ReportActionUndefined
            NEW       -> ReportDto.ReportAction.ReportActionNew
            EDIT      -> ReportDto.ReportAction.ReportActionEdit
            CONFIRM   -> ReportDto.ReportAction.ReportActionConfirm
            // The wire value is named Ignored, not Ignore.
            IGNORE    -> ReportDto.ReportAction.ReportActionIgnored
            REJECT    -> ReportDto.ReportAction.ReportActionReject
        }
}
