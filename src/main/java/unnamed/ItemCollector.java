/*
 * Visitor that appends every visited object, duplicates included and in visit order, to one list.
 * getItems returns that same list, not a copy.
 */
package unnamed;

import java.util.ArrayList;

public class ItemCollector implements ItemVisitor {
    private ArrayList items = new ArrayList();

    public final ArrayList getItems() {
        return items;
    }

    @Override // unnamed.ItemVisitor
    public final void visitItem(Object obj) {
        items.add(obj);
    }
}
