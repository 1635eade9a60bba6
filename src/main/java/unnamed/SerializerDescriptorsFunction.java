/*
 * A lazy-value function tied to a PluginGeneratedSerialDescriptor, with kind fixed at construction
 * to choose what it computes. Kind 0 yields the child serializers. Kind 1 yields descriptors built
 * from the type-parameter serializers. Any other kind yields the value from
 * DescriptorHashes.hashOf for the descriptor and the array read from its j field.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class SerializerDescriptorsFunction implements Function0 {
    public final int kind;
    public final PluginGeneratedSerialDescriptor serializerHolder;

    public SerializerDescriptorsFunction(PluginGeneratedSerialDescriptor descriptor, int kind) {
        this.kind = kind;
        this.serializerHolder = descriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                GeneratedSerializer controller = this.serializerHolder.b;
                KSerializer[] children;
                // If the serializer in b is absent or returns null, the result falls back to
                // SerializerArrays.EMPTY, so callers never receive null here.
                return controller != null && (children = controller.childSerializers()) != null ? children : SerializerArrays.EMPTY;
            }
            case 1: {
                GeneratedSerializer controller = this.serializerHolder.b;
                KSerializer[] typeSerializers;
                ArrayList list;
                if (controller != null && (typeSerializers = controller.typeParametersSerializers()) != null) {
                    // The list is presized to the array length and keeps the serializers' order,
                    // so the descriptor at position i belongs to type parameter i.
                    list = new ArrayList<>(typeSerializers.length);
                    for (KSerializer typeSerializer : typeSerializers) {
                        list.add(typeSerializer.getDescriptor());
                    }
                } else {
                    // A null list, rather than an empty one, is what reaches
                    // DescriptorArrays.fromList when there is nothing to convert.
                    list = null;
                }
                return DescriptorArrays.fromList(list);
            }
            default:
                // The cast throws ClassCastException if j holds anything other than a
                // SerialDescriptor array.
                return DescriptorHashes.hashOf(this.serializerHolder, (SerialDescriptor[]) this.serializerHolder.j.getValue());
        }
    }
}
