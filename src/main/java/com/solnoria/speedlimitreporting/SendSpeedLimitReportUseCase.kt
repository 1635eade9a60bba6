/*
 * Turns a pending speed limit report into a map-change request and sends it through
 * ServerCommunicationManager. The suspend invoke first checks the heading. It then maps the report
 * source to a platform plus optional device details, derives the zone-based and legal-or-advisory
 * values from the report type, and hands everything to reportMapChange. Failures are signalled by
 * thrown exceptions rather than by a return value, so callers must catch them.
 */
package com.solnoria.speedlimitreporting

import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.MapChangeReportPlatform
import com.solnoria.communication.ReportedSpeedLimitType
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SpeedLimitChange
import com.solnoria.logging.Logger
import com.solnoria.report.ReportEvent
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE

class SendSpeedLimitReportUseCase(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
) {
    companion object {
        /**
         * For example, the tag becomes "RoadAlertSendSpeedLimitReportUseCase".
         */
        private val TAG = "RoadAlert" + SendSpeedLimitReportUseCase::class.simpleName
    }

    /**
     * logger.run lets information and warning resolve on the logger. The declared Unit return type
     * fixes the result whatever run's last expression yields.
     */
    suspend operator fun invoke(report: PendingSpeedLimitReport): Unit = logger.run {
        information(TAG, "Sending $report")

        // Only a heading of exactly -1f is rejected, and this happens before any network call; any
        // other value, including other negatives, passes through.
        if (report.heading == -1f) {
            warning(
                TAG,
                "Invalid heading encountered in report - not sending, and notifying listener of error"
            )
            throw IllegalStateException("Invalid heading")
        }

        // Only a Device source carries DeviceInfo, built from its model, serial, bootloader and
        // firmware fields. CarRadio and Phone send null device info.
        val (reportPlatform, deviceInfo) =
            when (val reportSource = report.reportSource) {
                ReportEvent.ReportSource.CarRadio ->
                    MapChangeReportPlatform.CAR_RADIO to null
                is ReportEvent.ReportSource.Device ->
                    MapChangeReportPlatform.DEVICE to DeviceInfo(
                        reportSource.modelNumber,
                        reportSource.serialNumber,
                        reportSource.bootLoaderVersion,
                        reportSource.firmwareVersion,
                    )
                ReportEvent.ReportSource.Phone ->
                    MapChangeReportPlatform.PHONE to null
                ReportEvent.ReportSource.Unknown,
                ReportEvent.ReportSource.SystemGenerated -> {
                    warning(
                        TAG,
                        "$reportSource report source not supported - signalling error to caller",
                    )
                    throw RuntimeException("$reportSource report source not supported")
                }
            }

        // These when expressions have no else branch, so a new report type fails to compile until
        // it is mapped here. For example, RECOMMENDED_SPEED_ZONE gives zoneBased = true and type
        // ADVISORY.
        val zoneBased =
            when (report.type) {
                RESTRICTED_SPEED -> false
                RESTRICTED_SPEED_ZONE -> true
                RECOMMENDED_SPEED -> false
                RECOMMENDED_SPEED_ZONE -> true
            }

        val type: ReportedSpeedLimitType =
            when (report.type) {
                RESTRICTED_SPEED -> ReportedSpeedLimitType.LEGAL
                RESTRICTED_SPEED_ZONE -> ReportedSpeedLimitType.LEGAL
                RECOMMENDED_SPEED -> ReportedSpeedLimitType.ADVISORY
                RECOMMENDED_SPEED_ZONE -> ReportedSpeedLimitType.ADVISORY
            }
        val speedLimitChange =
            SpeedLimitChange(
                zoneBased,
                report.reportedSpeedLimit,
                type,
                report.displayedSpeedLimitAtTimeOfReport,
            )

        serverCommunicationManager.reportMapChange(
            report.id,
            report.heading,
            reportPlatform,
            deviceInfo,
            speedLimitChange,
            report.speedLimitChangeClassification,
            report.longitude,
            report.latitude,
            report.comment
        )
    }
}
