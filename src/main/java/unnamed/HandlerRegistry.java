/*
 * Snapshots a source's two handler maps into new HashMaps at construction, so later changes to the
 * source's maps are not seen here.
 */
package unnamed;

import java.util.HashMap;

public final class HandlerRegistry {
  public final HashMap typeHandlers;
  public final HashMap instanceHandlers;

  public HandlerRegistry(HandlerSetSource source) {
    this.typeHandlers = new HashMap((HashMap) source.typeHandlers);
    this.instanceHandlers = new HashMap((HashMap) source.instanceHandlers);
  }
}
