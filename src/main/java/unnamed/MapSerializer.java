/*
 * Serializes maps of two kinds, picked by the int passed at construction. Kind 0 pairs a HashMap
 * descriptor with HashMap instances, and kind 1 pairs a LinkedHashMap descriptor with
 * LinkedHashMap instances. The constructor builds the MapDescriptor once from the key and value
 * serializers' descriptors. Each override switches on the same kind to create, count, iterate or
 * cast the map. The base class combines these hooks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapSerializer extends ContainerSerializer {
    public final MapDescriptor descriptor;
    public final int kind;

    /**
     * The two listeners are the key and value serializers, in that order, and are also passed to
     * the base class.
     */
    public MapSerializer(CombinedListener combinedListener, CombinedListener combinedListener2, int kind) {
        super(combinedListener, combinedListener2);
        this.kind = kind;
        switch (kind) {
            case 1:
                // getClass() on each argument throws NullPointerException on null before any
                // descriptor is read.
                combinedListener.getClass();
                combinedListener2.getClass();
                SerialDescriptor descriptor = combinedListener.getDescriptor();
                SerialDescriptor descriptor2 = combinedListener2.getDescriptor();
                descriptor.getClass();
                descriptor2.getClass();
                // The serial name identifies the map type, and the key and value descriptors keep
                // the order of the constructor arguments.
                this.descriptor = new MapDescriptor("kotlin.collections.LinkedHashMap", descriptor, descriptor2);
                break;
            default:
                combinedListener.getClass();
                combinedListener2.getClass();
                SerialDescriptor descriptor3 = combinedListener.getDescriptor();
                SerialDescriptor descriptor4 = combinedListener2.getDescriptor();
                descriptor3.getClass();
                descriptor4.getClass();
                this.descriptor = new MapDescriptor("kotlin.collections.HashMap", descriptor3, descriptor4);
                break;
        }
    }

    @Override // unnamed.ContainerSerializer
    public final Object createMap() {
        switch (this.kind) {
            case 0:
                return new HashMap();
            default:
                return new LinkedHashMap();
        }
    }

    @Override // unnamed.ContainerSerializer
    public final int elementCount(Object obj) {
        switch (this.kind) {
            case 0:
                // Throws ClassCastException if obj is not a HashMap, and getClass rejects null.
                HashMap hashMap = (HashMap) obj;
                hashMap.getClass();
                // Keys and values count as separate elements, so a map of 3 entries yields 6.
                return hashMap.size() * 2;
            default:
                LinkedHashMap linkedHashMap = (LinkedHashMap) obj;
                linkedHashMap.getClass();
                return linkedHashMap.size() * 2;
        }
    }

    @Override // unnamed.ContainerSerializer
    public final Iterator entryIterator(Object obj) {
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                map.getClass();
                // Yields Map.Entry objects, so key and value come out together in the map's own
                // iteration order.
                return map.entrySet().iterator();
            default:
                Map map2 = (Map) obj;
                map2.getClass();
                return map2.entrySet().iterator();
        }
    }

    @Override // unnamed.ContainerSerializer
    public final SerialDescriptor getDescriptor() {
        switch (this.kind) {
            case 0:
                // Both branches return the descriptor built in the constructor for this kind.
                return this.descriptor;
            default:
                return this.descriptor;
        }
    }

    @Override // unnamed.ContainerSerializer
    public final Object toBuilder(Object obj) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }

    @Override // unnamed.ContainerSerializer
    public final Object toMap(Object obj) {
        switch (this.kind) {
            case 0:
                // The map is returned as it is, after a cast that requires the type created for
                // this kind.
                HashMap map = (HashMap) obj;
                map.getClass();
                return map;
            default:
                LinkedHashMap linkedHashMap = (LinkedHashMap) obj;
                linkedHashMap.getClass();
                return linkedHashMap;
        }
    }

    @Override // unnamed.ContainerSerializer
    public final int size(Object obj) {
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                map.getClass();
                // Entry count, unlike elementCount, which doubles it.
                return map.size();
            default:
                Map map2 = (Map) obj;
                map2.getClass();
                return map2.size();
        }
    }
}
