/*
 * Lets kotlinx.serialization store a MetersPerSecond as a single float. It unwraps value on write
 * and wraps the decoded float on read.
 */
package com.solnoria.speedlimitreporting

import com.solnoria.utility.MetersPerSecond
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MetersPerSecondSerializer : KSerializer<MetersPerSecond> {
    /**
     * The primitive FLOAT kind makes formats such as JSON write a bare number, like 13.9, rather
     * than an object.
     */
    override val descriptor =
        PrimitiveSerialDescriptor(
            "MetersPerSecond",
            PrimitiveKind.FLOAT
        )

    override fun deserialize(decoder: Decoder): MetersPerSecond = MetersPerSecond(decoder.decodeFloat())

    override fun serialize(
        encoder: Encoder,
        value: MetersPerSecond
    ) {
        encoder.encodeFloat(value.value)
    }
}
