/*
 * Guava Table that narrows rowMap and rowKeySet to sorted map and sorted set return types.
 */
package unnamed;

import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

public interface SortedTable<R, C, V> extends com.google.common.collect.Table<R, C, V> {
  @Override
  SortedMap<R, Map<C, V>> rowMap();

  @Override
  SortedSet<R> rowKeySet();
}
