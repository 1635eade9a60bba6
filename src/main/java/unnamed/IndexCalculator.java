/*
 * Builds the list of item indices to keep: one contiguous range spanning every beyond-bounds
 * interval, plus pinned items that fall outside it. The range runs from the smallest interval
 * start to the largest interval end, capped at the last valid item. Pinned items are looked up
 * again by key and added first, and then the range is appended in ascending order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class IndexCalculator {
   public static final List collectIndices(ItemProvider provider, PinnedItemList items, BeyondBoundsInfo state) {
      MutableVector vector = state.intervals;
      // With no intervals and no pinned items, the empty list is returned before any allocation.
      if (vector.size == 0 && items.items.isEmpty()) {
         return CollectionsKt.emptyList();
      }

      List result = new ArrayList();
      IntProgression range;
      if (state.intervals.size != 0) {
         int count = vector.size;
         if (count == 0) {
            CollectionUtils.throwNoSuchElement("MutableVector is empty.");
            return null;
         }

         Object[] content = vector.content;
         int min = ((IndexInterval)content[0]).start;
         for (int index = 0; index < count; index++) {
            int start = ((IndexInterval)content[index]).start;
            if (start < min) {
               min = start;
            }
         }

         if (min < 0) {
            PreconditionsKt.throwIllegalArgument("negative minIndex");
         }

         count = vector.size;
         if (count == 0) {
            CollectionUtils.throwNoSuchElement("MutableVector is empty.");
            return null;
         }

         content = vector.content;
         int maxEnd = ((IndexInterval)content[0]).end;
         for (int index = 0; index < count; index++) {
            int end = ((IndexInterval)content[index]).end;
            if (end > maxEnd) {
               maxEnd = end;
            }
         }

         // Example: intervals 3..5 and 8..12 with 10 items give the range 3..9, because the end of
         // 12 is capped at itemCount - 1.
         int max = Math.min(maxEnd, provider.itemCount() - 1);
         range = new IntRange(min, max);
      } else {
         range = IntRange.Companion.getEMPTY();
      }

      int c = items.items.size();
      for (int i = 0; i < c; i++) {
         PinnedItem item = (PinnedItem)items.get(i);
         Object key = item.key;
         // The stored index is only a hint for the key lookup; a result that is negative or not
         // below the item count is skipped.
         int index = NodeInvalidator.findIndexByKey(item.index, provider, key);
         int first = range.getFirst();
         // Pinned items outside the beyond-bounds range are added on their own.
         if ((index > range.getLast() || first > index) && index >= 0 && index < provider.itemCount()) {
            result.add(index);
         }
      }

      int i = range.getFirst();
      int last = range.getLast();
      if (i <= last) {
         while (true) {
            result.add(i);
            if (i == last) {
               break;
            }

            i++;
         }
      }

      return result;
   }
}
