/*
 * Sorts each location accuracy reading from the status stream into fixed ranges and counts how
 * often location enters a bad state, then reports these tallies as analytics records. start()
 * subscribes, and the subscriber updates the bucket counts and the period counters on each status.
 * stop() ends the subscription, sends one record per bucket plus one summary record through
 * logHandler, and resets everything. Call start() before stop(), since stop() reports whatever has
 * been counted since the last reset.
 */
package com.solnoria.data

import com.solnoria.location.LocationManager
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.UUID

/**
 * The analytics collector that collects the location quality metrics and
 * logs them to the [AnalyticsTopic.AppMetrics] topic.
 */
class LocationQualityAnalyticsCollector(
    private val locationQualityObservable: Observable<LocationManager.LocationStatus>,
    private val logger: Logger,
    private val logHandler: (Map<String, String>) -> Unit,
) {
    companion object {
        private const val TAG = "SolnoriaAppLocationQualityAnalyticsCollector"
    }

    /**
     * One range of accuracy values: condition decides whether a reading belongs to it, and count
     * is changed in place as readings arrive.
     */
    data class AccuracyBucket(
        val metric: String,
        var count: Int = 0,
        val condition: (Float) -> Boolean,
    )

    /**
     * Buckets are checked in list order and the first match wins. The ranges do not overlap, so
     * 25.3 lands only in locationAccuracyBucket30, and -1 lands in locationAccuracyBucketMin. NaN
     * matches no condition, so it is not counted.
     */
    private val accuracyBuckets =
        listOf(
            AccuracyBucket(
                "locationAccuracyBucketMin",
                condition = { acc -> acc < 0.0 },
            ),
            AccuracyBucket(
                "locationAccuracyBucket10",
                condition = { acc -> acc in 0.0..<10.0 },
            ),
            AccuracyBucket(
                "locationAccuracyBucket20",
                condition = { acc -> acc in 10.0..<20.0 },
            ),
            AccuracyBucket(
                "locationAccuracyBucket30",
                condition = { acc -> acc in 20.0..<30.0 },
            ),
            AccuracyBucket(
                "locationAccuracyBucket40",
                condition = { acc -> acc in 30.0..<40.0 },
            ),
            AccuracyBucket(
                "locationAccuracyBucket50",
                condition = { acc -> acc in 40.0..<50.0 },
            ),
            AccuracyBucket(
                "locationAccuracyBucket60",
                condition = { acc -> acc in 50.0..<60.0 },
            ),
            AccuracyBucket(
                "locationAccuracyBucketMax",
                condition = { acc -> acc >= 60.0 },
            ),
        )

    /**
     * Null means no status has been seen yet, so the first Accuracy status always counts as a
     * change of state.
     */
    private var locationIsBad: Boolean? = null

    /**
     * Counts entries into the bad state, not bad statuses. The next counter covers only entries
     * where accuracy was already bad at that moment.
     */
    private var badLocationPeriodCount = 0
    private var badLocationAccuracyPeriodCount = 0

    private val disposables = CompositeDisposable()

    /**
     * Sends each record to the AppMetrics topic through the logger.
     */
    constructor(
        locationQualityObservable: Observable<LocationManager.LocationStatus>,
        logger: Logger,
    ) : this(locationQualityObservable, logger, { logger.logEventWithAppData(AnalyticsTopic.AppMetrics, it) })

    fun start() {
        logger.information(TAG, "Starting location quality analytics")

        disposables +=
            locationQualityObservable.subscribe(
                { status ->
                    when (status) {
                        is LocationManager.LocationStatus.Accuracy -> {
                            // A null accuracy leaves every bucket unchanged, but the status still
                            // updates the bad-state tracking below.
                            status.value?.let { acc ->
                                accuracyBuckets
                                    .firstOrNull { it.condition(acc) }
                                    ?.let { bucket ->
                                        bucket.count += 1
                                    }
                            }

                            // Only changes of state count, so the sequence bad, bad, good, bad
                            // gives two periods.
                            if (status.isBad != locationIsBad) {
                                locationIsBad = status.isBad

                                if (locationIsBad == true) {
                                    badLocationPeriodCount += 1

                                    // accuracyIsBad is read only when a period starts. If accuracy
                                    // turns bad later in the same period, it is not counted.
                                    if (status.accuracyIsBad) {
                                        badLocationAccuracyPeriodCount += 1
                                    }
                                }
                            }
                        }

                        else ->
                            if (locationIsBad != true) {
                                // Any non-Accuracy status is treated as bad. It starts a new
                                // period only if one is not already open, and it never raises the
                                // accuracy counter.
                                locationIsBad = true
                                badLocationPeriodCount += 1
                            }
                    }
                },
                Functions.emptyConsumer()
            )
    }

    fun stop() {
        logger.information(TAG, "Stopping location quality analytics")

        // clear() disposes the subscription but leaves the container usable, so start() can be
        // called again.
        disposables.clear()

        // All bucket records share this id so they can be grouped. The summary record below sends
        // an empty id instead.
        val metricGroupUuid = UUID.randomUUID().toString()

        accuracyBuckets.forEach { bucket ->
            logHandler(
                mapOf(
                    "metric" to bucket.metric,
                    "value" to bucket.count.toString(),
                    "secondaryValue" to "-1",
                    "text" to "",
                    "metricGroupUuid" to metricGroupUuid,
                ),
            )
        }

        // value holds the number of bad periods and secondaryValue holds how many of them began
        // with bad accuracy.
        logHandler(
            mapOf(
                "metric" to "numberOfPeriodsInGpsError",
                "value" to badLocationPeriodCount.toString(),
                "secondaryValue" to badLocationAccuracyPeriodCount.toString(),
                "text" to "",
                "metricGroupUuid" to "",
            ),
        )

        // Reset state...

        accuracyBuckets.forEach { bucket ->
            bucket.count = 0
        }

        // Resetting locationIsBad to null makes the first status after the next start() count as a
        // change again.
        badLocationPeriodCount = 0
        badLocationAccuracyPeriodCount = 0
        locationIsBad = null
    }
}
