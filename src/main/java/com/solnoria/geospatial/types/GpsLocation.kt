package com.solnoria.geospatial.types

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.solnoria.geospatial.BufferCalculator
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.SpatialConstants
import java.util.Calendar
import java.util.TimeZone
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Point

/**
 * A geographical location (point).
 *
 * @param accuracy An optional parameter, indicating the accuracy of [Location],
 *   as checked via [Location.hasAccuracy]; -1 when unknown.
 * @param heading An optional parameter, indicating the direction of the [Location];
 *   -1 when unknown.
 * @param speed Indicates the speed of the [Location]; -1 when unknown.
 * @param timestamp The time of the [Location], in UTC.
 * @param mBackingLocation The Android location this point is built from
 */
class GpsLocation internal constructor(
    val accuracy: Double,
    val heading: Double,
    val speed: Double,
    val timestamp: Calendar,
    private val mBackingLocation: Location,
    val geoFactory: GeometryFactory = SpatialConstants.GEOMETRY_FACTORY,
) :
    Point(
        geoFactory.coordinateSequenceFactory.create(
            arrayOf(Coordinate(mBackingLocation.longitude, mBackingLocation.latitude))
        ),
        geoFactory
    ),
    Parcelable {
    /**
     * @param x The longitude value, in raw form from GPS
     * @param y The latitude value, in raw form from GPS
     * @param accuracy See accuracy paramter in primary constructor
     * @param heading See heading paramter in primary constructor
     */
    internal constructor(
        x: Double,
        y: Double,
        accuracy: Double,
        heading: Double,
        speed: Double,
        factory: GeometryFactory
    ) : this(
        accuracy = accuracy,
        heading = heading,
        speed = speed,
        timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")),
        mBackingLocation = createMockLocation(x, y, accuracy, heading, speed),
        factory
    )

    /**
     * Missing accuracy, bearing or speed on the Location become -1. The timestamp is a UTC
     * Calendar set to location.time.
     */
    constructor(location: Location) :
        this(
            accuracy = if (location.hasAccuracy()) location.accuracy.toDouble() else -1.0,
            heading = if (location.hasBearing()) location.bearing.toDouble() else -1.0,
            speed = if (location.hasSpeed()) location.speed.toDouble() else -1.0,
            timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = location.time },
            mBackingLocation = location
        )

    /**
     * Returns a new copy on every call, so callers never change the Location this point was built
     * from.
     */
    val backingLocation: Location
        get() = Location(mBackingLocation)

    /**
     * -1 marks an unknown accuracy, so any value of 0 or more counts as present.
     */
    fun hasAccuracy(): Boolean = accuracy >= 0

    /**
     * Valid from 0 to 360 inclusive. The -1 "unknown" value falls outside the range.
     */
    fun hasHeading() = heading in 0.0..360.0

    fun hasSpeed(): Boolean = speed >= 0

    /**
     * Buffer the location by the given radius
     */
    override fun buffer(distance: Double, quadrantSegments: Int): Geometry {
        // quadrantSegments is multiplied by 4 before it is passed on. For example, 8 becomes 32,
        // the same count the one-argument overload passes.
        return BufferCalculator.buffer(this, distance, quadrantSegments * 4)
    }

    override fun buffer(distance: Double): Geometry {
        // 32 is what the two-argument overload passes for quadrantSegments = 8.
        return BufferCalculator.buffer(this, distance, 32)
    }

    fun haversineDistance(geom: Geometry): Double {
        return DistanceCalculator.haversineDistance(this, geom)
    }

    /**
     * Uses the equirectangular approximation. Call haversineDistance for the haversine result.
     */
    override fun distance(geometry: Geometry): Double {
        return DistanceCalculator.equirectangularApproximationDistance(this, geometry)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel: accuracy, heading, speed,
     * timestamp, location, factory.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(accuracy)
        dest.writeDouble(heading)
        dest.writeDouble(speed)
        dest.writeSerializable(timestamp)
        dest.writeParcelable(mBackingLocation, flags)
        dest.writeSerializable(geoFactory)
    }

    companion object {
        // Required field that makes Parcelables from a Parcel
        @JvmField
        val CREATOR: Parcelable.Creator<GpsLocation> =
            object : Parcelable.Creator<GpsLocation> {
                /**
                 * @param parcel Source Parcel
                 * @return A new instance of the GpsLocation class, instantiated from the given
                 *   Parcel whose data had previously been written by
                 *   [GpsLocation.writeToParcel]
                 */
                override fun createFromParcel(parcel: Parcel): GpsLocation {
                    // Reads the fields in the exact order writeToParcel wrote them. The !! throws
                    // if the parcelled Location is null.
                    return GpsLocation(
                        accuracy = parcel.readDouble(),
                        heading = parcel.readDouble(),
                        speed = parcel.readDouble(),
                        timestamp = parcel.readSerializable() as Calendar,
                        mBackingLocation = parcel.readParcelable(GpsLocation::class.java.classLoader)!!,
                        geoFactory = parcel.readSerializable() as GeometryFactory,
                    )
                }

                /**
                 * @param size Size of the array to create
                 * @return Array of this object
                 */
                override fun newArray(size: Int): Array<GpsLocation?> = arrayOfNulls(size)
            }

        /**
         * Create a [Location] for testing purposes
         *
         * @param x The longitude value, in raw form from GPS
         * @param y The latitude value, in raw form from GPS
         * @param accuracy See accuracy paramter in primary constructor
         * @param heading See heading paramter in primary constructor
         * @return the created [Location] object
         */
        fun createMockLocation(
            x: Double,
            y: Double,
            accuracy: Double,
            heading: Double,
            speed: Double
        ): Location {
            // Builds the Location only from the given values. Its time is left unset, while the
            // calling constructor stamps the current UTC time separately.
            val location = Location("mockProvider")
            location.longitude = x
            location.latitude = y
            // Accuracy, bearing and speed are narrowed from Double to Float here.
            location.accuracy = accuracy.toFloat()
            location.bearing = heading.toFloat()
            location.speed = speed.toFloat()
            return location
        }
    }
}
