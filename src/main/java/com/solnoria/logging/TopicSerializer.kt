package com.solnoria.logging

import unnamed.CombinedListener
import unnamed.Decoder
import unnamed.DescriptorFactory
import unnamed.Encoder
import unnamed.PrimitiveKind
import unnamed.SerialDescriptor

/**
 * Writes an AnalyticsTopic as a bare string of its value rather than as a structured object.
 */
object TopicSerializer : CombinedListener<AnalyticsTopic> {
    /**
     * The PrimitiveKind.STRING descriptor tells formats to expect a plain string.
     */
    override val descriptor: SerialDescriptor =
        DescriptorFactory.primitiveDescriptor("AnalyticsTopic", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AnalyticsTopic) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): AnalyticsTopic {
        // A round trip holds only if topicFromString maps each value string back to the same
        // topic.
        return AnalyticsTopic.topicFromString(decoder.decodeString())
    }
}
