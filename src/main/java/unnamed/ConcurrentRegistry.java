/*
 * Holds one thread-safe map that callers read and write directly through the public entries field.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
   public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
