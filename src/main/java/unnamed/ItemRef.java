/*
 * Refers to an item by key inside an ItemOwner. findItem looks up the key in keyToEntry and then
 * the entry in entryToNode, and returns null if either lookup misses. isEnabled is always true for
 * kind 0; for any other kind it is true unless a node is found whose flags are present and not
 * active.
 */
package unnamed;

public final class ItemRef {
    public final int kind;
    public final ItemOwner owner;
    public final Object key;

    public ItemRef(ItemOwner owner, Object key, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    private final void reset() {
    }

    public ItemNode findItem() {
        ItemOwner owner = this.owner;
        ItemEntry entry = (ItemEntry) owner.keyToEntry.get(key);
        if (entry != null) {
            return (ItemNode) owner.entryToNode.get(entry);
        }
        return null;
    }

    public final boolean isEnabled() {
        boolean enabled = true;
        switch (this.kind) {
            case 0:
                break;
            default:
                {
                    ItemNode node = this.findItem();
                    if (node != null) {
                        ItemFlags flags = node.flags;
                        if (flags != null) {
                            enabled = flags.isActive();
                        }
                    }
                    break;
                }
        }

        return enabled;
    }
}
