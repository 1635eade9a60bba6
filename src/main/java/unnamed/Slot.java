/*
 * Mutable record that ties a key and a first value to an owner, with an adjustable count and an
 * optional listener.
 */
package unnamed;

public final class Slot {
    public final Object key;
    public final SlotOwner owner;
    public final Object first;
    public int count;
    public SlotListener listener;

    public Slot(SlotOwner owner, int count, Object key, Object first) {
        this.owner = owner;
        this.key = key;
        this.first = first;
        this.count = count;
    }
}
