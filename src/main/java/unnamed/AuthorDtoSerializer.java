/*
 * Converts MessageAuthor objects to and from a four-element structure with kotlinx.serialization:
 * appUserId, role, client and an optional, nullable sessionId. One descriptor is built in the
 * static initializer and shared by getDescriptor, deserialize and serialize. Element indices 0 to
 * 3 tie together the descriptor, childSerializers and the index switches in both directions. When
 * decoding, a bitmask records which elements appeared, and that mask is handed to the
 * MessageAuthor constructor.
 */
package unnamed;

public final class AuthorDtoSerializer implements GeneratedSerializer {
    public static final AuthorDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        AuthorDtoSerializer authorDtoSerializer = new AuthorDtoSerializer();
        INSTANCE = authorDtoSerializer;
        // The element count of 4 must match the addElement calls below, and the order of those
        // calls fixes the indices that deserialize and serialize switch on.
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.AuthorDto", authorDtoSerializer, 4);
        descriptor2.addElement("appUserId", false);
        descriptor2.addElement("role", false);
        descriptor2.addElement("client", false);
        // The true flag marks sessionId as optional, so input may leave it out and serialize may
        // skip it.
        descriptor2.addElement("sessionId", true);
        descriptor = descriptor2;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Array positions follow the element indices, and sessionId is wrapped as nullable so a
        // null can be read or written.
        return new KSerializer[]{stringSerializer, stringSerializer, ClientDtoSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescr = AuthorDtoSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescr);
        boolean z = true;
        // Bits of the seen-mask: 1 appUserId, 2 role, 4 client, 8 sessionId. For example, input
        // holding only appUserId and role leaves the mask at 3.
        int i2 = 0;
        ClientDto client = null;
        String appUserId = null;
        String role = null;
        String sessionId = null;
        while (z) {
            int i3 = beginStructure.decodeElementIndex(serialDescr);
            // -1 is the decoder's signal that no elements remain, so the loop stops.
            if (i3 == -1) {
                z = false;
            }
            else if (i3 == 0) {
                appUserId = beginStructure.decodeStringElement(serialDescr, 0);
                i2 |= 1;
            }
            else if (i3 == 1) {
                role = beginStructure.decodeStringElement(serialDescr, 1);
                i2 |= 2;
            }
            else if (i3 == 2) {
                // The current client value is passed as the old value to the nested serializer.
                client = (ClientDto)beginStructure.decodeSerializableElement(serialDescr, 2, ClientDtoSerializer.INSTANCE, client);
                i2 |= 4;
            }
            else if (i3 == 3) {
                sessionId = (String)beginStructure.decodeNullableSerializableElement(serialDescr, 3, StringSerializer.INSTANCE, sessionId);
                i2 |= 8;
            }
            else {
                // Any index outside 0 to 3 is reported through throwUnknownField.
                ThrowHelper2.throwUnknownField(i3);
                return null;
            }
        }
        beginStructure.endStructure(serialDescr);
        // The constructor takes the mask first and client before appUserId, which differs from the
        // element order.
        return new MessageAuthor(i2, client, appUserId, role, sessionId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MessageAuthor author = (MessageAuthor) value;
        // Dereferences author so that a null value fails here, before any structure is begun.
        author.getClass();
        SerialDescriptor serialDescr1 = AuthorDtoSerializer.descriptor;
        CompositeEncoder encoder0 = encoder.beginStructure(serialDescr1);
        String appUserId = author.appUserId;
        String sessionId = author.sessionId;
        encoder0.encodeStringElement(serialDescr1, 0, appUserId);
        encoder0.encodeStringElement(serialDescr1, 1, author.role);
        encoder0.encodeSerializableElement(serialDescr1, 2, ClientDtoSerializer.INSTANCE, author.client);
        // sessionId is written only when it is non-null or the format asks for defaults, so by
        // default a null sessionId is left out.
        if (encoder0.shouldEncodeElementDefault(serialDescr1, 3) || sessionId != null) {
            encoder0.encodeNullableSerializableElement(serialDescr1, 3, StringSerializer.INSTANCE, sessionId);
        }

        encoder0.endStructure(serialDescr1);
    }
}
