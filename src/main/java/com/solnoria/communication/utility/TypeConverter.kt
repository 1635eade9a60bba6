/*
 * Converts protobuf point-of-interest messages from the trip service into the geospatial domain
 * model. Static messages become a `Poi` with fixed defaults. Update messages become either a
 * `MovingPoi` or a plain `Poi`, depending on whether an emergency-vehicle block is present. Both
 * paths share the extension functions that map enums and geometry. Geometry conversion reads the
 * set case of the geometry oneof, then fills a fresh `Geometry` with single-coordinate JTS points
 * (longitude as x, latitude as y), headings and, for circles, a radius.
 */
package com.solnoria.communication.utility

import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiClientState as PoiDtoStatus
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiGeometryValue
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiUpdateDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.StaticPoiDto
import com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType as PoiTypeDto
import com.solnoria.geospatial.PolylineCoder
import com.solnoria.geospatial.SpatialConstants.GEOMETRY_FACTORY
import com.solnoria.geospatial.extensions.reverseHeading
import com.solnoria.geospatial.extensions.startHeading
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import java.time.Instant
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Point

/**
 * Stateless singleton, so its converters can be called from any thread without setup; the
 * extension functions are only in scope where this object's members are imported or used inside
 * it.
 */
object TypeConverter {

    /**
     * A static message carries no hash, version, location name or speed limit. The result is
     * therefore always ACTIVE and STATIC, with empty country and city and a speed limit of -1.0;
     * only id, type, geometry and the test flag come from the message.
     */
    fun dtoAsModel(staticPoiDto: StaticPoiDto): Poi =
        Poi(
            uuid = staticPoiDto.id,
            hash = null,
            version = null,
            status = PoiStatus.ACTIVE,
            countryCode = "",
            city = "",
            speedLimitInMs = -1.0,
            type = staticPoiDto.poiType.dtoAsModel(),
            initialGeometry = staticPoiDto.geometry.dtoAsModel(),
            source = PoiSourceType.STATIC,
            isTest = staticPoiDto.isTest,
        )

    /**
     * Maps one-to-one on the four listed client states; any other enum value, including ones added
     * to the schema later, falls through to UNKNOWN instead of failing.
     */
    fun PoiDtoStatus.dtoAsModel(): PoiStatus =
        when (this) {
            PoiDtoStatus.PoiClientStateActive -> PoiStatus.ACTIVE
            PoiDtoStatus.PoiClientStateDeleted -> PoiStatus.DELETED
            PoiDtoStatus.PoiClientStatePending -> PoiStatus.PENDING
            PoiDtoStatus.PoiClientStateOutOfRange -> PoiStatus.OUT_OF_RANGE
            else -> PoiStatus.UNKNOWN
        }

    /**
     * Fields are read through wrapper messages via `.value`. Protobuf getters return default
     * instances for unset wrappers, so a missing country, city or speed limit yields an empty
     * string or 0.0 rather than null.
     */
    fun dtoAsModel(updateDto: PoiUpdateDto): Poi {
        // `clientState` is a wrapper whose `.value` is the enum, which is then narrowed by the
        // status mapping above.
        val status = updateDto.clientState.value.dtoAsModel()
        val poiType = updateDto.type.value.dtoAsModel()
        val geometry = updateDto.geometry.dtoAsModel()
        // The presence of the emergency-vehicle submessage alone decides the subtype. A moving POI
        // takes speed, GPS time, accuracy and logging consent but no congestion speed, while a
        // plain POI takes congestion speed and none of the vehicle fields.
        return if (updateDto.hasEmergencyVehicle()) {
            // Protobuf timestamp with separate seconds and nanos; e.g. seconds=10, nanos=500000000
            // gives an Instant 10.5 s after the epoch.
            val timestamp = updateDto.emergencyVehicle.gpsTimestamp
            MovingPoi(
                guid = updateDto.newId,
                hash = updateDto.hash,
                version = updateDto.version,
                status = status,
                countryCode = updateDto.countryCode.value,
                city = updateDto.city.value,
                speedLimitInMs = updateDto.speedLimit.value.value,
                type = poiType,
                initialGeometry = geometry,
                speedInMs = updateDto.emergencyVehicle.speedMs,
                gpsTimestamp = Instant.ofEpochSecond(timestamp.seconds, timestamp.nanos.toLong()),
                accuracy = updateDto.emergencyVehicle.gpsAccuracy,
                allowLogging = updateDto.emergencyVehicle.allowLogging,
                source = PoiSourceType.DYNAMIC,
                isTest = updateDto.isTest
            )
        } else {
            // When no congestion submessage is set, `roadSegmentSpeedMs` reads as the protobuf
            // default 0.
            Poi(
                uuid = updateDto.newId,
                hash = updateDto.hash,
                version = updateDto.version,
                status = status,
                countryCode = updateDto.countryCode.value,
                city = updateDto.city.value,
                speedLimitInMs = updateDto.speedLimit.value.value,
                congestionSpeed = updateDto.congestion.roadSegmentSpeedMs,
                type = poiType,
                initialGeometry = geometry,
                source = PoiSourceType.DYNAMIC,
                isTest = updateDto.isTest
            )
        }
    }

    /**
     * Mostly name-for-name, but some constants differ: Roadworks maps to ROAD_WORK and
     * RedLightCamera to TRAFFIC_LIGHT_CAMERA. Unlisted values become UNKNOWN.
     */
    fun PoiTypeDto.dtoAsModel(): PoiType =
        when (this) {
            PoiTypeDto.PoiTypeDelay -> PoiType.DELAY
            PoiTypeDto.PoiTypeAccident -> PoiType.ACCIDENT
            PoiTypeDto.PoiTypeCamera -> PoiType.CAMERA
            PoiTypeDto.PoiTypeCarOnShoulder -> PoiType.CAR_ON_SHOULDER
            PoiTypeDto.PoiTypeCongestion -> PoiType.CONGESTION
            PoiTypeDto.PoiTypeAnimalNearby -> PoiType.ANIMAL_NEARBY
            PoiTypeDto.PoiTypeFixedSpeedCamera -> PoiType.FIXED_SPEED_CAMERA
            PoiTypeDto.PoiTypeLawEnforcement -> PoiType.LAW_ENFORCEMENT
            PoiTypeDto.PoiTypeSpotCheck -> PoiType.SPOT_CHECK
            PoiTypeDto.PoiTypeAverageSpeedCamera -> PoiType.AVERAGE_SPEED_CAMERA
            PoiTypeDto.PoiTypeDanger -> PoiType.DANGER
            PoiTypeDto.PoiTypeHelicopterSpeedCamera -> PoiType.HELICOPTER_SPEED_CAMERA
            PoiTypeDto.PoiTypeMobileSpeedCamera -> PoiType.MOBILE_SPEED_CAMERA
            PoiTypeDto.PoiTypeSchoolRoad -> PoiType.SCHOOL_ROAD
            PoiTypeDto.PoiTypeSpeedAndRedLightCamera -> PoiType.SPEED_AND_RED_LIGHT_CAMERA
            PoiTypeDto.PoiTypeRoadworks -> PoiType.ROAD_WORK
            PoiTypeDto.PoiTypeRedLightCamera -> PoiType.TRAFFIC_LIGHT_CAMERA
            PoiTypeDto.PoiTypeRoadworksBlocked -> PoiType.ROAD_WORK_BLOCKED
            PoiTypeDto.PoiTypeDistanceControlCamera -> PoiType.DISTANCE_CONTROL_CAMERA
            PoiTypeDto.PoiTypeEmergencyVehicle -> PoiType.EMERGENCY_VEHICLE
            else -> PoiType.UNKNOWN
        }

    /**
     * Always returns a new Geometry. The oneof case chooses which sub-message is read; fields of
     * the other cases are ignored.
     */
    fun PoiGeometryValue.dtoAsModel(): Geometry {
        val geometry = Geometry()
        when (this.valueCase) {
            // Only the type is set: no points, headings or radius are copied, so the result
            // carries no coordinates.
            PoiGeometryValue.ValueCase.MULTILINESTRINGPOIGEOMETRY -> {
                geometry.type = GeometryType.MULTI_LINE
            }
            // The centroid is stored separately and is not one of the added points. Polygon
            // vertices are then appended in message order.
            PoiGeometryValue.ValueCase.POLYGONALPOIGEOMETRY -> {
                geometry.type = GeometryType.POLYGON
                polygonalPoiGeometry.let {
                    geometry.centroid =
                        Point(
                            GEOMETRY_FACTORY.coordinateSequenceFactory.create(
                                arrayOf(
                                    Coordinate(
                                        it.centroid.longitude,
                                        it.centroid.latitude
                                    )
                                )
                            ), GEOMETRY_FACTORY
                        )
                    for (value in it.polygonList) {
                        geometry.add(
                            Point(
                                GEOMETRY_FACTORY.coordinateSequenceFactory.create(
                                    arrayOf(
                                        Coordinate(
                                            value.longitude,
                                            value.latitude
                                        )
                                    )
                                ), GEOMETRY_FACTORY
                            )
                        )
                    }
                }
            }
            // A circle is one centre point plus the radius copied unchanged from the message.
            PoiGeometryValue.ValueCase.CIRCULARPOIGEOMETRY -> {
                geometry.type = GeometryType.CIRCLE
                circularPoiGeometry.let {
                    geometry.add(
                        Point(
                            GEOMETRY_FACTORY.coordinateSequenceFactory.create(
                                arrayOf(
                                    Coordinate(
                                        it.center.longitude,
                                        it.center.latitude
                                    )
                                )
                            ), GEOMETRY_FACTORY
                        )
                    )
                    geometry.radius = it.radius
                }
            }
            // Point headings come from a repeated field rather than optional wrappers.
            PoiGeometryValue.ValueCase.POINTPOIGEOMETRY -> {
                geometry.type = GeometryType.POINT
                pointPoiGeometry.let {
                    geometry.add(
                        Point(
                            GEOMETRY_FACTORY.coordinateSequenceFactory.create(
                                arrayOf(
                                    Coordinate(
                                        it.location.longitude,
                                        it.location.latitude
                                    )
                                )
                            ), GEOMETRY_FACTORY
                        )
                    )
                    // Index 0 is the first heading and index 1 the last, with -1.0f for any
                    // missing entry; e.g. headings [90] gives first 90 and last -1, and an empty
                    // list gives -1 for both.
                    geometry.setFirstHeading(
                        if (it.headingsCount > 0) it.getHeadings(0) else -1.0f
                    )
                    geometry.setLastHeading(
                        if (it.headingsCount > 1) it.getHeadings(1) else -1.0f
                    )
                }
            }
            // Line headings come from optional wrappers, so `has...` is checked before `.value`;
            // an absent heading becomes -1.0f.
            PoiGeometryValue.ValueCase.LINESTRINGPOIGEOMETRY -> {
                geometry.type = GeometryType.LINE
                lineStringPoiGeometry.let {
                    geometry.setFirstHeading(
                        if (it.hasFirstHeading()) it.firstHeading.value else -1.0f
                    )
                    geometry.setLastHeading(
                        if (it.hasLastHeading()) it.lastHeading.value else -1.0f
                    )
                    // Points are added in list order, which fixes the line's direction.
                    for (value in it.lineStringList) {
                        geometry.add(
                            Point(
                                GEOMETRY_FACTORY.coordinateSequenceFactory.create(
                                    arrayOf(
                                        Coordinate(
                                            value.longitude,
                                            value.latitude
                                        )
                                    )
                                ), GEOMETRY_FACTORY
                            )
                        )
                    }
                }
            }
            // An encoded polyline is also typed LINE, so downstream code cannot tell it from an
            // explicit line string.
            PoiGeometryValue.ValueCase.ENCODEDPOLYLINEPOIGEOMETRY -> {
                geometry.type = GeometryType.LINE
                encodedPolylinePoiGeometry.let {
                    // The decoded coordinates are wrapped directly without swapping axes, so their
                    // x/y order is whatever PolylineCoder produces.
                    PolylineCoder.decode(it.encodedPolyline)
                        .run {
                        for (value in this) {
                            geometry.add(
                                Point(
                                    GEOMETRY_FACTORY.coordinateSequenceFactory.create(arrayOf(value)),
                                    GEOMETRY_FACTORY
                                )
                            )
                        }
                        // first heading is the reversed start heading of the decoded line
                        geometry.setFirstHeading(
                            this.startHeading.reverseHeading.toFloat()
                        )
                    }
                }
            }
            // An unset oneof, or a null case, returns the empty Geometry without a type assignment
            // instead of throwing.
            PoiGeometryValue.ValueCase.VALUE_NOT_SET -> {}
            null -> {}
        }
        return geometry
    }
}
