/*
 * Converts a PoiType to and from its integer id for kotlinx.serialization.
 */
package com.solnoria.tone

import com.solnoria.geospatial.types.poi.PoiType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PoiTypeSerializer : KSerializer<PoiType> {
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("PoiId", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): PoiType {
		val integerId = decoder.decodeInt()
		// An id that PoiType.from does not recognise decodes to PoiType.UNKNOWN rather than
		// failing.
		return PoiType.from(integerId.toInt()) ?: PoiType.UNKNOWN
	}

	/**
	 * Writes value.id, the same integer that deserialize reads back.
	 */
	override fun serialize(encoder: Encoder, value: PoiType) =
		encoder.encodeInt(value.id)
}
