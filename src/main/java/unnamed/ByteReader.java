package unnamed;

/**
 *
 * Reads bytes from a stream.
 *
 */
public interface ByteReader
{
  /**
   *
   * Reads up to {@code length} bytes from the stream, storing them
   * in {@code buffer} starting at index {@code offset}.
   *
   * @param buffer the input buffer
   * @param offset the offset in the buffer of the first byte to read data into
   * @param length the maximum number of bytes to read
   * @return the number of bytes read
   */
  int read(byte[] buffer, int offset, int length);
}
