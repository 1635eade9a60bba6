/*
 * Draws a finished trip on a Mapbox map on top of a satellite-streets base style. It shows the
 * whole route as a black line and the speeding stretches cut out of that route, coloured by speed
 * limit. It also shows a heatmap of accelerometer features weighted by their "peak" value, plus
 * symbol layers for POIs, a route destination and speed-limit badges. initMap stores the map and
 * calls loadStyle at once; loadStyle turns start/end speeding pairs into sliced line features,
 * then declares sources, layers and images. When the style has loaded, loadStyle adds monochrome
 * POI images and three persistent symbol layers. After onDestroy clears the map reference, the
 * safe call in loadStyle makes it do nothing.
 */
package com.solnoria.ui.tripinfo

import android.content.Context
import android.graphics.Color
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.heatmapLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.turf.TurfMisc
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.map.StyleHelper
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel

class TripInfoMap(
    private val context: Context
) {
    /**
     * Supplies every bitmap the style registers: one per POI type (normal and monochrome), the
     * destination pin and the speed-limit ring.
     */
    private val styleHelper = StyleHelper(context)

    /**
     * One view model per PoiType entry, paired with its type; poiLayer reads poiTypeEnabled from
     * each to build the list of visible types in its filter.
     */
    private val alarmSettingsPoiViewModels = PoiType.entries.map {
        it to AlarmSettingsPoiViewModel(context, it)
    }

    /**
     * Nullable so onDestroy can drop the reference; loadStyle reaches the map only through a safe
     * call, so nothing is loaded while this is null.
     */
    private var map: MapboxMap? = null

    /**
     * speedingFeatures must hold Point features in start/end pairs, in route order, matching the
     * way loadStyle walks them two at a time; no completion callback is passed on.
     */
    fun initMap(
        map: MapboxMap,
        wayPoints: List<Point>,
        speedingFeatures: List<Feature>,
        accelerometerFeatures: List<Feature>
    ) {
        this.map = map
        // accelerometerFeatures is named because the defaulted callback parameter sits before it
        // in loadStyle's signature.
        loadStyle(wayPoints, speedingFeatures, accelerometerFeatures = accelerometerFeatures)
    }

    fun onDestroy() {
        map = null
    }

    private fun baseStyleURI(): String {
        return "mapbox://styles/mapbox/satellite-streets-v12"
    }

    /**
     * Masks off the alpha byte and prints the remaining 24-bit RGB as six uppercase hex digits,
     * e.g. 0xFF00FF00.toInt() (a negative Int) becomes 0x00FF00 and then "#00FF00"; the mask also
     * removes the sign bits.
     */
    private fun colorToHexString(color: Int): String {
        return String.format("#%06X", 0xFFFFFF and color)
    }

    private fun loadStyle(
        wayPoints: List<Point> = emptyList(),
        speedingFeatures: List<Feature>,
        callback: (() -> Unit)? = null,
        accelerometerFeatures: List<Feature>
    ) {
        val trimmedLines = mutableListOf<LineString>()
        // One line over all waypoints serves both as the black route line and as the line every
        // speeding segment is sliced from.
        val routeLineString = LineString.fromLngLats(wayPoints)
        val speedings = mutableListOf<JsonObject>()

        // Trim route coordinates to only those segments, where app has detected speeding flag
        for (i in speedingFeatures.indices step 2) {
            // Index i is a segment start and i + 1 its end, so 4 features give i = 0 and 2, that
            // is two segments; an odd count makes speedingFeatures[i + 1] throw for the last i.
            val startCoordinate = speedingFeatures[i]
            val endCoordinate = speedingFeatures[i + 1]

            // Both geometries must be Points, or the casts throw ClassCastException.
            val speeding = startCoordinate.geometry() as Point
            val match = endCoordinate.geometry() as Point

            // Turf projects both points onto the route and returns the part of the route between
            // those two projections, so the segment follows the road rather than a straight chord.
            val trimmedLine = TurfMisc.lineSlice(speeding, match, routeLineString)

            trimmedLines.add(trimmedLine)

            val properties = JsonObject()
            val speed = startCoordinate.properties()?.getAsJsonPrimitive("speed_limit")
            if (speed != null) {
                properties.add("speed_limit", speed)
            }
            speedings.add(properties)
        }

        val trimmedFeatures = trimmedLines.mapIndexed { index, it ->
            val feature = Feature.fromGeometry(it)
            val speed = speedingFeatures[index * 2].properties()?.getAsJsonPrimitive("speed_limit")
            if (speed != null) {
                feature.addProperty("speed_limit", speed)
            }
            feature
        }
        // Feeds "speeding-source", which both the coloured speeding line layer and speedLimitLayer
        // read.
        val speedingCollection = FeatureCollection.fromFeatures(trimmedFeatures)

        // Layers draw in the order they are declared, so the speeding lines sit above the black
        // route line and the heatmap above both.
        val styleExtension = style(baseStyleURI()) {
            +geoJsonSource("line-source") { geometry(routeLineString) }
            +geoJsonSource("speeding-source") {
                featureCollection(speedingCollection)
            }
            +lineLayer("line-layer", "line-source") {
                lineWidth(2.2)
                // Opaque black in ARGB form.
                lineColor(0xFF000000.toInt())
            }
            +lineLayer("speeding-line-layer", "speeding-source") {
                lineWidth(2.2)
                // Line colour depends on the segment's speed limit
                lineColor(switchCase {
                    // switchCase takes condition/result pairs and then a final fallback, and the
                    // first matching pair wins, e.g. speed_limit 50 gives "#0000FF". The limits 70
                    // and 100 both give "#FF0000", and a limit not listed here, such as 120, gets
                    // the fallback.
                    eq {
                        get("speed_limit")
                        literal(30)
                    }
                    literal(colorToHexString(0xFF00FF00.toInt()))
                    eq {
                        get("speed_limit")
                        literal(40)
                    }
                    literal(colorToHexString(0xFF00FFFF.toInt()))
                    eq {
                        get("speed_limit")
                        literal(50)
                    }
                    literal(colorToHexString(0xFF0000FF.toInt()))
                    eq {
                        get("speed_limit")
                        literal(60)
                    }
                    literal("#FFA500")
                    eq {
                        get("speed_limit")
                        literal(70)
                    }
                    literal(colorToHexString(0xFFFF0000.toInt()))
                    eq {
                        get("speed_limit")
                        literal(80)
                    }
                    literal(colorToHexString(0xFFFFFF00.toInt()))
                    eq {
                        get("speed_limit")
                        literal(90)
                    }
                    literal("#ADD8E6")
                    eq {
                        get("speed_limit")
                        literal(100)
                    }
                    literal(colorToHexString(0xFFFF0000.toInt()))
                    eq {
                        get("speed_limit")
                        literal(110)
                    }
                    literal(colorToHexString(0xFFFFFFFF.toInt()))
                    eq {
                        get("speed_limit")
                        literal(130)
                    }
                    literal(colorToHexString(0xFFFF00FF.toInt()))
                    // Fallback colour for any limit not matched above, including segments with no
                    // speed_limit.
                    literal("#964B00")
                })
            }
            +geoJsonSource("accelerometer-source") {
                featureCollection(FeatureCollection.fromFeatures(accelerometerFeatures))
            }
            +heatmapLayer("heat-acceleration-layer", "accelerometer-source") {
                // Maps heatmap density from 0 to 1 onto colours, blending between neighbouring
                // stops, so density 0.3 lies halfway between the 0.2 and 0.4 colours; the 0 stop
                // has alpha 0, so empty areas stay transparent.
                heatmapColor(interpolate {
                    linear()
                    heatmapDensity()
                    stop {
                        literal(0)
                        rgba(33.0, 102.0, 172.0, 0.0)
                    }
                    stop {
                        literal(0.2)
                        rgba(103.0, 169.0, 207.0, 1.0)
                    }
                    stop {
                        literal(0.4)
                        rgba(209.0, 229.0, 240.0, 1.0)
                    }
                    stop {
                        literal(0.6)
                        rgba(253.0, 219.0, 240.0, 1.0)
                    }
                    stop {
                        literal(0.8)
                        rgba(239.0, 138.0, 98.0, 1.0)
                    }
                    stop {
                        literal(1)
                        rgba(178.0, 24.0, 43.0, 1.0)
                    }
                })

                // Weight grows with the feature's peak value
                heatmapWeight(interpolate {
                    linear()
                    // Interpolates linearly on the "peak" property, so peak 1500 gives weight 1.5,
                    // halfway between the 1000 and 2000 stops; inputs beyond the first or last
                    // stop take that stop's output, so peak 9000 still weighs 6.
                    get {
                        literal("peak")
                    }
                    stop {
                        literal(0)
                        literal(0)
                    }
                    stop {
                        literal(250)
                        literal(0.25)
                    }
                    stop {
                        literal(500)
                        literal(0.5)
                    }
                    stop {
                        literal(750)
                        literal(0.75)
                    }
                    stop {
                        literal(1000)
                        literal(1)
                    }
                    stop {
                        literal(2000)
                        literal(2)
                    }
                    stop {
                        literal(3000)
                        literal(3)
                    }
                    stop {
                        literal(4000)
                        literal(4)
                    }
                    stop {
                        literal(5000)
                        literal(5)
                    }
                    stop {
                        literal(6000)
                        literal(6)
                    }
                })
            }
            +circleLayer("accelerometer-layer", "accelerometer-source") {
                // The fill is fully transparent, so these 12-pixel circles render at each
                // accelerometer feature without being seen.
                circleRadius(12.0)
                circleColor(Expression.literal("rgba(0, 0, 0, 0)"))
            }
            +poiSourceBuilder()
            +routePoiSourceBuilder()

            +image("ACCIDENT", styleHelper.getMapImageForPoiType(PoiType.ACCIDENT))
            +image("ANIMAL_NEARBY", styleHelper.getMapImageForPoiType(PoiType.ANIMAL_NEARBY))
            +image("AVERAGE_SPEED_CAMERA", styleHelper.getMapImageForPoiType(PoiType.AVERAGE_SPEED_CAMERA))
            +image("CAMERA", styleHelper.getMapImageForPoiType(PoiType.CAMERA))
            +image("CAR_ON_SHOULDER", styleHelper.getMapImageForPoiType(PoiType.CAR_ON_SHOULDER))
            +image("CONGESTION", styleHelper.getMapImageForPoiType(PoiType.CONGESTION))
            +image("DANGER", styleHelper.getMapImageForPoiType(PoiType.DANGER))
            +image("DELAY", styleHelper.getMapImageForPoiType(PoiType.DELAY))
            +image("DISTANCE_CONTROL_CAMERA", styleHelper.getMapImageForPoiType(PoiType.DISTANCE_CONTROL_CAMERA))
            +image("FIXED_SPEED_CAMERA", styleHelper.getMapImageForPoiType(PoiType.FIXED_SPEED_CAMERA))
            +image("HELICOPTER_SPEED_CAMERA", styleHelper.getMapImageForPoiType(PoiType.HELICOPTER_SPEED_CAMERA))
            +image("LAW_ENFORCEMENT", styleHelper.getMapImageForPoiType(PoiType.LAW_ENFORCEMENT))
            +image("MOBILE_SPEED_CAMERA", styleHelper.getMapImageForPoiType(PoiType.MOBILE_SPEED_CAMERA))
            +image("ROAD_WORK", styleHelper.getMapImageForPoiType(PoiType.ROAD_WORK))
            +image("ROAD", styleHelper.getMapImageForPoiType(PoiType.ROAD))
            +image("ROAD_WORK_BLOCKED", styleHelper.getMapImageForPoiType(PoiType.ROAD_WORK_BLOCKED))
            +image("SCHOOL_ROAD", styleHelper.getMapImageForPoiType(PoiType.SCHOOL_ROAD))
            +image("SPEED_AND_RED_LIGHT_CAMERA", styleHelper.getMapImageForPoiType(PoiType.SPEED_AND_RED_LIGHT_CAMERA))
            +image("SPOT_CHECK", styleHelper.getMapImageForPoiType(PoiType.SPOT_CHECK))
            +image("TRAFFIC_LIGHT_CAMERA", styleHelper.getMapImageForPoiType(PoiType.TRAFFIC_LIGHT_CAMERA))
            +image("UNKNOWN", styleHelper.getMapImageForPoiType(PoiType.UNKNOWN))
            +image("SPEED_LIMIT_CHANGE", styleHelper.getMapImageForPoiType(PoiType.SPEED_LIMIT_CHANGE))
            +image("UNRECOGNIZED", styleHelper.getMapImageForPoiType(PoiType.UNRECOGNIZED))

            +image("routes_dest_img", styleHelper.getDestinationPin())
            +image("speed_limit_image", styleHelper.getSpeedLimitRing())
        }

        // Runs only after the style has loaded. The callback first registers "<TYPE>_monochrome"
        // images for every PoiType entry, then adds the symbol layers, and invokes the caller's
        // callback last, once they exist.
        map?.loadStyle(styleExtension) {
            for (poiType in PoiType.entries) {
                it.addImage("${poiType.name}_monochrome", styleHelper.getMapImageForPoiType(poiType, true))
            }

            // Layers added here sit above everything declared in the style block, and each one
            // above the previous, so speed-limit badges draw over destination pins and POI icons.
            it.addPersistentLayer(poiLayer())
            it.addPersistentLayer(routeDestinationLayer())
            it.addPersistentLayer(speedLimitLayer())
            callback?.invoke()
        }
    }

    /**
     * Created with no features; poiLayer finds it only by the id "poi_source", so the two ids must
     * stay equal.
     */
    private fun poiSourceBuilder(): GeoJsonSource {
        return geoJsonSource("poi_source") {}
    }

    private fun routePoiSourceBuilder(): GeoJsonSource {
        return geoJsonSource("route_poi_source") {}
    }

    /**
     * Bottom-anchoring puts the pin's tip on the point, while the top-anchored white
     * "locationName" text hangs below it.
     */
    private fun routeDestinationLayer() : SymbolLayer {
        return symbolLayer("routes_destination_layer", "route_poi_source") {
            iconImage("routes_dest_img").iconAnchor(IconAnchor.BOTTOM)
            textField(get("locationName"))
            textColor(Color.WHITE)
            textAnchor(TextAnchor.TOP)
        }
    }

    private fun poiLayer() : SymbolLayer {
        return symbolLayer("poi_layer", "poi_source") {
            // Speed limit changes use the icon of their speed limit group, all others the icon of their type
            iconImage(switchCase {
                // A SPEED_LIMIT_CHANGE feature uses the image named by its "poi_speed_limit_group"
                // value; any other type uses the image named after its poi_type, e.g. "CAMERA"
                // matches the image registered as "CAMERA" in the style block.
                eq {
                    get("poi_type")
                    literal("SPEED_LIMIT_CHANGE")
                }
                get("poi_speed_limit_group")
                get("poi_type")
            })
            iconAllowOverlap(true)
            iconSize(0.6)
            iconAnchor(IconAnchor.BOTTOM)
            // A feature shows only when both checks pass. Its type must be in the enabled list,
            // which is fixed when poiLayer runs; an empty list hides every POI. It must also be
            // either a type other than SCHOOL_ROAD or viewed above zoom 12, so at zoom 10 an
            // enabled CAMERA shows but SCHOOL_ROAD is hidden.
            filter(Expression.all {
                inExpression {
                    get("poi_type")
                    literal(alarmSettingsPoiViewModels.filter { it.second.poiTypeEnabled }.map { it.first.name })
                }
                any {
                    gt {
                        zoom()
                        literal(12)
                    }
                    neq {
                        get("poi_type")
                        literal("SCHOOL_ROAD")
                    }
                }
            })
        }
    }

    /**
     * Puts the ring image, bottom-anchored, on each speeding segment, with its speed_limit text
     * moved up by 0.9 ems so the number sits inside the ring; icon and text are both allowed to
     * overlap, so collisions hide neither.
     */
    private fun speedLimitLayer() : SymbolLayer {
        return symbolLayer("speeding-limit-layer", "speeding-source") {
            iconImage("speed_limit_image").iconAnchor(IconAnchor.BOTTOM)
            iconSize(0.6)
            iconAllowOverlap(true)

            textField(get("speed_limit"))
            textColor(Color.BLACK)
            textAnchor(TextAnchor.CENTER)
            textOffset(listOf(0.0, -0.9))
            textAllowOverlap(true)
        }
    }

    companion object

}
