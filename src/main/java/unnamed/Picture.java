/*
 * Metadata picture entry. read parses a fixed sequence of integer and length-prefixed fields into
 * an immutable record. write hands only the type and raw bytes to a builder. Equality and hashing
 * cover every field, including the byte contents.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Picture implements MetadataEntry {
    public final int colorCount;
    public final byte[] data;
    public final int depth;
    public final String description;
    public final int height;
    public final String mimeType;
    public final int pictureType;
    public final int width;

    public Picture(int pictureType, String mimeType, String description, int width, int height, int depth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colorCount = colorCount;
        this.data = data;
    }

    /**
     * The input must hold the fields in exactly this order: type, then MIME type length and ASCII
     * text, description length and UTF-8 text, width, height, depth, color count, and finally data
     * length and data bytes.
     */
    public static Picture read(ByteArrayReader input) {
        int pictureType = input.readInt();
        // The length integer is read first as the argument to readString, and the decoded text is
        // then normalized.
        String mimeType = MimeTypeUtil.normalizeMimeType(input.readString(input.readInt(), StandardCharsets.US_ASCII));
        String description = input.readString(input.readInt(), StandardCharsets.UTF_8);
        int width = input.readInt();
        int height = input.readInt();
        int depth = input.readInt();
        int colorCount = input.readInt();
        int dataSize = input.readInt();
        // A negative dataSize throws NegativeArraySizeException when the array is created.
        byte[] data = new byte[dataSize];
        input.readBytes(data, 0, dataSize);
        return new Picture(pictureType, mimeType, description, width, height, depth, colorCount, data);
    }

    @Override // unnamed.MetadataEntry
    public final void write(DefaultCacheRegistry builder) {
        // Only the picture type and the data reach the builder; MIME type, description and
        // dimensions are not passed on.
        builder.setPayload(this.pictureType, this.data);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact classes, so only another Picture can be equal.
        if (Picture.class != obj.getClass()) {
            return false;
        }
        Picture picture = (Picture) obj;
        // Calls equals on this object's mimeType and description, so those fields must be non-null
        // on this side. The data is compared by content, not by reference.
        return this.pictureType == picture.pictureType && this.mimeType.equals(picture.mimeType) && this.description.equals(picture.description) && this.width == picture.width && this.height == picture.height && this.depth == picture.depth && this.colorCount == picture.colorCount && Arrays.equals(this.data, picture.data);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The seed is (type + 527) * 31; for example, type 3 gives 16430. HashCombiner folds in
        // the two strings, each int is added and multiplied by 31, and the content hash of the
        // data is added last without a multiply.
        return Arrays.hashCode(this.data) + ((((((HashCombiner.combine(HashCombiner.combine((this.pictureType + 527) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31 + this.height) * 31) + this.depth) * 31 + this.colorCount) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Leaves out the data and dimensions, so the output stays short even for large images.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
