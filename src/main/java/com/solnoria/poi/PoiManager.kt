/*
 * Turns each WayNetwork update into POI detections and publishes the outcome as a PoiUiEvent, a
 * list of supplementary detections and a nearest-POI result. A cycle starts in
 * createWayNetworkObserver and runs calculateAndEmitPoiDetections: it queries the PoiStore,
 * predicts routes and map-match candidates, then runs the detector manager twice, first on POIs
 * that can override speed limits and then on the rest. It then applies congestion downgrades and
 * cooldowns, lets PoiDetectionSorter pick the top detection, and builds the event in
 * constructPoiUiEvent. State carried between cycles includes previousDetection, the congestion
 * cooldown time, the post-alarm period, the seen-uuid set and the last valid speed limit. The
 * public mutators only schedule their changes on PoiScheduler.singleThreadScheduler.
 */
package com.solnoria.poi

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.solnoria.AdditionalDetectionInfo
import com.solnoria.FeatureToggleRouter
import com.solnoria.PoiUiEvent
import com.solnoria.PostAlarmPeriodInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.OppositeSideDetectionHandler
import com.solnoria.communication.AppConfiguration
import com.solnoria.communication.CongestionAlarmConfiguration
import com.solnoria.devtools.MockPoiSource
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.ext.loggingName
import com.solnoria.ext.observableFromMainThread
import com.solnoria.geospatial.extensions.unifiedLogging
import com.solnoria.geospatial.extensions.isLoggingAllowed
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.Way
import com.solnoria.location.WayNetwork
import com.solnoria.logging.Coordinate
import com.solnoria.logging.Logger
import com.solnoria.logging.logLocationUpdateEvent
import com.solnoria.logging.logPoiDetectionEvent
import com.solnoria.logging.logSpeedLimitEvent
import com.solnoria.poi_detector.PoiDetectorManager
import com.solnoria.poi_detector.PoiDetectorType
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.DetectorSettings
import com.solnoria.poi_detector.detector.MovingPoiDetector
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.PoiDetector
import com.solnoria.poi_detector.detector.PoiOnRoadNetworkDetector
import com.solnoria.poi_detector.detector.accidentDetector.AccidentDetector
import com.solnoria.poi_detector.detector.animalDetector.AnimalDetector
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.AverageSpeedCameraDetector
import com.solnoria.poi_detector.detector.carOnShoulderDetector.CarOnShoulderDetector
import com.solnoria.poi_detector.detector.congestionDetector.CongestionDetector
import com.solnoria.poi_detector.detector.congestionDetector.detection.CongestionDetection
import com.solnoria.poi_detector.detector.distanceControlCameraDetector.DistanceControlCameraDetector
import com.solnoria.poi_detector.detector.fixedSpeedCameraDetector.FixedSpeedCameraDetector
import com.solnoria.poi_detector.detector.helicopterSpeedCameraDetector.HelicopterSpeedCameraDetector
import com.solnoria.poi_detector.detector.redLightCameraDetector.TrafficLightCameraDetector
import com.solnoria.poi_detector.detector.roadworkBlockedDetector.RoadworkBlockedDetector
import com.solnoria.poi_detector.detector.roadworkDetector.RoadworkDetector
import com.solnoria.poi_detector.detector.roadworkDetector.detection.RoadworkDetection
import com.solnoria.poi_detector.detector.schoolRoadDetector.SchoolRoadDetector
import com.solnoria.poi_detector.detector.speedCameraDetector.SpeedCameraDetector
import com.solnoria.poi_detector.detector.speedingDetector.AdvisorySpeedingDetector
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetector
import com.solnoria.poi_detector.detector.spotCheckDetector.SpotCheckDetector
import com.solnoria.poi_detector.detector.unknownIncidentDetector.DangerOnTheRoadDetector
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetector
import com.solnoria.poi_detector.ext.unifiedLogging
import com.solnoria.poi_detector.map.asPoi
import com.solnoria.poi_detector.map.query_result.PoiQueryResult
import com.solnoria.poi_detector.speed.SpeedLimitResolver
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import com.solnoria.utility.isProd
import java.time.Instant
import java.util.Locale
import kotlin.properties.Delegates
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import unnamed.MessageFormatter2

/**
 * appConfiguration is not kept as a field. It is subscribed once during construction
 * (appConfigurationDisposable), and that subscription is released by dispose together with the
 * manager's own UI-event subscription.
 */
class PoiManager(
    private val context: Context,
    private val logger: Logger,
    private val poiStore: PoiStore,
    private val nearestPoiCalculator: NearestPoiCalculator,
    private val featureToggleRouter: FeatureToggleRouter,
    private val oppositeSideDetectionHandler: OppositeSideDetectionHandler,
    private val mockPoiSource: MockPoiSource,
    private val preferences: Preferences,
    appConfiguration: Observable<AppConfiguration>
) : Disposable {

    /**
     * Snapshot of the previous cycle's top detection, taken at the end of each enabled cycle.
     * constructPoiUiEvent reads poiDetection to derive the post-alarm period, and the whole object
     * is forwarded as PoiUiEvent.previousDetection. A null poiDetection means the previous cycle
     * had no top detection.
     */
    class PreviousPoiDetection(
        val poiDetection: PoiDetection?,
        private val shouldShowPoiInOppositeSideAsTonedDown: Boolean,
    )

    /**
     * Backs [Disposable.isDisposed]; volatile since it may be read from other threads.
     */
    @Volatile
    private var mIsDisposed = false
    override fun isDisposed(): Boolean = mIsDisposed

    /**
     * Read-only view of a flag that updateMotorwayStatus rewrites at the start of every cycle,
     * including cycles where detection is disabled. It is false whenever the cycle has no way.
     */
    val isCurrentRoadSegmentMotorway get() = _isCurrentRoadSegmentMotorway
    /**
     * Latched flag: reachedMinimumSpeed sets it once speed reaches 20 km/h, and only
     * resetReachedMinimumSpeed clears it.
     */
    private var reachedMinimumSpeed = false
    /**
     * These 10 s and 25 s cooldowns apply until appConfiguration emits; each emission then
     * replaces the whole configuration.
     */
    private var congestionAlarmConfiguration: CongestionAlarmConfiguration =
        CongestionAlarmConfiguration(
            cooldownDurationAfterCongestionAlarmSeconds = 10,
            cooldownDurationAfterLeavingCongestionSeconds = 25
        )

    /**
     * Emits once per cycle with detection enabled; a disabled cycle emits nothing here.
     */
    private val _nearestPoiEmitter = PublishSubject.create<PoiResult<NearestPoiDetection>>()
    /**
     * Receives the supplementary subset of each enabled cycle's detections, which may be an empty
     * list.
     */
    private val _additionalPoiDetections = PublishSubject.create<List<PoiDetection>>()

    /**
     * share() lets all subscribers use one upstream subscription instead of each subscribing to
     * the subject separately.
     */
    val nearestPoiEmitter = _nearestPoiEmitter.observableFromMainThread().share()

    /**
     * Detections of POIs whose types are in [SUPPLEMENTARY_POI_TYPES].
     */
    val supplementaryPoiDetections = _additionalPoiDetections.observableFromMainThread().share()

    /**
     * Used twice per cycle: once to find the candidate top detection before the congestion
     * cooldown, and again on the possibly downgraded list.
     */
    private val poiDetectionSorter = PoiDetectionSorter(
        oppositeSideDetectionHandler, logger, context, featureToggleRouter
    )

    /**
     * Checked each cycle together with the road-work feature toggle; if either is off,
     * RoadworkDetection items are dropped before sorting.
     */
    private val roadworkPoiViewModel = AlarmSettingsPoiViewModel(context, PoiType.ROAD_WORK)

    private val speedingAlarmPoiViewModel = AlarmSettingsPoiViewModel(context, PoiType.SPEED_LIMITED_ROAD)
    private val upcomingSpeedLimitAlarmPoiViewModel = AlarmSettingsPoiViewModel(context, PoiType.SPEED_LIMIT_CHANGE)
    /**
     * Settings are supplied as a lambda, so the detector reads the toggles and user settings each
     * time it invokes it, not once at construction. Upcoming-limit alarms need both the
     * speed-limit feature and the user's SPEED_LIMIT_CHANGE setting to be on.
     */
    private val upcomingSpeedLimitDetector = UpcomingSpeedLimitDetector(logger) {
        UpcomingSpeedLimitDetector.SpeedingSettings(
            upcomingSpeedLimitEnabled = featureToggleRouter.isSpeedLimitsSupportEnabled && upcomingSpeedLimitAlarmPoiViewModel.poiTypeEnabled,
            allowedRelativeSpeeding = speedingAlarmPoiViewModel.allowedRelativeSpeeding,
            isAdvisorySpeedLimitEnabled = featureToggleRouter.isAdvisorySpeedLimitsSupportEnabled && preferences.advisorySpeedLimitAlarmSetting.isEnabled,
        )
    }


    /**
     * Cleared when detection is disabled or by clearPreviousDetection; otherwise replaced at the
     * very end of each enabled cycle.
     */
    private var previousDetection: PreviousPoiDetection? = null
    /**
     * Written only through tasks that enablePoiDetection and disablePoiDetection schedule; it is
     * checked at the start of each cycle.
     */
    private var poiDetectionEnabled = true
    /**
     * The function reference lets the road-network detector look up per-type settings from
     * detectorSettingsMap, which addPoiDetector fills, whenever it needs them.
     */
    private val poiOnRoadNetworkDetector = PoiOnRoadNetworkDetector(logger, ::getDetectorSettings)
    private val movingPoiDetector = MovingPoiDetector(logger)
    /**
     * Property references are passed, so the detector manager re-reads the feature toggles through
     * their getters instead of receiving fixed values.
     */
    private val poiDetectionManager = PoiDetectorManager(
        logger,
        poiOnRoadNetworkDetector,
        movingPoiDetector,
        ::useRoadNetworkDetection,
        ::emergencyVehicleEnabled
    )

    private var _isCurrentRoadSegmentMotorway: Boolean = false

    /**
     * Disposed together with this manager, if set.
     */
    private var activeWaysDisposable: Disposable? = null

    /**
     * Private source of PoiUiEvents; the public observable wraps it the same way as the other
     * emitters. lastPoiUiEvent is filled by this manager's own subscription and read by the
     * logging observer.
     */
    private val _poiUiEventSubject = PublishSubject.create<PoiUiEvent>()
    val poiUiEventObservable: Observable<PoiUiEvent> = _poiUiEventSubject.observableFromMainThread().share()
    private var lastPoiUiEvent: PoiUiEvent? = null


    /**
     * End of the current post-alarm period; once it has passed, [postAlarmPeriodInfo] is cleared.
     */
    private var postAlarmPeriodTimestamp = Instant.MIN

    /**
     * Built from the previous detection in [PoiManager.constructPoiUiEvent] while the current detection
     * is absent or one of [POST_ALARM_COEXISTING_POI_LIST].
     */
    private var postAlarmPeriodInfo: PostAlarmPeriodInfo? = null

    /**
     * Keeps the length of the most recent post-alarm period, even after postAlarmPeriodInfo has
     * been cleared, and is copied into every PoiUiEvent.
     */
    private var confirmDurationInMillis: Long = 0

    /**
     * The current resolved speed limit; changes are logged when speed limit support is enabled.
     */
    private var currentSpeedLimit by Delegates.observable(0.0) { _, oldSpeedLimit, newSpeedLimit ->
        if (oldSpeedLimit != newSpeedLimit && featureToggleRouter.isSpeedLimitsSupportEnabled) {
            logger.logSpeedLimitEvent(
                subSystem = Logger.LoggingSubsystem.APP,
                domain = TAG,
                speedLimitMs = newSpeedLimit
            )
        }
    }

    /**
     * The last speed limit seen on a way that is not a roundabout.
     */
    private var lastValidSpeedLimit: Double? = null

    /**
     * UUIDs of every POI that appeared in any cycle's detection list. Only dispose removes
     * entries; isContinuationOfOtherDetection uses the set to ask whether a continued POI has been
     * seen before.
     */
    private val detections = mutableSetOf<String>()

    /**
     * Runs one full detection cycle for a WayNetwork and emits on the three subjects. The order
     * matters: overriding POIs are detected first because their speed limit feeds both the
     * upcoming-limit detector and the current way's speed-limit POI. The previous cycle's state is
     * read by constructPoiUiEvent before previousDetection is overwritten at the end.
     */
    private fun calculateAndEmitPoiDetections(wayNetwork: WayNetwork) {
        val poiPerformanceTrace = FirebasePerformance.startTrace("Poi Detection Loop")
        updateMotorwayStatus(wayNetwork.way)
        // When disabled, one UI event with no detection and an empty list is still emitted, so the
        // post-alarm period can be derived from the last detection. Clearing previousDetection
        // afterwards means that detection is used only once. No nearest or supplementary results
        // are emitted.
        if (!poiDetectionEnabled) {
            _poiUiEventSubject.onNext(constructPoiUiEvent(null, emptyList(), wayNetwork.gpsLocation, previousDetection, wayNetwork.way, null))
            previousDetection = null
            poiPerformanceTrace.stop()
            return
        }

        // activePois is used here and again, unchanged, as input to the nearest-POI search at the
        // end of the cycle.
        val queriedPOIs = poiStore.query(wayNetwork.gpsLocation)

        // Calculate the predicted position along likely routes for each active POI
        val activePoisWithPrediction = queriedPOIs.activePois.toMutableSet()
        // A mutable copy is used so the speed-limit POI added later does not reach
        // queriedPOIs.activePois. The prediction step works on wayNetwork for each POI.
        activePoisWithPrediction.forEach { poi ->
            wayNetwork.calculatePredictedRouteForDynamicPoi(poi, wayNetwork.gpsLocation)
        }

        // Construct map matching candidates
        wayNetwork.poiMapMatcher.updatePois(activePoisWithPrediction)

        // Mock likely routes are only considered on alpha builds.
        if (isAlpha()) {
            mockPoiSource.mockLikelyRoutesIfNeeded(wayNetwork.upcomingItineraries)
        }

        val currentDetections = mutableListOf<PoiDetection>()

        // First, detect the POIs that can override speed limits and the upcoming speed limit
        val overridingPOIs = activePoisWithPrediction.filterTo(mutableSetOf()) {
            SpeedLimitResolver.poiCanOverrideSpeedLimits(it)
        }
        val overridingPoiQueryResult = PoiQueryResult(overridingPOIs, wayNetwork.gpsLocation)
        val overridingPoiDetections = poiDetectionManager.calculatePoiDetections(
            overridingPoiQueryResult, wayNetwork.upcomingItineraries, wayNetwork.poiMapMatcher.poiMapMatchCandidates()
        )
        // This derived limit is passed to the upcoming-limit detector, attached to the current
        // way's speed-limit POI, and later used as the override in constructPoiUiEvent.
        val newWaySpeedLimit = SpeedLimitResolver.overrideCurrentSpeedLimitFromDetected(overridingPoiDetections)
        val upcomingSpeedLimitDetection = upcomingSpeedLimitDetector.detectFutureSpeedLimit(
            wayNetwork.gpsLocation, wayNetwork.upcomingItineraries, overridingPoiDetections, newWaySpeedLimit
        )
        // Without a current way no speed-limit POI is added, so no speeding detection can come
        // from it in this cycle.
        wayNetwork.way?.let {
            val speedLimitPOI = it.asPoi(PoiType.SPEED_LIMITED_ROAD, newWaySpeedLimit)
            activePoisWithPrediction.add(speedLimitPOI)
        }

        // Now detect all the remaining (non-overriding) POIs, including the speed limit POI of the current way
        val nonOverridingPOIs = activePoisWithPrediction.filterTo(mutableSetOf()) {
            !SpeedLimitResolver.poiCanOverrideSpeedLimits(it)
        }
        val nonOverridingPoiQueryResult = PoiQueryResult(nonOverridingPOIs, wayNetwork.gpsLocation)
        var nonOverridingPoiDetections = poiDetectionManager.calculatePoiDetections(
            nonOverridingPoiQueryResult, wayNetwork.upcomingItineraries, wayNetwork.poiMapMatcher.poiMapMatchCandidates()
        )

        // Find the closest congestion detection
        val closestCongestionDetection = nonOverridingPoiDetections
            .filter { it.poi.type == PoiType.CONGESTION }
            .minByOrNull { it.distanceMeters }

        if (closestCongestionDetection != null) {

            // Congestion alarms that continue another POI are downgraded, except for the closest congestion
            nonOverridingPoiDetections = nonOverridingPoiDetections.map { poiDetection ->
                if (poiDetection.poi.type == PoiType.CONGESTION &&
                    poiDetection.detectionType == DetectionType.ALARM &&
                    (poiStore.isContinuationOfOtherPoi(poiDetection.poi) != null) &&
                    poiDetection.poi != closestCongestionDetection.poi) {
                    CongestionDetection(
                        detectionType = DetectionType.INFO, // Downgrade detection type
                        poi = poiDetection.poi,
                        way = poiDetection.way,
                        detectionTimestamp = poiDetection.detectionTimestamp,
                        distanceInMeters = poiDetection.distanceMeters,
                        distanceInSeconds = poiDetection.distanceSeconds,
                        detectionStrategy = poiDetection.detectionStrategy
                    )
                } else {
                    poiDetection
                }
            }
        }

        // The combined list is ordered non-overriding, then overriding, then the optional
        // upcoming-limit detection.
        currentDetections.addAll(nonOverridingPoiDetections)
        currentDetections.addAll(overridingPoiDetections)
        upcomingSpeedLimitDetection?.let { currentDetections.add(upcomingSpeedLimitDetection) }

        // filter disabled roadwork POIs
        val filteredDetections = currentDetections.run {
            filter {
                // If road work is off by feature toggle or by user setting, every
                // RoadworkDetection is removed; otherwise all detections are kept.
                if (!featureToggleRouter.isRoadworkEnabled || !roadworkPoiViewModel.poiTypeEnabled) it !is RoadworkDetection else true
            }
        }

        // Pick the most relevant alarm from the detections.
        val topPoiDetection = poiDetectionSorter.filterDetections(filteredDetections)

        val topPOITypeCandidate = topPoiDetection?.poi?.type

        // During the congestion alarm cooldown, congestion detections are downgraded to info
        var localDetectionList = filteredDetections
        // Applies only when the top candidate is a congestion that is an ALARM, or that sits at 0
        // m whatever its detection type.
        if (topPoiDetection != null && topPOITypeCandidate == PoiType.CONGESTION &&
            (topPoiDetection.detectionType == DetectionType.ALARM
                || topPoiDetection.distanceMeters == 0.0) // if congestion in 0m show as alarm
        ) {
            logger.information(
                TAG,
                "Detection timestamp: ${topPoiDetection.detectionTimestamp.timeInMillis}, nextAllowedCongestionAlarmTime: $nextAllowedCongestionAlarmTime",
                topPoiDetection.poi.isLoggingAllowed()
            )
            // Example: an alarm at 100000 ms with a 10 s cooldown sets the limit to 110000. A top
            // congestion at 105000 is earlier, so every CongestionDetection in the list, not just
            // the top one, is rebuilt as INFO.
            if (topPoiDetection.detectionTimestamp.timeInMillis < nextAllowedCongestionAlarmTime) {
                localDetectionList = filteredDetections.map { poiDetection ->
                    if (poiDetection is CongestionDetection) {
                        CongestionDetection(
                            detectionType = DetectionType.INFO, // Downgrade detection type
                            poi = poiDetection.poi,
                            way = poiDetection.way,
                            detectionTimestamp = poiDetection.detectionTimestamp,
                            distanceInMeters = poiDetection.distanceMeters,
                            distanceInSeconds = poiDetection.distanceSeconds,
                            detectionStrategy = poiDetection.detectionStrategy
                        )
                    } else {
                        poiDetection
                    }
                }
            }
        }
        // Remember the uuids of all detected POIs
        detections.addAll(localDetectionList.map { it.poi.uuid })

        // This stores the next allowed congestion timestamp after a congestion alarm
        val topDetection = poiDetectionSorter.filterDetections(localDetectionList)
        val topCongestionDetectionWithAlarm: PoiDetection? =
            if (topDetection?.poi?.type == PoiType.CONGESTION &&
                topDetection.detectionType == DetectionType.ALARM
            ) {
                topDetection
            } else {
                null
            }
        topCongestionDetectionWithAlarm?.let {
            // Example: an alarm at 200000 ms with a 10 s cooldown gives 210000. Congestion ALARMs
            // with earlier timestamps are downgraded in later cycles.
            nextAllowedCongestionAlarmTime = it.detectionTimestamp.timeInMillis +
                (congestionAlarmConfiguration.cooldownDurationAfterCongestionAlarmSeconds * 1000)
        }

        // This stores the next allowed congestion timestamp when a congestion is at distance zero
        val distanceZeroCongestionDetection = localDetectionList.firstOrNull { detection ->
            detection.distanceMeters == 0.0 && detection.poi.type == PoiType.CONGESTION
        }
        // Runs after the alarm case, so it wins when both apply. A congestion ALARM at 0 m at
        // 200000 ms first sets 210000 and then 225000 with the 25 s default.
        distanceZeroCongestionDetection?.let {
            nextAllowedCongestionAlarmTime = it.detectionTimestamp.timeInMillis +
                (congestionAlarmConfiguration.cooldownDurationAfterLeavingCongestionSeconds * 1000)
        }

        // Sort the POI detections by descending score for display
        val filteredPoiDetections = localDetectionList.sortedByDescending { it.score }

        // Receives previousDetection as it was before this cycle; it is replaced only at the end
        // of the method.
        val poiUiEvent = constructPoiUiEvent(
            topDetection,
            filteredPoiDetections,
            wayNetwork.gpsLocation,
            previousDetection,
            wayNetwork.way,
            newWaySpeedLimit
        )

        // Only a top detection is logged; non-top detections produce no alert log.
        topDetection?.let { logPoiAlert(it, wayNetwork.gpsLocation) }

        // The UI event is emitted before the supplementary and nearest-POI results of the same
        // cycle.
        _poiUiEventSubject.onNext(poiUiEvent)

        // The filter runs on the score-sorted list, so supplementary detections keep descending
        // score order.
        val supplementaryPoiDetections = filteredPoiDetections.filter { isSupplementaryPoiDetection(it) }
        _additionalPoiDetections.onNext(supplementaryPoiDetections)
        val supplementaryPois = supplementaryPoiDetections.map { it.poi }
        // The search uses the queried active POIs without the way's speed-limit POI, plus the POIs
        // of the supplementary detections.
        val nearestPoi = nearestPoiCalculator.findNearestPoi(
            queriedPOIs.activePois + supplementaryPois, wayNetwork.gpsLocation, wayNetwork.poiMapMatcher)

        _nearestPoiEmitter.onNext(nearestPoi)

        // The toned-down flag is computed now, for this cycle's top detection, and stored for the
        // next cycle; it is false when there is no top detection.
        previousDetection = PreviousPoiDetection(
            poiDetection = topDetection,
            shouldShowPoiInOppositeSideAsTonedDown = topDetection?.let { poiDetection ->
                oppositeSideDetectionHandler.shouldShowAsTonedDown(poiDetection)
            } ?: false,
        )

        poiPerformanceTrace.stop()
    }

    /**
     * Builds the PoiUiEvent and updates the post-alarm state as it goes. A detection whose type is
     * not in POST_ALARM_COEXISTING_POI_LIST ends any post-alarm period at once. If there is no
     * detection, or only a speed-limit one, a period derived from the previous detection starts
     * (or restarts) with a duration from timeoutInMillisFor. When none can be derived, the
     * existing period stays until now passes postAlarmPeriodTimestamp.
     */
    private fun constructPoiUiEvent(
        poiDetection: PoiDetection?,
        activeDetections: List<PoiDetection>,
        gpsLocation: GpsLocation,
        previousPoiDetection: PreviousPoiDetection?,
        way: Way?,
        overrideSpeedLimit: Double?
    ): PoiUiEvent {

        // Null when there is no detection; otherwise both flags come from the opposite-side
        // handler for this detection.
        val oppositeSideDetectionInfo: AdditionalDetectionInfo? = poiDetection?.let {
            AdditionalDetectionInfo(
                shouldShowPoiInOppositeSideAsTonedDown = oppositeSideDetectionHandler.shouldShowAsTonedDown(poiDetection),
                shouldShowDetection = oppositeSideDetectionHandler.shouldShowDetection(poiDetection),
            )
        }

        val now = Instant.now()
        if (poiDetection != null && poiDetection.poi.type !in POST_ALARM_COEXISTING_POI_LIST) {
            postAlarmPeriodInfo = null
        } else {
            // Derive the post-alarm period from the previous detection
            val previousPoiDetectionState = previousPoiDetection?.poiDetection
            val newPostAlarmPeriodInfo = PostAlarmPeriodInfo.fromDetection(
                poiDetection = previousPoiDetectionState
            )

            if ( newPostAlarmPeriodInfo != null) {
                postAlarmPeriodInfo = newPostAlarmPeriodInfo
                confirmDurationInMillis = timeoutInMillisFor(
                    poiType = postAlarmPeriodInfo!!.poiType,
                    hasVisitedPoi = postAlarmPeriodInfo!!.isConfirmable
                )
                // Example: a confirmable MOBILE_SPEED_CAMERA gives 7500 ms, so the period ends 7.5
                // s after now; a speed-limit type gives 0 ms.
                postAlarmPeriodTimestamp = now.plusMillis(confirmDurationInMillis)
            } else {
                // Clear the post-alarm period once it has expired
                if (now.isAfter(postAlarmPeriodTimestamp)) {
                    postAlarmPeriodInfo = null
                }
            }
        }

        logger.information(TAG, "current WayId = ${way?.wayId}")
        // The advisory half of the override is always null, so the advisory limit always comes
        // from the way, except on roundabouts, where resolveSpeedLimit returns null for it.
        val updatedSpeedLimits = resolveSpeedLimit(way, overrideSpeedLimit to null)
        // Assigning here fires the change-logging delegate once per event whose resolved limit
        // differs from the last one.
        currentSpeedLimit = updatedSpeedLimits.first ?: 0.0

        return PoiUiEvent(
            poiDetection = poiDetection,
            isContinuationOfOtherDetection = isContinuationOfOtherDetection(poiDetection),
            sortedActiveDetections = activeDetections,
            gpsLocation = gpsLocation,
            isMinimumSpeedReached = reachedMinimumSpeed(gpsLocation),
            previousDetection = previousPoiDetection,
            wayAtLocation = way,
            additionalDetectionInfo = oppositeSideDetectionInfo,
            postAlarmPeriodInfo = postAlarmPeriodInfo,
            confirmDurationInMillis = confirmDurationInMillis,

            isSpeedLimitEnabled = featureToggleRouter.isSpeedLimitsSupportEnabled,
            speedLimit = updatedSpeedLimits,
            isAdvisorySpeedLimitEnabled = featureToggleRouter.isAdvisorySpeedLimitsSupportEnabled,
            advisorySpeedLimitUserSetting = preferences.advisorySpeedLimitAlarmSetting,
        )
    }

    /**
    Combined speed and red light cameras use the settings of fixed speed cameras.
     **/
    private fun getDetectorSettings(poiType: PoiType): DetectorSettings =
        (if (poiType == PoiType.SPEED_AND_RED_LIGHT_CAMERA) PoiType.FIXED_SPEED_CAMERA else poiType).let { mappedPapiType ->
            detectorSettingsMap.getOrDefault(mappedPapiType, DetectorSettings())
        }

    /**
     * Both getters re-read the toggles on every access; emergency detection is on if either toggle
     * is on.
     */
    private val emergencyVehicleEnabled: Boolean
        get() = featureToggleRouter.isEmergencyVehicleEnabled ||
            featureToggleRouter.isAppAnalyticsEmergencyVehicleDetectionEnabled

    private val useRoadNetworkDetection: Boolean
        get() = featureToggleRouter.isRoadNetworkBasedDetectionEnabled

    /**
     * Written by storeDetectorSettings and removeDetectorSettings inside scheduled tasks, and read
     * through getDetectorSettings.
     */
    private val detectorSettingsMap = mutableMapOf<PoiType, DetectorSettings>()

    /**
     * True only when the detection's POI continues another POI whose uuid is already in
     * detections. It is false for a null detection and for POIs that continue nothing.
     */
    private fun isContinuationOfOtherDetection(poiDetection: PoiDetection?): Boolean =
        poiDetection?.poi?.let { poi ->
            poiStore.isContinuationOfOtherPoi(poi)?.let { suspected ->
                detections.contains(suspected.uuid)
            }
        } ?: false


    private fun isSupplementaryPoiDetection(poiDetection: PoiDetection): Boolean =
        poiDetection.poi.type in SUPPLEMENTARY_POI_TYPES

    /**
     * The plain information log is always issued, with isLoggingAllowed passed to the logger; the
     * structured event is sent only when logging is allowed. The distance is truncated, so 123.9 m
     * is reported as 123.
     */
    private fun logPoiAlert(poiDetection: PoiDetection, gpsLocation: GpsLocation) {
        with(poiDetection.poi) {
            logger.information(
                "PoiAlert",
                "poiType: ${type.loggingName}, detectionType: ${poiDetection.detectionType}, detectionLongitude: ${gpsLocation.x}, detectionLatitude: ${gpsLocation.y}, uuid: ${this.uuid}",
                this.isLoggingAllowed()
            )
            if (this.isLoggingAllowed()) {
                logger.logPoiDetectionEvent(
                    subSystem = Logger.LoggingSubsystem.APP,
                    domain = TAG,
                    poiUuid = this.uuid,
                    poiType = type.unifiedLogging,
                    detectionType = poiDetection.detectionType.unifiedLogging,
                    detectionStrategy = poiDetection.detectionStrategy.unifiedLogging,
                    coordinate = Coordinate(
                        latitude = gpsLocation.y,
                        longitude = gpsLocation.x
                    ),
                    distanceToPoiInMeter = poiDetection.distanceMeters.toInt(),
                )
            }
        }
    }

    /**
     * Speed is multiplied by 3.6, so it is treated as m/s. Example: 5.5 m/s gives 19.8 km/h and
     * does not latch; 5.6 m/s gives 20.16 km/h, which latches and logs once.
     */
    private fun reachedMinimumSpeed(gps: GpsLocation): Boolean {
        if (!reachedMinimumSpeed && (gps.speed * 3.6 >= 20)) {
            logger.information(TAG, "Has reached minimum speed - start emitting POIs for alarm")
            reachedMinimumSpeed = true
        }
        return reachedMinimumSpeed
    }

    /**
     * ROAD_WORK settings are never removed, so getDetectorSettings keeps returning the stored
     * values for road work after its detector is removed.
     */
    private fun removeDetectorSettings(poiType: PoiType) {
        detectorSettingsMap.apply {
            if (poiType != PoiType.ROAD_WORK) remove(poiType)
        }
    }

    /**
    task: store the detector settings for the poi type
     **/
    private fun storeDetectorSettings(poiType: PoiType, alarmSettingsPoiViewModel: AlarmSettingsPoiViewModel) {
        if (poiType == PoiType.TRAFFIC_LIGHT_CAMERA) {
            detectorSettingsMap.apply {
                put(
                    poiType,
                    DetectorSettings(
                        alarmSettingsPoiViewModel.poiTypeEnabled,
                        alarmSettingsPoiViewModel.metersBeforeAlarm,
                        alarmSettingsPoiViewModel.metersBeforeRedlightInfo,
                        DetectorSettings.DistanceUnit.Meters
                    )
                )
            }
        } else {
            detectorSettingsMap.apply {
                // Road work and congestion settings stay enabled regardless of the user setting
                val poiTypeEnabled = alarmSettingsPoiViewModel.poiTypeEnabled ||
                    poiType == PoiType.ROAD_WORK ||
                    poiType == PoiType.CONGESTION
                put(
                    poiType,
                    DetectorSettings(
                        isEnabled = poiTypeEnabled,
                        alarmDistance = alarmSettingsPoiViewModel.secondsBeforeAlarm,
                        infoDistance = alarmSettingsPoiViewModel.secondsBeforeInfo,
                        distanceUnit = DetectorSettings.DistanceUnit.Seconds
                    ),
                )
            }
        }
    }

    /**
     * A missing way counts as not a motorway.
     */
    private fun updateMotorwayStatus(way: Way?) {
        val isMotorway = way?.isMotorway ?: false
        logger.debug(TAG, "Updating motorway status - is motorway: $isMotorway")
        _isCurrentRoadSegmentMotorway = isMotorway
    }


    /**
     * Epoch-style millisecond limit before which congestion alarms are downgraded; 0 blocks no
     * detection with a positive timestamp.
     */
    private var nextAllowedCongestionAlarmTime: Long = 0

    // Public functions which delegate to code running in the single thread scheduler

    /**
    Adds the detector for the poi type if it is enabled
     **/
    fun addPoiDetector(poiType: PoiType) {
        // The view model and detector are built on the calling thread; only storing the settings
        // and registering the detector are scheduled. Disabled types return before anything is
        // scheduled, except ROAD_WORK, EMERGENCY_VEHICLE and CONGESTION.
        val viewModel = AlarmSettingsPoiViewModel(context, poiType)
        with(viewModel) {
            if (!poiTypeEnabled && poiType != PoiType.ROAD_WORK && poiType != PoiType.EMERGENCY_VEHICLE && poiType != PoiType.CONGESTION) { return }
            val detector: PoiDetector? = when (poiDetectorType) {
                PoiDetectorType.UpcomingSpeedLimitDetector -> null // detected separately by upcomingSpeedLimitDetector
                PoiDetectorType.AccidentDetector -> AccidentDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.SpeedCameraDetector -> SpeedCameraDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.FixedSpeedCameraDetector -> FixedSpeedCameraDetector(logger)
                PoiDetectorType.DangerOnTheRoadDetector -> DangerOnTheRoadDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.RoadworkDetector -> RoadworkDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.RoadworkBlockedDetector -> RoadworkBlockedDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.CarOnShoulderDetector -> CarOnShoulderDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.CongestionDetector -> CongestionDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.AverageSpeedCameraDetector -> AverageSpeedCameraDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.TrafficLightCameraDetector -> TrafficLightCameraDetector(logger)
                PoiDetectorType.SchoolRoadDetector -> SchoolRoadDetector(logger)
                PoiDetectorType.AnimalDetector -> AnimalDetector(logger)
                PoiDetectorType.HelicopterSpeedCameraDetector -> HelicopterSpeedCameraDetector(logger)
                PoiDetectorType.SpotCheckDetector -> SpotCheckDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.DistanceControlCameraDetector -> DistanceControlCameraDetector(secondsBeforeAlarm, secondsBeforeInfo, logger)
                PoiDetectorType.SpeedingDetector -> SpeedingDetector(
                    logger, allowedRelativeSpeeding, upcomingSpeedLimitDetector.lastUpcomingSpeedLimitDetection
                )
                PoiDetectorType.AdvisorySpeedingDetector -> AdvisorySpeedingDetector(
                    logger, allowedRelativeSpeeding, upcomingSpeedLimitDetector.lastUpcomingSpeedLimitDetection
                )
                PoiDetectorType.UnrecognizedDetector -> null
            }
            // Settings are stored even when no detector is created, such as for the upcoming-limit
            // and unrecognized types, so getDetectorSettings can still find them.
            PoiScheduler.singleThreadScheduler.scheduleDirect {
                storeDetectorSettings(poiType = this.poiType, alarmSettingsPoiViewModel = this)
                detector?.apply { poiDetectionManager.addDetector(detector) }
            }
        }
    }

    /**
    Removes the alarm setting and detector for the poi type
     **/
    fun removePoiDetector(poiType: PoiType) {
        // the congestion detector is never removed
        if (poiType == PoiType.CONGESTION) { return }
        // The PoiViewModel is used only to map the type to its detector type. Both the settings
        // removal and the detector removal run as one scheduled task.
        PoiScheduler.singleThreadScheduler.scheduleDirect {
            with(PoiViewModel(poiType)) {
                removeDetectorSettings(poiType)
                this@PoiManager.poiDetectionManager.removeDetector(poiDetectorType)
            }
        }
    }

    /**
     * Takes effect once the scheduler runs the task; until the speed reaches 20 km/h again, events
     * report that the minimum speed has not been reached.
     */
    fun resetReachedMinimumSpeed() {
        PoiScheduler.singleThreadScheduler.scheduleDirect {
            reachedMinimumSpeed = false
        }
    }

    /**
     * The next constructPoiUiEvent then has no previous detection to start a post-alarm period
     * from.
     */
    fun clearPreviousDetection() {
        PoiScheduler.singleThreadScheduler.scheduleDirect {
            previousDetection = null
        }
    }

    /**
     * Cycles that start after this task runs emit empty UI events and clear previousDetection.
     */
    fun disablePoiDetection() {
        PoiScheduler.singleThreadScheduler.scheduleDirect {
            poiDetectionEnabled = false
        }
    }

    /**
     * Cycles that start after this task runs do full detection again.
     */
    fun enablePoiDetection() {
        PoiScheduler.singleThreadScheduler.scheduleDirect {
            poiDetectionEnabled = true
        }
    }

    /**
     * Each call returns a new observer that logs every (way, location) pair twice: as a formatted
     * line and as a structured event. Speed is shown in km/h in the text (25 m/s → 90.00) and kept
     * in m/s in the event. Speed limits come from the last emitted UI event and default to 0.0,
     * while missing provider and way fields become empty strings. Errors and completion are
     * ignored.
     */
    @SuppressLint("TimberExceptionLogging")
    fun createLoggingObserver() = object : DisposableObserver<Pair<Way?, Location>>() {
        override fun onComplete() {}

        override fun onNext(data: Pair<Way?, Location>) {
            val (way, location) = data
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
            val locationUpdateLogMessage = String.format(
                Locale.ENGLISH,
                "Location Update: %9.6f, %9.6f %3.2f km/t %5.1f dir, %4.0f location acc, %4.0f bearing acc, %s provider, %3.0f speed limit km/h, %3.0f advisory speed limit km/h",
                location.latitude,
                location.longitude,
                location.speed * 3.6,
                location.bearing,
                location.accuracy,
                location.bearingAccuracyDegrees,
                location.provider,
                (lastPoiUiEvent?.waySpeedLimit ?: 0.0) * 3.6,
                (lastPoiUiEvent?.advisorySpeedLimit ?: 0.0) * 3.6
            )
            logger.information(TAG, locationUpdateLogMessage)

            logger.logLocationUpdateEvent(
                subSystem = Logger.LoggingSubsystem.APP,
                domain = TAG,
                date = location.time,
                coordinate = Coordinate(
                    latitude = location.latitude,
                    longitude = location.longitude,
                ),
                accuracy = location.accuracy.toDouble(),
                speedMs = location.speed.toDouble(),
                heading = location.bearing.toDouble(),
                locationTimestamp = location.time,
                source = location.provider ?: "",
                speedLimitMs = lastPoiUiEvent?.waySpeedLimit ?: 0.0,
                wayId = way?.wayId ?: "",
                wayType = way?.capacityClass?.name ?: "",
                wayName = way?.wayName ?: ""
            )
            // Crashlytics breadcrumbs are only written on non-production builds.
            if (!isProd()) {
                FirebaseCrashlytics.getInstance().log(locationUpdateLogMessage)
            }
        }

        override fun onError(e: Throwable) {}

    }

    /**
     * Each call returns a new observer; every WayNetwork runs one full cycle on the thread that
     * delivered it. Errors and completion are ignored.
     */
    fun createWayNetworkObserver() = object : DisposableObserver<WayNetwork>() {
        override fun onComplete() {}

        override fun onNext(data: WayNetwork) {
            calculateAndEmitPoiDetections(data)
        }

        override fun onError(e: Throwable) {}
    }

    /**
     * Completing the UI subject sends onComplete to its subscribers, including this manager's own.
     * The subscriptions are then disposed, activeWaysDisposable is released if it is set, and only
     * after that is the manager marked as disposed.
     */
    override fun dispose() {
        detections.clear()

        // Close Rx Streams
        _poiUiEventSubject.onComplete()

        // Close Rx Subscriptions
        poiUiEventDisposable.dispose()
        appConfigurationDisposable.dispose()

        activeWaysDisposable.disposeIfNeeded()

        // Dispose status
        mIsDisposed = true
    }

    /* Rx Streams */
    private val poiUiEventDisposable = poiUiEventObservable.subscribe(
        {
            // Cached only for the logging observer's speed-limit fields.
            lastPoiUiEvent = it
        }
    )

    /**
     * Subscribed during construction. Each emission replaces the emergency-vehicle trigger
     * settings and both congestion cooldowns; later cooldown calculations use the new values. An
     * alarm already recorded keeps its computed time.
     */
    private val appConfigurationDisposable = appConfiguration.subscribe(
        {
            movingPoiDetector.setEmergencyVehicleDetectionConfiguration(
                MovingPoiDetector.EmergencyVehicleDetectionConfiguration(
                    triggerDistanceMeters = it.emergencyVehicleDetectionConfiguration.triggerDistanceMeters,
                    triggerDistanceSeconds = it.emergencyVehicleDetectionConfiguration.triggerDistanceSeconds,
                    convergenceDeltaSeconds = it.emergencyVehicleDetectionConfiguration.convergenceDeltaSeconds
                )
            )

            congestionAlarmConfiguration = it.alarmConfiguration.congestionAlarmConfiguration
            logger.information(
                TAG,
                "Congestion cooldown changed to: After congestion alarm: ${congestionAlarmConfiguration.cooldownDurationAfterCongestionAlarmSeconds}, After leaving congestion: ${congestionAlarmConfiguration.cooldownDurationAfterLeavingCongestionSeconds}",
            )
        }
    )

    companion object {
        private val TAG = MessageFormatter2.formatTag(
            Logger.LoggingSubsystem.APP.subSystemName, PoiManager::class.simpleName
        )
        // POI types whose detections also go to supplementaryPoiDetections and whose POIs are
        // added to the nearest-POI search.
        private val SUPPLEMENTARY_POI_TYPES = listOf(
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.SCHOOL_ROAD
        )

        /**
        POI types that may be shown while the post-alarm period of a previous detection is active,
        see [PoiManager.constructPoiUiEvent].
         **/
        private val POST_ALARM_COEXISTING_POI_LIST = listOf(
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD
        )

        /**
         * Returns the length in ms of the post-alarm period for the given POI type.
         */
        private fun timeoutInMillisFor(poiType: PoiType, hasVisitedPoi: Boolean): Long {
            // Examples: SPEED_LIMITED_ROAD → 0; EMERGENCY_VEHICLE → 15000 whether visited or not;
            // visited CONGESTION → 15000; unvisited CONGESTION → 2000; visited ACCIDENT → 7500;
            // any other visited type → 2000.
            val defaultTimeoutInMillis: Long = 2000
            val confirmIsInPauseTimeoutInMillis: Long = 7500
            val confirmDoneTimeoutInMillis: Long = 15000

            if (poiType == PoiType.SPEED_LIMITED_ROAD || poiType == PoiType.ADVISORY_SPEED_LIMITED_ROAD) {
                // Speed Signs should show without a timeout
                return 0
            }

            return if (hasVisitedPoi || poiType == PoiType.EMERGENCY_VEHICLE) {
                when (poiType) {
                    PoiType.CONGESTION,
                    PoiType.EMERGENCY_VEHICLE -> confirmDoneTimeoutInMillis

                    PoiType.MOBILE_SPEED_CAMERA,
                    PoiType.SPOT_CHECK,
                    PoiType.DANGER,
                    PoiType.ACCIDENT,
                    PoiType.CAR_ON_SHOULDER -> confirmIsInPauseTimeoutInMillis

                    else -> defaultTimeoutInMillis
                }
            } else {
                defaultTimeoutInMillis
            }
        }
    }

    /**
     * Records the limit of every non-roundabout way that has one. On a roundabout it returns that
     * remembered limit and a null advisory, ignoring the override; before any limit has been seen,
     * that is null. Otherwise the override wins over the way's own limit. Example: a 22.2 limit
     * followed by a roundabout yields (22.2, null). With no way at all, only the override values
     * remain.
     */
    private fun resolveSpeedLimit(way: Way?, overrideSpeedLimit: Pair<Double?, Double?>): Pair<Double?, Double?> {
        if (way != null && !way.isRoundabout) {
            way.speedLimit?.let { speedLimit ->
                lastValidSpeedLimit = speedLimit
            }
        }

        // On a roundabout, keep the last known speed limit.
        if (way != null && way.isRoundabout) {
            return lastValidSpeedLimit to null
        }

        return Pair(
            first = overrideSpeedLimit.first ?: way?.speedLimit,
            second = overrideSpeedLimit.second ?: way?.advisorySpeedLimit
        )
    }
}
