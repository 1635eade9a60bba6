/*
 * Declares lookups between times, indexes and the items at a given time.
 */
package unnamed;

import java.util.List;

public interface TimedIndex {

  int indexOf(long time);

  List itemsAt(long time);

  long timeAt(int index);

  int size();

}
