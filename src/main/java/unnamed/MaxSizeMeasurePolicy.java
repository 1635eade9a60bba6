/*
 * Measures every child with the same constraints and sizes the layout to the largest child width
 * and the largest child height. The measured children are passed on in list order for rendering.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MaxSizeMeasurePolicy implements MeasurePolicy {

    public static final MaxSizeMeasurePolicy instance = new MaxSizeMeasurePolicy();

    @Override
    public final Closeable2 measure(MapSpecFactory mapSpecFactory, List list, long constraints) {
        int width = 0;
        int height = 0;
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MeasuredChild child = ((DensityConverter) list.get(i)).measure(constraints);
            // Example: children of 40x10 and 20x30 give 40x30. An empty list gives 0x0.
            width = Math.max(width, child.width);
            height = Math.max(height, child.height);
            arrayList.add(child);
        }
        return MapSpecFactory.createEmpty(mapSpecFactory, width, height, new TextRunRenderer(2, arrayList));
    }
}
