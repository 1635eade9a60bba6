/*
 * Declares one callback that receives a byte array together with an int size.
 */
package unnamed;

public interface ByteWriter {
    void writeBytes(byte[] data, int size);
}
