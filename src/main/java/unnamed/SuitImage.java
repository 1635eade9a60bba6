/*
 * Parses a byte image that must begin with the bytes -40 and 107, then finds a fixed 4-byte marker
 * and copies the 32 bytes after it as the digest. The whole input is kept as data, and isFlagged
 * always returns false.
 */
package unnamed;

public final class SuitImage implements HashedImage {
    public final byte[] data;
    public final byte[] digest;

    public SuitImage(byte[] digest, byte[] data) {
        this.digest = digest;
        this.data = data;
    }

    public static SuitImage parse(byte[] bytes) throws ImageParseException {
        if (bytes.length < 2 || bytes[0] != -40 || bytes[1] != 107) {
            throw new ImageParseException("Invalid SUIT image");
        }
        // look for the 4-byte marker that precedes the 32-byte digest
        int i = 0;
        while (true) {
            // Scanning stops before bytes.length - 35, so a match at i still fits i + 4 + 32
            // within the array; for example, a length of 100 checks i up to 64, and the digest
            // then ends at index 99.
            if (i >= bytes.length - 35) {
                i = -1;
                break;
            }
            int next = i + 1;
            if (bytes[i] == -126 && bytes[next] == 47 && bytes[i + 2] == 88 && bytes[i + 3] == 32) {
                i = i + 3 + 1;
                break;
            }
            i = next;
        }
        if (i == -1) {
            throw new ImageParseException("Invalid SUIT image");
        }
        byte[] digest = new byte[32];
        System.arraycopy(bytes, i, digest, 0, 32);
        return new SuitImage(digest, bytes);
    }

    @Override
    public final byte[] getHash() {
        return this.digest;
    }

    @Override
    public final boolean isFlagged() {
        return false;
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }
}
