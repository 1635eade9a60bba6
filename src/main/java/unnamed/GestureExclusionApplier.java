/*
 * Excludes the whole width-by-height area from system gestures by giving the view a one-element
 * list holding a Rect that starts at (0,0).
 */
package unnamed;

import android.graphics.Rect;

import kotlin.collections.CollectionsKt;

public final class GestureExclusionApplier extends Lock2 {
   @Override
   public final void applyExclusion(ExclusionView view, int width, int height) {
      view.setSystemGestureExclusionRects(CollectionsKt.mutableListOf(new Rect(0, 0, width, height)));
   }

   public GestureExclusionApplier(int i) {
      super(i);
   }
}
