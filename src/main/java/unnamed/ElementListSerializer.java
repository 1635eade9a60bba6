/*
 * Serializes ElementList values as a collection of elements handled by ElementSerializer.
 * Deserializing goes through a Dispatcher built on the same element serializer, and the decoded
 * List is wrapped in a new ElementList.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ElementListSerializer implements CombinedListener {

    public static final ElementListSerializer INSTANCE = new ElementListSerializer();

    public static final ElementListDescriptor DESCRIPTOR = ElementListDescriptor.INSTANCE;

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ElementList listValue = (ElementList) value;
        listValue.getClass();
        ContentRenderer.checkEncoder(encoder);
        SerializationStrategy strategy = ElementSerializer.INSTANCE;
        // A list descriptor is built on each call around the element descriptor.
        ListDescriptor descriptor = new ListDescriptor(Objects.requireNonNull(strategy.getDescriptor()), 1);
        int size = listValue.size();
        CompositeEncoder compositeOutput = encoder.beginCollection(descriptor, size);
        Iterator iterator = listValue.iterator();
        // The loop runs for the size read up front, so the iterator must yield at least that many
        // elements.
        for (int i = 0; i < size; i++) {
            compositeOutput.encodeElement(descriptor, i, strategy, iterator.next());
        }
        compositeOutput.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        ContentRenderer.checkDecoder(decoder);
        ElementSerializer strategy = ElementSerializer.INSTANCE;
        // The decoded value is cast to List before it is wrapped.
        List list = (List) new Dispatcher(strategy, 0).decode(decoder);
        return new ElementList(list);
    }
}
