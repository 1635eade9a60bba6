/*
 * Turns the repository's stream of speed limit reports into two lists of sections grouped by date.
 * The first list holds reports the user has post-processed and the second holds the rest.
 * `repo.reportSource` is only collected once `reportFlow` is collected, and each emitted list goes
 * through the `Mapper`. The latest pair is kept as state, starting from two empty lists. The
 * default `Mapper` converts each report to a `UiSpeedLimitReport`, groups reports by local date
 * and orders both groups and sections newest first.
 */
package com.solnoria.speedlimitreporting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.components.SpeedSignTypes
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitStatus
import com.solnoria.utility.MetersPerSecond
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * `reportFlow` keeps collecting upstream for one second after its last subscriber leaves and never
 * resets its cached value, so a quick resubscribe sees the last sections at once.
 */
class SpeedLimitReportsListViewModel(
  private val repo: PendingSpeedLimitReportRepository2,
  private val mapperFunction: Mapper = createDefaultMapper(),
) : ViewModel() {

  // The report source is only obtained from the repository once the flow is collected.
  val reportFlow = flow { emitAll(repo.reportSource) }
    .map(mapperFunction::splitIntoSections)
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L, Long.MAX_VALUE), emptyList<UiReportSection>() to emptyList<UiReportSection>())

  fun deleteAllUnfinishedReports() {
    // Launched in `viewModelScope`, so the removal is cancelled along with the view model.
    viewModelScope.launch {
      repo.removeAll { !it.hasBeenPostProcessedByUser }
    }
  }

  fun interface Mapper {

    /**
     * The first list of the pair holds sections of post-processed reports, and the second holds
     * sections of all others.
     */
    fun splitIntoSections(reports: List<PendingSpeedLimitReport>): Pair<List<UiReportSection>, List<UiReportSection>>
  }

  /**
   * `title` defaults to `groupedDate` formatted with `dateFormat` from the companion.
   */
  data class UiReportSection(
    val groupedDate: LocalDate,
    val title: String = groupedDate.format(dateFormat),
    val list: List<UiSpeedLimitReport>,
  )

  companion object {
    val format12Hour: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
    val format24Hour: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, d. MMMM")

    private fun splitIntoSections(speedAdjuster: (MetersPerSecond, Boolean) -> Int?, reports: List<PendingSpeedLimitReport>): Pair<List<UiReportSection>, List<UiReportSection>> {
      val (complete, incomplete) = reports.partition {
        it.hasBeenPostProcessedByUser
      }

      return complete.toUiSections(speedAdjuster) to incomplete.toUiSections(speedAdjuster)
    }

    private fun PendingSpeedLimitReport.toUiReport(speedAdjuster: (MetersPerSecond, Boolean) -> Int?): UiSpeedLimitReport {
      // A value of -1 means no speed, so the reported limit falls back to the displayed limit and
      // then to null, which is shown as "?".
      val speed = when {
        reportedSpeedLimit.value != -1f -> speedAdjuster(reportedSpeedLimit, false)
        displayedSpeedLimitAtTimeOfReport != null && displayedSpeedLimitAtTimeOfReport.value != -1f -> speedAdjuster(displayedSpeedLimitAtTimeOfReport, false)
        else -> null
      }

      val type = when (type) {
        PendingSpeedLimitReportType.RESTRICTED_SPEED -> SpeedSignTypes.LIMIT
        PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE -> SpeedSignTypes.LIMIT_ZONE
        PendingSpeedLimitReportType.RECOMMENDED_SPEED -> SpeedSignTypes.RECOMMENDED
        PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE -> SpeedSignTypes.RECOMMENDED_ZONE
      }
      // `FAILED` takes precedence over post-processing; this mapping never produces `APPROVED` or
      // `REJECTED`.
      val status = when (status) {
        PendingSpeedLimitStatus.FAILED -> UiSpeedLimitReport.Status.FAILED
        else -> if (hasBeenPostProcessedByUser) UiSpeedLimitReport.Status.SENT else UiSpeedLimitReport.Status.INCOMPLETE
      }

      // `createdAt` is read in the device's default time zone, so section dates follow that zone.
      return UiSpeedLimitReport(id, speed?.toString() ?: "?", wayName ?: "?", postalArea ?: "?", LocalDateTime.ofInstant(createdAt, ZoneId.systemDefault()), status, type)
    }

    private fun List<PendingSpeedLimitReport>.toUiSections(speedAdjuster: (MetersPerSecond, Boolean) -> Int?): List<UiReportSection> {
      // `groupByTo` yields mutable lists so each group can be sorted in place by time of day. For
      // example, reports at 09:00 and 17:30 today plus one yesterday give two sections, with
      // today's first and 17:30 before 09:00.
      return asSequence()
        .map { it.toUiReport(speedAdjuster) }
        .groupByTo(mutableMapOf()) { it.timeOfReport.toLocalDate() }
        .map { (date, reports) ->
          reports.sortByDescending { LocalTime.from(it.timeOfReport) }
          UiReportSection(date, list = reports)
        }
        .sortedByDescending { it.groupedDate }
    }

    @Suppress("TestOnly")
    fun createDefaultMapper(speedAdjuster: (MetersPerSecond, Boolean) -> Int? = SpeedLimitReportingUtils.DEFAULT_SPEED_ADJUSTER): Mapper {
      return Mapper { reports -> splitIntoSections(speedAdjuster, reports) }
    }
  }

  data class UiSpeedLimitReport(
    val id: String,
    val speed: String,
    val roadName: String,
    val postalArea: String,
    val timeOfReport: LocalDateTime,
    val status: Status,
    val type: SpeedSignTypes,
  ) {
    /**
     * Equality and hash use only `id`, so two reports with the same `id` but different status or
     * speed compare equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as UiSpeedLimitReport

      return id == other.id
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    enum class Status {
      APPROVED,
      SENT,
      INCOMPLETE,
      FAILED,
      REJECTED,
    }
  }
}
