/*
 * Models a point of interest as a JTS Point whose one coordinate defaults to the center of its
 * wider geometry, so point-based spatial code can index it while the full shape stays in geometry.
 * Envelope queries use that full geometry rather than the single point. Both copy methods rebuild
 * through the constructor, which recomputes the point from the geometry's center. Equality and
 * hashing look only at uuid, hash and status.
 */
package com.solnoria.geospatial.types.poi

import com.solnoria.geospatial.SpatialConstants
import java.util.Objects
import org.locationtech.jts.geom.CoordinateSequence
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Point

/**
 * status and type are var and can be reassigned after construction; every other constructor value
 * is read-only.
 */
open class Poi(
    val uuid: String,
    val hash: Int?,
    val version: Int?,
    var status: PoiStatus,
    val countryCode: String,
    val city: String, // The city name
    val speedLimitInMs: Double, // speed as m/s
    var type: PoiType,
    initialGeometry: Geometry,
    val source: PoiSourceType,
    coordinates: CoordinateSequence = SpatialConstants.GEOMETRY_FACTORY.coordinateSequenceFactory.create(arrayOf(initialGeometry.getCenter())),
    factory: GeometryFactory = SpatialConstants.GEOMETRY_FACTORY,
    val congestionSpeed: Double? = null,
    val isTest :Boolean,
    val advisorySpeedLimitInMs: Double? = null
) :
    Point(coordinates, factory) {
    val geometry: Geometry = initialGeometry

    /**
     * The envelope comes from the full geometry, not the single center point, and is cached on the
     * first call. Each call returns a new Envelope built from the cache, not the cached instance.
     */
    override fun getEnvelopeInternal(): Envelope {
        if (this.envelope == null) {
            envelope = geometry.getEnvelope()
        }
        return Envelope(envelope)
    }

    /**
     * The coordinates argument is left at its default, so the copy's point is recomputed from the
     * geometry's center; requireNonNull throws if factory is null.
     */
    override fun copy(): Poi {
        return Poi(
            uuid,
            hash,
            version,
            status,
            countryCode,
            city,
            speedLimitInMs,
            type,
            this.geometry,
            source,
            factory = Objects.requireNonNull(this.factory),
            congestionSpeed = congestionSpeed,
            isTest = isTest,
            advisorySpeedLimitInMs = advisorySpeedLimitInMs
        )
    }

    /**
     * The parameter shadows the uuid property, so only the id changes, and because uuid takes part
     * in equals the copy never equals this Poi.
     */
    fun copyWithNewId(uuid: String): Poi {
        return Poi(
            uuid,
            hash,
            version,
            status,
            countryCode,
            city,
            speedLimitInMs,
            type,
            this.geometry,
            source,
            factory = Objects.requireNonNull(this.factory),
            congestionSpeed = congestionSpeed,
            isTest = isTest,
            advisorySpeedLimitInMs = advisorySpeedLimitInMs
        )
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Comparing javaClass means an instance of a Poi subclass never equals a plain Poi, even
        // when uuid, hash and status match.
        if (obj == null || javaClass != obj.javaClass) return false
        val other = obj as Poi
        return (uuid == other.uuid &&
                hash == other.hash &&
                status == other.status)
    }

    override fun hashCode(): Int {
        return Objects.hash(uuid, hash, status)
    }

    /**
     * congestionSpeed and isTest are not included in this text.
     */
    override fun toString(): String {
        return "Poi{Point" +
                super.toString() +
                ", uuid='" + uuid + '\'' +
                ", hash=" + hash +
                ", version=" + version +
                ", status=" + status +
                ", countryCode='" + countryCode + '\'' +
                ", city='" + city + '\'' +
                ", speedLimitInMs=" + speedLimitInMs +
                ", type=" + type +
                ", geometry=" + geometry +
                ", source=" + source +
                ", advisorySpeedLimitInMs=" + advisorySpeedLimitInMs +
                '}'
    }

    companion object
}
