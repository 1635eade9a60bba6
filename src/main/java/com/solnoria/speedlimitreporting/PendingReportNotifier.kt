/*
 * Watches a trip-status stream, remembers when the latest trip started, and on each trip stop
 * reads the repository's report list once. If any report is neither processed by the user nor
 * FAILED, it launches a coroutine on the injected scope. That coroutine drops reports older than
 * 48 hours and, if a remaining report was created after the remembered start, posts a notification
 * whose tap opens the report list. tripStartedTime is written on the Rx side and read later inside
 * the coroutine.
 */
package com.solnoria.speedlimitreporting

import android.content.Context
import com.solnoria.DefaultAppDispatchers
import com.solnoria.R
import com.solnoria.TripStatus
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationUnconfirmedReports
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import android.content.ComponentName
import androidx.navigation.NavDeepLinkBuilder
import com.solnoria.notifications.NotificationBase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listens for stopped trips and triggers a notification to tidy up the reports in the report queue
 */
class PendingReportNotifier(
    private val logger: Logger,
    private val context: Context,
    tripStateSource: Observable<TripStatus>,
    private val repo: PendingSpeedLimitReportRepository2,
    private val scope: CoroutineScope = CoroutineScope(DefaultAppDispatchers.main.immediate),
) {

    /**
     * Holds both the connection of the shared stream and the subscriber, so they can be disposed
     * together.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Initialised at construction, so a stop that arrives without a prior TripStarted compares
     * reports against the time this notifier was created.
     */
    private var tripStartedTime: Instant = Instant.now()

    init {
        // publish() makes a connectable stream that subscribes upstream only once connect() is
        // called, and all downstream subscribers share that single upstream subscription.
        tripStateSource.publish()
            .run {
                // Connect the shared trip state stream
                subscriptions.add(connect())
                // Only when the trip ends, we check if there are pending reports to begin with.
                val reportUpdates = doOnNext { value ->
                    // The time is UTC based.
                    if (value is TripStatus.TripStarted) {
                        // Overwritten on every TripStarted, so only the latest trip's start is
                        // compared with report creation times.
                        tripStartedTime = Instant.now()
                            .atOffset(ZoneOffset.UTC)
                            .toInstant()
                    }
                }
                    .filter { x -> x is TripStatus.TripStopped }
                    .concatMapSingle({
                        // Takes only the first list the repository observable emits, or an empty
                        // list if it completes without emitting. concatMapSingle handles the trip
                        // stops one after another in arrival order.
                        repo.reportEmitterState.elementAt(0L, emptyList())
                    }, 2)
                // The error callback only logs, and an Rx error ends the subscription, so later
                // trip stops are no longer handled.
                subscriptions.add(
                    reportUpdates.subscribeBy({ _ ->
                        logger.error(TAG, "Error in the stream!")
                    }) { reports ->
                        val unconfirmedReports = reports
                            .filter { x ->
                                !x.hasBeenPostProcessedByUser &&
                                    x.status != PendingSpeedLimitReport.PendingSpeedLimitStatus.FAILED
                            }
                        // For example, with reports A (processed), B (FAILED) and C (pending),
                        // only C counts, and the log lists "C".
                        if (unconfirmedReports.isNotEmpty()) {
                            logger.information(
                                TAG,
                                "Unconfirmed speed limit reports: (${unconfirmedReports.joinToString { report -> report.id }})"
                            )

                            // remove all outdated reports and show notification
                            scope.launch {
                                // The removal and notification are suspend work, so they run in
                                // the scope. By default this is the main dispatcher in immediate
                                // mode.
                                removeOutdatedReportsAndSendNotification()
                            }
                        }
                    }
                )
            }
    }

    /**
     * Removes all reports that existed longer than 48hours
     * If any reports exist where the createdAt>tripStart => the user is prompted with a notification
     */
    private suspend fun removeOutdatedReportsAndSendNotification() {
        // toHours() truncates, so a report 48 h 59 min old gives 48 and is kept; removal only
        // starts once a report reaches 49 whole hours.
        val removedReports = repo.removeAll { report ->
            Duration.between(report.createdAt, Instant.now()).toHours() > 48
        }
        // This reads the state after the removal, so pruned reports cannot trigger the
        // notification, and reports created before the latest trip start never trigger it.
        if (repo.reportSource.value.isNotEmpty() &&
            repo.reportSource.value.any { x -> x.createdAt.isAfter(tripStartedTime) }
        ) {
            // notification to send
            logger.information(
                TAG,
                "Unconfirmed report notification send at ${
                    DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(
                        LocalDateTime.now()
                    )
                }"
            )
            // The deep-link tap action is attached before the notification is sent.
            NotificationUnconfirmedReports(
                context,
                context.getString(R.string.unconfirmed_reports),
                context.getString(R.string.unconfirmed_reports_desc)
            ).withEditingMapLaunchAction()
                .send(43421)
        } else {
            // getOrNull() yields null when the removal failed, so the log then reads "Removed null
            // outdated reports".
            logger.information(
                TAG,
                "Not triggering notification for reports. Removed ${removedReports.getOrNull()?.size} outdated reports"
            )
        }
    }

    /**
     * Opens the main screen on the list of speed limit reports.
     */
    private fun NotificationBase.withEditingMapLaunchAction(): NotificationBase =
        setIntent(
            NavDeepLinkBuilder(context)
                .setComponentName(ComponentName(context, "com.solnoria.ui.main.ActivityMain"))
                .setGraph(R.navigation.main_flow)
                .setDestination(R.id.nav_speed_limit_reports_list)
                .createTaskStackBuilder()
                .editIntentAt(0)!!
        )

    companion object {
        // Prefixes the class name so this class's log lines share one searchable tag.
        private val TAG = "SolnoriaApp${PendingReportNotifier::class.simpleName}"
    }
}
