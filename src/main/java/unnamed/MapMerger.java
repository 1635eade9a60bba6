/*
 * Merges src's entries into dest, copying dest first when it is not flagged mutable. Returns dest
 * unchanged when src is empty, otherwise the map that got the entries, which callers must use in
 * place of dest.
 */
package unnamed;

public final class MapMerger {

    public static MutabilityTrackingMap merge(Object dest, Object src) {
        MutabilityTrackingMap mutabilityTrackingMap = (MutabilityTrackingMap) dest;
        MutabilityTrackingMap mutabilityTrackingMap2 = (MutabilityTrackingMap) src;
        if (!mutabilityTrackingMap2.isEmpty()) {
            if (!mutabilityTrackingMap.mutable) {
                mutabilityTrackingMap = mutabilityTrackingMap.mutableCopy();
            }
            mutabilityTrackingMap.checkMutable();
            if (!mutabilityTrackingMap2.isEmpty()) {
                mutabilityTrackingMap.putAll(mutabilityTrackingMap2);
            }
        }
        return mutabilityTrackingMap;
    }
}
