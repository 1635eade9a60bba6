/*
 * A read-only byte string view over a window of a shared byte array: the constructor records an
 * offset and length, and each accessor adds bytesOffset to a logical index before reading the
 * array. byteAt range-checks its index, while internalByteAt and copyToArray rely on the caller to
 * stay within the window.
 */
package unnamed;

public final class AbstractByteStringBounded extends ByteString2 {
    public final int bytesOffset;
    public final int bytesLength;

    public AbstractByteStringBounded(byte[] bArr, int i, int i2) {
        super(bArr);
        // The end passed to the check is offset plus length, so offset 3 with length 4 gives end
        // 7, which is checked against the array length before any field is set.
        ByteString4.checkRange(i, i + i2, bArr.length);
        this.bytesOffset = i;
        this.bytesLength = i2;
    }

    @Override
    public final byte byteAt(int i) {
        int i2 = this.bytesLength;
        // One test covers both bounds: with length 5, index 5 gives 5 - 6 = -1 and index -1 is
        // itself negative, so either sets the sign bit, while index 4 gives 0 | 4 = 4 and passes.
        if (((i2 - (i + 1)) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(IndexMessages.formatNegativeIndex(i, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(PairMessages.formatIntPair(i, i2, "Index > length: ", ", "));
        }
        return this.bytes[this.bytesOffset + i];
    }

    @Override
    public final void copyToArray(int i, byte[] bArr) {
        // Copies the first i bytes of the window to the start of bArr, so i must not exceed
        // size().
        System.arraycopy(this.bytes, this.bytesOffset, bArr, 0, i);
    }

    @Override
    public final int getOffsetIntoBytes() {
        return this.bytesOffset;
    }

    @Override
    public final byte internalByteAt(int i) {
        // No range check here, so the index must already lie in 0..size()-1.
        return this.bytes[this.bytesOffset + i];
    }

    @Override
    public final int size() {
        return this.bytesLength;
    }
}
