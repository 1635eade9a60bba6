/*
 * Fixed-size binary header stored in its own file: version, length, count and timestamp, written
 * and read in that order through Data streams, so the values are big-endian and the file is 24
 * bytes. readFrom and writeTo are inverses, so a header written and read back compares equal.
 * equals and hashCode both use all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final long count;
    public final int length;
    public final long timestamp;
    public final int version;

    public FileHeader(int version, int length, long count, long timestamp) {
        this.version = version;
        this.length = length;
        this.count = count;
        this.timestamp = timestamp;
    }

    /**
     * Reads int, int, long, long in the same order writeTo writes them; a file shorter than 24
     * bytes ends in EOFException, and the stream is closed either way.
     */
    public static FileHeader readFrom(File file) throws IOException {
        try (DataInputStream inputStream = new DataInputStream(new FileInputStream(file))) {
            return new FileHeader(inputStream.readInt(), inputStream.readInt(), inputStream.readLong(), inputStream.readLong());
        }
    }

    public final void writeTo(File file) throws IOException {
        // The boolean from delete is not checked, so a missing file is fine; opening the output
        // stream then creates a new file holding only these 24 bytes.
        file.delete();
        try (DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(file))) {
            outputStream.writeInt(this.version);
            outputStream.writeInt(this.length);
            outputStream.writeLong(this.count);
            outputStream.writeLong(this.timestamp);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two headers are equal only when every one of the four fields matches, so a differing
        // timestamp alone makes them unequal.
        if (obj == null || !(obj instanceof FileHeader fileHeader) || this.length != fileHeader.length || this.count != fileHeader.count || this.version != fileHeader.version || this.timestamp != fileHeader.timestamp) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers always have equal
        // hash codes.
        return Objects.hash(Integer.valueOf(this.length), Long.valueOf(this.count), Integer.valueOf(this.version), Long.valueOf(this.timestamp));
    }
}
