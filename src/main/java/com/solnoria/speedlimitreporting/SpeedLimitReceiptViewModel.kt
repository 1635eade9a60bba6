/*
 * Turns a stored pending speed-limit report into a flat ReceiptScreenUi for a receipt screen, and
 * lets that report be deleted. Both paths go through the repository: getReport is a suspending
 * read that the caller awaits, while deleteReport launches the removal on this class's own scope
 * and returns at once.
 */
package com.solnoria.speedlimitreporting

import com.mapbox.geojson.Point
import com.solnoria.communication.SpeedLimitChangeClassification
import com.solnoria.components.SpeedSignTypes
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers

class SpeedLimitReceiptViewModel(private val repo: PendingSpeedLimitReportRepository2) :
    ViewModel() {
    init {
        val dispatcher = Dispatchers.IO
    }

    /**
     * Background scope on the Default dispatcher, used only by deleteReport.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Display-ready snapshot of one report. The two earlier limits stay nullable because a report
     * may have had no limit shown, while road name and postal code are never null.
     */
    data class ReceiptScreenUi(
        val selectedSignType: SpeedSignTypes,
        val preSpeedLimit: Double?,
        val preAdvisorySpeedLimit: Double?,
        val selectedSpeedLimit: Double,
        val isRoadWork: Boolean,
        val comment: String?,
        val roadName: String,
        val postalCode: String,
        val location: Point,
        val heading: Float,
    )

    /**
     * Fire-and-forget: this returns before the repository removal finishes.
     */
    fun deleteReport(id: String) {
        scope.launch {
            repo.removePendingSpeedLimitReport(id)
        }
    }

    suspend fun getReport(reportId: String): ReceiptScreenUi? {
        // getOrNull turns a failed lookup into null, so an error and a missing report both reach
        // the final return null.
        val report = repo.getPendingSpeedLimitReportById(reportId).getOrNull()
        if (report != null) {
            // Exhaustive over the four report types, so a new report type will not compile until
            // it is mapped here.
            val selectedSignType = when (report.type) {
                PendingSpeedLimitReportType.RESTRICTED_SPEED -> SpeedSignTypes.LIMIT
                PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE -> SpeedSignTypes.LIMIT_ZONE
                PendingSpeedLimitReportType.RECOMMENDED_SPEED -> SpeedSignTypes.RECOMMENDED
                PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE -> SpeedSignTypes.RECOMMENDED_ZONE
            }
            // A missing displayed limit stays null rather than becoming 0.
            val preSpeedLimit = report.displayedSpeedLimitAtTimeOfReport?.value?.toDouble()
            val preAdvisorySpeedLimit = report.displayedAdvisorySpeedLimitAtTimeOfReport?.value?.toDouble()
            val selectedSpeedLimit = report.reportedSpeedLimit.value.toDouble()
            val isRoadWork =
                report.speedLimitChangeClassification == SpeedLimitChangeClassification.ROADWORKS
            val comment = report.comment
            // A missing way name or postal area becomes an empty string.
            val roadName = report.wayName ?: ""
            val postalCode = report.postalArea ?: ""
            // fromLngLat takes longitude first.
            val location = Point.fromLngLat(report.longitude, report.latitude)
            val heading = report.heading
            return ReceiptScreenUi(
                selectedSignType = selectedSignType,
                preSpeedLimit = preSpeedLimit,
                preAdvisorySpeedLimit = preAdvisorySpeedLimit,
                selectedSpeedLimit = selectedSpeedLimit,
                isRoadWork = isRoadWork,
                comment = comment,
                roadName = roadName,
                postalCode = postalCode,
                location = location,
                heading = heading,
            )
        }
        return null
    }
}
