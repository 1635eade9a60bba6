/*
 * Mutable holder with an item list, a capacity of 5, a running byte total and a last timestamp.
 */
package unnamed;

import java.util.ArrayList;

public final class StatsBuffer {

  public final ArrayList items = new ArrayList();

  public final int capacity = 5;
  public long totalBytes = 0;
  public long lastTimestamp = 0;

  public StatsBuffer() {}
}
