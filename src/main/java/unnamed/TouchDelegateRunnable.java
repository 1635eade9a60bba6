/*
 * Enlarges the view's hit rectangle by the four extra margins and installs it on parentView as a
 * TouchDelegate, so touches in the larger area are routed to the view. Example: hit rect
 * (10,10,50,50) with every extra 8 becomes (2,2,58,58).
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

public final class TouchDelegateRunnable implements Runnable {
   public final View view;
   public final int extraTop;
   public final int extraLeft;
   public final int extraRight;
   public final int extraBottom;
   public final ViewGroup parentView;

   public TouchDelegateRunnable(View view, int extraTop, int extraLeft, int extraRight, int extraBottom, ViewGroup parentView) {
      this.view = view;
      this.extraTop = extraTop;
      this.extraLeft = extraLeft;
      this.extraRight = extraRight;
      this.extraBottom = extraBottom;
      this.parentView = parentView;
   }

   @Override
   public final void run() {
      Rect rect = new Rect();
      this.view.getHitRect(rect);
      rect.top -= this.extraTop;
      rect.left -= this.extraLeft;
      rect.right += this.extraRight;
      rect.bottom += this.extraBottom;
      // A view holds a single touch delegate, so running this replaces any delegate parentView had
      // before.
      TouchDelegate delegate = new TouchDelegate(rect, this.view);
      this.parentView.setTouchDelegate(delegate);
   }
}
