/*
 * A read-only set view over one slice of the owner's values array, with the slice edges read from
 * the owner's bounds array. The set keeps no copy, so it reflects the owner's current arrays.
 * Membership uses binary search limited to the slice.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

final class IndexRangeSet extends AbstractSet {
  final SortedRanges owner;
  final int fromIndex;

  public IndexRangeSet(SortedRanges owner, int fromIndex) {
    this.owner = owner;
    this.fromIndex = fromIndex;
  }

  /**
   * Slice end (exclusive) is bounds[fromIndex + 1]; with fromIndex -1 this is bounds[0].
   */
  public final int upperBound() {
    int fromIndex = this.fromIndex;
    return SortedRanges.bounds(this.owner)[fromIndex + 1];
  }

  /**
   * A fromIndex of -1 marks the first slice, which starts at 0. For example, bounds {3, 7} and
   * fromIndex 0 give the slice 3..7 with size 4.
   */
  public final int lowerBound() {
    return this.fromIndex == -1 ? 0 : SortedRanges.bounds(this.owner)[this.fromIndex];
  }

  @Override
  public final boolean contains(Object value) {
    int fromIndex = this.fromIndex;
    // The slice must already be sorted by the comparator chosen here, or the binary search result
    // is undefined.
    return Arrays.binarySearch(
            SortedRanges.values(this.owner), this.lowerBound(), this.upperBound(), value,
            fromIndex == -1 ? SortedRanges.defaultComparator() : IntComparators.indexComparator())
            >= 0;
  }

  @Override
  public final Iterator iterator() {
    return new ArrayIterator(this);
  }

  @Override
  public final int size() {
    return this.upperBound() - this.lowerBound();
  }
}
