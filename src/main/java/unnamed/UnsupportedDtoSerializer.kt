/*
 * Serializes UnsupportedDto as the structure "unsupported" with one optional string element, id.
 * Decoding reads elements until DECODE_DONE, tracks in a bitmask whether id appeared, and passes
 * that mask and id to UnsupportedDto's constructor.
 */
@file:OptIn(InternalSerializationApi::class)

package unnamed

import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UnsupportedDtoSerializer : GeneratedSerializer<UnsupportedDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("unsupported", this, 1).apply {
            // The true flag marks id optional, so input lacking it decodes without error, with
            // seen1 staying 0 and id null.
            addElement("id", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun serialize(
        encoder: Encoder,
        value: UnsupportedDto
    ) {
        val id = value.id
        val output = encoder.beginStructure(descriptor)
        // The id defaults to a random UUID, so it is written unless it matches a fresh one
        if (output.shouldEncodeElementDefault(descriptor, 0) || id != UUID.randomUUID().toString()) {
            output.encodeStringElement(descriptor, 0, id)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UnsupportedDto {
        val dec = decoder.beginStructure(descriptor)
        var id: String? = null
        var seen1 = 0
        while (true) {
            // Any index other than 0 or DECODE_DONE ends decoding with UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // A repeated id overwrites the earlier value.
                    id = dec.decodeStringElement(descriptor, 0)
                    seen1 = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure closes the structure opened by beginStructure once all elements are read.
        dec.endStructure(descriptor)
        return UnsupportedDto(seen1, id)
    }
}
