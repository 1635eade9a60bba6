/*
 * Bundles the iv and ciphertext byte arrays with an iterations count and a compressed flag in
 * final fields; the arrays are stored as passed, not copied.
 */
package unnamed;

public final class EncryptedPayload {

    public final byte[] iv;

    public final byte[] ciphertext;

    public final int iterations;

    public final boolean compressed;

    public EncryptedPayload(byte[] iv, byte[] ciphertext, int iterations, boolean compressed) {
        this.iterations = iterations;
        this.compressed = compressed;
        this.iv = iv;
        this.ciphertext = ciphertext;
    }
}
