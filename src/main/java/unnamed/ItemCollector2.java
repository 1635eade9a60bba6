/*
 * Accumulates items, runs a layout engine over all of them with options built from the stored
 * context, then gathers each curve's path output into a fresh list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemCollector2 {
    private List items = new ArrayList();
    private LayoutContext context;

    public ItemCollector2(LayoutContext context) {
        this.context = context;
    }

    public final void addItems(List items) {
        this.items.addAll(items);
    }

    public final List collectItems() {
        LayoutEngine engine = new LayoutEngine();
        LayoutOptions options = new LayoutOptions(this.context, true, false);
        engine.run(this.items, options, true);
        ArrayList resultList = new ArrayList();
        // Every accumulated item is cast to Curve here, so adding anything else makes collectItems
        // throw ClassCastException.
        for (Curve curve : (List<Curve>) this.items) {
            curve.getPath().collectInto(resultList);
        }
        return resultList;
    }
}
