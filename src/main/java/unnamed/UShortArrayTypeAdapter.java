/*
 * Adapts Kotlin UShortArray values to an array serializer. sizeOf reports the element count, and
 * toBuffer wraps the array's shorts in a growable buffer. writeTo encodes the first i elements as
 * shorts, and writeElement decodes one short and appends it at the buffer's current size.
 * emptyValue returns a zero-length array.
 */
package unnamed;

import kotlin.UShort;
import kotlin.UShortArray;

public final class UShortArrayTypeAdapter extends ArrayTypeAdapter {
    public static final UShortArrayTypeAdapter INSTANCE = new UShortArrayTypeAdapter(UShortArraySerializer.INSTANCE);

    public UShortArrayTypeAdapter(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int sizeOf(Object obj) {
        short[] shorts = ((UShortArray) obj).unbox_impl();
        return UShortArray.getSize_impl(shorts);
    }

    @Override
    public final Object toBuffer(Object obj) {
        short[] shorts = ((UShortArray) obj).unbox_impl();
        ShortArrayBuffer shortArrayBuffer = new ShortArrayBuffer();
        // The buffer's data is set to the unboxed array reference, and size to its element count,
        // before ensureCapacity(10) is called.
        shortArrayBuffer.data = shorts;
        shortArrayBuffer.size = UShortArray.getSize_impl(shorts);
        shortArrayBuffer.ensureCapacity(10);
        return shortArrayBuffer;
    }

    @Override
    public final Object emptyValue() {
        return UShortArray.box_impl(UShortArray.constructor_impl_2(0));
    }

    @Override
    public final void writeTo(CompositeEncoder compositeEncoder, Object obj, int i) {
        short[] shorts = ((UShortArray) obj).unbox_impl();
        // i is the count of elements to encode, written at indices 0 to i − 1 in order.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeElement(this.descriptor, i2).encodeShort(UShortArray.get_Mh2AYeg(shorts, i2));
        }
    }

    @Override
    public final void writeElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        ShortArrayBuffer shortArrayBuffer = (ShortArrayBuffer) obj;
        short value = UShort.constructor_impl(compositeDecoder.decodeElement(this.descriptor, i).decodeShort());
        PrimitiveBuffer.checkBuffer(shortArrayBuffer);
        // checkBuffer runs first, then the value is stored at the current size, which is then
        // incremented, so successive calls append in order.
        UShortArray.set_01HTLdE(shortArrayBuffer.data, shortArrayBuffer.size++, value);
    }
}
