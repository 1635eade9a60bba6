/*
 * Extension functions that convert a GpsLocation's millisecond time and its x and y coordinates
 * into protobuf messages.
 */
@file:JvmName("BuilderUtilityKt")

package com.solnoria.communication.utility

import com.google.protobuf.Timestamp
import com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto
import com.solnoria.geospatial.types.GpsLocation

private fun calculateTimeStamp(timeStamp: Long): Timestamp {
    // Splits milliseconds into whole seconds and the remainder as nanos, so 1500 ms gives 1 second
    // and 500000000 nanos.
    return Timestamp.newBuilder()
        .setSeconds(timeStamp / 1000)
        .setNanos(((timeStamp % 1000) * 1000 * 1000).toInt())
        .build()
}

fun GpsLocation.extractTimestamp(): Timestamp {
    return calculateTimeStamp(timestamp.time.time)
}

fun GpsLocation.toDto(): LocationDto {
    return LocationDto.newBuilder()
        .setLongitude(this.x)
        .setLatitude(this.y)
        .build()
}
