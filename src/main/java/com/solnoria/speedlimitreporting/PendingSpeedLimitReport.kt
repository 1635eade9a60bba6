/*
 * Holds one speed limit report built from a device location and a report event, so it can be kept
 * and later confirmed or deleted by the user. The class is serializable with
 * kotlinx.serialization. The companion factory fills the position, GPS readings and road details,
 * and picks DRAFT or FAILED depending on whether a way id is known. That status then decides
 * hasBeenPostProcessedByUser.
 */
package com.solnoria.speedlimitreporting

import android.location.Location
import com.solnoria.communication.SpeedLimitChangeClassification
import com.solnoria.logging.InstantSerializer
import com.solnoria.report.ReportEvent
import com.solnoria.utility.MetersPerSecond
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Speed and Instant fields need their own serializers. The id defaults to a random UUID, so each
 * report built without an id gets a distinct one. Numeric fields default to -1 or 0 when no value
 * is given.
 */
@Serializable
data class PendingSpeedLimitReport(
    val id: String = UUID.randomUUID().toString(),
    val longitude: Double,
    val latitude: Double,
    val reportSource: ReportEvent.ReportSource,
    val heading: Float,
    val type: PendingSpeedLimitReportType = PendingSpeedLimitReportType.RESTRICTED_SPEED,
    val speedLimitChangeClassification: SpeedLimitChangeClassification = SpeedLimitChangeClassification.PERMANENT,
    val status: PendingSpeedLimitStatus = PendingSpeedLimitStatus.DRAFT,
    @Serializable(with = MetersPerSecondSerializer::class)
    val displayedSpeedLimitAtTimeOfReport: MetersPerSecond? = null,
    @Serializable(with = MetersPerSecondSerializer::class)
    val displayedAdvisorySpeedLimitAtTimeOfReport: MetersPerSecond? = null,
    @Serializable(with = MetersPerSecondSerializer::class)
    val reportedSpeedLimit: MetersPerSecond = MetersPerSecond(-1f),
    @Serializable(with = InstantSerializer::class)
    val createdAt: Instant = Instant.now(),
    val comment: String = "",
    val wayName: String? = null,
    val postalArea: String? = null,
    val speedAtTimeOfReport: Float = -1f,
    val gpsAccuracy: Float = -1f,
    val gpsTime: Long = 0,
    val speedAccuracy: Float = -1f,
    val wayId: String? = null
) {
    companion object {
        /**
         * Heading falls back to -1 when the Location has no bearing. An empty way name is stored
         * as null. The status is FAILED whenever roadInfo or its wayId is null, for example a
         * report made off any known road.
         */
        fun from(location: Location, reportEvent: ReportEvent, createdAtTimestamp: Instant = Instant.now()): PendingSpeedLimitReport {
            return PendingSpeedLimitReport(
                latitude = location.latitude,
                longitude = location.longitude,
                reportSource = reportEvent.reportSource,
                heading = if (location.hasBearing()) location.bearing else -1f,
                status = if (reportEvent.roadInfo?.wayId != null) PendingSpeedLimitStatus.DRAFT else PendingSpeedLimitStatus.FAILED,
                displayedSpeedLimitAtTimeOfReport = reportEvent.speedLimitReportingInfo?.speedLimitDisplayedAtTimeOfReport,
                displayedAdvisorySpeedLimitAtTimeOfReport = reportEvent.speedLimitReportingInfo?.advisorySpeedLimitDisplayedAtTimeOfReport,
                wayName = reportEvent.roadInfo?.wayName?.takeIf { it.isNotEmpty() },
                createdAt = createdAtTimestamp,
                speedAtTimeOfReport = location.speed,
                gpsAccuracy = location.accuracy,
                gpsTime = location.time,
                speedAccuracy = location.speedAccuracyMetersPerSecond,
                wayId = reportEvent.roadInfo?.wayId
            )
        }
    }

    /**
     * True only for CONFIRMED or DELETED. Because the when is exhaustive, adding a status will not
     * compile until it is classified here.
     */
    val hasBeenPostProcessedByUser: Boolean
        get() = when (status) {
            PendingSpeedLimitStatus.CONFIRMED,
            PendingSpeedLimitStatus.DELETED -> true

            PendingSpeedLimitStatus.FAILED,
            PendingSpeedLimitStatus.DRAFT -> false
        }

    enum class PendingSpeedLimitReportType {
        RESTRICTED_SPEED,
        RESTRICTED_SPEED_ZONE,
        RECOMMENDED_SPEED,
        RECOMMENDED_SPEED_ZONE
    }

    enum class PendingSpeedLimitStatus {
        DRAFT,
        CONFIRMED,
        FAILED,
        DELETED;

        companion object {
            /**
             * Returns null instead of throwing for names that match no constant. valueOf is
             * case-sensitive, so "draft" gives null while "DRAFT" gives DRAFT.
             */
            fun valueOfOrNull(name: String): PendingSpeedLimitStatus? {
                return try {
                    valueOf(name)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
    }
}
