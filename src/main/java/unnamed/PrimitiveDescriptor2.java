/*
 * Descriptor subclass that passes a Class, a value and an optional byte array to
 * PrimitiveDescriptorBase. ofLong boxes a long with Long.TYPE and no bytes.
 */
package unnamed;

public final class PrimitiveDescriptor2 extends PrimitiveDescriptorBase {
    private PrimitiveDescriptor2(Class cls, Object obj) {
        super(cls, obj, null);
    }

    public static PrimitiveDescriptor2 ofLong(long j) {
        // Goes through the public three-argument constructor with a null byte array.
        return new PrimitiveDescriptor2(Long.TYPE, Long.valueOf(j), null);
    }

    public PrimitiveDescriptor2(Class cls, Object obj, byte[] bArr) {
        super(cls, obj, bArr);
    }
}
