/*
 * Shows one recorded trip, passed in as a JSON argument: summary figures, POI and report counts,
 * an altitude chart, speeding totals per road type and a Mapbox map of the route. onViewCreated
 * decodes the trip and pushes its values into a nav-graph-scoped view model through
 * updateViewModel. It then draws the view model's ViewState through updateViewState, once at once
 * and again on every change. setUpTripInfoRoute turns waypoints, speeding segments, accelerometer
 * readings, POIs and reports into GeoJSON features, hands some to TripInfoMap and writes the rest
 * into style sources once a style loads. Map clicks open POI or accelerometer dialogs, and the
 * fuel dialogs edit the trip and rerun the same update path.
 */
package com.solnoria.ui.tripinfo

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.turf.TurfMisc
import com.solnoria.R
import com.solnoria.data.triphistory.TripHistory
import com.solnoria.data.triphistory.TripHistoryPoiInfo
import com.solnoria.data.triphistory.TripHistoryReportInfo
import com.solnoria.databinding.FragmentSingleTripInfoBinding
import com.solnoria.databinding.ToolbarNewSingleTripInfoBinding
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.setNavigationOnSingleClickListener
import com.solnoria.utility.setOnSingleClickListener

import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

import kotlin.math.abs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

import org.koin.android.ext.android.get

/**
 * The screen-view tracking members are delegated to the Tracker object, so this fragment holds no
 * tracking state of its own.
 */
class FragmentSingleTripInfo : Fragment(R.layout.fragment_single_trip_info), ScreenViewTracker by Tracker {

    /**
     * The view model is scoped to the nav graph entry, so it lives as long as that graph is on the
     * back stack and outlives this fragment's view. The factory comes from Koin.
     */
    private val viewModel: SingleTripHistoryViewModel by navGraphViewModels(R.id.nav_single_trip_info_dest) {
        get<AppViewModelFactory>()
    }

    /**
     * Holds the binding only between onCreateView and onDestroyView. The binding getter uses !!,
     * so any access outside that window throws.
     */
    private var _binding: FragmentSingleTripInfoBinding? = null
    private val binding: FragmentSingleTripInfoBinding
        get() = _binding!!
    /**
     * Map padding in pixels, in Mapbox's top, left, bottom, right order. Only fitCamera uses it,
     * to keep the framed route away from the map's edges.
     */
    private val padding = EdgeInsets(160.0, 160.0, 120.0, 160.0)

    /**
     * Created in onViewCreated before setUpTripInfoRoute uses it, and released in onDestroyView.
     */
    private lateinit var tripInfoMap: TripInfoMap

    /**
     * Runs two independent asynchronous queries at the tapped pixel, one on the POI layer and one
     * on the accelerometer layer, and each callback decides for itself whether to show a dialog.
     * Returning true marks the click as handled, whatever the queries find.
     */
    private fun onMapClick(mapboxMap: MapboxMap, point: Point): Boolean {
        mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(mapboxMap.pixelForCoordinate(point)),
            RenderedQueryOptions(listOf("poi_layer"), null)
        ) {
            showPoiDialog(it)
        }
        mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(mapboxMap.pixelForCoordinate(point)),
            RenderedQueryOptions(listOf("accelerometer-layer"), null)
        ) {
            showAccelerometerDialog(it)
        }
        return true
    }

    /**
     * Counts the passed POIs of each known type and shows each count as text. Types not listed
     * here are not counted anywhere, and an empty set shows "0" in every field.
     */
    private fun setPoiInfo(passedPois: Set<TripHistoryPoiInfo>) {
        binding.tripInfoCarOnShoulder.text =
            passedPois.filter { it.type == "CAR_ON_SHOULDER" }.size.toString()
        binding.tripInfoSpeedCamera.text =
            passedPois.filter { it.type == "MOBILE_SPEED_CAMERA" }.size.toString()
        binding.tripInfoDanger.text =
            passedPois.filter { it.type == "DANGER" }.size.toString()
        binding.tripInfoAccident.text =
            passedPois.filter { it.type == "ACCIDENT" }.size.toString()
        binding.tripInfoSpeedLimit.text =
            passedPois.filter { it.type == "SPEED_LIMITED_ROAD" }.size.toString()
        binding.tripInfoAverageSpeedCamera.text =
            passedPois.filter { it.type == "AVERAGE_SPEED_CAMERA" }.size.toString()
        binding.tripInfoCameraFixed.text =
            passedPois.filter { it.type == "FIXED_SPEED_CAMERA" }.size.toString()
        binding.tripInfoCameraRedLight.text =
            passedPois.filter { it.type == "TRAFFIC_LIGHT_CAMERA" }.size.toString()
    }

    /**
     * Counts reports by reportType in the same way as setPoiInfo, but for five report types only.
     */
    private fun setReportInfo(reports: Set<TripHistoryReportInfo>) {
        binding.tripInfoCarOnShoulderReport.text =
            reports.filter { it.reportType == "CAR_ON_SHOULDER" }.size.toString()
        binding.tripInfoSpeedCameraReport.text =
            reports.filter { it.reportType == "MOBILE_SPEED_CAMERA" }.size.toString()
        binding.tripInfoDangerReport.text =
            reports.filter { it.reportType == "DANGER" }.size.toString()
        binding.tripInfoAccidentReport.text =
            reports.filter { it.reportType == "ACCIDENT" }.size.toString()
        binding.tripInfoSpeedLimitReport.text =
            reports.filter { it.reportType == "SPEED_LIMITED_ROAD" }.size.toString()

    }

    /**
     * Plots altitudes against their index in the list rather than against time or distance. For
     * example, [120, 125, 118] becomes the points (0,120), (1,125) and (2,118).
     */
    private fun setAltitudeGraph(altitudePoints: List<Int>) {
        val values = ArrayList<Entry>()

        var pos = 0f;
        // The x position advances by exactly 1 per sample, so the chart width equals the number of
        // samples.
        for (point in altitudePoints) {
            values.add(Entry(pos, point.toFloat()))
            pos += 1f;
        }
        val altitudeDataSet = LineDataSet(values, "altitudes")
        altitudeDataSet.color = Color.BLACK
        altitudeDataSet.lineWidth = 1f
        altitudeDataSet.setDrawValues(false)
        altitudeDataSet.color = Color.BLACK
        altitudeDataSet.lineWidth = 1f
        altitudeDataSet.setDrawCircleHole(false)
        altitudeDataSet.setDrawCircles(false)
        val dataSets: ArrayList<ILineDataSet> = ArrayList()
        // LineData takes a list of data sets, and the altitude line is the only entry.
        dataSets.add(altitudeDataSet) // add the data sets
        val data = LineData(dataSets)
        binding.altitudeGraph.description.text = "Altitude"
        binding.altitudeGraph.data = data
        val xAxis = binding.altitudeGraph.xAxis
        xAxis.enableGridDashedLine(10f, 10f, 10f)
    }

    /**
     * Builds all map content for the trip. Waypoints become the route polyline. Speeding segments
     * and accelerometer readings are prepared at once and passed to tripInfoMap.initMap. POIs,
     * reports and the start and end markers are written into style sources from the style-loaded
     * callback, because those sources only exist once a style is loaded.
     */
    private fun setUpTripInfoRoute(tripHistory: TripHistory) {
        binding.singleTripInfoRouteMapboxMapview.apply {
            location.enabled = false
            scalebar.enabled = false
            val annotationApi = this.annotations
            val pointAnnotationManager = annotationApi.createPointAnnotationManager()

            pointAnnotationManager.addClickListener(OnPointAnnotationClickListener { annotation ->
                true
            })
            // The map sits inside a scroll view. On drag moves the scroll view is told not to
            // intercept, so the map can pan; on cancel, interception is allowed again. The event
            // is then passed on to the map's own onTouchEvent.
            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_MOVE) {
                    binding.singleTripInfoSv.requestDisallowInterceptTouchEvent(true);
                } else if (event.action == MotionEvent.ACTION_CANCEL) {
                    binding.singleTripInfoSv.requestDisallowInterceptTouchEvent(false);
                }
                onTouchEvent(event)
            }

            val mapboxMap = this.getMapboxMap()

            // Index 0 is the departure and index 1 the destination. Later code indexes this list
            // and tripInfoRouteFeatures by that order.
            val startStopPoints = listOf(
                Point.fromLngLat(
                    tripHistory.startLocation.longitude,
                    tripHistory.startLocation.latitude
                ),
                Point.fromLngLat(
                    tripHistory.endLocation.longitude,
                    tripHistory.endLocation.latitude
                )

            )
            // Holds only the two end points, so fitCamera frames departure and destination, not
            // the full waypoint path.
            val lineString = LineString.fromLngLats(startStopPoints)

            mapboxMap.addOnMapClickListener { point -> onMapClick(mapboxMap, point) }

            // The route geometry, in waypoint order. The speeding points are snapped onto it
            // further down, so it has to be filled before that loop runs.
            val curvedRoadPoints = mutableListOf<Point>()
            var curvedRoadFeatureCollection = mutableListOf<Feature>()


            for (waypoint in tripHistory.waypoints) {
                val signInfo: JsonObject = JsonObject().apply {
                    add("", JsonPrimitive(""))
                }

                val waypointPoint =
                    Point.fromLngLat(waypoint.longitude, waypoint.latitude)

                curvedRoadPoints.add(waypointPoint)

                val waypointFeature = Feature.fromGeometry(
                    Point.fromLngLat(
                        waypoint.longitude,
                        waypoint.latitude
                    ), signInfo
                )

                curvedRoadFeatureCollection.add(waypointFeature)
            }

            var mapboxSpeedingFeatures = mutableListOf<Feature>()

            // Walks every speeding entry of every speed section of every road type.
            for (roadType in tripHistory.roadType) {
                for (speedInfo in roadType.roadTypeInformation) {
                    for (speedingInfo in speedInfo.speedingInfo) {
                        // Null entries are skipped. So is any entry whose start or end latitude is
                        // exactly 0.0, which the code treats as having no position.
                        if (speedingInfo == null) continue;
                        if (speedingInfo.startPoint.latitude == 0.0 || speedingInfo.endPoint.latitude == 0.0) continue
                        // Both end features share this one property object, so each carries the
                        // section's speed_limit.
                        val info = JsonObject().apply {
                            add("speed_limit", JsonPrimitive(speedInfo.speedLimit))
                        }

                        // Snaps the reported start position to the nearest point on the waypoint
                        // polyline, so the marker sits on the drawn route even if the raw position
                        // is off it.
                        val startPointFeature = Feature.fromGeometry(
                            TurfMisc.nearestPointOnLine(
                                Point.fromLngLat(
                                    speedingInfo.startPoint.longitude,
                                    speedingInfo.startPoint.latitude
                                ),
                                curvedRoadPoints
                            ).geometry() as Point, info
                        )

                        val endPointFeature = Feature.fromGeometry(
                            TurfMisc.nearestPointOnLine(
                                Point.fromLngLat(
                                    speedingInfo.endPoint.longitude,
                                    speedingInfo.endPoint.latitude
                                ),
                                curvedRoadPoints
                            ).geometry() as Point, info
                        )

                        // Each speeding entry adds exactly two features, start then end, in that
                        // order.
                        mapboxSpeedingFeatures.add(startPointFeature)
                        mapboxSpeedingFeatures.add(endPointFeature)
                    }
                }
            }

            var accelerometerReadingFeatures: MutableList<Feature> = mutableListOf()

            // Uses the phone's acceleration readings if any reading list is non-empty, and
            // otherwise falls back to the car's readings. The two sources are never merged.
            val deviceReadings =
                if (tripHistory.deviceSensorData.accelerationReadings.any { it.value.isNotEmpty() }) {

                    tripHistory.deviceSensorData.accelerationReadings
                } else {
                    tripHistory.carSensorData.accelerationReadings
                }


            // Map key is the reading category; it is stored as the feature's "type" property and
            // later shown by showAccelerometerDialog.
            for (accelerationReadings in deviceReadings) {
                for (sensorData in accelerationReadings.value) {
                    // These property names must match the ones read back in
                    // showAccelerometerDialog.
                    val accelerometerInfo = JsonObject().apply {
                        add("time_stamp", JsonPrimitive(sensorData.timeStamp))
                        add("peak", JsonPrimitive(sensorData.peak))
                        add("average", JsonPrimitive(sensorData.average))
                        add("type", JsonPrimitive(accelerationReadings.key))
                    }

                    val feature = Feature.fromGeometry(
                        Point.fromLngLat(
                            sensorData.location.longitude,
                            sensorData.location.latitude
                        ), accelerometerInfo
                    )

                    val featurePoint = feature.geometry() as? Point

                    // keep only the reading with the strongest peak per location
                    if (featurePoint != null) {
                        // Linear search for a feature at exactly the same coordinates, so the loop
                        // is quadratic in the number of readings.
                        val existingFeature =
                            accelerometerReadingFeatures.find { it.geometry() is Point && (it.geometry() as Point).latitude() == featurePoint.latitude() && (it.geometry() as Point).longitude() == featurePoint.longitude() }

                        // Compares absolute peaks, so a strong negative peak counts as strong.
                        // Example: an existing peak of -3.0 beats a new 2.5, so the new one is
                        // dropped; a new 4.0 replaces it. On a tie the newer reading wins, because
                        // the test is strictly greater-than.
                        if (existingFeature != null && abs(existingFeature.getNumberProperty("peak").toDouble()) > abs(sensorData.peak)) {
                            continue
                        }
                        // When nothing was found, existingFeature is null and this remove changes
                        // nothing.
                        accelerometerReadingFeatures.remove(existingFeature)
                    }
                    accelerometerReadingFeatures.add(feature)

                }
            }

            // Hands the route, the speeding points and the deduplicated accelerometer points to
            // TripInfoMap, which builds the map from them.
            tripInfoMap.initMap(
                mapboxMap,
                curvedRoadPoints,
                mapboxSpeedingFeatures,
                accelerometerReadingFeatures
            )

            // getStyle runs its callback once a style is available, so the camera is only fitted
            // after loading.
            mapboxMap.getStyle {
                fitCamera(mapboxMap, lineString, it)
            }

            // Runs on every style load, so the POI, report and route marker sources are filled
            // again whenever the style is reloaded.
            mapboxMap.subscribeStyleLoaded {
                // Keyed by POI uuid, so two POIs with the same uuid leave only the last one on the
                // map.
                var poiFeatures = ArrayMap<String, Feature>() // poi

                for (poi in tripHistory.passedPois) {
                    val poiInfo: JsonObject = JsonObject().apply {
                        add("poi_type", JsonPrimitive(poi.type))
                        add("speed_at_poi", JsonPrimitive(poi.speed))
                        add(
                            "time_of_encounter",
                            JsonPrimitive(TripHistoryUtils.getHourAndMinute(poi.time))
                        )
                    }

                    // The uuid is also set as the feature id.
                    val poiFeature = Feature.fromGeometry(
                        Point.fromLngLat(poi.point.longitude, poi.point.latitude), poiInfo, poi.uuid
                    )
                    poiFeatures[poi.uuid] = poiFeature
                }


                var tripInfoRouteFeatures: MutableList<Feature> = mutableListOf()

                // add start and end points to tripInfoRouteFeatures
                for (point in startStopPoints) {
                    // The start and end markers get a "routes_dest_img" property, and their
                    // "locationName" is added further down.
                    val routesInfo: JsonObject = JsonObject().apply {
                        add("routes_dest_img", JsonPrimitive(""))
                    }

                    val routesFeature =
                        Feature.fromGeometry(point, routesInfo)

                    tripInfoRouteFeatures.add(routesFeature)
                }
                var reportFeatures: MutableList<Feature> = mutableListOf()

                for (report in tripHistory.reports) {
                    val reportInfo: JsonObject = JsonObject().apply {
                        // Reports use the same "poi_type" property name as POIs and go into the
                        // same "poi_source".
                        add("poi_type", JsonPrimitive(report.reportType))
                    }

                    val reportFeature = Feature.fromGeometry(
                        Point.fromLngLat(
                            report.tripHistoryPoint.longitude,
                            report.tripHistoryPoint.latitude
                        ), reportInfo
                    )
                    reportFeatures.add(reportFeature)
                }

                // Index 0 is the departure and index 1 the destination, as built from
                // startStopPoints. The addresses are attached here as "locationName".
                tripInfoRouteFeatures[0].addStringProperty(
                    "locationName",
                    tripHistory.startAddress
                )
                tripInfoRouteFeatures[1].addStringProperty("locationName", tripHistory.endAddress)
                // Each ?. step skips the write when there is no style or no GeoJSON source with
                // that id.
                mapboxMap.getStyle()?.getSourceAs<GeoJsonSource>("poi_source")
                    ?.featureCollection(FeatureCollection.fromFeatures(poiFeatures.values.toList() + reportFeatures))

                mapboxMap.getStyle()?.getSourceAs<GeoJsonSource>("route_poi_source")
                    ?.featureCollection(FeatureCollection.fromFeatures(tripInfoRouteFeatures))

                val destinationLocation =
                    Location("destination").apply {
                        longitude = startStopPoints[1].longitude()
                        latitude = startStopPoints[1].latitude()
                    }
                val departureLocation =
                    Location("departure").apply {
                        longitude = startStopPoints[0].longitude()
                        latitude = startStopPoints[0].latitude()
                    }
            }

        }

    }

    /**
     * The fuel dialogs and the CSV export all receive this same TripHistory instance. Fuel edited
     * in a dialog therefore shows up in any later export.
     */
    private fun setupClickListeners(tripHistory: TripHistory) {
        // add startInfo / endInfo fuel
        binding.tripDepartureFuel.setOnClickListener {
            showStartFuelDialog(tripHistory, it)
        }

        binding.tripDestinationFuel.setOnClickListener {
            showEndFuelDialog(tripHistory, it)
        }

        // Export CSV file button
        binding.singleTripHistoryExportCsv.setOnSingleClickListener {

            val applicationContext = context?.applicationContext
            if (applicationContext != null) {
                // The authority, package name plus ".ui.tripinfo", must match a FileProvider
                // declared in the manifest, or getUriForFile throws. The CSV file is written again
                // on each click.
                val contentUri =
                    FileProvider.getUriForFile(
                        applicationContext,
                        requireContext().packageName + ".ui.tripinfo",
                        TripHistoryUtils.createCsvForSingleTripInfo(tripHistory, requireContext())
                    )
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                shareIntent.type = "text/csv"
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Finds every activity that can take a text/csv share, so each one can be granted
                // read access to the content URI before the chooser opens.
                val resInfoList = context?.packageManager?.queryIntentActivities(
                    shareIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

                // Without a context the result is null, and the chooser is not shown.
                if (resInfoList != null) {
                    resInfoList.forEach { resolveInfo ->
                        val packageName = resolveInfo.activityInfo.packageName
                        context?.grantUriPermission(
                            packageName,
                            contentUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    startActivity(Intent.createChooser(shareIntent, "SHARE"))
                }
            }
        }


    }

    /**
     * Copies the trip's values into the view model and formats them on the way in. It is the only
     * path from the trip object to the ViewState, and is run again after each fuel edit.
     */
    private fun updateViewModel(tripHistory: TripHistory) {
        viewModel.setAverageSpeed(TripHistoryUtils.roundToOneDecimal(tripHistory.averageSpeed))
        // Divides by 1000, converting the trip distance to the km shown in updateViewState.
        // Example: 12345 becomes 12.345, then 12.3 after rounding to one decimal.
        viewModel.setTripDistance(TripHistoryUtils.roundToOneDecimal(tripHistory.distance / 1000))
        viewModel.setTripDuration(TripHistoryUtils.getDurationInHourMinutesSeconds(tripHistory.startTime, tripHistory.endTime))
        viewModel.setDestinationName(tripHistory.endAddress)
        viewModel.setDepartureName(tripHistory.startAddress)
        viewModel.setDestinationTime(TripHistoryUtils.getDayHourAndMinute(tripHistory.endTime))
        viewModel.setDepartureTime(TripHistoryUtils.getDayHourAndMinute(tripHistory.startTime))
        viewModel.setPassedPois(tripHistory.passedPois)
        viewModel.setReports(tripHistory.reports)
        viewModel.setMaxSpeed(tripHistory.maxSpeed)
        viewModel.setAltitudePoints(tripHistory.altitude)
        viewModel.setStartFuel(tripHistory.startFuel.toString())
        viewModel.setEndFuel(tripHistory.endFuel.toString())
        // Consumption is only set when both fuel levels are non-zero. Otherwise the view model
        // keeps whatever value it already held.
        if (tripHistory.startFuel != 0.0 && tripHistory.endFuel != 0.0) {
            viewModel.setTotalConsumption((tripHistory.startFuel - tripHistory.endFuel).toString())
        }
        viewModel.setTripHistoryUserInfo(tripHistory.tripHistoryUserInfo)

    }

    /**
     * Writes every field of a ViewState into the views. It is called directly after fuel edits and
     * on the first render, and also by the LiveData observer, so it must tolerate being run
     * repeatedly with the same state.
     */
    internal fun updateViewState(value: SingleTripHistoryViewModel.ViewState) {
        // Update current distance
        binding.currentDistance.text =
            Html.fromHtml("<b> distance:</b> " + value.tripDistance + " km")

        // Update average speed
        binding.averageSpeed.text =
            Html.fromHtml("<b> average speed:</b> " + value.tripAverageSpeed + "km/t")

        // Update destination name
        binding.tripDestinationName.text = value.destinationName

        // Update destination time
        binding.tripDestinationTime.text = value.destinationTime

        // Update trip duration
        binding.currentDuration.text =
            Html.fromHtml("<b> duration:</b> " + value.tripDuration)

        // Update departure name
        binding.tripDepartureName.text = value.departureName

        // Update departure time
        binding.tripDepartureTime.text = value.departureTime

        // Update max speed
        binding.maxSpeed.text =
            Html.fromHtml("<b>Max speed:</b> " + value.maxSpeed + " km/t")

        // Update start fuel
        if (value.startFuel.isNotEmpty()) {
            // The fuel labels are only replaced when a value is present, so an empty string keeps
            // the label from the layout.
            binding.tripDepartureFuel.text =
                "Start fuel \n " + value.startFuel
        }

        // Update end fuel
        if (value.endFuel.isNotEmpty()) {
            binding.tripDestinationFuel.text =
                "End fuel \n " + value.endFuel
        }

        // Update total consumption
        if (value.totalConsumption.isNotEmpty()) {
            // Shows distance per litre used: the trip distance divided by start fuel minus end
            // fuel. Example: 120.0 km with "45.0" and "37.0" gives 120 / 8 = 15.0 km/L.
            binding.totalConsumption.text =
                (TripHistoryUtils.roundToOneDecimal(value.tripDistance / (value.startFuel.toDouble() - value.endFuel.toDouble()))).toString() + " km/L"
        }

        // setPoiInfo and setReportInfo run on every update, so the counts always reflect the
        // current state's sets.
        setPoiInfo(value.passedPois)

        setReportInfo(value.reports)

        // The chart is only replaced when there are samples, so an empty list leaves the previous
        // chart as it was.
        if (value.altitudePoints.isNotEmpty()) {
            setAltitudeGraph(value.altitudePoints)
        }
        // Update userInfo AppId
        binding.tripInfoAppId.text =
            "App info: " + value.tripHistoryUserInfo.appId

        // Update userInfo Username
        binding.tripInfoUsername.text =
            "Username: " + value.tripHistoryUserInfo.userName

        // Update userInfo userId
        binding.tripInfoUserId.text =
            "UserId:" + value.tripHistoryUserInfo.userId

        // Update userInfo phoneModel
        binding.tripInfoPhoneModel.text =
            "PhoneModel: " + value.tripHistoryUserInfo.phoneModel

    }

    /**
     * Fits the camera to the given geometry with the fragment's padding, bearing 0 and pitch 0, so
     * the map shows it north-up and flat.
     */
    private fun fitCamera(
        mapboxMap: MapboxMap,
        lineString: LineString,
        it: Style
    ) {
        mapboxMap.setCamera(
            mapboxMap.cameraForGeometry(
                lineString,
                padding,
                0.0,
                0.0
            )
        )
    }

    /**
     * Reads a start fuel level, writes it into tripHistory.startFuel, then reruns updateViewModel
     * and updateViewState so the labels and consumption refresh at once.
     */
    private fun showStartFuelDialog(tripHistory: TripHistory, view: View) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Enter start fuel level")

        val input = EditText(requireContext())
        // The number input class allows digits only, so decimal fuel levels cannot be typed here.
        input.inputType = InputType.TYPE_CLASS_NUMBER
        builder.setView(input)

        builder.setPositiveButton(
            "Ok",
            DialogInterface.OnClickListener { dialog, _ ->
                val number: Number? = try {
                    // Locale.ROOT gives the same parsing on every device locale. Empty or
                    // non-numeric text throws ParseException and becomes null.
                    NumberFormat.getInstance(Locale.ROOT).parse(input.text.toString())
                } catch (e: ParseException) {
                    null
                }
                // When parsing fails the stored fuel is left unchanged, but the view model and
                // views are still refreshed.
                number?.let {
                    tripHistory.startFuel = it.toDouble()
                }
                updateViewModel(tripHistory)
                // Falls back to a default ViewState when the LiveData has no value yet.
                updateViewState(viewModel.viewState.value ?: SingleTripHistoryViewModel.ViewState())

            }

        )
        builder.show()
    }

    /**
     * Mirrors showStartFuelDialog, but writes tripHistory.endFuel.
     */
    private fun showEndFuelDialog(tripHistory: TripHistory, view: View) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Enter end fuel level")

        val input = EditText(requireContext())
        input.inputType = InputType.TYPE_CLASS_NUMBER
        builder.setView(input)

        builder.setPositiveButton(
            "Ok",
            DialogInterface.OnClickListener { dialog, _ ->
                val number: Number? = try {
                    NumberFormat.getInstance(Locale.ROOT).parse(input.text.toString())
                } catch (e: ParseException) {
                    null
                }
                number?.let {
                    tripHistory.endFuel = it.toDouble()
                }
                updateViewModel(tripHistory)
                updateViewState(viewModel.viewState.value ?: SingleTripHistoryViewModel.ViewState())

            }

        )
        builder.show()
    }

    /**
     * Shows the first feature hit by the POI layer query. The property names it reads are the ones
     * set when the POI features are built in setUpTripInfoRoute.
     */
    private fun showPoiDialog(expected: Expected<String, List<QueriedRenderedFeature>>) {
        val queriedRenderedFeatures = expected.value as? List<QueriedRenderedFeature>
        if (queriedRenderedFeatures?.isNotEmpty() == true) {
            val features = expected.value as? List<QueriedRenderedFeature>
            val queriedFeature: QueriedFeature? = features?.get(0)?.queriedFeature
            val feature: Feature? = queriedFeature?.feature
            if (feature != null) {
                val time = feature.getStringProperty("time_of_encounter")
                val speed = feature.getNumberProperty("speed_at_poi")
                val type = feature.getStringProperty("poi_type")
                // Serialises the geometry to GeoJSON and re-parses it to read the "coordinates"
                // array, which GeoJSON orders as longitude then latitude.
                val geometryValue: String? = feature.geometry()?.toJson()
                val geometryPolygon = geometryValue?.let { Json.parseToJsonElement(it) }
                var point: JsonArray? = null
                if (geometryPolygon != null) {
                    val pointCoord = geometryPolygon.jsonObject["coordinates"]
                    point = pointCoord?.jsonArray
                }
                val longitude = point?.get(0).toString().toDouble()
                val latitude = point?.get(1).toString().toDouble()
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle("Poi Type: $type - Time: $time - Speed: $speed")
                    .create()
                dialog.show()

            }
        }
    }

    /**
     * Shows the first feature hit by the accelerometer layer query. It reads the time_stamp, peak,
     * average and type properties set in setUpTripInfoRoute.
     */
    private fun showAccelerometerDialog(expected: Expected<String, List<QueriedRenderedFeature>>) {

        val queriedRenderedFeatures = expected.value as? List<QueriedRenderedFeature>
        if (queriedRenderedFeatures?.isNotEmpty() == true) {

            val features = expected.value as? List<QueriedRenderedFeature>
            val queriedFeature: QueriedFeature? = features?.get(0)?.queriedFeature
            val feature: Feature? = queriedFeature?.feature
            if (feature != null) {
                val timeStamp = feature.getNumberProperty("time_stamp")
                val peak = feature.getNumberProperty("peak")
                val average = feature.getNumberProperty("average")
                val type = feature.getStringProperty("type")
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle("Accelerometer reading")
                    .create()

                dialog.setMessage(
                    "Type: $type " +
                            "\nTime: ${TripHistoryUtils.getPrettyDateTime(timeStamp.toLong())} " +
                            "\nPeak: ${peak} " +
                            "\nAverage: ${average}"
                )
                dialog.show()
            }

        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated here and cleared in onDestroyView, which sets the window in
        // which binding may be used.
        _binding = FragmentSingleTripInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding reference is dropped so the destroyed view hierarchy is not held, and the
        // map wrapper is released with it.
        _binding = null
        tripInfoMap.onDestroy()
        super.onDestroyView()
    }

    /**
     * tripInfoMap is created before anything else, because setUpTripInfoRoute uses it. Everything
     * else depends on the "tripHistory" argument; when it is absent, only the view model's current
     * state is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tripInfoMap = TripInfoMap(requireContext())
        var tripHistory: TripHistory? = null // declare tripHistory object to be assigned if possible

        // The trip arrives as a JSON string and is decoded with its generated serializer.
        // Malformed JSON makes decodeFromString throw here.
        arguments?.getString("tripHistory")?.let {
            tripHistory =
                Json.decodeFromString(
                    TripHistory.serializer(),
                    it
                )

            setupToolbar(binding.singleTripInfoToolbar, tripHistory!!)
            (this.activity as ActivityMain).updateToolbar(binding.singleTripInfoToolbar.toolbarNew)
            // Fills the view model before the map and click listeners are set up; the final
            // updateViewState call below then shows those values.
            updateViewModel(tripHistory!!)
            setUpTripInfoRoute(tripHistory!!)
            setupClickListeners(tripHistory!!)

            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            val tripHistoryRoadType = tripHistory!!.roadType
            binding.recyclerView.adapter = TripHistoryRoadTypeAdapter(tripHistoryRoadType)
            var totalSpeedingFrequency = 0
            var totalDistanceDriven = 0.0;
            var totalDuration = 0L;
            var totalDistanceDrivenSpeeding = 0.0
            var totalDurationSpeeding = 0L;
            // Adds up distance and duration over every speed section of every road type. A
            // separate sum covers the speeding entries alone.
            tripHistory!!.roadType.forEach {
                it.roadTypeInformation.forEach {
                    // This count uses the list size, which includes null entries, while the
                    // speeding distance and duration sums below skip nulls.
                    totalSpeedingFrequency += it.speedingInfo.size;
                    totalDistanceDriven += it.distance
                    totalDuration += it.duration
                    it.speedingInfo.forEach { speedingInfo ->
                        if (speedingInfo != null) {
                            totalDistanceDrivenSpeeding += speedingInfo.distance
                            totalDurationSpeeding += speedingInfo.duration
                        }

                    }
                }
            }
            binding.totalSpeedingFrequencyTv.text = "Speeding frequency: $totalSpeedingFrequency"
            binding.totalDistanceDrivenTv.text =
                "Total distance driven: ${TripHistoryUtils.roundToTwoDecimals(totalDistanceDriven / 1000)}"
            binding.totalSpeedingDistanceAboveSpeedLimitTv.text =
                "Total distance driven above speed limit: ${
                    TripHistoryUtils.roundToTwoDecimals((totalDistanceDrivenSpeeding / 1000))
                }"
            binding.totalDurationTv.text = "Total duration: ${TripHistoryUtils.getDurationInMinutesSeconds(totalDuration)}"
            binding.totalDurationSpeedingTv.text =
                "Total duration speeding: ${TripHistoryUtils.getDurationInMinutesSeconds(totalDurationSpeeding)}"
        }

        // Draws the current state at once. observe also delivers the latest value when the view
        // lifecycle starts, so updateViewState may run twice with the same state.
        updateViewState(viewModel.viewState.value ?: SingleTripHistoryViewModel.ViewState())
        viewModel.viewState.observe(viewLifecycleOwner) { value -> updateViewState(value) }
    }

    /**
     * Sets the toolbar title to the trip's start date and wires the navigation icon to go up one
     * level in the nav graph.
     */
    private fun setupToolbar(toolbar: ToolbarNewSingleTripInfoBinding, tripHistory: TripHistory) {
        binding.singleTripInfoToolbar.tripTvToolbarTitle.text =
            TripHistoryUtils.getPrettyStartDateForTripHistory(tripHistory)
        toolbar.root.setNavigationOnSingleClickListener {
            findNavController().navigateUp()
        }

        toolbar.singleTripInfoToolbarSetting.setOnSingleClickListener {

        }
    }

}
