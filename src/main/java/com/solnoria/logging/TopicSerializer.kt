/*
 * Maps AnalyticsTopic to a plain string for kotlinx.serialization: encoding writes its value, and
 * decoding passes the read string to AnalyticsTopic.topicFromString.
 */
package com.solnoria.logging

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

object TopicSerializer : KSerializer<AnalyticsTopic> {
    /**
     * A primitive STRING descriptor makes formats write a bare string rather than an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AnalyticsTopic", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AnalyticsTopic) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): AnalyticsTopic {
        return AnalyticsTopic.topicFromString(decoder.decodeString())
    }
}
