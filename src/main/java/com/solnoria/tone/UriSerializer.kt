package com.solnoria.tone

import android.net.Uri

import unnamed.DescriptorFactory
import unnamed.Decoder
import unnamed.Encoder
import unnamed.KSerializer
import unnamed.PrimitiveKind
import unnamed.SerialDescriptor

/**
 * Written as the Uri's full string form; Uri.parse reads any string back without validating it.
 */
object UriSerializer : KSerializer<Uri> {
    override val descriptor: SerialDescriptor = DescriptorFactory.descriptorOf("Uri", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uri) {
        encoder.encodeString(
            value.toString()
        )
    }

    override fun deserialize(decoder: Decoder): Uri {
        return Uri.parse(decoder.decodeString())
    }
}
