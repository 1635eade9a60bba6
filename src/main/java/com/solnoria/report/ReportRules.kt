/*
 * Checks a report event and its GPS fix against named predicate rules chosen by the event's report
 * action. validate gets the rule list from getRulesFromReportAction and hands it to runRules.
 * runRules evaluates every rule through evaluateRule and collects the names of the failed rules as
 * error messages. NEW gets the shared rules plus rules forbidding detection info; CONFIRM, REJECT
 * and IGNORE get the shared rules plus rules requiring detection-info fields; any other action, or
 * null, yields NoRules.
 */
package com.solnoria.report

import com.solnoria.communication.ReportAction
import com.solnoria.geospatial.types.GpsLocation

object ReportRules {

    /**
     * When ok is false, error holds the failed rule's name, which serves as its message.
     */
    data class RuleResult(val ok: Boolean, val error: String? = null)


    sealed class ValidationResult {
        data object Valid : ValidationResult()
        data class Invalid(val errors: List<String>) : ValidationResult()
        data class NoRules(val reason: String) : ValidationResult()

        /**
         * Only Invalid yields errors, so Valid and NoRules both give an empty list here and cannot
         * be told apart through this property alone.
         */
        val errorsOrEmpty: List<String> get() = (this as? Invalid)?.errors ?: emptyList()
    }


    /**
     * The name is the error message reported when test returns false.
     */
    private data class NamedReportRule(
        val name: String,
        val test: (ReportEvent, GpsLocation) -> Boolean
    ) : ReportRule

    private fun rule(name: String, test: (ReportEvent, GpsLocation) -> Boolean): ReportRule =
        NamedReportRule(name, test)

    /**
     * Rules run in list order with no short-circuit, so one result can list several failures in
     * that same order.
     */
    private fun runRules(
        reportEvent: ReportEvent,
        location: GpsLocation,
        rules: List<ReportRule>?
    ): ValidationResult {
        // A null list and an empty list both give NoRules, and the message shows the action as
        // given, including "null".
        if (rules.isNullOrEmpty()) {
            return ValidationResult.NoRules("No rules for action: ${reportEvent.reportAction}")
        }

        // rule() builds every entry in the rule lists below as a NamedReportRule, which the cast
        // inside this loop relies on; any other ReportRule would throw ClassCastException.
        val errors = buildList {
            rules.forEach { rule ->
                rule as NamedReportRule
                val res = evaluateRule(
                    function = rule.test,
                    error = rule.name,
                    event = reportEvent,
                    location = location
                )
                // evaluateRule always supplies the rule name on failure, so this fallback text is
                // not produced by the shown rules.
                if (!res.ok) add(res.error ?: "Unknown validation error")
            }
        }

        // Example: a NEW event with detectionInfo set and no speed gives Invalid(["Location must
        // have speed", "detectionInfo must be null for new report"]), with the shared failure
        // first.
        return if (errors.isEmpty()) ValidationResult.Valid
        else ValidationResult.Invalid(errors)
    }



    /**
     * Every predicate takes both the event and the location so it matches the rule signature, even
     * when it reads only one of them.
     */
    private fun hasDetectionInfo(event: ReportEvent, location: GpsLocation): Boolean =
        event.detectionInfo != null

    private fun hasPoiUuid(event: ReportEvent, location: GpsLocation): Boolean =
        event.detectionInfo?.poiUuid != null

    private fun evaluateRule(
        function: (ReportEvent, GpsLocation) -> Boolean,
        error: String,
        event: ReportEvent,
        location: GpsLocation
    ): RuleResult = if (function(event, location)) {
        RuleResult(true)
    } else {
        RuleResult(false, error)
    }

    private fun hasAccuracy(event: ReportEvent, location: GpsLocation): Boolean =
        location.hasAccuracy()


    /**
     * A null roadInfo makes both this check and hasRoadInfo fail, so two errors are reported.
     */
    private fun hasWayId(event: ReportEvent, location: GpsLocation): Boolean =
        event.roadInfo?.wayId?.isNotEmpty() ?: false

    private fun hasPoiType(event: ReportEvent, location: GpsLocation): Boolean =
        event.detectionInfo?.poiType?.name?.isNotEmpty() ?: false

    private fun hasShortestPoiDistance(event: ReportEvent, location: GpsLocation): Boolean =
        event.detectionInfo?.shortestPoiDistance != null

    private fun hasHeading(event: ReportEvent, location: GpsLocation): Boolean =
        location.hasHeading()

    private fun hasRoadInfo(event: ReportEvent, location: GpsLocation): Boolean =
        event.roadInfo != null

    /**
     * Only the name of the mapped origin is checked, so the result depends on what toReportOrigin
     * returns for the source.
     */
    private fun hasReportOrigin(event: ReportEvent, location: GpsLocation): Boolean =
        event.reportSource.toReportOrigin().name.isNotEmpty()

    private fun isNewReportAction(event: ReportEvent, location: GpsLocation): Boolean =
        event.reportAction == ReportAction.NEW

    private fun hasNoDetectionInfo(event: ReportEvent, location: GpsLocation): Boolean =
        event.detectionInfo == null

    private fun hasReportablePoi(event: ReportEvent, location: GpsLocation): Boolean =
        event.reportablePoi.name.isNotEmpty()

    private fun isConfirmRejectOrIgnore(event: ReportEvent, location: GpsLocation): Boolean =
        event.reportAction == ReportAction.CONFIRM ||
                event.reportAction == ReportAction.REJECT ||
                event.reportAction == ReportAction.IGNORE

    private fun hasSpeed(event: ReportEvent, location: GpsLocation): Boolean =
        location.hasSpeed()


    private fun hasReportSource(event: ReportEvent, location: GpsLocation): Boolean =
        event.reportSource.name.isNotEmpty()

    private fun hasDetectionStrategy(event: ReportEvent, location: GpsLocation): Boolean =
        event.detectionInfo?.detectionStrategy?.name?.isNotEmpty() ?: false



    sealed interface ReportRule


    /**
     * Applied only to NEW, after the shared rules.
     */
    private val newReportRules: List<ReportRule> = listOf(
        rule("reportAction must be new report action", ::isNewReportAction),
        rule("detectionInfo must be null for new report", ::hasNoDetectionInfo)
    )
    /**
     * Applied to CONFIRM, REJECT and IGNORE. Each detectionInfo field check also fails when
     * detectionInfo itself is null.
     */
    private val confirmAndRejectReportRules: List<ReportRule> = listOf(
        rule("reportAction must be either confirm, reject or ignore report action", ::isConfirmRejectOrIgnore),
        rule("detectionInfo must not be null for confirm/reject report", ::hasDetectionInfo),
        rule("detectionInfo.poiUuid must not be null for confirm/reject report", ::hasPoiUuid),
        rule("detectionInfo.poiType must not be empty for confirm/reject report", ::hasPoiType),
        rule("detectionInfo.shortestPoiDistance must not be null for confirm/reject report", ::hasShortestPoiDistance),
        rule("detectionInfo.detectionStrategy must not be empty", ::hasDetectionStrategy)
    )
    /**
     * Prepended to both action-specific lists, so these errors always come first.
     */
    private val sharedReportRules: List<ReportRule> = listOf(
        rule("Location must have speed", ::hasSpeed),
        rule("Location must have heading", ::hasHeading),
        rule("Location must have accuracy", ::hasAccuracy),
        rule("reportSource must not be empty", ::hasReportSource),
        rule("reportablePoi must not be empty", ::hasReportablePoi),
        rule("reportOrigin must not be empty", ::hasReportOrigin),
        rule("roadInfo must not be null", ::hasRoadInfo),
        rule("roadInfo.wayId must not be empty", ::hasWayId)
    )

    /**
     * Each call concatenates into a new list; returns null for any action not listed, including
     * null.
     */
    fun getRulesFromReportAction(reportAction: ReportAction?) =
        when (reportAction) {
            ReportAction.NEW -> sharedReportRules + newReportRules
            ReportAction.CONFIRM, ReportAction.REJECT, ReportAction.IGNORE -> sharedReportRules + confirmAndRejectReportRules
            else -> null
        }

    //API --------------------------------------------
    fun validate(
        reportEvent: ReportEvent,
        gps: GpsLocation

    ): ValidationResult {
        // A null rule list here leads runRules to return NoRules instead of an error list.
        val rules = getRulesFromReportAction(reportEvent.reportAction)
        return runRules(
            reportEvent = reportEvent,
            location = gps,
            rules = rules
        )

    }

}
