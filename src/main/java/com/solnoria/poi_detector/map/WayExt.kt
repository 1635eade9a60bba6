/*
 * Turns ways into line POIs, and converts ways to and from their stored database entities. asPois
 * builds one POI for each end at which a way can be entered, using createPoi, and asPoi keeps only
 * the start-entry POI. dbWay flattens a way into a WayEntity. The way property rebuilds a Way from
 * an entity, taking capacity and type flags either from the wayType string or from the stored
 * columns.
 */
package com.solnoria.poi_detector.map

import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.extensions.reverseHeading
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.geospatial.types.way.TraversablePath.Entry
import com.solnoria.geospatial.types.way.Way
import com.solnoria.geospatial.types.way.WayCapacityClass
import com.solnoria.geospatial.types.way.WayTypeHelper
import com.solnoria.poi_detector.tiles.WayEntity

/**
 * Forces oneWay to true, so the list always holds exactly one start-entry POI and first() cannot
 * fail.
 */
fun Way.asPoi(
    poiType: PoiType,
    overrideSpeedLimit: Double?,
) = asPois(poiType, overrideSpeedLimit, true).first()

/**
 * Returns one POI for a one-way way and two for a two-way way, one per entry end. oneWay defaults
 * to the way's own flag.
 */
fun Way.asPois(
    poiType: PoiType,
    overrideSpeedLimit: Double? = null,
    oneWay: Boolean = isOneWay,
) = if (oneWay) {
    listOf(
        createPoi(this, overrideSpeedLimit, poiType, Entry.ENTRY_AT_START)
    )
} else {
    listOf(
        createPoi(this, overrideSpeedLimit, poiType, Entry.ENTRY_AT_START),
        createPoi(this, overrideSpeedLimit, poiType, Entry.ENTRY_AT_END)
    )
}

/**
 * The uuid joins the way id and the entry name, so way "42" yields "42-ENTRY_AT_START" and
 * "42-ENTRY_AT_END", one per direction. The speed limit is the override if one is given, otherwise
 * the way's limit, otherwise 0.0.
 */
private fun createPoi(way: Way, overrideSpeedLimit: Double?, type: PoiType, entry: Entry) =
    Poi(
        uuid = "${way.wayId}-$entry",
        hash = null,
        version = null,
        status = PoiStatus.ACTIVE,
        countryCode = "",
        city = "",
        type = type,
        speedLimitInMs = overrideSpeedLimit ?: (way.speedLimit ?: 0.0),
        source = PoiSourceType.LOCAL,
        advisorySpeedLimitInMs = way.advisorySpeedLimit,
        isTest = false,
        initialGeometry = Geometry().apply {
            this.type = GeometryType.LINE
            this.centroid = way.centroid
            // The heading is the reversed entry angle
            this.setFirstHeading(
                TraversablePath.calculateEntryAngle(way, entry).reverseHeading.toFloat())
            // Points are stored in travel order: as given for entry at the start and reversed for
            // entry at the end, so the first point is always the end where the POI is entered.
            val coordinates = when (entry) {
                Entry.ENTRY_AT_START -> way.coordinates.asList()
                Entry.ENTRY_AT_END -> way.coordinates.reversed()
            }
            coordinates.forEach { coordinate ->
                this.add(SpatialConstants.GEOMETRY_FACTORY.createPoint(coordinate))
            }
        }
    )

/**
 * Converts a Way to a database-compatible way entity.
 *
 * @param tileId The ID of the tile associated with this way
 * @return A WayEntity instance representing this way
 */
fun Way.dbWay(tileId: String) =
    WayEntity(
        id = wayId.hashCode().toLong(),
        isOneWay = isOneWay,
        wayId = wayId,
        wayName = wayName,
        wayType = "",
        routeNumber = routeNumber,
        wayCapacityClass = capacityClass.capacity,
        isMotorway = isMotorway,
        isRamp = isRamp,
        isRoundabout = isRoundabout,
        isTunnel = isTunnel,
        speedLimit = speedLimit,
        lineString = way,
        tileId = tileId,
        startZLevel = startZLevel,
        endZLevel = endZLevel,
        advisorySpeedLimit = advisorySpeedLimit
    )

/**
 * Extension function to map capacity to WayCapacityClass enum value
 */
private fun Int.enumValueOrDefault(default: WayCapacityClass): WayCapacityClass {
    // Returns the enum entry whose capacity equals this number, otherwise the default. For
    // example, a stored value that matches no entry becomes UNKNOWN in the way property.
    return when (this) {
        WayCapacityClass.HIGHEST.capacity -> WayCapacityClass.HIGHEST
        WayCapacityClass.HIGH.capacity -> WayCapacityClass.HIGH
        WayCapacityClass.MEDIUM.capacity -> WayCapacityClass.MEDIUM
        WayCapacityClass.LOW.capacity -> WayCapacityClass.LOW
        WayCapacityClass.LOWEST.capacity -> WayCapacityClass.LOWEST
        else -> default
    }
}

/**
 * Converts a database way entity to a Way object.
 *
 * This extension property is used to convert a cached way entity retrieved from the database
 * into a Way object that can be used in the application.
 *
 * @return A Way object constructed from this way entity's data
 */
val WayEntity.way: Way
    get() {
        // Entities written by dbWay always have an empty wayType, so they take the second branch.
        return if (wayType.isNotEmpty()) {
            // Capacity, ramp and motorway flags come from parsing wayType instead of the stored
            // columns. Roundabout and tunnel are set to false whatever was stored.
            val (capacityClass, isRamp, isMotorway) = WayTypeHelper.extractWayTypeProperties(wayType)
            Way(
                wayId = wayId ?: id.toString(),
                way = lineString,
                isOneWay = isOneWay,
                wayName = wayName,
                routeNumber = routeNumber,
                capacityClass = capacityClass,
                isMotorway = isMotorway,
                isRamp = isRamp,
                isRoundabout = false,
                isTunnel = false,
                speedLimit = speedLimit,
                startZLevel = startZLevel,
                endZLevel = endZLevel,
                advisorySpeedLimit = advisorySpeedLimit
            )
        } else {
            // Uses the stored capacity and flags directly. In both branches, a null wayId falls
            // back to the entity's numeric id as text.
            Way(
                wayId = wayId ?: id.toString(),
                way = lineString,
                isOneWay = isOneWay,
                wayName = wayName,
                routeNumber = routeNumber,
                capacityClass = wayCapacityClass.enumValueOrDefault(WayCapacityClass.UNKNOWN),
                isMotorway = isMotorway,
                isRamp = isRamp,
                isRoundabout = isRoundabout,
                isTunnel = isTunnel,
                speedLimit = speedLimit,
                startZLevel = startZLevel,
                endZLevel = endZLevel,
                advisorySpeedLimit = advisorySpeedLimit
            )
        }
    }
