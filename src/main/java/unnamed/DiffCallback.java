/*
 * Abstract comparison of an old and a new list by position. Subclasses supply both list sizes and
 * decide whether the items at two positions are the same item and have equal contents.
 */
package unnamed;

public abstract class DiffCallback {
    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    /**
     * Defaults to null, meaning no payload.
     */
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }

    public abstract int getNewListSize();

    public abstract int getOldListSize();
}
