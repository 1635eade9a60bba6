/*
 * Singleton serializer for JSON primitive elements, described as a string kind under the name
 * kotlinx.serialization.json.JsonPrimitive. Decoding reads a whole JSON element and rejects
 * anything that is not a primitive. Encoding sends null to the null serializer and every other
 * primitive to the literal serializer.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class JsonPrimitiveSerializer implements CombinedListener {
    public static final JsonPrimitiveSerializer instance = new JsonPrimitiveSerializer();
    public static final ClassSerialDescriptor descriptor = DescriptorFactory.createDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        RequestExtension element = ContentRenderer.asJsonDecoder(decoder).decodeJsonElement();
        // An object or array fails here with an exception whose message names the element's actual
        // class.
        if (!(element instanceof JsonPrimitive2)) {
            String s = "Unexpected JSON element, expected JsonPrimitive, had " + Reflection.getOrCreateKotlinClass(element.getClass());
            throw DescriptorFactory.createException(element.toString(), -1, s);
        }
        return (JsonPrimitive2) element;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        JsonPrimitive2 primitive = (JsonPrimitive2) o;
        ContentRenderer.verifyJsonEncoder(encoder);
        if (primitive instanceof JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer.instance, JsonNull.INSTANCE);
            return;
        }
        // Non-null primitives are cast to TextValue, so any other subtype would fail with a
        // ClassCastException.
        encoder.encodeSerializableValue(JsonLiteralSerializer.instance, (TextValue) primitive);
    }
}
