/*
 * Exposes a window of length bytes starting at offset inside a larger shared byte array. Each
 * slice index maps to offset + index, and the range is validated once in the constructor.
 */
package unnamed;

final class ByteArraySlice
extends LiteralBytes {
    private final int length;
    private final int offset;

    public ByteArraySlice(byte[] data, int offset, int length) {
        super(data);
        ByteString2.checkRange(offset, offset + length, data.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // Negative when index < 0 or index >= length.
        if ((length - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(ColorResolversKt.labelled(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(StringAndStyleUtils.joinPair(index, length, "Index > length: ", ", "));
        }
        return this.bytes[this.offset + index];
    }

    @Override
    public final byte internalByteAt(int index) {
        // Skips bounds checks, so callers must pass an index already in 0..size()-1.
        int offset = this.offset;
        return this.bytes[offset + index];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int count) {
        System.arraycopy(this.bytes, this.offset + sourceOffset, target, targetOffset, count);
    }

    @Override
    public final int getOffsetIntoBytes() {
        return this.offset;
    }
}
