/*
 * Stacks all children in one box sized to the largest child. Each child is measured with the same
 * long argument j. The layout is 0 by 0 with no children, exactly the child's size with one child,
 * and otherwise the maximum width by the maximum height.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MaxSizeMeasurePolicy2 implements MeasurePolicy {
    /**
     * The policy holds no state, so one shared instance serves every caller.
     */
    public static final MaxSizeMeasurePolicy2 INSTANCE = new MaxSizeMeasurePolicy2();

    @Override // unnamed.MeasurePolicy
    public final Closeable2 measure(MapSpecFactory mapSpecFactory, List list, long j) {
        int size = list.size();
        if (size == 0) {
            return MapSpecFactory.createEmpty(mapSpecFactory, 0, 0, IndexedLambda.ignoreByValue);
        }
        // Multiple children: for example, children measuring 40x10 and 20x30 give a 40x30 layout,
        // and all placeables are kept in measurement order for the placement block.
        if (size != 1) {
            int i = 0;
            int i2 = 0;
            ArrayList arrayList2 = new ArrayList(list.size());
            int size2 = list.size();
            for (int i3 = 0; i3 < size2; i3++) {
                DensityConverter measurable = (DensityConverter) list.get(i3);
                DrawScope placeable = measurable.toDpSize(j);
                i = Math.max(i, placeable.width);
                i2 = Math.max(i2, placeable.height);
                arrayList2.add(placeable);
            }
            return MapSpecFactory.createEmpty(mapSpecFactory, i, i2, new PlaceChildrenBlock(1, arrayList2));
        }
        DensityConverter singleMeasurable = (DensityConverter) list.get(0);
        DrawScope singlePlaceable = singleMeasurable.toDpSize(j);
        return MapSpecFactory.createEmpty(mapSpecFactory, singlePlaceable.width, singlePlaceable.height, new PlaceSingleChildBlock(singlePlaceable, 1));
    }
}
