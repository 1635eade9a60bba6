/*
 * Converts PhoneTone.Tone to and from a single Int for kotlinx.serialization. It writes the tone's
 * value field and rebuilds the tone through PhoneTone.Tone.fromValue.
 */
package com.solnoria.tone

import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

object ToneSerializer : KSerializer<PhoneTone.Tone> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Value", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: PhoneTone.Tone) {
        encoder.encodeInt(
            value.value
        )
    }

    override fun deserialize(decoder: Decoder): PhoneTone.Tone {
        // What fromValue does with an Int that no tone carries decides the result of decoding it.
        return PhoneTone.Tone.fromValue(value = decoder.decodeInt())
    }
}
