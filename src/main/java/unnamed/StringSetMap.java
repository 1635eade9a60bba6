/*
 * Holds a set of allowed keys and a map from String keys to sets, with EMPTY as one shared
 * instance built from an empty map and set.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public final class StringSetMap {
    public static final StringSetMap EMPTY;
    public final Set allowedKeys;
    public final LinkedHashMap entriesByKey;

    static {
        Set set = SetsKt.emptySet();
        EMPTY = new StringSetMap(MapsKt.emptyMap(), set);
    }

    public StringSetMap(Map map, Set set) {
        this.allowedKeys = set;
        // Copying into a LinkedHashMap keeps the source map's iteration order, and a key that is
        // not a String or a value that is not a Set throws ClassCastException.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            linkedHashMap.put((String) entry.getKey(), (Set) entry.getValue());
        }
        this.entriesByKey = linkedHashMap;
    }
}
