/*
 * Keeps its own ArrayList copy of the given list; a null list throws NullPointerException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ListSnapshot {
  public final ArrayList items;

  public ListSnapshot(List source) {
    Objects.requireNonNull(source);
    items = new ArrayList(source);
  }
}
