/*
 * Holds one process-wide map with weakly held keys; every access is synchronized on the wrapper.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakCacheHolder {

    public static final Map weakCache = Collections.synchronizedMap(new WeakHashMap());
}
