/*
 * Lets kotlinx.serialization store an Android Uri as its string form, writing toString() and
 * reading it back through Uri.parse.
 */
package com.solnoria.tone

import android.net.Uri

import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

object UriSerializer : KSerializer<Uri> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Uri", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uri) {
        encoder.encodeString(
            value.toString()
        )
    }

    override fun deserialize(decoder: Decoder): Uri {
        // The round trip relies on Uri.parse accepting exactly the text that toString() produced
        // when encoding.
        return Uri.parse(decoder.decodeString())
    }
}
