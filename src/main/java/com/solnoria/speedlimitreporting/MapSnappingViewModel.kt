/*
 * Holds the state of a screen where the user snaps the map center to a nearby road, picks a travel
 * direction and a speed limit, and then saves and sends a speed limit report. Camera moves flow
 * into onCameraMove, which asks MapSnappingManager for nearby ways and the closest candidate,
 * builds a short highlighted polyline around the snapped point, and publishes the GeoJSON and
 * gradient stops that the map composable draws. Most LiveData fields mirror keys in
 * SavedStateHandle, so each setter writes both and the state survives process recreation. A draft
 * loaded through setDraftReport makes later snaps derive the heading from the draft. submit either
 * updates that draft or inserts a new one, then sends it and marks it confirmed.
 */
package com.solnoria.speedlimitreporting

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.solnoria.communication.SpeedLimitChangeClassification
import com.solnoria.components.SpeedSignTypes
import com.solnoria.data.SolnoriaGeocoder
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.extensions.absoluteHeadingDifference
import com.solnoria.geospatial.extensions.reverseHeading
import com.solnoria.location.location
import com.solnoria.logging.Logger
import com.solnoria.map.MapSnappingManager
import com.solnoria.poi_detector.detector.UpcomingItineraries
import com.solnoria.poi_detector.map_matching.Candidate
import com.solnoria.report.ReportEvent
import com.solnoria.speedlimitreporting.SelectLocationScreen.Companion.MIN_ZOOM_LEVEL_FOR_SNAPPING
import com.solnoria.ui.PhoneUtils
import com.solnoria.utility.MetersPerSecond
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.solnoria.geospatial.extensions.asRad

/**
 * Road data comes from the snapping manager, stored reports from the repository, and sending goes
 * through the use case. LiveData writes through .value need the main thread, so results arriving
 * through callbacks are posted to the main looper first.
 */
class MapSnappingViewModel(
    private val mapSnappingManager: MapSnappingManager,
    private val logger: Logger,
    private val savedStateHandle: SavedStateHandle,
    private val repository: PendingSpeedLimitReportRepository2,
    private val sendSpeedLimitReportUseCase: SendSpeedLimitReportUseCase,
) : ViewModel() {
    /**
     * Predicts the ways that follow a candidate; used to find the neighbouring way at each end of
     * the snapped way.
     */
    private val upcomingItineraries = UpcomingItineraries(logger)
    /**
     * Road layer drawn around the camera, restored from the string saved under road_geojson, or
     * the default empty data when nothing was saved.
     */
    private val _roadGeoJsonData =
        MutableLiveData(
            getRoadGeoJsonData()
        )
    /**
     * Starts true unless a saved value exists; becomes false once nearby ways are found or after
     * setLoading's delayed retry.
     */
    private val _loadingRoadNetwork = MutableLiveData(
        savedStateHandle.get<Boolean>("loading_road_network") ?: true
    )
    val loadingRoadNetwork: LiveData<Boolean> = _loadingRoadNetwork
    /**
     * Highlighted polyline around the snapped point, restored from its saved GeoJSON string in the
     * same way as the road layer.
     */
    private val _selectedWayGeoJsonData = MutableLiveData(
        getSelectedGeoJsonData()
    )
    /**
     * Candidate of the road the camera center snapped to; null when nothing is near or after
     * resetRoadValues. submit and onDirectionPicked need it to be non-null.
     */
    private val _currentCandidate = savedStateHandle.getLiveData<Candidate?>("current_candidate")
    val currentCandidate: LiveData<Candidate?> = _currentCandidate
    /**
     * Center shown on the map: the projected point on the snapped way when a candidate exists,
     * otherwise the raw camera center or a draft's location.
     */
    private val _centerPoint = savedStateHandle.getLiveData<Point?>("center_point", null)
    val centerPoint: LiveData<Point?> = _centerPoint
    /**
     * Densified point list around the center; it is kept only in memory, and only its GeoJSON form
     * is saved.
     */
    private val _selectedLineString = MutableLiveData<List<Point>>()
    /**
     * Pairs of (position along the highlighted line from 0 to 1, intensity from 0 to 1). At
     * construction _selectedLineString has no value yet, so this always starts as an empty list.
     */
    private val _gradientValues: MutableLiveData<List<Pair<Double, Double>>> = MutableLiveData(
        getNormalizedGradientStops(
            centerPoint.value as Point?,
            _selectedLineString.value ?: emptyList(),
            MIN_ZOOM_LEVEL_FOR_SNAPPING
        )
    )
    private val gradientValues: LiveData<List<Pair<Double, Double>>> = _gradientValues
    /**
     * Has no initial value; readers treat null as true, so the map starts with satellite on and
     * the first toggle turns it off.
     */
    private val _satellite = MutableLiveData<Boolean>()
    /**
     * True while the zoom is below MIN_ZOOM_LEVEL_FOR_SNAPPING; both camera callbacks of the map
     * update it.
     */
    private val _zoomLevelTooFar = MutableLiveData(false)
    val zoomLevelTooFar: LiveData<Boolean> = _zoomLevelTooFar
    /**
     * True while the user is still choosing where the report goes. Drafts and demo mode set it to
     * false, which also turns on the heading display.
     */
    private val selectingLocation = savedStateHandle.getLiveData("selecting_way", true)
    /**
     * Heading chosen for the report, taken from the snapped segment. submit casts it to Double, so
     * it must be set before submitting.
     */
    private val _selectedHeading = savedStateHandle.getLiveData<Double?>("selected_heading")
    val selectedHeading: LiveData<Double?> = _selectedHeading
    
    /**
     * Speed limit stored on the snapped way, or null when the way has none or nothing is snapped.
     */
    private val _currentWaySpeedLimit = savedStateHandle.getLiveData<Double?>("current_way_speed_limit", null)
    val currentWaySpeedLimit: LiveData<Double?> = _currentWaySpeedLimit
    /**
     * Speed limit the user reports. It is prefilled from the snapped way's limit, and submit
     * requires it.
     */
    private val _selectedSpeedLimit = savedStateHandle.getLiveData<Double?>("selected_speed_limit", null)
    val selectedSpeedLimit: LiveData<Double?> = _selectedSpeedLimit
    /**
     * Sign type chosen by the user. submit maps each of the four values to a report type and needs
     * this to be set.
     */
    private val _selectedSignType = savedStateHandle.getLiveData<SpeedSignTypes?>("selected_sign_type", null)
    val selectedSignType: LiveData<SpeedSignTypes?> = _selectedSignType
    
    /**
     * Road name and postal area are filled by updateStreetName and copied into the report as
     * wayName and postalArea.
     */
    private val _roadName: MutableLiveData<String> = savedStateHandle.getLiveData("road_name")
    val roadName: LiveData<String> = _roadName
    private val _postalCode: MutableLiveData<String> = savedStateHandle.getLiveData("postal_code")
    val postalCode: LiveData<String> = _postalCode
    private val _comment: MutableLiveData<String> = savedStateHandle.getLiveData("comment")
    val comment: LiveData<String> = _comment
    /**
     * Read by submit: true marks the change as roadworks, while false or unset marks it as
     * permanent.
     */
    private val _isTemporary = savedStateHandle.getLiveData("is_temporary", false)
    /**
     * Draft loaded by setDraftReport, or the report first saved by submit. When non-null, submit
     * updates it instead of inserting, and setLoading re-snaps with fromDraft set.
     */
    var currentReport: PendingSpeedLimitReport? = null
        private set
    /**
     * Camera location saved by setDemoMode and restored by resetFromDemoMode.
     */
    private var currentLocationBeforeDemoMode: Point? = null
    /**
     * Last center passed to onCameraMove; used as the fallback location when the center point is
     * null.
     */
    var lastKnownLocation: Point? = null
        private set
    /**
     * setError sets this to true at most once, and nothing in this class sets it back to false.
     */
    private val _errorLoadingRoadNetwork = MutableLiveData(false)
    val errorLoadingRoadNetwork: LiveData<Boolean> = _errorLoadingRoadNetwork

    /**
     * Composable map content that turns the LiveData fields into Compose state and wires the map's
     * two camera callbacks back into this view model.
     */
    val map: @Composable () -> Unit = {
        val selectingLocationState by selectingLocation.observeAsState()
        val roadGeoJsonDataState by _roadGeoJsonData.observeAsState()
        val selectedGeoJsonDataState by _selectedWayGeoJsonData.observeAsState()
        val gradientValuesState by _gradientValues.observeAsState()
        val satelliteState by _satellite.observeAsState(true)
        val loadingRoadNetworkState by loadingRoadNetwork.observeAsState()
        val errorLoadingRoadNetworkState by errorLoadingRoadNetwork.observeAsState()
        var showHeading by remember {
            // The heading is shown once location picking is over, or while the road network is
            // still loading.
            mutableStateOf(selectingLocationState == false || loadingRoadNetworkState == true)
        }
        LaunchedEffect(selectingLocationState, loadingRoadNetworkState) {
            // Recomputed whenever either source changes, because remember alone would keep the
            // first value.
            showHeading = selectingLocationState == false || loadingRoadNetworkState == true
        }
        var errorLoading by remember {
            mutableStateOf(errorLoadingRoadNetworkState == true)
        }
        LaunchedEffect(errorLoadingRoadNetworkState) {
            // Reads the LiveData value directly; the observed state only serves as the key that
            // restarts this effect.
            errorLoading = errorLoadingRoadNetwork.value == true
        }
        var centerPointState by remember {
            mutableStateOf(centerPoint.value)
        }
        LaunchedEffect(centerPoint.value) {
            // Keyed on the current value of centerPoint, so the local state follows the LiveData
            // each time this composable recomposes.
            centerPointState = centerPoint.value
        }
        ReportSpeedLimitMap(
            centerPointState,
            showHeading,
            errorLoading,
            satelliteState,
            selectedGeoJsonDataState ?: GeoJSONData.DEFAULT,
            roadGeoJsonDataState ?: GeoJSONData.DEFAULT,
            gradientValuesState ?: emptyList(),
            { currentZoomLevel ->
                resetRoadValues()
                // The first callback receives only a zoom level: it drops the current snap and
                // records whether snapping is possible at this zoom.
                if (currentZoomLevel >= MIN_ZOOM_LEVEL_FOR_SNAPPING) {
                    _zoomLevelTooFar.value = false
                } else {
                    _zoomLevelTooFar.value = true
                }
            },
            { center, currentZoomLevel ->
                onCameraMove(center, currentZoomLevel)
                // The second callback receives the new center and re-runs the whole snapping
                // pipeline before updating the zoom flag.
                if (currentZoomLevel >= MIN_ZOOM_LEVEL_FOR_SNAPPING) {
                    _zoomLevelTooFar.value = false
                } else {
                    _zoomLevelTooFar.value = true
                }
            },
            showHeading
                    && selectedHeading.value == null
        )
    }

    /**
     * Inserts centerPoint into the segment it lies on and can trim the polyline to one side. A
     * segment p1–p2 holds the center when dist(p1,c)+dist(c,p2) exceeds dist(p1,p2) by at most
     * 0.1. With isOneWay the output starts at the center; with reverse it ends there. Example for
     * A,B,C with the center on B–C: isOneWay gives [center, C]; reverse gives [A, B, center]; with
     * neither set the result is [A, B, center, C]. The list needs at least one point, because
     * last() throws on an empty list.
     */
    private fun insertCenterPointInPolyline(
        pointList: List<Point>, centerPoint: Point,
        isOneWay: Boolean, reverse: Boolean = false
    ): List<Point> {
        val newPoints = mutableListOf<Point>()
        // Once the center has been found, one-way mode keeps every later segment start.
        var passedAlready = false
        // Walks each consecutive pair; a list with one point skips the loop and returns just that
        // point.
        for (index in 0..<pointList.count() - 1) {
            val p1 = pointList[index]
            val p2 = pointList[index + 1]

            val a = DistanceCalculator.haversineDistance(
                p1.longitude().asRad,
                p1.latitude().asRad,
                centerPoint.longitude().asRad,
                centerPoint.latitude().asRad
            ) + DistanceCalculator.haversineDistance(
                p2.longitude().asRad,
                p2.latitude().asRad,
                centerPoint.longitude().asRad,
                centerPoint.latitude().asRad
            )

            val b = DistanceCalculator.haversineDistance(
                p1.longitude().asRad,
                p1.latitude().asRad,
                p2.longitude().asRad,
                p2.latitude().asRad
            )

            if (a <= b + 0.1) {
                if (!isOneWay) {
                    newPoints.add(p1)
                }
                newPoints.add(centerPoint)
                // Reverse mode stops at the first match, so the points after the center, including
                // the final point, are left out.
                if (reverse) {
                    return newPoints
                }
                passedAlready = true
            } else {
                // Non-one-way mode keeps every segment start; one-way mode keeps them only after
                // the center.
                if (!isOneWay || passedAlready) {
                    newPoints.add(p1)
                }
            }
        }
        // The final vertex is never a segment start, so it is added here.
        newPoints.add(pointList.last())
        return newPoints
    }

    /**
     * Resamples the polyline around centerPoint into evenly spaced points, reaching about
     * MAX_FADE_DISTANCE / 2 on each side. The part after the center is built first and then
     * reversed. The result therefore runs from the far end of the later side, through the center,
     * to the far end of the earlier side. Returns an empty list when centerPoint is not an element
     * of pointList, compared by equality.
     */
    private fun findInterpolatedPointsAlongPolyline(
        pointList: List<Point>,
        centerPoint: Point
    ): List<Point> {
        // Spacing between samples, in the units haversineDistance returns; it is coarser on
        // low-end phones, where MAX_FADE_DISTANCE is also smaller.
        val segmentLength = if(PhoneUtils.isLowEnd)5.0 else 2.0
        val interpolatedPoints = mutableListOf<Point>()

        val centerIndex = pointList.indexOfFirst { it == centerPoint }
        if (centerIndex == -1) return interpolatedPoints

        var currentDistance = 0.0
        var index = centerIndex

        // Each sample adds segmentLength to the walked distance. With 30 and 2, the check passes
        // at 0, 2, …, 14 and stops after 8 samples, at 16. On low-end phones, 10 and 5 give 2
        // samples.
        while (currentDistance <= MAX_FADE_DISTANCE / 2 && index < pointList.size - 1) {
            val p1 = pointList[index]
            val p2 = pointList[index + 1]

            val segmentTrueDist = DistanceCalculator.haversineDistance(
                p1.longitude().asRad, p1.latitude().asRad,
                p2.longitude().asRad, p2.latitude().asRad
            )

            var subDist = segmentLength
            var insert = false
            // Samples at segmentLength, 2·segmentLength, … from p1, interpolated linearly in
            // longitude and latitude. A segment shorter than segmentLength yields no sample and
            // does not add to the walked distance.
            while (subDist <= segmentTrueDist && currentDistance <= MAX_FADE_DISTANCE / 2) {
                val t = subDist / segmentTrueDist
                val interpolatedPoint = Point.fromLngLat(
                    p1.longitude() + t * (p2.longitude() - p1.longitude()),
                    p1.latitude() + t * (p2.latitude() - p1.latitude())
                )
                interpolatedPoints.add(interpolatedPoint)
                currentDistance += segmentLength
                subDist += segmentLength
                insert = true
            }
            // The segment's endpoint is kept whenever at least one sample fell inside that
            // segment.
            if (insert) interpolatedPoints.add(p2)
            index += 1
        }

        // Reversing orders the samples from farthest to nearest before the center is appended.
        interpolatedPoints.reverse()
        interpolatedPoints.add(centerPoint)
        currentDistance = 0.0
        index = centerIndex

        // Same walk towards the start of the list, with its points appended after the center.
        while (currentDistance <= MAX_FADE_DISTANCE / 2 && index > 0) {
            val p1 = pointList[index]
            val p2 = pointList[index - 1]

            val segmentTrueDist = DistanceCalculator.haversineDistance(
                p1.longitude().asRad, p1.latitude().asRad,
                p2.longitude().asRad, p2.latitude().asRad
            )
            var subDist = segmentLength
            var insert = false
            while (subDist <= segmentTrueDist && currentDistance <= MAX_FADE_DISTANCE / 2) {
                val t = subDist / segmentTrueDist
                val interpolatedPoint = Point.fromLngLat(
                    p1.longitude() + t * (p2.longitude() - p1.longitude()),
                    p1.latitude() + t * (p2.latitude() - p1.latitude())
                )
                interpolatedPoints.add(interpolatedPoint)
                currentDistance += segmentLength
                subDist += segmentLength
                insert = true
            }
            if (insert) interpolatedPoints.add(p2)
            index -= 1
        }

        return interpolatedPoints
    }

    /**
     * Builds gradient stops for the highlighted line. Each point's position is its cumulative
     * distance divided by the line's total length. Its intensity falls linearly from 1 at the
     * center to 0 at maxDistance / (zoom − 15). Example with maxDistance 30 at zoom 17: the radius
     * is 15, so a point 6 away gets 0.6 and one 20 away gets 0.
     */
    private fun getNormalizedGradientStops(
        centerPoint: Point?,
        segment: List<Point>,
        currentZoomLevel: Double,
        maxDistance: Double = MAX_FADE_DISTANCE
    ): List<Pair<Double, Double>> {
        // No center, no points, or a zero-length line such as a single point gives no stops.
        if (centerPoint == null || segment.isEmpty()) return emptyList()

        val totalDistance = calculateTotalSegmentLength(segment)
        if (totalDistance <= 0) return emptyList()

        val gradientStops = mutableListOf<Pair<Double, Double>>()
        var cumulativeDistance = 0.0
        var index = 0

        // The first point contributes 0, and the sums run in the same order as
        // calculateTotalSegmentLength, so positions start at 0 and end at 1.
        segment.forEach { point ->
            cumulativeDistance += if (index > 0) {
                DistanceCalculator.haversineDistance(
                    segment[index - 1].longitude().asRad,
                    segment[index - 1].latitude().asRad,
                    point.longitude().asRad,
                    point.latitude().asRad
                )
            } else 0.0

            val normalizedPosition = cumulativeDistance / totalDistance

            val distToCenter = DistanceCalculator.haversineDistance(
                centerPoint.longitude().asRad,
                centerPoint.latitude().asRad,
                point.longitude().asRad,
                point.latitude().asRad
            )

            // A zoom of exactly 15 divides by zero and gives an infinite radius, so every point
            // gets 1. Below 15 the radius is negative, so every point gets 0.
            val maxDistanceToCenter = maxDistance / (currentZoomLevel - 15.0)

            val gradientValue = if (distToCenter <= maxDistanceToCenter) {
                1 - (distToCenter / maxDistanceToCenter)
            } else 0.0

            gradientStops.add(normalizedPosition to gradientValue)
            index += 1
        }
        return gradientStops
    }


    /**
     * Sum of the haversine distances between consecutive points; 0 for fewer than two points.
     */
    private fun calculateTotalSegmentLength(segment: List<Point>): Double {
        var totalLength = 0.0
        for (i in 0 until segment.size - 1) {
            totalLength += DistanceCalculator.haversineDistance(
                segment[i].longitude().asRad,
                segment[i].latitude().asRad,
                segment[i + 1].longitude().asRad,
                segment[i + 1].latitude().asRad
            )
        }
        return totalLength
    }

    private fun getRoadGeoJsonData(): GeoJSONData {
        return savedStateHandle.get<String>("road_geojson")
            ?.let {
                GeoJSONData(it)
            }
            ?: GeoJSONData.DEFAULT
    }

    private fun getSelectedGeoJsonData(): GeoJSONData {
        return savedStateHandle.get<String>("selected_way_geojson")
            ?.let {
                GeoJSONData(it)
            }
            ?: GeoJSONData.DEFAULT
    }

    /**
     * Clears the snap: center, candidate, way speed limit, highlighted line and gradient. The
     * string saved under selected_way_geojson stays until the next snap or clearSavedState.
     */
    private fun resetRoadValues() {
        _centerPoint.value = null
        _currentCandidate.value = null
        _currentWaySpeedLimit.value = null
        _selectedLineString.value = emptyList()
        _selectedWayGeoJsonData.value = GeoJSONData.DEFAULT
        _gradientValues.value = emptyList()
    }

    /**
     * A known way limit is also copied into the user's selected limit, so the form starts at the
     * road's current value. A null limit leaves the previous selection.
     */
    private fun setCurrentWaySpeedLimit(candidate: Candidate?) {
        _currentWaySpeedLimit.value = candidate?.way?.speedLimit
        savedStateHandle["current_way_speed_limit"] = candidate?.way?.speedLimit
        candidate?.way?.speedLimit?.let {
            setSelectedSpeedLimit(it)
        }
    }

    /**
     * Uses postValue inside a coroutine on the main dispatcher, so callers on any thread can use
     * it; the saved keys are written in the same coroutine.
     */
    private fun setRoadNameAndPostalCode(roadName: String, postalCode: String) {
        viewModelScope.launch(Dispatchers.Main) {
            _roadName.postValue(roadName)
            savedStateHandle["road_name"] = roadName
            _postalCode.postValue(postalCode)
            savedStateHandle["postal_code"] = postalCode
        }
    }

    /**
     * Persists the GeoJSON as its string form, which getRoadGeoJsonData reads back at
     * construction.
     */
    private fun updateRoadGeoJsonData(data: GeoJSONData) {
        savedStateHandle["road_geojson"] = data.toString()
    }

    private fun updateSelectedGeoJsonData(data: GeoJSONData) {
        savedStateHandle["selected_way_geojson"] = data.toString()
    }

    /**
     * Drops only the snap-related keys; heading, speed limit, sign type, name and comment stay
     * saved.
     */
    fun clearSavedState() {
        savedStateHandle.remove<String>("selected_way_geojson")
        savedStateHandle.remove<Candidate>("current_candidate")
        savedStateHandle.remove<Point>("center_point")
    }

    /**
     * Does nothing without a loaded or saved report; the removal runs in viewModelScope.
     */
    fun deleteDraftReport() {
        val id = currentReport?.id ?: return
        viewModelScope.launch {
            repository.removePendingSpeedLimitReport(id)
        }
    }

    /**
     * Snaps the map to the road nearest center and rebuilds everything drawn from it. It publishes
     * nearby ways as the road layer, starts a road query, and picks the closest candidate and its
     * speed limit. It derives a heading from the draft when fromDraft is set, builds the highlight
     * from the way plus its neighbours, and finally re-applies an earlier direction pick.
     */
    fun onCameraMove(
        center: Point,
        currentZoomLevel: Double,
        fromDraft: Boolean = false
    ) {
        lastKnownLocation = center
        val ways = mapSnappingManager.getNearbyWaysAsLineStrings(center.location)
        // Any nearby way means the road network is available, so loading ends.
        if (ways.isNotEmpty()) {
            _loadingRoadNetwork.value = false
            savedStateHandle["loading_road_network"] = false
        }
        val newRoadGeoJsonData =
            GeoJSONData.DEFAULT.copy(
                GeoJSONSourceData.valueOf(
                    FeatureCollection.fromFeatures(ways.map { Feature.fromGeometry(it) }).toJson()
                )
            )
        updateRoadGeoJsonData(newRoadGeoJsonData)
        _roadGeoJsonData.value = newRoadGeoJsonData
        // The result arrives through a callback. While loading is still on, setLoading schedules
        // another pass. On failure the draft's location is re-centred and the error is shown,
        // posted to the main looper because LiveData.setValue must run on the main thread.
        mapSnappingManager.queryWaysForLocation(center.location, fromDraft) { success ->
            if (loadingRoadNetwork.value == true) {
                setLoading()
            }
            if (!success) {
                Handler(Looper.getMainLooper()).post {
                    currentReport?.let {
                        setCenterPoint(Point.fromLngLat(it.longitude, it.latitude))
                    }
                    setError()
                }
            }
        }
        val closestCandidate =
            mapSnappingManager.getClosestCandidateForLocation(center.location, fromDraft)
        _currentCandidate.value = closestCandidate
        savedStateHandle["current_candidate"] = closestCandidate
        setCurrentWaySpeedLimit(_currentCandidate.value as Candidate?)
        // For drafts, the heading becomes the segment heading if it is within 90 degrees of the
        // draft's stored heading, otherwise its reverse. If neither is within 90, the selected
        // heading is left as it was.
        if (fromDraft) {
            val segmentHeading = closestCandidate?.projection?.lineSegmentHeading
            if (segmentHeading != null && currentReport != null) {
                val heading = currentReport!!.heading.toDouble()
                if (heading.absoluteHeadingDifference(segmentHeading) <= 90.0) {
                    setSelectedHeading(segmentHeading)
                } else if (heading.absoluteHeadingDifference(segmentHeading.reverseHeading) <= 90.0) {
                    setSelectedHeading(segmentHeading.reverseHeading)
                }

            }
        }
        if (_currentCandidate.value != null) {
            val candidate = _currentCandidate.value as Candidate
            // x is used as longitude and y as latitude, the order Point.fromLngLat expects.
            val newCentralPoint = Point.fromLngLat(
                candidate.projection.projectedPoint.x,
                candidate.projection.projectedPoint.y
            )
            setCenterPoint(newCentralPoint)
            savedStateHandle["center_point"] = newCentralPoint
            val p = mutableListOf<Point>()

            // Two copies of the projection, one for each value of the flag, give two itineraries.
            // The second path entry of each is taken as the way adjacent to the snapped way,
            // predicted with 50.0 as the second argument.
            val heading1 = Projection.createCopyWithLineSegmentHeadingAsProjectedHeading(
                candidate.projection,
                false
            )
            val heading2 = Projection.createCopyWithLineSegmentHeadingAsProjectedHeading(
                candidate.projection,
                true
            )
            val candidate1 = candidate.copy(projection = heading1)
            val candidate2 = candidate.copy(projection = heading2)
            val way = candidate.way

            val itinerary1 = upcomingItineraries.predictUpcomingItineraries(candidate1, 50.0)
                .firstOrNull()
            val next1 = itinerary1?.pathList?.getOrNull(1)?.underlyingWay

            val itinerary2 = upcomingItineraries.predictUpcomingItineraries(candidate2, 50.0)
                .firstOrNull()
            val next2 = itinerary2?.pathList?.getOrNull(1)?.underlyingWay

            // Two-way roads get the neighbour that meets the way's start prepended. The first
            // branch whose endpoint equals way.startPoint wins. A neighbour ending there is added
            // as is, and one starting there is reversed first, so the list runs continuously into
            // the way.
            if (!way.isOneWay) {
                when (way.startPoint) {
                    next1?.endPoint -> next1.coordinates?.forEach { coord ->
                        p.add(Point.fromLngLat(coord.x, coord.y))
                    }

                    next1?.startPoint -> {
                        next1.coordinates?.reverse()
                        next1.coordinates?.forEach { coord ->
                            p.add(Point.fromLngLat(coord.x, coord.y))
                        }
                    }

                    next2?.endPoint -> next2.coordinates?.forEach { coord ->
                        p.add(Point.fromLngLat(coord.x, coord.y))
                    }

                    next2?.startPoint -> {
                        next2.coordinates?.reverse()
                        next2.coordinates?.forEach { coord ->
                            p.add(Point.fromLngLat(coord.x, coord.y))
                        }
                    }
                }
            }

            way.coordinates.forEach { coord ->
                p.add(Point.fromLngLat(coord.x, coord.y))
            }

            // Likewise, the neighbour meeting the way's end is appended, reversed first when it
            // ends there, so the list continues out of the way. One-way roads get only this
            // forward extension.
            when (way.endPoint) {
                next1?.startPoint -> next1.coordinates?.forEach { coord ->
                    p.add(Point.fromLngLat(coord.x, coord.y))
                }

                next1?.endPoint -> {
                    next1.coordinates?.reverse()
                    next1.coordinates?.forEach { coord ->
                        p.add(Point.fromLngLat(coord.x, coord.y))
                    }
                }

                next2?.startPoint -> next2.coordinates?.forEach { coord ->
                    p.add(Point.fromLngLat(coord.x, coord.y))
                }

                next2?.endPoint -> {
                    next2.coordinates?.reverse()
                    next2.coordinates?.forEach { coord ->
                        p.add(Point.fromLngLat(coord.x, coord.y))
                    }
                }
            }

            // For one-way roads the points before the center are dropped, so the highlight shows
            // only the direction of travel.
            val segmentWithCenterPoint =
                insertCenterPointInPolyline(p, centerPoint.value as Point, way.isOneWay)
            _selectedLineString.value =
                findInterpolatedPointsAlongPolyline(segmentWithCenterPoint, centerPoint.value as Point)


            _selectedWayGeoJsonData.value =
                GeoJSONData.DEFAULT.copy(GeoJSONSourceData.valueOf(LineString.fromLngLats(_selectedLineString.value ?: emptyList())))
            updateSelectedGeoJsonData(_selectedWayGeoJsonData.value!!)
            // Stops use the camera's current zoom, so the fade radius matches what is on screen.
            _gradientValues.value = getNormalizedGradientStops(
                centerPoint.value as Point?,
                _selectedLineString.value ?: emptyList(),
                currentZoomLevel
            )
        } else {
            // No road is close: the raw center is shown and, for drafts, the screen goes back to
            // location picking.
            setCenterPoint(center)
            if (fromDraft) {
                setSelectingLocation(true)
            }
            resetRoadValues()
        }
        // Re-applies an earlier direction pick. It counts as along the way when the rounded
        // selected heading equals the rounded segment heading; for example, 87.4 and 86.6 both
        // round to 87.
        if (selectedHeading.value != null) {
            val fieldHeading = (selectedHeading.value as Double?)?.roundToInt()
            val segmentHeading =
                (currentCandidate.value as Candidate?)?.projection?.lineSegmentHeading?.let {

                    it.roundToInt() }
            onDirectionPicked(fieldHeading == segmentHeading)
        }
    }

    /**
     * Rebuilds the highlight for one travel direction. Along the way it uses the way followed by
     * the neighbour at its end; against the way it uses the neighbour at its start followed by the
     * way. Returns without change when nothing is snapped.
     */
    fun onDirectionPicked(alongWay: Boolean) {
        if(currentCandidate.value == null) return
        val p = mutableListOf<Point>()
        val heading1 = Projection.createCopyWithLineSegmentHeadingAsProjectedHeading(
            (currentCandidate.value as Candidate).projection,
            false
        )
        val heading2 = Projection.createCopyWithLineSegmentHeadingAsProjectedHeading(
            (currentCandidate.value as Candidate).projection,
            true
        )
        val candidate = currentCandidate.value as Candidate
        val candidate1 = candidate.copy(projection = heading1)
        val candidate2 = candidate.copy(projection = heading2)
        val way = candidate.way

        val itinerary1 = upcomingItineraries.predictUpcomingItineraries(candidate1, 50.0).firstOrNull()
        val next1 = itinerary1?.pathList?.getOrNull(1)?.underlyingWay

        val itinerary2 = upcomingItineraries.predictUpcomingItineraries(candidate2, 50.0).firstOrNull()
        val next2 = itinerary2?.pathList?.getOrNull(1)?.underlyingWay

        if (!alongWay) {
            when (way.startPoint) {
                next1?.endPoint -> next1.coordinates?.forEach { coord ->
                    p.add(Point.fromLngLat(coord.x, coord.y))
                }

                next1?.startPoint -> {
                    next1.coordinates?.reverse()
                    next1.coordinates?.forEach { coord ->
                        p.add(Point.fromLngLat(coord.x, coord.y))
                    }
                }

                next2?.endPoint -> next2.coordinates?.forEach { coord ->
                    p.add(Point.fromLngLat(coord.x, coord.y))
                }

                next2?.startPoint -> {
                    next2.coordinates?.reverse()
                    next2.coordinates?.forEach { coord ->
                        p.add(Point.fromLngLat(coord.x, coord.y))
                    }
                }
            }
        }

        way.coordinates.forEach { coord ->
            p.add(Point.fromLngLat(coord.x, coord.y))
        }

        if (alongWay) {
            when (way.endPoint) {
                next1?.startPoint -> next1.coordinates?.forEach { coord ->
                    p.add(Point.fromLngLat(coord.x, coord.y))
                }

                next1?.endPoint -> {
                    next1.coordinates?.reverse()
                    next1.coordinates?.forEach { coord ->
                        p.add(Point.fromLngLat(coord.x, coord.y))
                    }
                }

                next2?.startPoint -> next2.coordinates?.forEach { coord ->
                    p.add(Point.fromLngLat(coord.x, coord.y))
                }

                next2?.endPoint -> {
                    next2.coordinates?.reverse()
                    next2.coordinates?.forEach { coord ->
                        p.add(Point.fromLngLat(coord.x, coord.y))
                    }
                }
            }
        }
        // alongWay maps to one-way trimming and !alongWay to reverse trimming. Along the way, the
        // part after the center is kept; against it, the part up to the center is kept.
        val segmentWithCenterPoint =
            insertCenterPointInPolyline(p, centerPoint.value as Point, alongWay, !alongWay)
        _selectedLineString.value = findInterpolatedPointsAlongPolyline(segmentWithCenterPoint, centerPoint.value as Point)

        _selectedWayGeoJsonData.value =
            GeoJSONData.DEFAULT.copy(GeoJSONSourceData.valueOf(LineString.fromLngLats(_selectedLineString.value ?: emptyList())))
        updateSelectedGeoJsonData(_selectedWayGeoJsonData.value!!)
        // Uses MIN_ZOOM_LEVEL_FOR_SNAPPING rather than the live zoom, which this method does not
        // receive.
        _gradientValues.value = getNormalizedGradientStops(
            centerPoint.value as Point?,
            _selectedLineString.value ?: emptyList(),
            MIN_ZOOM_LEVEL_FOR_SNAPPING
        )
    }

    /**
     * Clears the heading first, so the re-snap does not re-apply the old direction; falls back to
     * lastKnownLocation when no center is set.
     */
    fun resetDirectionPick() {
        setSelectedHeading(null)
        (centerPoint.value as Point?)?.let {
            onCameraMove(it, MIN_ZOOM_LEVEL_FOR_SNAPPING)
        } ?: lastKnownLocation?.let { onCameraMove(it, MIN_ZOOM_LEVEL_FOR_SNAPPING) }
    }

    /**
     * Returns to location picking and re-snaps where the camera was before setDemoMode, if a
     * location was known then.
     */
    fun resetFromDemoMode() {
        setSelectingLocation(true)
        currentLocationBeforeDemoMode?.let { onCameraMove(it, MIN_ZOOM_LEVEL_FOR_SNAPPING) }
    }

    fun setCenterPoint(location: Point) {
        _centerPoint.value = location

    }

    fun setComment(comment: String) {
        _comment.value = comment
        savedStateHandle["comment"] = comment
    }

    /**
     * Leaves location picking and snaps, as a draft, to the first coordinate of the first nearby
     * way around lastKnownLocation. also runs even when lastKnownLocation is null. In that case
     * the saved pre-demo location becomes null and nothing is snapped.
     */
    fun setDemoMode() {
        setSelectingLocation(false)
        lastKnownLocation.also {
            currentLocationBeforeDemoMode = it
        }?.let {
            mapSnappingManager.getNearbyWaysAsLineStrings(it.location)
                .firstOrNull()?.coordinates()?.firstOrNull()?.let {
                    onCameraMove(it, MIN_ZOOM_LEVEL_FOR_SNAPPING, fromDraft = true)
                }
        }
    }

    /**
     * Clears the old snap keys, then loads the report in viewModelScope. If it is found, picking
     * stops and the map snaps at its coordinates with fromDraft, which also derives its heading.
     * If the report is missing or the lookup fails, it snaps at lastKnownLocation, or at longitude
     * 0, latitude 0 when none is known.
     */
    fun setDraftReport(reportId: String) {
        clearSavedState()
        viewModelScope.launch {
            currentReport = repository.getPendingSpeedLimitReportById(reportId).getOrNull()
            if(currentReport != null) {
                setSelectingLocation(false)
                val mapPoint = Point.fromLngLat(currentReport!!.longitude, currentReport!!.latitude)
                onCameraMove(mapPoint, MIN_ZOOM_LEVEL_FOR_SNAPPING, fromDraft = true)
            } else {
                onCameraMove(lastKnownLocation ?: Point.fromLngLat(0.0, 0.0), MIN_ZOOM_LEVEL_FOR_SNAPPING, fromDraft = false)
            }
        }
    }

    /**
     * Shows the error only once, because the flag check skips repeats. The draft's coordinates
     * become the center, so the map stays on the report.
     */
    fun setError() {
        Handler(Looper.getMainLooper()).post {
            if (_errorLoadingRoadNetwork.value == false) {
                currentReport?.let {
                    setCenterPoint(Point.fromLngLat(it.longitude, it.latitude))
                }
                _errorLoadingRoadNetwork.value = true
            }
        }
    }

    /**
     * Waits 100 ms, re-snaps at the current center or lastKnownLocation, then ends loading. It
     * posts to the main looper, so it can be called from any thread.
     */
    fun setLoading() {
        Handler(Looper.getMainLooper()).postDelayed({
            (centerPoint.value as Point? ?: lastKnownLocation)?.let {
                onCameraMove(it, MIN_ZOOM_LEVEL_FOR_SNAPPING, fromDraft = currentReport != null)
            }
            _loadingRoadNetwork.value = false
            savedStateHandle["loading_road_network"] = false
        }, 100)
    }

    /**
     * Each setter below writes both the LiveData and the matching saved key.
     */
    fun setSelectedHeading(heading: Double?) {
        _selectedHeading.value = heading
        savedStateHandle["selected_heading"] = heading
    }

    fun setSelectedSignType(signType: SpeedSignTypes) {
        _selectedSignType.value = signType
        savedStateHandle["selected_sign_type"] = signType
    }

    fun setSelectedSpeedLimit(speedLimit: Double) {
        _selectedSpeedLimit.value = speedLimit
        savedStateHandle["selected_speed_limit"] = speedLimit
    }

    fun setSelectingLocation(selecting: Boolean) {
        selectingLocation.value = selecting
        savedStateHandle["selecting_way"] = selecting
    }

    fun setTemporary(isTemporary: Boolean) {
        _isTemporary.value = isTemporary
        savedStateHandle["is_temporary"] = isTemporary
    }

    /**
     * Saves the report as a draft, sends it and then marks it CONFIRMED. Returns false if any
     * repository step fails or sending throws. Throws IllegalStateException without a snapped
     * candidate, and the casts of speed limit, sign type and heading throw if any of them is null.
     */
    suspend fun submit(): Boolean {
        if (currentCandidate.value == null) {
            logger.error(TAG, "currentCandidate is null, not submitting report")
            throw IllegalStateException("currentCandidate is null, not submitting report")
        }
        // An existing draft keeps its id and displayed limits and takes the new position and form
        // values. Without a draft, a new report records the snapped way's current limit, or 0 when
        // it is unknown, plus its advisory limit.
        val newReport = currentReport?.copy(
            longitude = (currentCandidate.value as Candidate).projection.projectedPoint.x,
            latitude = (currentCandidate.value as Candidate).projection.projectedPoint.y,
            reportedSpeedLimit = MetersPerSecond((selectedSpeedLimit.value as Double).toFloat()),
            type = when (selectedSignType.value as SpeedSignTypes) {
                SpeedSignTypes.LIMIT -> PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED
                SpeedSignTypes.RECOMMENDED -> PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED
                SpeedSignTypes.LIMIT_ZONE -> PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE
                SpeedSignTypes.RECOMMENDED_ZONE -> PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE
            },
            speedLimitChangeClassification = if (_isTemporary.value == true) SpeedLimitChangeClassification.ROADWORKS else SpeedLimitChangeClassification.PERMANENT,
            status = PendingSpeedLimitReport.PendingSpeedLimitStatus.DRAFT,
            heading = (selectedHeading.value as Double).toFloat(),
            comment = (comment.value as String?) ?: "",
            wayName = (roadName.value as String?) ?: "",
            postalArea = (postalCode.value as String?) ?: "",
        ) ?: run {
            PendingSpeedLimitReport(
                longitude = (currentCandidate.value as Candidate).projection.projectedPoint.x,
                latitude = (currentCandidate.value as Candidate).projection.projectedPoint.y,
                displayedSpeedLimitAtTimeOfReport = ((currentCandidate.value as Candidate).way.speedLimit?.toFloat()
                    ?: 0.0f).let {
                    MetersPerSecond(
                        it
                    )
                },
                displayedAdvisorySpeedLimitAtTimeOfReport = (currentCandidate.value as Candidate).way.advisorySpeedLimit?.toFloat()
                    ?.let { MetersPerSecond(it) },
                reportedSpeedLimit = MetersPerSecond((selectedSpeedLimit.value as Double).toFloat()),
                reportSource = ReportEvent.ReportSource.Phone,
                type = when (selectedSignType.value as SpeedSignTypes) {
                    SpeedSignTypes.LIMIT -> PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED
                    SpeedSignTypes.RECOMMENDED -> PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED
                    SpeedSignTypes.LIMIT_ZONE -> PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE
                    SpeedSignTypes.RECOMMENDED_ZONE -> PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE
                },
                speedLimitChangeClassification = if (_isTemporary.value == true) SpeedLimitChangeClassification.ROADWORKS else SpeedLimitChangeClassification.PERMANENT,
                status = PendingSpeedLimitReport.PendingSpeedLimitStatus.DRAFT,
                heading = (selectedHeading.value as Double).toFloat(),
                comment = (comment.value as String?) ?: "",
                wayName = (roadName.value as String?) ?: "",
                postalArea = (postalCode.value as String?) ?: "",
            )
        }
        val pendingReport: PendingSpeedLimitReport?
        if (currentReport != null) {
            val updateResult = repository.updatePendingSpeedLimitReport(
                PendingSpeedLimitReportRepository2.UpdateRequest(
                    id = currentReport!!.id,
                    type = newReport.type,
                    reportedSpeedLimit = newReport.reportedSpeedLimit,
                    status = newReport.status,
                    longitude = newReport.longitude,
                    latitude = newReport.latitude,
                    heading = newReport.heading,
                    comment = newReport.comment,
                    wayName = newReport.wayName,
                    postalArea = newReport.postalArea
                )
            )
            if (updateResult.exceptionOrNull() != null) {
                logger.warning(TAG, "Failed to UPDATing report - returning")
                return false
            }
            pendingReport = updateResult.getOrNull()
        } else {
            currentReport = newReport
            val upsertResult = repository.upsertPendingSpeedLimitReport(newReport)
            if (upsertResult.exceptionOrNull() != null) {
                logger.warning(TAG, "Failed to UPSERTing report - returning")
                return false
            }
            pendingReport = upsertResult.getOrNull()
        }

        // A successful result that carries no report also counts as a failure.
        if (pendingReport == null) {
            logger.warning(TAG, "Report not found - returning")
            return false
        }

        // Any Throwable from sending is logged and turned into a false result; the report stays
        // saved as DRAFT.
        var success = false
        try {
            sendSpeedLimitReportUseCase(pendingReport)
            logger.information(TAG, "onComplete")
            success = true
        } catch (e: Throwable) {
            logger.warning(TAG, "Failed to submit speed limit report: ${e.message}")
            success = false
        }
        if(!success){
            logger.debug(TAG, "Update report: failure")
            return false
        }
        logger.debug(TAG, "Update report: success")
        // The stored report moves to CONFIRMED only after sending succeeds. A failure here still
        // returns false, even though the report was sent.
        val result = repository.updatePendingSpeedLimitReport(
            PendingSpeedLimitReportRepository2.UpdateRequest(
                id = pendingReport.id,
                type = pendingReport.type,
                reportedSpeedLimit = pendingReport.reportedSpeedLimit,
                status = PendingSpeedLimitReport.PendingSpeedLimitStatus.CONFIRMED,
                longitude = pendingReport.longitude,
                latitude = pendingReport.latitude,
                heading = pendingReport.heading,
                comment = pendingReport.comment,
                wayName = pendingReport.wayName,
                postalArea = pendingReport.postalArea
            )
        )
        if(result.isFailure) {
            logger.warning(TAG, "Failed to update report to CONFIRMED after sending - returning")
            return false
        }
        return true
    }

    fun toggleSatellite() {
        // null counts as true, matching the map's default, so the first toggle turns satellite
        // off.
        _satellite.value = !(_satellite.value ?: true)
    }

    /**
     * Looks up the address at the center point; with no center nothing happens. The snapped way's
     * own name wins over the geocoder's thoroughfare. The postal area joins the postal code and
     * the sub-locality, or the locality when that is missing, with a space. A null part appears as
     * the text null through the string template. When neither source gives a name, the fields stay
     * unchanged.
     */
    fun updateStreetName(geoCoder: SolnoriaGeocoder) {
        (centerPoint.value as Point?)?.let {
            geoCoder.getStreetName(it.latitude(), it.longitude()) { street ->
                if (street.isNotEmpty()) {
                    val wayName =
                        (currentCandidate.value as Candidate?)?.way?.wayName.takeIf { !it.isNullOrEmpty() }
                            ?: street.firstOrNull()?.thoroughfare
                    val areaCode = street.firstOrNull()?.postalCode
                    val area = street.firstOrNull()?.subLocality ?: street.firstOrNull()?.locality
                    val postalArea = "$areaCode $area"
                    if (wayName != null) {
                        setRoadNameAndPostalCode(wayName, postalArea)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Length highlighted around the center; half of it is sampled on each side.
         * getNormalizedGradientStops also divides it by zoom − 15 to get the fade radius.
         */
        private val MAX_FADE_DISTANCE = if (PhoneUtils.isLowEnd) 10.0 else 30.0
        private const val TAG = "VeloroAppMapSnappingViewModel"
    }
}
