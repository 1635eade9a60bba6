/*
 * Encodes a java.time.Duration as a JSON object with a whole "seconds" count and a "nanos"
 * remainder, and decodes it back. Both directions go through JsonObject.serializer(), so this
 * serializer needs a JSON encoder and decoder. Decoding treats a missing or non-numeric field as
 * zero. The descriptor's two elements describe the same shape.
 */
package com.solnoria.communication

import java.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

object DurationSerializer : KSerializer<Duration> {
    override val descriptor =
        buildClassSerialDescriptor("Duration") {
            element<Long>("seconds")
            element<Int>("nanos")
        }

    override fun serialize(
        encoder: Encoder,
        value: Duration,
    ) {
        // Duration keeps nano in 0..999,999,999 and carries the sign in seconds, so -1.5 s is
        // written as seconds -2 and nanos 500000000.
        encoder.encodeSerializableValue(
            JsonObject.serializer(),
            JsonObject(
                mapOf(
                    "seconds" to JsonPrimitive(value.seconds),
                    "nanos" to JsonPrimitive(value.nano),
                ),
            ),
        )
    }

    override fun deserialize(decoder: Decoder): Duration {
        val fields = decoder.decodeSerializableValue(JsonObject.serializer())
        val seconds =
            fields["seconds"]
                ?.jsonPrimitive
                ?.longOrNull ?: 0L
        val nanos =
            fields["nanos"]
                ?.jsonPrimitive
                ?.longOrNull ?: 0L
        // ofSeconds normalizes the nanosecond adjustment, so seconds 1 with nanos 1500000000
        // becomes 2.5 s, and an object with neither field becomes Duration.ZERO.
        return Duration.ofSeconds(seconds, nanos)
    }
}
