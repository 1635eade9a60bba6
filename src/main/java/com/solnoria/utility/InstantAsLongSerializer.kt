package com.solnoria.utility

import java.time.Instant
import kotlinx.serialization.KSerializer as nc5
import kotlinx.serialization.descriptors.PrimitiveKind as a78
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor as wc9
import kotlinx.serialization.encoding.Decoder as hj2
import kotlinx.serialization.encoding.Encoder as u93

/** Serializes an [Instant] as epoch milliseconds */
object InstantAsLongSerializer : nc5<Instant> {
    override val descriptor: wc9 = PrimitiveSerialDescriptor("InstantAsLong", a78.LONG)

    /**
     * Stored as epoch milliseconds, so sub-millisecond precision is lost on a round trip, and
     * instants outside the Long millisecond range make toEpochMilli throw.
     */
    override fun serialize(encoder: u93, value: Instant) {
        encoder.encodeLong(value.toEpochMilli())
    }

    override fun deserialize(decoder: hj2): Instant {
        return Instant.ofEpochMilli(decoder.decodeLong())
    }
}
