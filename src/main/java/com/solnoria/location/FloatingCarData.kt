/*
 * Turns a stream of location fixes into analytics events while the vehicle drives along configured
 * survey paths. start combines the configuration and trip status, and each combination rebuilds an
 * R-tree of survey start points. Only while a trip is started and the config has surveys does it
 * subscribe to locations and device info. Each fix first begins tracking any survey whose start
 * lies within 40 m, then projects the fix onto every tracked survey. A survey is dropped when the
 * fix is too far off its path or heading; otherwise distance and time are added up and an event is
 * emitted on floatingCarData.
 */
package com.solnoria.location

import android.location.Location
import com.solnoria.TripStatus
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.communication.FloatingCarDataConfiguration
import com.solnoria.ext.oneDecimalString
import com.solnoria.ext.sixDecimalString
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.way.ProjectablePath
import com.solnoria.logging.AnalyticsLogEvent
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import java.time.LocalDateTime
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID
import org.locationtech.jts.geom.LineString
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import org.locationtech.jts.index.strtree.STRtree
import io.reactivex.rxjava3.kotlin.plusAssign

/**
 * Logs floating car data at specific points of interest.
 */
class FloatingCarData(
    private val logger: Logger,
    private val locationObservable: Observable<Location>,
    private val configObservable: Observable<FloatingCarDataConfiguration>,
    private val tripObservable: Observable<TripStatus>,
    private val connectedDeviceInfoObservable: Observable<SolnoriaPeripheralInformation>,
) {

    private var setupDisposable: Disposable? = null

    /**
     * Spatial index of survey start envelopes; it is replaced rather than cleared on each setup,
     * since a JTS STRtree that has been queried can no longer accept inserts.
     */
    private var startPointsOfSurveys = STRtree()
    /**
     * Surveys currently being tracked: a survey is added when a fix comes near its start and
     * removed when a fix leaves its path.
     */
    private val surveys = mutableListOf<Survey>()

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Progress per tracked survey, keyed by survey id through Survey.equals; an entry exists only
     * after the first on-path fix.
     */
    private val travelStateInSurveys = mutableMapOf<Survey, PathTravelState>()

    private var lastKnownDeviceInfo: com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation? = null
    /**
     * PublishSubject does not replay, so subscribers see only events emitted after they subscribe;
     * hide() keeps callers from pushing events.
     */
    private val _floatingCarData = PublishSubject.create<AnalyticsLogEvent>()
    val floatingCarData: Observable<AnalyticsLogEvent> = _floatingCarData.hide()

    fun start() {
        // combineLatest waits until both sources have emitted once, then re-runs setup whenever
        // either emits, so a new config during a trip rebuilds the start points and resubscribes.
        setupDisposable = Observables.combineLatest(configObservable, tripObservable)
            .subscribe({ setupCollector(it) })
    }

    private fun distanceSinceLast(projection: Projection, lastProjection: Projection) =
        DistanceCalculator.haversineDistance(
            projection.projectedPoint,
            lastProjection.projectedPoint
        )

    private fun handleLocationUpdate(location: Location) {
        val estimatedPosition = GpsLocation(location)
        // The buffer's bounding box gives a cheap candidate query against the start-point tree;
        // the exact haversine check below then keeps only starts strictly under 40 m away.
        val locationEnvelope =
            estimatedPosition.buffer(SURVEY_PATH_DETECTION_RADIUS_METRES).envelopeInternal
        startPointsOfSurveys.query(locationEnvelope).filterIsInstance<Survey>().filter {
            DistanceCalculator.haversineDistance(
                it.path.startPoint,
                estimatedPosition
            ) < SURVEY_PATH_DETECTION_RADIUS_METRES
        }.forEach { startTrackingIfNeeded(it) }

        // Iterates a copy because stopTracking removes from surveys during the loop; surveys added
        // just above are included, so a fix near a start is projected and logged at once.
        surveys.toList().forEach {
            val projection = it.path.project(estimatedPosition)
            // Either test drops the survey and its travel state; if its start is still in range,
            // the next fix picks it up again with a fresh state and collection id.
            if (projection.distanceErrorMeters > MAX_DEVIATION_FROM_SURVEY_PATH_METRES) {
                stopTracking(it)
            } else if (projection.headingErrorRadians > MAX_DEVIATION_FROM_SURVEY_PATH_HEADING_RADIANS) {
                stopTracking(it)
            } else {
                // The travel state must be updated before log, which returns without emitting when
                // no state exists.
                updateTravelState(it, projection)
                log(it, location, projection)
            }
        }
    }

    private fun isValid(config: FloatingCarDataConfiguration) = config.surveys.isNotEmpty()

    private fun log(survey: Survey, location: Location, projection: Projection) {
        val travelState = travelStateInSurveys[survey] ?: return
        // All values are strings; speeds are converted from m/s to km/h, e.g. 10 m/s becomes 36.0.
        val topicData = mutableMapOf(
            "location" to "${location.latitude.sixDecimalString()}, ${location.longitude.sixDecimalString()}",
            "surveyId" to survey.id,
            "collectionId" to travelState.id,
            "localTime" to LocalDateTime.now().toString(),
            "speed" to (location.speed * 3.6).oneDecimalString(),
            "heading" to location.bearing.oneDecimalString(),
            // radians to degrees
            "pathMatchHeadingError" to (projection.headingErrorRadians * 57.29577951308232).toInt()
                .toString(),
            "pathMatchDistanceError" to projection.distanceErrorMeters.oneDecimalString(),
            "gpsAccuracy" to location.accuracy.oneDecimalString(),
            "speedAccuracy" to (location.speedAccuracyMetersPerSecond * 3.6).oneDecimalString(),
            "durationTravelledOnPath" to travelState.durationOnPath.oneDecimalString(),
            "distanceTravelledOnPath" to travelState.distanceOnPath.oneDecimalString()
        )
        // deviceType is added only once a connected device has reported a model number.
        lastKnownDeviceInfo?.modelNumber?.let { topicData["deviceType"] = it }
        val floatingCarDataLog = AnalyticsLogEvent(
            AnalyticsTopic.FloatingCarData,
            topicData
        )
        _floatingCarData.onNext(floatingCarDataLog)
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so a new instance is
     * needed before re-subscribing.
     */
    private fun resetCompositeDisposable() {
        compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Elapsed seconds between the fixes behind two projections, e.g. timestamps 12000 ms and 13500
     * ms give 1.5.
     */
    private fun secondsSinceLast(projection: Projection, lastProjection: Projection): Double =
        ((projection.position.timestamp.timeInMillis - lastProjection.position.timestamp.timeInMillis) / 1000.0)

    private fun setupCollector(pair: Pair<FloatingCarDataConfiguration, TripStatus>) {
        val config = pair.first
        val tripStatus = pair.second
        // Old location and device subscriptions are always dropped first, so repeated setups never
        // stack subscriptions.
        resetCompositeDisposable()
        // Outside a started trip, or with no surveys configured, tracking state is cleared and no
        // location subscription is made.
        if (tripStatus !is TripStatus.TripStarted || !isValid(config)) {
            surveys.clear()
            travelStateInSurveys.clear()
        } else {
            buildSurveyStartPoints(config)
            compositeDisposable += locationObservable.subscribe(
                { handleLocationUpdate(it) }
            )
            compositeDisposable += connectedDeviceInfoObservable.subscribe(
                { lastKnownDeviceInfo = it }
            )
        }
    }

    private fun startTrackingIfNeeded(survey: Survey) {
        // Equality is by id, so the same survey rebuilt from a new config is not added twice.
        if (!surveys.contains(survey)) {
            surveys.add(survey)
            logger.information(TAG, "Started logging floating car data in survey: ${survey.id}")
        }
    }

    private fun stopTracking(survey: Survey) {
        surveys.remove(survey)
        // A survey dropped on its first fix has no travel state yet, so no stop message is logged
        // for it.
        val pathTravelState = travelStateInSurveys[survey] ?: return
        val durationTravelled = pathTravelState.durationOnPath
        val distanceTravelled = pathTravelState.distanceOnPath
        val durationTravelledFormatted = durationTravelled.oneDecimalString()
        val distanceTravelledFormatted = distanceTravelled.oneDecimalString()
        logger.information(
            TAG,
            "Stopped logging floating car data after ${durationTravelledFormatted}s and ${distanceTravelledFormatted}m in survey: ${survey.id}"
        )
        travelStateInSurveys.remove(survey)
    }

    private fun buildSurveyStartPoints(config: FloatingCarDataConfiguration) {
        startPointsOfSurveys = STRtree()
        config.surveys.forEach {
            // Surveys whose path has no start point are skipped and can never be tracked; the
            // others are wrapped as one-way paths.
            it.path.startPoint?.let { point ->
                val surveyPath = Survey(it.surveyId, SurveyPath(it.path, true))
                logger.information(
                    TAG,
                    "Setting up floating car data survey ${it.surveyId} at start location ${point.y},${point.x}"
                )
                startPointsOfSurveys.insert(it.path.startPoint.envelopeInternal, surveyPath)
            }
        }
    }

    /**
     * Adds the distance and time since the last projection to the survey's travel state,
     * or starts a new state measured from the start of the survey path.
     */
    private fun updateTravelState(survey: Survey, projection: Projection) {
        // The first state sets distance to the gap from the path start to the projected point
        // (e.g. first matched 25 m along gives 25) and duration to 0; each later fix adds its step
        // distance and seconds.
        travelStateInSurveys.compute(survey) { _: Survey, value: PathTravelState? ->
            value?.copy(
                projection = projection,
                distanceOnPath = value.distanceOnPath
                        + distanceSinceLast(projection, value.projection),
                durationOnPath = value.durationOnPath +
                        secondsSinceLast(projection, value.projection)
            ) ?: PathTravelState(
                projection = projection,
                distanceOnPath = DistanceCalculator.haversineDistance(
                    survey.path.startPoint,
                    projection.projectedPoint
                ),
                durationOnPath = 0.0
            )
        }
    }

    /**
     * The UUID is drawn only at construction and copy keeps it, so one collectionId spans a whole
     * continuous run along a survey.
     */
    data class PathTravelState(
        val projection: Projection,
        val distanceOnPath: Double,
        val durationOnPath: Double,
        val id: String = UUID.randomUUID().toString(),
    )

    class SurveyPath(lineString: LineString, isOneWay: Boolean) :
        ProjectablePath(lineString, isOneWay)

    /**
     * Surveys are identified by their id only.
     */
    class Survey(val id: String, val path: SurveyPath) {
        /**
         * Only the id takes part in equality and hashing, so the path can differ between configs
         * without changing identity in the list or map.
         */
        override fun equals(other: Any?): Boolean = other is Survey && other.id == id

        override fun hashCode(): Int = id.hashCode()

        override fun toString(): String = "Survey(id=$id, path=$path)"
    }

    companion object {
        private const val TAG = "SolnoriaAppFloatingCarData"
        private const val SURVEY_PATH_DETECTION_RADIUS_METRES = 40.0
        private const val MAX_DEVIATION_FROM_SURVEY_PATH_METRES = 40.0
        private const val MAX_DEVIATION_FROM_SURVEY_PATH_HEADING_RADIANS = 1.5707963267948966
    }
}
