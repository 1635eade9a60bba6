/*
 * List that also exposes raw elements, an unmodifiable view and byte-sequence appends.
 */
package unnamed;

import java.util.List;

public interface RawList extends List {
  RawList getUnmodifiableView();

  List getUnderlyingElements();

  void addRawElement(ByteSequence element);

  Object getRaw(int index);
}
