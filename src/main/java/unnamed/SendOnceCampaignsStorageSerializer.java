/*
 * Serializes and deserializes SendOnceCampaignsStorage as a structure with one required element,
 * campaignIds. Its serializer is the value of the first Lazy in
 * SendOnceCampaignsStorage.childSerializers. The shared instance and descriptor are created
 * together in the static initializer, and every method works against that single descriptor.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

public final class SendOnceCampaignsStorageSerializer implements GeneratedSerializer {
    public static final SendOnceCampaignsStorageSerializer instance;
    private static final SerialDescriptor descriptor;

    @Override
    public final CombinedListener[] childSerializers() {
        return new CombinedListener[]{(CombinedListener) SendOnceCampaignsStorage.childSerializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] childSerializers = SendOnceCampaignsStorage.childSerializers;
        List list = null;
        // Reads elements until the decoder returns -1. Each index 0 decodes the list, passing the
        // previous value so a repeated element is decoded on top of it, and sets seenMask to 1.
        // Any other index goes to throwUnknownField, and null is returned if that call returns.
        boolean reading = true;
        int seenMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (Codec) childSerializers[0].getValue(), list);
                seenMask = 1;
            } else {
                ThrowHelper2.throwUnknownField(index);
                return null;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // seenMask tells the constructor which elements appeared: 1 if campaignIds was read, 0 if
        // it was absent.
        return new SendOnceCampaignsStorage(seenMask, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SendOnceCampaignsStorage value = (SendOnceCampaignsStorage) obj;
        // getClass() throws NullPointerException for a null value before encoding begins.
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) SendOnceCampaignsStorage.childSerializers[0].getValue(), value.campaignIds);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        SendOnceCampaignsStorageSerializer serializer = new SendOnceCampaignsStorageSerializer();
        instance = serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.android.internal.proactivemessaging.SendOnceCampaignsStorage", serializer, 1);
        // false marks campaignIds as not optional.
        pluginGeneratedSerialDescriptor.addElement("campaignIds", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
