/*
 * Serializes and deserializes FrontendEventBatch as a structure with a single "events" element.
 * The descriptor is built once in the static block and shared by every call. The list's serializer
 * comes lazily from FrontendEventBatch.$childSerializers[0], so childSerializers, deserialize and
 * serialize all use the same strategy. deserialize reads element indices until the decoder signals
 * the end, then builds the batch from a bit mask of the elements it read and the decoded list.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

public final class AnalyticsEventsDtoSerializer implements GeneratedSerializer {

    public static final AnalyticsEventsDtoSerializer INSTANCE = new AnalyticsEventsDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor declares one element. Passing false to addElement leaves "events" not
        // marked optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.analyticskit.android.internal.model.AnalyticsEventsDto", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.addElement("events", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        return new CombinedListener[]{(CombinedListener) FrontendEventBatch.$childSerializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] serializers = FrontendEventBatch.$childSerializers;
        List list = null;
        boolean reading = true;
        int seenMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure signal, which ends the loop.
            if (index == -1) {
                reading = false;
            } else {
                // Any index other than 0 goes to throwUnknownField. The null return is reached
                // only if that helper returns.
                if (index != 0) {
                    ThrowHelper2.throwUnknownField(index);
                    return null;
                }
                // The earlier list is passed as the old value, so a repeated "events" element can
                // be merged with what was already read.
                list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (Codec) serializers[0].getValue(), list);
                // The mask becomes 1 once "events" is read. For an input with no elements it stays
                // 0 and the list stays null.
                seenMask = 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new FrontendEventBatch(seenMask, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        FrontendEventBatch frontendEventBatch = (FrontendEventBatch) value;
        // getClass() throws NullPointerException for a null value before any encoding begins.
        frontendEventBatch.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) FrontendEventBatch.$childSerializers[0].getValue(), frontendEventBatch.events);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
