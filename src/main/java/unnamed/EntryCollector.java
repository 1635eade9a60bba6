/*
 * Accumulates CollectedEntry records for one source and index, each built from the source's
 * current formatter and options.
 */
package unnamed;

import java.util.ArrayList;

public final class EntryCollector {
  public final EntrySource source;
  public final int index;
  public final ArrayList entries;

  public EntryCollector(EntrySource source, int index) {
    this.source = source;
    this.index = index;
    this.entries = new ArrayList();
  }

  public final void addEntry(int firstCodepoint) {
    MessageFormatter formatter = this.source.formatter;
    // Without a formatter the call is a no-op, so entries can stay empty.
    if (formatter == null) return;
    this.entries.add(
        new CollectedEntry(formatter, firstCodepoint, this.source.options, null));
  }
}
