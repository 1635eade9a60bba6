package com.solnoria.utility

import java.time.Instant
import unnamed.a78
import unnamed.c34
import unnamed.hj2
import unnamed.nc5
import unnamed.u93
import unnamed.wc9

/** Serializes an [Instant] as epoch milliseconds */
object InstantAsLongSerializer : nc5<Instant> {
    override val descriptor: wc9 = c34.j("InstantAsLong", a78.h)

    /**
     * Stored as epoch milliseconds, so sub-millisecond precision is lost on a round trip, and
     * instants outside the Long millisecond range make toEpochMilli throw.
     */
    override fun serialize(encoder: u93, value: Instant) {
        encoder.o(value.toEpochMilli())
    }

    override fun deserialize(decoder: hj2): Instant {
        return Instant.ofEpochMilli(decoder.j())
    }
}
