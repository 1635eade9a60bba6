/*
 * Animator update listener that moves a view's margin from initialMargin toward 0 as the animation
 * runs, and re-lays out the content view on each frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final SideSheetBehavior behavior;
   public final ViewGroup.MarginLayoutParams params;
   public final int initialMargin;
   public final View contentView;

   public SideSheetAnimatorListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams params, int initialMargin, View contentView) {
      this.behavior = behavior;
      this.params = params;
      this.initialMargin = initialMargin;
      this.contentView = contentView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      NodeInvalidator delegate = this.behavior.a;
      // The margin comes from AnimationUtils.lerp using the animated fraction, initialMargin and
      // 0. It is applied by calling applyMargin on the object in the behavior's field a.
      int margin = AnimationUtils.lerp(animator.getAnimatedFraction(), this.initialMargin, 0);
      delegate.applyMargin(this.params, margin);
      // Changing layout params fields alone does not start a new layout pass, so each frame
      // requests one explicitly.
      this.contentView.requestLayout();
   }
}
