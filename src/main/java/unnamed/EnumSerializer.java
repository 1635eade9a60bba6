/*
 * Maps enum constants to strings and back for a serialization framework. The constructor builds
 * two insertion-ordered maps, one from constant to serialized name and one from name to constant,
 * taking each name from a SerialNameAnnotation on the constant's field or else from its declared
 * name. deserialize looks up the decoded string and falls back to defaultValue for unknown names,
 * while serialize looks up the constant's name. The descriptor is a primitive string descriptor
 * named after the enum's qualified class name.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;

public abstract class EnumSerializer implements CombinedListener {
    public final LinkedHashMap serializedNames;
    public final LinkedHashMap valuesByName;
    public final Enum defaultValue;
    public final PrimitiveDescriptor descriptor;

    public EnumSerializer(Enum defaultValue, Enum[] values) {
        try {
            this.defaultValue = defaultValue;
            // The class of the first constant supplies the descriptor's name, so values must not
            // be empty; ArraysKt.first throws on an empty array.
            String qualifiedName = Reflection.getOrCreateKotlinClass(ArraysKt.first(values).getClass()).getQualifiedName();
            if (qualifiedName == null) {
                throw new NullPointerException();
            } else {
                descriptor = DescriptorFactory.createPrimitiveDescriptor(qualifiedName, PrimitiveKind.STRING);
                // The map is sized through mapCapacity so all entries fit without rehashing, with
                // a floor of 16.
                int coerceAtLeast = RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16);
                LinkedHashMap linkedHashMap = new LinkedHashMap<>(coerceAtLeast);
                int length = values.length;
                for (int i = 0; i < length; i++) {
                    Enum entry = values[i];
                    // getField throws a checked exception if the field is not found, and the catch
                    // below rethrows it without wrapping.
                    SerialNameAnnotation serialNameAnnotation = (SerialNameAnnotation) entry.getClass().getField(entry.name()).getAnnotation(SerialNameAnnotation.class);
                    String value = serialNameAnnotation == null ? null : serialNameAnnotation.value();
                    if (value == null) {
                        value = entry.name();
                    }
                    linkedHashMap.put(entry, value);
                }
                this.serializedNames = linkedHashMap;
                int coerceAtLeast2 = RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16);
                LinkedHashMap linkedHashMap2 = new LinkedHashMap<>(coerceAtLeast2);
                int length2 = values.length;
                for (int i2 = 0; i2 < length2; i2++) {
                    Enum entry2 = values[i2];
                    SerialNameAnnotation serialNameAnnotation2 = (SerialNameAnnotation) entry2.getClass().getField(entry2.name()).getAnnotation(SerialNameAnnotation.class);
                    String value2 = serialNameAnnotation2 == null ? null : serialNameAnnotation2.value();
                    if (value2 == null) {
                        value2 = entry2.name();
                    }
                    // If two constants share a serialized name, the later one overwrites the
                    // earlier here, so decoding that name yields the later constant.
                    linkedHashMap2.put(value2, entry2);
                }
                this.valuesByName = linkedHashMap2;
                return;
            }
        } catch (Throwable th) {
            // Checked reflection exceptions leave the constructor as they are, unwrapped and
            // undeclared.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Unknown strings map to defaultValue instead of failing.
        Object obj = this.valuesByName.get(decoder.decodeString());
        return obj == null ? this.defaultValue : obj;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        Enum value = (Enum) o;
        // MapsKt.getValue throws NoSuchElementException for a constant that is not in the map.
        encoder.encodeString((String) MapsKt.getValue(this.serializedNames, value));
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
