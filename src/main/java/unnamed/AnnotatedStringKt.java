/*
 * Holds an empty AnnotatedString constant and helpers that select the annotation ranges of an
 * AnnotatedString lying in a text window from i to i2. Selected ranges can be filtered by a
 * predicate on their item, and are re-based so their offsets count from the window start. The
 * overlap test b decides which ranges survive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;

public abstract class AnnotatedStringKt {
    public static final AnnotatedString a = new AnnotatedString("");

    /**
     * Returns null when the window is empty (i == i2) or the string has no range list. Otherwise
     * each kept range is clamped to the window and shifted. Example: window 5 to 10 and range 3 to
     * 8 give coerceIn(3,5,10)-5 = 0 and coerceIn(8,5,10)-5 = 3, so the new range is 0 to 3.
     */
    public static final List a(AnnotatedString annotatedString, int i, int i2, DispatchFunction3 dispatchFunction3) {
        if (i != i2) {
            List list = annotatedString.a;
            if (list != null) {
                // A window covering the whole text needs no clamping, so the same list object
                // comes back when there is no filter, and a filtered copy with the original
                // offsets when there is one.
                if (i == 0 && i2 >= annotatedString.b.length()) {
                    if (dispatchFunction3 == null) {
                        return list;
                    }
                    ArrayList arrayList = new ArrayList(list.size());
                    int size = list.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        Object obj = list.get(i3);
                        if ((Boolean) dispatchFunction3.invoke(((AnnotatedRange) obj).item)) {
                            arrayList.add(obj);
                        }
                    }
                    return arrayList;
                }
                ArrayList arrayList = new ArrayList(list.size());
                int size = list.size();
                for (int i3 = 0; i3 < size; i3++) {
                    AnnotatedRange annotatedRange = (AnnotatedRange) list.get(i3);
                    if (dispatchFunction3 == null || ((Boolean) dispatchFunction3.invoke(annotatedRange.item)).booleanValue()) {
                        int i4 = annotatedRange.start;
                        int i5 = annotatedRange.end;
                        if (b(i, i2, i4, i5)) {
                            arrayList.add(new AnnotatedRange((SpanStyleMarker) annotatedRange.item, annotatedRange.tag, RangesKt.coerceIn(i4, i, i2) - i, RangesKt.coerceIn(i5, i, i2) - i));
                        }
                    }
                }
                return arrayList;
            }
        }
        return null;
    }

    // true when the ranges overlap, or when both start together and one of them is empty
    public static final boolean b(int i, int i2, int i3, int i4) {
        // Example: b(2,2,2,5) is true through the second clause because the empty window starts
        // where the range starts. b(0,3,3,6) is false because ranges that only touch do not
        // overlap.
        return (i < i4 & i3 < i2) | ((i == i2 | i3 == i4) & i == i3);
    }
}
