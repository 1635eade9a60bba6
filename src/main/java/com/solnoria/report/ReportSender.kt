/*
 * Routes a ReportEvent by its reportable POI kind. Speed limit errors become pending reports,
 * enriched with a geocoded road name and postal area, and are upserted into a repository. Hazard
 * and camera kinds are checked by ReportRules and posted to the server, and the remaining kinds
 * are dropped with a warning. Geocoding, network and storage work runs in coroutines launched on
 * the injected scope, and sendReport returns that Job, or null when nothing was launched. Stored,
 * sent and rejected reports are also published as ReportLog items for analytics.
 */
package com.solnoria.report

import android.content.Context
import android.location.Address
import com.solnoria.AppDispatchers
import com.solnoria.DefaultAppDispatchers
import com.solnoria.communication.ReportEventDetectionInfo
import com.solnoria.communication.ReportEventDetectionState
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.data.PoiReportAnalyticsStatistics.ReportLog
import com.solnoria.data.SolnoriaGeocoder
import com.solnoria.ext.latLngString
import com.solnoria.ext.loggingName
import com.solnoria.ext.observableFromMainThread
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.logging.Logger
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MessageFormatter2
import java.util.Locale

/**
 * Sends a given report (encoded by [ReportEvent]) to the server, or stores speed limit
 * reports as pending reports.
 *
 * If the Report is invalid, it stops and logs a warning.
 */
class ReportSender(
  private val logger: Logger,
  private val serverCommunicationManager: ServerCommunicationManager,
  private val pendingSpeedLimitReportRepository: PendingSpeedLimitReportRepository2,
  private val appDispatchers: AppDispatchers = DefaultAppDispatchers,
  private val scope: CoroutineScope = CoroutineScope(appDispatchers.main.immediate)
) {

  /**
   * Kept private so only this class can push ReportLog items; outside code subscribes through
   * reportEmitter, and a PublishSubject delivers only items emitted after subscription.
   */
  private val _reportEmitter = PublishSubject.create<ReportLog>()
  val reportEmitter: Observable<ReportLog> = _reportEmitter.observableFromMainThread()
  /**
   * Flattens a ReportEvent into a ReportLog and pushes it. Errors are appended after a comma:
   * status "invalid report" with errors [a, b] becomes "invalid report, a, b", while an empty list
   * leaves the status unchanged. When detectionInfo is null, the distance, duration and uuid are
   * null and allowLogging defaults to true.
   */
  private fun emitReport(
    reportEvent: ReportEvent,
    gpsLocation: GpsLocation,
    reportDeliveryStatus: String,
    reportDeliveryErrorState: List<String?>
  ) = _reportEmitter.onNext(
    ReportLog(
      roadSide = reportEvent.roadSide.loggingName,
      reportAction = reportEvent.reportAction.loggingName,
      reportSource = reportEvent.reportSource.name,
      reportType = reportEvent.reportablePoi.loggingName,
      // Append errors, if any, to the delivery status.
      reportDeliveryStatus = reportDeliveryStatus + (if (reportDeliveryErrorState.isNotEmpty()) ", ${reportDeliveryErrorState.joinToString()}" else ""),
      location = gpsLocation,
      confirmDistance = reportEvent.detectionInfo?.shortestPoiDistance?.toDouble(),
      confirmableDuration = reportEvent.detectionInfo?.confirmableDuration,
      poiUuid = reportEvent.detectionInfo?.poiUuid,
      allowLogging = reportEvent.detectionInfo?.allowLogging ?: true
    )
  )

  private suspend fun fetchAddresses(
    context: Context,
    location: GpsLocation
  ): List<Address> {
    // Geocoding runs on the io dispatcher, so the caller's main-thread coroutine is not blocked
    // while it waits.
    val geocoder = SolnoriaGeocoder(context, logger)
    return withContext(appDispatchers.io) {
      try {
        // Any exception yields an empty list, so callers must handle having no address and fall
        // back to empty or null fields.
        geocoder.getStreetNameAsync(location.backingLocation.latitude, location.backingLocation.longitude)
      } catch (e: Exception) {
        // A cancelled coroutine rethrows here instead of being reported as a geocoding failure
        // with an empty result.
        coroutineContext.ensureActive()
        logger.warning(TAG, "getting streetName failed with exception: ${e.message ?: "N/A"} - returning empty list of addresses")
        emptyList()
      }
    }
  }

  private fun handleSpeedLimitReport(
    location: GpsLocation,
    reportEvent: ReportEvent,
    context: Context
  ): Job? {
    // Only car radio, device and phone sources produce a stored report; the other sources return
    // null without launching anything.
    return when (reportEvent.reportSource) {
      is ReportEvent.ReportSource.CarRadio,
      is ReportEvent.ReportSource.Device,
      is ReportEvent.ReportSource.Phone -> {
        logger.information(TAG, "Handling report @ ${location.latLngString()}: $reportEvent")
        scope.launch {
          val addresses = fetchAddresses(context, location)
          // A non-empty way name from roadInfo wins. An empty or missing one falls back to the
          // first address's thoroughfare, which may itself be null when geocoding returned
          // nothing.
          val roadName = reportEvent.roadInfo?.wayName.takeIf { it?.isNotEmpty() == true }
            ?: addresses.firstOrNull()?.thoroughfare

          val pendingSpeedLimitReport = PendingSpeedLimitReport.from(location.backingLocation, reportEvent).let {
            // The postal area is the postcode, a space, then subLocality or else locality. With no
            // addresses it is a single space, and with postcode "8000" and no locality it is "8000
            // ".
            val reportPostcode = addresses.firstOrNull()?.postalCode ?: ""
            val reportLocation = addresses.firstOrNull()?.let { it.subLocality ?: it.locality }.orEmpty()
            it.copy(wayName = roadName, postalArea = "$reportPostcode $reportLocation")
          }

          // emit the analytics event
          emitReport(
            reportEvent = reportEvent,
            gpsLocation = location,
            reportDeliveryStatus = "",
            reportDeliveryErrorState = emptyList()
          )

          // finally store the pending report
          pendingSpeedLimitReportRepository.upsertPendingSpeedLimitReport(pendingSpeedLimitReport)
            .onFailure {
              // The upsert reports failure through its result rather than throwing. The analytics
              // event was already emitted above, so a ReportLog exists even when storing fails.
              logger.warning(TAG, "Upserting new report failed: ${it.message}")
            }
        }
      }
      is ReportEvent.ReportSource.Unknown,
      is ReportEvent.ReportSource.SystemGenerated -> {
        logger.warning(
          TAG,
          "Unsupported report source (${reportEvent.reportSource}) - dropping speed limit report"
        )
        return null
      }
    }
  }


  /**
   * Public entry point. The context is only needed for SPEED_LIMIT_ERROR, which uses it for
   * geocoding; every other kind ignores it.
   */
  fun sendReport(
    reportEvent: ReportEvent,
    location: GpsLocation,
    context: Context? = null
  ): Job? {

    return when (reportEvent.reportablePoi) {
        ReportablePoi.SPEED_LIMIT_ERROR -> {
          when {
            context == null -> {
              // Without a context the speed limit report is neither stored nor emitted to
              // analytics.
              logger.warning(TAG, "Attempting to send SPEED_LIMIT_ERROR without a context - dropping request")
              null
            }
            else -> handleSpeedLimitReport(location, reportEvent, context)
          }

        }
        ReportablePoi.ACCIDENT,
        ReportablePoi.CONGESTION,
        ReportablePoi.FIXED_SPEED_CAMERA,
        ReportablePoi.MOBILE_SPEED_CAMERA,
        ReportablePoi.CAR_ON_SHOULDER,
        ReportablePoi.DANGER,
        ReportablePoi.ANIMAL_NEARBY -> {
          // Validation runs synchronously before any coroutine starts, so an invalid report never
          // reaches the server.
          val validationResult = ReportRules.validate(reportEvent, location)
          when {
            validationResult == ReportRules.ValidationResult.Valid -> {
              logger.information(TAG, "Sending report @ (${location.getLogLine()}): $reportEvent")
              scope.launch {
                // The delivery status is "ok" on success or the exception message on failure, with
                // "N/A" when the message is null.
                val reportDeliveryStatus = try {
                  serverCommunicationManager.reportPoi(
                    location = location,
                    reportablePoi = reportEvent.reportablePoi,
                    roadSide = reportEvent.roadSide,
                    reportAction = reportEvent.reportAction,
                    detectionInfo = reportEvent.detectionInfo,
                    roadInfo = reportEvent.roadInfo,
                    reportOrigin = reportEvent.reportSource.toReportOrigin()
                  )
                  "ok"
                } catch (e: Exception) {
                  coroutineContext.ensureActive() // required to properly handle cancellation
                  val errorMessage = e.message ?: "N/A"
                  logger.warning(TAG, "Sending report failed: $errorMessage")
                  errorMessage
                }

                // Emitted only after the server call completes or fails, so the ReportLog carries
                // the actual delivery outcome.
                emitReport(
                  reportEvent = reportEvent,
                  gpsLocation = location,
                  reportDeliveryStatus = reportDeliveryStatus,
                  reportDeliveryErrorState = emptyList()
                )
              }
            }

            // Rejected reports are emitted right away on the caller's thread, with the validation
            // errors appended to the status.
            validationResult is ReportRules.ValidationResult.Invalid -> {
              logger.warning(TAG, "Report validation error - Reporting Action: ${reportEvent.reportAction.name} - Errors: ${validationResult.errorsOrEmpty.joinToString()}")
              emitReport(
                reportEvent = reportEvent,
                gpsLocation = location,
                reportDeliveryStatus = "invalid report",
                reportDeliveryErrorState = validationResult.errorsOrEmpty
              )
              return null
            }

            // Uses the same "invalid report" status as a failed validation but with no error list,
            // so the two cases differ only in the log line.
            validationResult is ReportRules.ValidationResult.NoRules -> {
              emitReport(
                reportEvent = reportEvent,
                gpsLocation = location,
                reportDeliveryStatus = "invalid report",
                reportDeliveryErrorState = emptyList()
              )
              logger.warning(TAG, "No rules could be applied for report action ${reportEvent.reportAction.name}")
              return null
            }
            else -> throw NoWhenBranchMatchedException()
          }
        }
        ReportablePoi.UNDEFINED,
        ReportablePoi.SLOW_MOVING_TRAFFIC -> {
          // These kinds are dropped without emitting a ReportLog.
          logger.warning(TAG, "Not sending report for ReportablePoi: ${reportEvent.reportablePoi.name}")
          null
        }
      }
    }
  }

private val TAG = MessageFormatter2.format("TrafficApp", ReportSender::class.simpleName)

/**
 * Exposes durationInState only while detection is CONFIRMABLE; in every other state it is null, so
 * emitReport logs no confirmable duration.
 */
internal val ReportEventDetectionInfo.confirmableDuration: Double?
    get() =
        when (this.detectionState) {
            ReportEventDetectionState.CONFIRMABLE -> this.durationInState
            else -> null
        }

// Speed is converted from m/s to km/h
internal fun GpsLocation.getLogLine(): String =
    String.format(
        Locale.ENGLISH, "%9.6f, %9.6f %3.2f km/t %5.1f dir, %4.0f location acc",
        this.y,
        this.x,
        this.speed * 3.6,
        this.heading,
        this.accuracy
    )
