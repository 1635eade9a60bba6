/*
 * Drag callback that lets one pointer at a time move a view horizontally, within the directions
 * that behavior.d allows. It fades the view with distance and, on release, settles the view back
 * or slides it off by one width. startX is recorded in onViewCaptured and anchors clamping, fading
 * and the release decision, so capture has to come before the other callbacks.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Drag callback that lets a view be swiped away horizontally for a {@link SwipeDismissBehavior}.
 */
public final class SwipeDismissCallback extends ContentRenderer {
  public final SwipeDismissBehavior behavior;

  /**
   * -1 means no pointer holds the view, and onViewReleased resets it to -1.
   */
  public int activePointerId = -1;
  public int startX;

  public SwipeDismissCallback(SwipeDismissBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public final boolean tryCaptureView(View view, int touchingPointerId) {
    // The view can be captured by the pointer that already owns it, or by any pointer when it is
    // free, and only if behavior.v() returns true.
    return (activePointerId == -1 || activePointerId == touchingPointerId)
        && behavior.v();
  }

  @Override
  public final void onViewCaptured(View capturedChild, int activePointerId) {
    this.activePointerId = activePointerId;
    this.startX = capturedChild.getLeft();

    // Keep the parent from intercepting the drag
    ViewParent parent = capturedChild.getParent();
    if (parent != null) {
      // behavior.c is true only while requestDisallowInterceptTouchEvent runs.
      behavior.c = true;
      parent.requestDisallowInterceptTouchEvent(true);
      behavior.c = false;
    }
  }

  @Override
  public final void onViewDragStateChanged(int state) {}

  @Override
  public final void onViewReleased(View child, float xvel, float yvel) {
    activePointerId = -1;

    int childWidth = child.getWidth();

    int targetX;
    boolean dismiss = false;

    // A non-zero velocity decides by direction alone. behavior.d of 0 dismisses toward the end
    // side (rightward in LTR), 1 toward the start side, and values other than 0, 1 or 2 never
    // dismiss on a fling.
    if (xvel != 0) {
      boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

      if (behavior.d == 2) {
        // Direction 2 allows either way, so any velocity dismisses.
        dismiss = true;
      }
      else if (behavior.d == 0) {
        dismiss = isRtl ? xvel < 0 : xvel > 0;
      }
      else if (behavior.d == 1) {
        dismiss = isRtl ? xvel > 0 : xvel < 0;
      }
    }
    else {
      int currentLeft = child.getLeft();
      // Dismiss once the view has moved at least half its width.
      int distance = currentLeft - startX;
      // For a view 300 wide the threshold is 150, so a release 140 from startX settles back and a
      // release 150 away dismisses.
      int finishAnchor = Math.round(child.getWidth() * 0.5F);
      if (Math.abs(distance) < finishAnchor) {
        // Default to returning to original position...
        dismiss = false;
      }
      else {
        dismiss = true;
      }
    }

    if (dismiss) {
      // Swipe to the end
      targetX = xvel < 0 || child.getLeft() < startX
          ? startX - childWidth
          : startX + childWidth;

    }
    else {
      // Return to original position
      targetX = startX;
    }

    // A DelayedPost is posted only when behavior.a.s returns true for the target. Otherwise the
    // view is already there, so a dismiss is reported at once.
    if (behavior.a.s(targetX, child.getTop())) {
      DelayedPost runnable =
          new DelayedPost(behavior, child, dismiss);
      child.postOnAnimation(runnable);
    }
    else if (dismiss && behavior.getListener() != null) {
      behavior.getListener().onDismiss(child);
    }
  }

  @Override
  public final int getViewHorizontalDragRange(View child) {
    return child.getWidth();
  }

  @Override
  public final int clampViewPositionHorizontal(View child, int left) {
    final boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

    int min;
    int max;

    // The range spans one width on each side that behavior.d permits, mirrored in RTL, and unknown
    // values allow both sides like 2. With startX 0 and width 300 in LTR, mode 0 clamps left to
    // between 0 and 300.
    if (behavior.d == 2) {
      min = startX - child.getWidth();
      max = startX + child.getWidth();
    }
    else if (behavior.d == 0) {
      if (isRtl) {
        min = startX - child.getWidth();
        max = startX;
      }
      else {
        min = startX;
        max = startX + child.getWidth();
      }
    }
    else if (behavior.d == 1) {
      if (isRtl) {
        min = startX;
        max = startX + child.getWidth();
      }
      else {
        min = startX - child.getWidth();
        max = startX;
      }
    }
    else {
      min = startX - child.getWidth();
      max = startX + child.getWidth();
    }
    return Math.min(Math.max(min, left), max);
  }

  @Override
  public final int clampViewPositionVertical(
      View child, int top) {
    // Returning the current top keeps the view from moving vertically.
    return child.getTop();
  }

  @Override
  public final void onViewPositionChanged(
      View child, int left, int top) {
    // behavior.e and behavior.f are fractions of the width. With width 200, e 0.1 and f 0.6, alpha
    // stays 1 up to 20, is 0 from 120, and is 0.5 at 70.
    final float startAlphaSwipeDistance =
        child.getWidth() * behavior.e;
    final float endAlphaSwipeDistance =
        child.getWidth() * behavior.f;
    final float distance = Math.abs(left - startX);

    if (distance <= startAlphaSwipeDistance) {
      child.setAlpha(1f);
    }
    else if (distance >= endAlphaSwipeDistance) {
      child.setAlpha(0f);
    }
    else {
      // Fade linearly between the two distances.
      child.setAlpha(Math.min(Math.max(0f,
          1f - (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance)),
          1f));
    }
  }
}
