/*
 * Adapts the layout info of a ListState to ItemsInfoProvider, reading the current layout info
 * again on each call. It reports the item count, the first and last visible indexes, whether
 * anything is visible, and an estimate of how many items fit in the viewport.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class ListLayoutInfo implements ItemsInfoProvider {
    public final ListState state;

    public ListLayoutInfo(ListState state){
        this.state = state;
    }

    @Override
    public final int getItemCount(){
        return this.state.getLayoutInfo().totalItemsCount;
    }

    @Override
    public final int getLastVisibleIndex(){
        // Caps the last visible item's index at count - 1; CollectionsKt.last throws
        // NoSuchElementException when no items are visible.
        return Math.min(this.getItemCount() - 1, ((ListItem) (ListItemInfo) CollectionsKt.last(this.state.getLayoutInfo().visibleItems)).index);
    }

    // Number of items that fit into the viewport, from the average visible item size.
    @Override
    public final int getItemsPerViewport(){
        ListState state = this.state;
        boolean empty = state.getLayoutInfo().visibleItems.isEmpty();
        int averageSize = 0;
        if (empty) {
            return 0;
        }
        ListLayoutData layoutInfo = state.getLayoutInfo();
        // Takes the main-axis extent from the packed viewport size: the low 32 bits when vertical,
        // the high 32 bits otherwise.
        int viewportSize = (int) (layoutInfo.orientation == Orientation2.Vertical ? layoutInfo.viewportSize() & 0xffffffffL : layoutInfo.viewportSize() >> 32);
        ListLayoutData current = state.getLayoutInfo();
        List items = current.visibleItems;
        if (!items.isEmpty()) {
            int size = ((Collection) items).size();
            int total = 0;
            for (int index = 0; index < size; index++) {
                total += ((ListItem) (ListItemInfo) items.get(index)).size;
            }
            // Example: sizes 100, 120 and 140 with spacing 10 give 360 / 3 + 10 = 130, and a
            // viewport of 500 then yields 500 / 130 = 3 items.
            averageSize = total / items.size() + current.mainAxisSpacing;
        }
        // Returning 1 avoids dividing by zero, and coerceAtLeast keeps the result at 1 or more
        // when the viewport is smaller than one average item.
        if (averageSize == 0) {
            return 1;
        }
        return RangesKt.coerceAtLeast(viewportSize / averageSize, 1);
    }

    @Override
    public final boolean hasVisibleItems(){
        return !((Collection) this.state.getLayoutInfo().visibleItems).isEmpty();
    }

    @Override
    public final int getFirstVisibleIndex(){
        // Clamps a negative scroll index to 0.
        return Math.max(0, ((IntValueState) this.state.scrollPosition.index).getIntValue());
    }
}
