/*
 * Holds two values. Any value not given to a constructor is set to ComposerEmptyMarker.INSTANCE,
 * so neither slot is null unless null is passed in.
 */
package unnamed;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair() {
        this(ComposerEmptyMarker.INSTANCE, ComposerEmptyMarker.INSTANCE);
    }

    public ObjectPair(Object first) {
        this(first, ComposerEmptyMarker.INSTANCE);
    }

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
