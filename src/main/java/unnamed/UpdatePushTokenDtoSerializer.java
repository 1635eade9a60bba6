/*
 * Serializes a DTO that holds two strings, a push notification token and an integration id. The
 * single INSTANCE and one descriptor naming both fields are built when the class loads.
 * deserialize reads fields in any order until the returned index is -1 and records each field it
 * sees as a bit, while serialize writes both fields by index.
 */
package unnamed;

public final class UpdatePushTokenDtoSerializer implements GeneratedSerializer {
    public static final UpdatePushTokenDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        UpdatePushTokenDtoSerializer instance = new UpdatePushTokenDtoSerializer();
        INSTANCE = instance;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.UpdatePushTokenDto", instance, 2);
        // Both fields are registered with false, in this order, and the indices 0 and 1 used below
        // follow that order.
        generatedDescriptor.j("pushNotificationToken", false);
        generatedDescriptor.j("integrationId", false);
        descriptor = generatedDescriptor;
    }


    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{BuiltinSerializersKt.c(stringSerializer), BuiltinSerializersKt.c(stringSerializer)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.c(serialDescriptor);
        String pushNotificationToken = null;
        boolean decoding = true;
        int seen = 0;
        String integrationId = null;
        while (decoding) {
            int r = composite.r(serialDescriptor);
            if (r == -1) {
                decoding = false;
            } else if (r == 0) {
                pushNotificationToken = (String) composite.i(serialDescriptor, 0, StringSerializer.INSTANCE, pushNotificationToken);
                // seen is a bitmask with bit 1 for the token and bit 2 for the integration id:
                // reading only the id gives 2, and reading both gives 3. The DTO constructor
                // receives this mask.
                seen |= 1;
            } else {
                if (r != 1) {
                    // Any index other than -1, 0 or 1 goes to throwUnknownField; the return null
                    // after it runs only if that call returns.
                    ThrowHelper2.throwUnknownField(r);
                    return null;
                }
                integrationId = (String) composite.i(serialDescriptor, 1, StringSerializer.INSTANCE, integrationId);
                seen |= 2;
            }
        }
        composite.b(serialDescriptor);
        return new UpdatePushTokenDto(seen, pushNotificationToken, integrationId);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        UpdatePushTokenDto self = (UpdatePushTokenDto) obj;
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.c(serialDesc);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.B(serialDesc, 0, stringSerializer, self.pushNotificationToken);
        output.B(serialDesc, 1, stringSerializer, self.integrationId);
        output.b(serialDesc);
    }

}
