/*
 * Measures four groups of children against the incoming constraints and hands the results, with
 * the max width and height, to a PlacementBlock. The outer list must hold at least four groups.
 * Groups 0, 2 and 3 share one constraint derived from j. Group 1 is constrained after subtracting
 * the tallest height in group 0 from the max height, so group 0 must be measured first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SpacedMeasurePolicy
    implements LayoutPolicy
{
    public final SheetLayoutState layoutState;
    public final Function0 contentProvider;

    public SpacedMeasurePolicy(SheetLayoutState state, Function0 function0)
    {
        layoutState = state;
        contentProvider = function0;
    }

    @Override
    public final Closeable2 measure(MapSpecFactory rectMarker, List list, long j)
    {
        // The list is cast to ArrayList, so any other List implementation fails here with
        // ClassCastException.
        ArrayList lists = (ArrayList) list;
        List list7 = (List) lists.get(0);
        List list8 = (List) lists.get(1);
        List list9 = (List) lists.get(2);
        List list10 = (List) lists.get(3);
        int measuredWidth = Constraints.getMaxWidth(j);
        int measuredHeight = Constraints.getMaxHeight(j);
        // optimumSize is derived once from j and reused for groups 2, 0 and 3.
        long optimumSize = Constraints.copy(j, 0, 0, 0, 0, 10);
        ArrayList measurable_topsModels = new ArrayList<>(list9.size());
        int size = list9.size();
        for (int i = 0; i < size; ++i) {
            measurable_topsModels.add(((DensityConverter) list9.get(i)).toDpSize(optimumSize));
        }
        ArrayList list4 = new ArrayList<>(list7.size());
        int size2 = list7.size();
        for (int j2 = 0; j2 < size2; ++j2) {
            list4.add(((DensityConverter) list7.get(j2)).toDpSize(optimumSize));
        }
        // tallest item of the first group
        Integer n;
        // An empty group 0 yields null, which becomes 0 below, so group 1 then gets the full max
        // height.
        if (list4.isEmpty()) {
            n = null;
        }
        else {
            n = ((MeasuredItem) list4.get(0)).height;
            int size3 = CollectionsKt.getLastIndex(list4);
            // Scans from index 1 to the last index for the largest height; heights 30, 80 and 50
            // give 80. The scan is skipped for a single item.
            if (1 <= size3) {
                for (int k = 1; ; ++k) {
                    Integer candidate = ((MeasuredItem) list4.get(k)).height;
                    if (((Comparable) candidate).compareTo(n) > 0) {
                        n = candidate;
                    }
                    if (k == size3) {
                        break;
                    }
                }
            }
        }
        int value;
        if (n != null) {
            value = n;
        }
        else {
            value = 0;
        }
        // measuredHeight - value is what ties group 1 to group 0: a max height of 600 with a
        // tallest item of 80 passes 520.
        final long measurable_topOptimumSize =
            Constraints.copy(optimumSize, 0, 0, 0, measuredHeight - value, 7);
        final ArrayList list5 = new ArrayList<>(list8.size());
        final int size4 = list8.size();
        for (int l = 0; l < size4; ++l) {
            list5.add(((DensityConverter) list8.get(l)).toDpSize(measurable_topOptimumSize));
        }
        final ArrayList measurable_topsSizes = new ArrayList<>(list10.size());
        final int size5 = list10.size();
        for (int i2 = 0; i2 < size5; ++i2) {
            measurable_topsSizes.add(((DensityConverter) list10.get(i2)).toDpSize(optimumSize));
        }
        // Nothing is placed here. PlacementBlock receives the results of groups 2, 3, 1 and 0,
        // with the max width, max height and tallest height, for the placement step.
        return MapSpecFactory.createEmpty(
            rectMarker,
            measuredWidth,
            measuredHeight,
            new PlacementBlock(measurable_topsModels, measuredWidth, measurable_topsSizes, layoutState,
                contentProvider, measuredHeight, list5, list4, value));
    }
}
