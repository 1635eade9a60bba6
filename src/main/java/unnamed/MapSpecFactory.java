/*
 * Factory for MapSpec objects. create calls createFull with a null onRemove, and createEmpty calls
 * create with Kotlin's empty map as the initial contents. Capacities and the callback are passed
 * through unchanged.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public interface MapSpecFactory extends MapFactoryBase {
    default MapSpec create(int initialCapacity, int maxSize,
                   Map map, Function1 function1) {
        return createFull(initialCapacity, maxSize, map, null, function1);
    }

    MapSpec createFull(int initialCapacity, int maxSize,
                   Map map, Function1 onRemove, Function1 function1);
    static MapSpec createEmpty(MapSpecFactory factory, int initialCapacity, int maxSize, Function1 callback) {
        return factory.create(initialCapacity, maxSize, MapsKt.emptyMap(), callback);
    }
}
