/*
 * Serializes and deserializes IdTokenClaims as a structure of seven elements. The static block
 * builds the descriptor once: four required elements (iss, aud, exp, iat) followed by three
 * optional ones (nonce, auth_time, sub). Each element index means the same thing in the
 * descriptor, in childSerializers, in the decode switch and in the encode calls. deserialize reads
 * elements in whatever order the format yields them until it gets -1, recording each one it sees
 * in a bitmask. serialize always writes the four required elements and writes each optional one
 * only when it is non-null or the format asks for defaults.
 */
package unnamed;

public final class IdTokenValidationPayloadSerializer implements StructSerializer {
    /**
     * INSTANCE is initialised before the static block runs, so the descriptor can be given a
     * non-null serializer reference.
     */
    public static final IdTokenValidationPayloadSerializer INSTANCE = new IdTokenValidationPayloadSerializer();
    private static final FieldDescriptor descriptor;

    static {
        // The element count of 7 must match the number of addElement calls below.
        PluginDescriptor pluginDescriptor = new PluginDescriptor("com.okta.authfoundation.client.IdTokenValidationPayload", INSTANCE, 7);
        // The flag is false for the four required claims and true for the three that are nullable
        // and may be omitted on encode.
        pluginDescriptor.addElement("iss", false);
        pluginDescriptor.addElement("aud", false);
        pluginDescriptor.addElement("exp", false);
        pluginDescriptor.addElement("iat", false);
        pluginDescriptor.addElement("nonce", true);
        pluginDescriptor.addElement("auth_time", true);
        pluginDescriptor.addElement("sub", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
        // The order is positional: string iss, string aud, int exp, int iat, then nullable string
        // nonce, nullable int auth_time and nullable string sub.
        return new ValueSerializer[]{stringSerializer, stringSerializer, intSerializer, intSerializer,
                SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(intSerializer),
                SerializerUtils.nullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        FieldDescriptor descriptor = IdTokenValidationPayloadSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        boolean reading = true;
        // Bit i is set when element i has been decoded; a payload with only the four required
        // claims ends with a mask of 0x0F.
        int seenMask = 0;
        int expiresAt = 0;
        int issuedAt = 0;
        String issuer = null;
        String audience = null;
        String nonce = null;
        Integer authTime = null;
        String subject = null;
        while (reading) {
            // A return of -1 signals the end of the structure, and 0 to 6 are the descriptor
            // indices.
            int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    issuer = structure.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    continue;
                case 1:
                    audience = structure.decodeStringElement(descriptor, 1);
                    seenMask |= 2;
                    continue;
                case 2:
                    expiresAt = structure.decodeIntElement(descriptor, 2);
                    seenMask |= 4;
                    continue;
                case 3:
                    issuedAt = structure.decodeIntElement(descriptor, 3);
                    seenMask |= 8;
                    continue;
                case 4:
                    // The current value is passed as the previous value, so a repeated element is
                    // decoded with the earlier one available.
                    nonce = (String) structure.decodeNullableSerializableElement(descriptor, 4, StringValueSerializer.INSTANCE, nonce);
                    seenMask |= 0x10;
                    continue;
                case 5:
                    authTime = (Integer) structure.decodeNullableSerializableElement(descriptor, 5, IntValueSerializer.INSTANCE, authTime);
                    seenMask |= 0x20;
                    continue;
                case 6:
                    subject = (String) structure.decodeNullableSerializableElement(descriptor, 6, StringValueSerializer.INSTANCE, subject);
                    seenMask |= 0x40;
                    continue;
                default:
                    // Any index outside 0 to 6 is passed to throwUnknownField; if that call
                    // returns, decoding ends with null and endStructure is not called.
                    SerializationErrors.throwUnknownField(index);
                    return null;
            }
        }
        // Reached only when the loop ended on -1, so the structure is closed after every element
        // has been read.
        structure.endStructure(descriptor);
        // The seen mask is passed with the values, so the claims object receives which elements
        // were actually present.
        return new IdTokenClaims(seenMask, issuer, audience, expiresAt, issuedAt, nonce, authTime, subject);
    }

    @Override
    public final FieldDescriptor getDescriptor() {
        return IdTokenValidationPayloadSerializer.descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // The value must be an IdTokenClaims, and any other type fails this cast.
        IdTokenClaims payload = (IdTokenClaims) value;
        FieldDescriptor descriptor = IdTokenValidationPayloadSerializer.descriptor;
        StructureEncoder structure = encoder.beginStructure(descriptor);
        String issuer = payload.issuer;
        String subject = payload.subject;
        Integer authTime = payload.authTime;
        String nonce = payload.nonce;
        structure.encodeStringElement(descriptor, 0, issuer);
        structure.encodeStringElement(descriptor, 1, payload.audience);
        structure.encodeIntElement(descriptor, 2, payload.expiresAt);
        structure.encodeIntElement(descriptor, 3, payload.issuedAt);
        // With nonce null and default encoding off, element 4 is omitted entirely; the same rule
        // applies to elements 5 and 6 below.
        if (structure.shouldEncodeElementDefault(descriptor, 4) || nonce != null) {
            structure.encodeNullableSerializableElement(descriptor, 4, StringValueSerializer.INSTANCE, nonce);
        }
        if (structure.shouldEncodeElementDefault(descriptor, 5) || authTime != null) {
            structure.encodeNullableSerializableElement(descriptor, 5, IntValueSerializer.INSTANCE, authTime);
        }
        if (structure.shouldEncodeElementDefault(descriptor, 6) || subject != null) {
            structure.encodeNullableSerializableElement(descriptor, 6, StringValueSerializer.INSTANCE, subject);
        }
        structure.endStructure(descriptor);
    }
}
