/*
 * Declares one operation that returns bytes taken from a range of an array.
 */
package unnamed;

public interface ByteCopier {
  byte[] copyFrom(byte[] original, int offset, int length);
}
