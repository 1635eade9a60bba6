package com.solnoria.tone

import unnamed.DescriptorFactory
import unnamed.Decoder
import unnamed.Encoder
import unnamed.KSerializer
import unnamed.PrimitiveKind
import unnamed.SerialDescriptor

/**
 * Stored as the tone's integer value, so a round trip relies on fromValue accepting every value
 * that value() produces.
 */
object ToneSerializer : KSerializer<PhoneTone.Tone> {
    override val descriptor: SerialDescriptor = DescriptorFactory.descriptorOf("Value", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: PhoneTone.Tone) {
        encoder.encodeInt(
            value.value()
        )
    }

    override fun deserialize(decoder: Decoder): PhoneTone.Tone {
        return PhoneTone.Tone.fromValue(value = decoder.decodeInt())
    }
}
