/*
 * Shows one stored road-pricing trip as a map of the driven ways, a legend, totals and a per-entry
 * price breakdown. The fragment reads the file name from its arguments and passes it, with the
 * external files directory, to RoadPricingTripDetailScreen. That screen loads and decodes the JSON
 * on the IO dispatcher through loadTripData and shows a spinner until loading finishes. The loaded
 * TripDetailData feeds both RoadPricingMapView and the text sections. The map turns the stored way
 * geometries into display segments with buildWayGeometrySegments, which trims the first and last
 * ways using splitPolylineAtFraction and haversineMeters. Colors per speed limit come from one
 * shared table, so the map lines and legend dots match.
 */
package com.solnoria.ui.tripinfo

import androidx.compose.runtime.Composable
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.annotation.IconImage
import com.mapbox.maps.extension.compose.annotation.generated.PointAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.PointAnnotationState
import com.mapbox.maps.extension.compose.annotation.generated.PolylineAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.PolylineAnnotationState
import com.mapbox.maps.extension.compose.style.MapStyle
import com.solnoria.data.triphistory.SimpleRoadPricingTracker
import com.solnoria.data.triphistory.TripHistoryRoadTypeInformation
import com.solnoria.geospatial.PolylineCoder
import com.solnoria.utility.Preferences
import java.io.File
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.get

@Composable
fun MapStyle() {
    com.mapbox.maps.extension.compose.style.MapStyle("mapbox://styles/mapbox/standard")
}

@Composable
fun MapCompassScope.MapCompass() {
    // Hidden compass: empty content
}

@Composable
fun MapScaleBarScope.MapScaleBar() {
    // Hidden scale bar: empty content
}

class RoadPricingTripDetailFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val composeView = ComposeView(requireContext())
        // Without a tripFileName argument, the view is returned with no content set and the screen
        // stays blank.
        val tripFileName = arguments?.getString("tripFileName") ?: return composeView
        composeView.setContent {
            val filesDir = requireContext().getExternalFilesDir(null)!!
            RoadPricingTripDetailScreen(filesDir, tripFileName)
        }
        return composeView
    }
}

@Composable
fun RoadPricingMapView(context: Context, tripData: TripDetailData?, modifier: Modifier = Modifier) {
    // The viewport starts on the last known location at zoom 13 and is refit only once trip points
    // exist.
    val mapViewportState = rememberMapViewportState {
        val preferences = (context.applicationContext as Application).get<Preferences>()
        val location = preferences.lastKnownLocation
        setCameraOptions {
            center(Point.fromLngLat(location.longitude, location.latitude))
            zoom(13.0)
        }
    }

    // Fit the camera to the driven route once the trip data is available
    LaunchedEffect(tripData) {
        // Camera points come from every decoded way geometry, including those flagged as false map
        // matches, which the drawn lines leave out; the raw waypoints are used only when no
        // geometry exists.
        val allSegments = tripData?.roadTypeInfos?.flatMap { it.traversedWayGeometries } ?: emptyList()
        val points = if (allSegments.isNotEmpty()) {
            allSegments.flatMap { seg ->
                PolylineCoder.decode(seg.encodedPolyline).map { Point.fromLngLat(it.x, it.y) }
            }
        } else {
            (tripData?.roadTypeInfos?.flatMap { it.waypoints } ?: emptyList())
                .map { Point.fromLngLat(it.longitude, it.latitude) }
        }
        // With no points at all, the camera stays where it started.
        if (points.isEmpty()) return@LaunchedEffect

        val padding = EdgeInsets(40.0, 40.0, 40.0, 40.0)
        // Frames all points with a padding of 40 on each side, north-up and flat, and never zooms
        // in past 17.
        val cameraOptions = mapViewportState.cameraForCoordinates(
            points,
            CameraOptions.Builder().bearing(0.0).pitch(0.0).build(),
            padding,
            17.0,
            null,
        )
        Log.d("RoadPricingMap", "Fitting camera for ${points.size} points")
        mapViewportState.setCameraOptions(cameraOptions)
    }

    // The empty compass and scale bar slots leave those ornaments out; the style is the library's
    // dark style.
    MapboxMap(
        modifier,
        compass = {},
        scaleBar = {},
        mapViewportState = mapViewportState,
        style = { MapStyle(style = Style.DARK) },
    ) {
        // Lines and markers are drawn only from way geometries, so a trip with only waypoints gets
        // a fitted camera but no overlay.
        val hasDecodedWays = remember(tripData) {
            tripData?.roadTypeInfos?.any { it.traversedWayGeometries.isNotEmpty() } ?: false
        }

        if (hasDecodedWays) {
            // Built once per tripData, so decoding and trimming are not repeated on recomposition.
            val wayGeometries = remember(tripData) { buildWayGeometrySegments(tripData?.roadTypeInfos ?: emptyList()) }

            Log.d("RoadPricingMap", "Rendering ${wayGeometries.size} way geometry segments")

            // Segments with fewer than two points get no line.
            wayGeometries.forEach { seg ->
                if (seg.points.size > 1) {
                    PolylineAnnotation(
                        seg.points,
                        PolylineAnnotationState().apply {
                            // Branch order decides overlapping flags. An orphaned segment always
                            // gets the orphan style, even if it is also a gap-fill. A gap-fill
                            // that was previously GPS-matched is drawn like a normal way of its
                            // speed limit, only at 0.9 opacity. Any other gap-fill gets its own
                            // wide color.
                            when {
                                seg.isTopologicallyOrphaned -> {
                                    lineColor = Color(0xFFFF1744)
                                    lineWidth = 7.0
                                    lineOpacity = 0.95
                                }
                                seg.isGapFill && seg.isPreviouslyGpsMatched -> {
                                    lineColor = getColorForSpeedLimit(seg.speedLimit)
                                    lineWidth = 4.0
                                    lineOpacity = 0.9
                                }
                                seg.isGapFill -> {
                                    lineColor = Color(0xFFCC00FF)
                                    lineWidth = 7.0
                                    lineOpacity = 0.9
                                }
                                else -> {
                                    lineColor = getColorForSpeedLimit(seg.speedLimit)
                                    lineWidth = 4.0
                                }
                            }
                        },
                    )
                }
                // Orphaned segments also get a marker at the middle point by index, not the
                // geometric midpoint; for example, index 2 for 5 points.
                if (seg.isTopologicallyOrphaned && seg.points.size >= 2) {
                    val midPoint = seg.points[seg.points.size / 2]
                    PointAnnotation(
                        midPoint,
                        PointAnnotationState().apply {
                            textField = "⛔"
                            textSize = 18.0
                            textOffset = listOf(0.0, 0.0)
                        },
                    )
                }
                // Logs every segment, including those too short to draw.
                Log.d("RoadPricingMap", "  Way segment: ${seg.speedLimit} km/h idx=${seg.traversalIndex} first=${seg.isFirstWay} last=${seg.isLastWay} gapFill=${seg.isGapFill} orphaned=${seg.isTopologicallyOrphaned}, ${seg.points.size} nodes")
            }

            // The start and finish markers sit on the first point of the first non-empty segment
            // and the last point of the last non-empty one, in traversal order.
            wayGeometries.firstOrNull { it.points.isNotEmpty() }?.let { first ->
                PointAnnotation(
                    first.points.first(),
                    PointAnnotationState().apply {
                        iconImage = IconImage(emojiBitmap("🏠"))
                        iconSize = 1.0
                    },
                )
            }
            wayGeometries.lastOrNull { it.points.isNotEmpty() }?.let { last ->
                PointAnnotation(
                    last.points.last(),
                    PointAnnotationState().apply {
                        iconImage = IconImage(emojiBitmap("🏁"))
                        iconSize = 1.0
                    },
                )
            }
        }
    }
}

// Builds the drawable segments in traversal order; the first and last ways are trimmed
// to the part that was actually driven.
private fun buildWayGeometrySegments(
    roadTypeInfos: List<com.solnoria.data.triphistory.TripHistoryRoadTypeInformation>,
): List<WayGeometrySegment> {
    // False map matches are dropped before indexing, so they are neither drawn nor counted as the
    // first or last way.
    val allSegments = roadTypeInfos.flatMap { it.traversedWayGeometries }
        .filter { !it.isFalseMapMatch }

    val sorted = allSegments.sortedBy { it.traversalIndex }
    if (sorted.isEmpty()) return emptyList()

    // First and last are decided by traversal index, so every segment sharing the lowest index is
    // trimmed as a first way, and every segment sharing the highest as a last way.
    val firstIdx = sorted.first().traversalIndex
    val lastIdx = sorted.last().traversalIndex

    return sorted.map { seg ->
        val decodedPoints = PolylineCoder.decode(seg.encodedPolyline)
            .map { Point.fromLngLat(it.x, it.y) }

        val isFirst = seg.traversalIndex == firstIdx
        val isLast = seg.traversalIndex == lastIdx

        // The length comes from the decoded geometry when it has at least two points, and
        // otherwise from the stored full length.
        val totalGeo = if (decodedPoints.size >= 2) {
            decodedPoints.windowed(2).sumOf { (a, b) -> haversineMeters(a, b) }
        } else {
            seg.fullLengthMeters
        }
        // The fraction is the driven share of the way, capped at 0.999; for example, 30 counted
        // metres of a 100 m way gives 0.3. With no usable length it is 1.0, which leaves the whole
        // way drawn.
        val fraction = if (totalGeo > 0) {
            (seg.countedMeters / totalGeo).coerceIn(0.0, 0.999)
        } else 1.0

        // The points are reversed when entryAtStart is false, and that value must be non-null for
        // a segment that is first or last but not both. With a fraction of 0.3, a first way keeps
        // its last 30% (split at 0.7, back part) and a last way keeps its first 30% (front part).
        // A segment that is both first and last stays whole. An empty trimmed result falls back to
        // the full geometry, for example when no metres were counted.
        val displayPoints = when {
            isFirst && !isLast -> splitPolylineAtFraction(
                if (!seg.entryAtStart!!) decodedPoints.reversed() else decodedPoints,
                1.0 - fraction
            ).second
            isLast && !isFirst -> splitPolylineAtFraction(
                if (!seg.entryAtStart!!) decodedPoints.reversed() else decodedPoints,
                fraction
            ).first
            else -> decodedPoints
        }.ifEmpty { decodedPoints }

        WayGeometrySegment(seg.speedLimitKmh, displayPoints, seg.traversalIndex, isFirst, isLast, seg.isGapFill, seg.isPreviouslyGpsMatched, seg.isTopologicallyOrphaned)
    }
}

// Splits the polyline at the given fraction of its length, inserting an interpolated point at the cut.
private fun splitPolylineAtFraction(points: List<Point>, fraction: Double): Pair<List<Point>, List<Point>> {
    // Fewer than two points cannot be split and are returned whole as the front. A fraction at or
    // beyond either end returns the whole line on one side and an empty list on the other.
    if (points.size < 2) return Pair(points, emptyList())
    if (fraction <= 0.0) return Pair(emptyList(), points)
    if (fraction >= 1.0) return Pair(points, emptyList())

    // Walks the cumulative haversine length to the first edge that reaches the target. For
    // example, edges of 10 m and 30 m with a fraction of 0.5 give a target of 20 m. The second
    // edge is chosen with t = (20 − 10) / 30 = 1/3, so the cut lies a third of the way along that
    // edge.
    val segLengths = points.windowed(2).map { (a, b) -> haversineMeters(a, b) }
    val targetDist = segLengths.sum() * fraction
    var cumDist = 0.0

    for (i in segLengths.indices) {
        if (cumDist + segLengths[i] >= targetDist) {
            // A zero-length edge would divide by zero, so t is 0 and the cut falls on the edge's
            // start point.
            val t = if (segLengths[i] > 0) (targetDist - cumDist) / segLengths[i] else 0.0
            val a = points[i]
            val b = points[i + 1]
            // Interpolates linearly in degrees rather than along the great circle.
            val split = Point.fromLngLat(
                a.longitude() + t * (b.longitude() - a.longitude()),
                a.latitude() + t * (b.latitude() - a.latitude())
            )
            // The cut point ends the front list and starts the back list, so the two halves join
            // without a gap.
            val front = points.subList(0, i + 1) + listOf(split)
            val back = listOf(split) + points.subList(i + 1, points.size)
            return Pair(front, back)
        }
        cumDist += segLengths[i]
    }
    return Pair(points, emptyList())
}

/**
 * Great-circle distance in metres on a sphere of radius 6,371 km, with points taken as
 * longitude/latitude degrees; for example, points one degree of latitude apart are about 111,195 m
 * apart.
 */
private fun haversineMeters(a: Point, b: Point): Double {
    val lat1 = Math.toRadians(a.latitude())
    val lat2 = Math.toRadians(b.latitude())
    val dLat = lat2 - lat1
    val dLon = Math.toRadians(b.longitude() - a.longitude())
    val h = sin(dLat / 2).pow(2.0) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2.0)
    return 6_371_000.0 * 2 * asin(sqrt(h))
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RoadPricingTripDetailScreen(filesDir: File, fileName: String) {
    // Three pieces of UI state: the loaded data, a loading flag that starts true, and an error
    // text set only when loading yields null.
    val tripData = remember { mutableStateOf<TripDetailData?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current

    // Keyed on the file name, so a new name reloads. The file read and decode run on the IO
    // dispatcher, and the results are written back on the composition's coroutine.
    LaunchedEffect(fileName) {
        isLoading.value = true
        val data = withContext(Dispatchers.IO) {
            loadTripData(filesDir, fileName)
        }
        if (data != null) {
            tripData.value = data
        } else {
            errorMessage.value = "Failed to load trip data"
        }
        isLoading.value = false
    }

    // While loading, only a centred spinner is shown and the rest of the screen is skipped.
    if (isLoading.value) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color(0xFF1A1A1A)),
            contentAlignment = Alignment.Center,
        ) { CircularProgressIndicator(color = Color.White) }
        return
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF1A1A1A))
            .systemBarsPadding()
    ) {
        // The map gets a fixed height of 320 dp.
        Box(Modifier.fillMaxWidth().height(320.dp).background(Color(0xFF2A2A2A))) {
            RoadPricingMapView(context, tripData.value, Modifier.fillMaxSize())
        }

        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF2A2A2A))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The legend lists each distinct speed limit once, in ascending order, with the same
            // colors as the map lines.
            val speedLimits = remember(tripData.value) {
                tripData.value?.roadTypeInfos?.map { it.speedLimit }?.distinct()?.sorted() ?: emptyList()
            }
            speedLimits.map { it to getColorForSpeedLimit(it) }.forEach { (speedLimit, color) ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.size(10.dp).background(color, CircleShape))
                    Text("$speedLimit km/h", color = Color.White, fontSize = 11.sp)
                }
            }

            // The gap-fill and orphaned entries appear only when some geometry has that flag;
            // these checks include false map matches, which the map does not draw.
            val hasGapFill = remember(tripData.value) {
                tripData.value?.roadTypeInfos?.flatMap { it.traversedWayGeometries }?.any { it.isGapFill } ?: false
            }
            if (hasGapFill) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.size(10.dp).background(Color(0xFFCC00FF), CircleShape))
                    Text("gap-fill", color = Color.White, fontSize = 11.sp)
                }
            }

            val hasOrphaned = remember(tripData.value) {
                tripData.value?.roadTypeInfos?.flatMap { it.traversedWayGeometries }?.any { it.isTopologicallyOrphaned } ?: false
            }
            if (hasOrphaned) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.size(10.dp).background(Color(0xFFFF1744), CircleShape))
                    Text("orphaned", color = Color.White, fontSize = 11.sp)
                }
            }

            // The start and end entries are always shown, even when the map draws no markers.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("🏠", fontSize = 11.sp)
                Text("start", color = Color.White, fontSize = 11.sp)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("🏁", fontSize = 11.sp)
                Text("end", color = Color.White, fontSize = 11.sp)
            }
        }

        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The timestamp comes from the file name and is "Unknown" when it does not parse.
            val title = tripData.value?.timestamp ?: "Unknown"
            Text(
                title,
                Modifier.padding(bottom = 12.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )

            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF2A2A2A))
                    .padding(12.dp)
                    .padding(bottom = 16.dp)
            ) {
                // The totals are sums over all stored entries; without data each shows zero,
                // formatted with the default locale.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Column {
                        Text("Total Price", Modifier.alpha(0.7f), color = Color.White, fontSize = 12.sp)
                        Text(
                            String.format("%.2f kr", tripData.value?.totalPrice ?: 0.0),
                            Modifier.padding(top = 2.dp),
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Column {
                        Text("GPS Distance", Modifier.alpha(0.7f), color = Color.White, fontSize = 12.sp)
                        Text(
                            String.format("%.0fm", tripData.value?.totalDistance ?: 0.0),
                            Modifier.padding(top = 2.dp),
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Column {
                        Text("Way Distance", Modifier.alpha(0.7f), color = Color(0xFF88B04B), fontSize = 12.sp)
                        Text(
                            String.format("%.0fm", tripData.value?.totalWayDistance ?: 0.0),
                            Modifier.padding(top = 2.dp),
                            color = Color(0xFF88B04B),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }

            Text(
                "Pricing by Zone",
                Modifier.padding(bottom = 8.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )

            // Shows one row per stored entry, in file order, when data loaded, and otherwise the
            // load error text.
            if (tripData.value != null) {
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    tripData.value!!.details.forEach { detail ->
                        RoadTypeDetailItem(detail)
                    }
                }
            } else if (errorMessage.value != null) {
                Text(errorMessage.value ?: "Unknown error", color = Color.White)
            }
        }
    }
}

@Composable
fun RoadTypeDetailItem(detail: RoadTypeDetail) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color(0xFF2A2A2A))
            .padding(14.dp)
    ) {
        // Speed-limit badge: a 40 dp circle with the limit number centred.
        Box(Modifier.size(40.dp).padding(bottom = 12.dp), contentAlignment = Alignment.Center) {
            Box(
                Modifier
                    .size(40.dp)
                    .background(Color.White, CircleShape)
                    .border(3.dp, Color(0xFFE30000), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    detail.speedLimit.toString(),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            DetailColumn("GPS Dist", String.format("%.0fm", detail.distance))
            DetailColumn("Way Dist", String.format("%.0fm", detail.wayDistance), color = Color(0xFF88B04B))
            // The rate divides by the way distance floored at 1 m. A price of 2.5 over 500 m gives
            // 0.0050 kr/m, while a zero way distance divides by 1 and shows the price itself
            // instead of dividing by zero.
            DetailColumn("Rate", String.format("%.4f kr/m", detail.price / detail.wayDistance.coerceAtLeast(1.0)))
            DetailColumn("Total", String.format("%.2f kr", detail.price))
        }
    }
}

@Composable
fun DetailColumn(label: String, value: String, color: Color = Color.White) {
    Column {
        Text(label, Modifier.alpha(0.7f), color = Color.White, fontSize = 12.sp)
        Text(
            value,
            Modifier.padding(top = 2.dp),
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * A fixed color per speed limit in km/h; limits not in the table, such as 20, fall back to the
 * same color as 100.
 */
private val speedLimitColors = mapOf(
    30 to Color(0xFF6B5B95),
    40 to Color(0xFF9B85C8),
    50 to Color(0xFFBBA8E0),
    60 to Color(0xFF88B04B),
    70 to Color(0xFFD4E157),
    80 to Color(0xFFF7CAC9),
    90 to Color(0xFFFF8A80),
    100 to Color(0xFF92A8D1),
    110 to Color(0xFF5DADE2),
    120 to Color(0xFF2E86C1),
    130 to Color(0xFF1A5276),
)

private fun getColorForSpeedLimit(speedLimit: Int): Color {
    return speedLimitColors[speedLimit] ?: Color(0xFF92A8D1)
}

/**
 * Renders an emoji into a square bitmap for use as a map icon, with text at 75% of the side and
 * centred horizontally.
 */
private fun emojiBitmap(emoji: String, sizePx: Int = 96): Bitmap {
    val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sizePx * 0.75f
        textAlign = Paint.Align.CENTER
    }
    // Moves the baseline so the glyph box is centred vertically. With an ascent of −60 and a
    // descent of 15, the offset is (60 + 15) / 2 − 15 = 22.5. For 96 px, the baseline then sits at
    // 70.5 and the text spans 10.5 to 85.5.
    val y = (paint.fontMetrics.run { -ascent + descent }) / 2f - paint.fontMetrics.descent
    canvas.drawText(emoji, sizePx / 2f, sizePx / 2f + y, paint)
    return bitmap
}

/**
 * Uses the same name pattern as the history list, but requires the exact prefix and keeps the
 * seconds; anything else shows "Unknown".
 */
private fun extractTimestampFromFileName(fileName: String): String {
    return try {
        val timestampStr = fileName.removePrefix("road_type_info_").removeSuffix(".json")
        val formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss")
        val dateTime = java.time.LocalDateTime.parse(timestampStr, formatter)
        dateTime.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm:ss"))
    } catch (_: Exception) {
        "Unknown"
    }
}

/**
 * Returns null when the file does not exist, or when reading, decoding or summing throws; the
 * error is logged.
 */
private fun loadTripData(filesDir: File, fileName: String): TripDetailData? {
    return try {
        val directory = File(filesDir, "road_pricing_poc")
        val file = File(directory, fileName)
        if (!file.exists()) {
            Log.d("RoadPricingTrip", "File not found: ${file.absolutePath}")
            return null
        }
        Log.d("RoadPricingTrip", "Loading trip data from: ${file.absolutePath}")

        // Decodes the whole file as a list of entries, ignoring keys that the model does not
        // declare.
        val json = Json { ignoreUnknownKeys = true }
        val content = file.readText()
        val roadTypeInfos = json.decodeFromString(
            ListSerializer(TripHistoryRoadTypeInformation.serializer()),
            content,
        )
        Log.d("RoadPricingTrip", "Loaded ${roadTypeInfos.size} road type informations")
        // Debug logging only, covering each entry, all way ids and every geometry in traversal
        // order; none of it affects the result.
        for (info in roadTypeInfos) {
            Log.d(
                "RoadPricingTrip",
                "  Speed limit: ${info.speedLimit} km/h, waypoints: ${info.waypoints.size}, distance: ${info.distance}m, wayDistance: ${info.totalWayDistance}m",
            )
            Log.d(
                "RoadPricingTrip",
                "  Traversed wayIds (${info.traversedWayIds.size}): ${info.traversedWayIds.joinToString(", ")}",
            )
        }

        val allWayIds = roadTypeInfos.flatMap { it.traversedWayIds }
        Log.d("RoadPricingTrip", "Total traversed ways: ${allWayIds.size}")
        Log.d("RoadPricingTrip", "All wayIds: ${allWayIds.joinToString(" ")}")

        roadTypeInfos.flatMap { it.traversedWayGeometries }
            .sortedBy { it.traversalIndex }
            .forEach { geometry ->
                Log.d(
                    "RoadPricingTrip",
                    "  [idx=${geometry.traversalIndex}] wayId=${geometry.wayId} entryAtStart=${geometry.entryAtStart} speedLimit=${geometry.speedLimitKmh} counted=${geometry.countedMeters}m full=${geometry.fullLengthMeters}m gapFill=${geometry.isGapFill} falseMatch=${geometry.isFalseMapMatch}",
                )
            }

        // The trip totals are plain sums over the entries; each entry's price is computed again
        // for its detail row.
        val totalPrice = roadTypeInfos.sumOf { SimpleRoadPricingTracker.calculatePrice(it) }
        val totalDistance = roadTypeInfos.sumOf { it.distance }
        val totalWayDistance = roadTypeInfos.sumOf { it.totalWayDistance }
        val timestamp = extractTimestampFromFileName(fileName)
        // One detail per stored entry, so a speed limit that appears in several entries gives
        // several rows.
        val details = roadTypeInfos.map { info ->
            RoadTypeDetail(
                info.speedLimit,
                info.distance,
                info.totalWayDistance,
                info.duration,
                SimpleRoadPricingTracker.calculatePrice(info),
                info,
            )
        }
        TripDetailData(timestamp, totalPrice, totalDistance, totalWayDistance, details, roadTypeInfos)
    } catch (e: Exception) {
        Log.e("RoadPricingTrip", "Error loading trip data: ${e.message}", e)
        null
    }
}
