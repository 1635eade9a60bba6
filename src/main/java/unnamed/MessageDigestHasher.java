/*
 * Hasher that streams bytes into a MessageDigest and produces a hash code of the configured byte
 * length. Once hash2 has run, done makes every later update or hash2 call fail the state check.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Arrays;

final class MessageDigestHasher extends AbstractHasher {
    private final MessageDigest digest;
    private final int bytes;
    private boolean done;

    public MessageDigestHasher(MessageDigest digest, int bytes, Salt salt) {
        this.digest = digest;
        this.bytes = bytes;
    }

    @Override
    public final void update(byte[] b, int off, int len) {
        this.checkNotDone();
        digest.update(b, off, len);
    }

    @Override
    public final HashCode hash2() {
        checkNotDone();
        done = true;

        if (bytes == digest.getDigestLength()) {
            var bytes = digest.digest();

            return new BytesHashCode(bytes);
        } else {
            // Truncates the full digest to the configured length; for example, a 32-byte digest
            // with bytes set to 20 keeps its first 20 bytes.
            var buf = Arrays.copyOf(digest.digest(), bytes);

            return new BytesHashCode(buf);
        }
    }

    private final void checkNotDone() {
        Checks.checkState(!done, "Cannot re-use a Hasher after calling hash() on it");
    }
}
