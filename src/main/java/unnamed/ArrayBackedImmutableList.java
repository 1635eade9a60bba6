/*
 * Immutable list view over the first length slots of an array, always starting at index zero. The
 * internal-array accessors expose the backing array itself with bounds 0 and length, so callers
 * can read or bulk-copy elements without going through get, which checks the index and rejects
 * null slots.
 */
package unnamed;

import java.util.Objects;

/**
 * Immutable list backed by a Java array.
 */
final class ArrayBackedImmutableList extends ImmutableListBase {

  /**
   * Shared empty instance: a zero-length array with length 0, so get always fails its index check
   * and copyIntoArray copies nothing.
   */
  static final ImmutableListBase EMPTY = new ArrayBackedImmutableList(new Object[0], 0);

  final transient Object[] elements;
  /**
   * Count of live slots; the array may be longer, and slots from length onward are never read.
   */
  private final transient int length;

  public ArrayBackedImmutableList(Object[] elements, int length) {
    super(0);
    this.elements = elements;
    this.length = length;
  }

  @Override
  public final Object[] internalArray() {
    return elements;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final int internalArrayEnd() {
    return length;
  }

  @Override
  public final boolean isPartialView() {
    return false;
  }

  @Override
  public final Object get(int index) {
    IndexChecks.checkElementIndex(index, length, "index");
    Object element = elements[index];
    // A null slot throws NullPointerException here instead of being returned.
    Objects.requireNonNull(element);
    return element;
  }

  @Override
  public final int copyIntoArray(Object[] dst, int dstOffset) {
    System.arraycopy(elements, 0, dst, dstOffset, length);
    // Returns the next free index in dst; offset 3 plus length 4 gives 7.
    return dstOffset + length;
  }

  @Override
  public final int size() {
    return length;
  }

}
