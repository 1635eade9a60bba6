/*
 * Converts JTS LineString values to and from a single JSON string through the wkbString and
 * wkbToLineString conversions. Both directions cast to the Json encoder or decoder, so any other
 * format fails with a cast exception.
 */
package com.solnoria.communication

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.locationtech.jts.geom.LineString

object LineStringSerializer : KSerializer<LineString> {
    /**
     * Declared as a primitive string, so the field appears in JSON as a plain string rather than
     * as an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "LineString",
        PrimitiveKind.STRING
    )

    /**
     * Only works with the Json format; any other decoder fails the cast. The string content goes
     * to wkbToLineString.
     */
    override fun deserialize(decoder: Decoder): LineString {
        // The not-null assertion throws when the string content gives no line, so a bad value
        // aborts decoding.
        val lineString = (decoder as JsonDecoder).decodeJsonElement()
            .jsonPrimitive
            .content
            .wkbToLineString!!
        return lineString
    }

    override fun serialize(encoder: Encoder, value: LineString) {
        (encoder as JsonEncoder).encodeJsonElement(
            JsonPrimitive(value.wkbString)
        )
    }
}
