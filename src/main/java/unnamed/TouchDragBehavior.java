/*
 * A CoordinatorLayout behavior that follows vertical drags by one active pointer. It keeps the
 * pointer id, the last y and a velocity tracker, and both touch methods share that state. An
 * activePointerId of -1 means no pointer, and a negative touchSlop means the slop has not yet been
 * read from ViewConfiguration. Both methods pass leftover events to the velocity tracker when one
 * exists, and handleTouchEvent reports true while isBeingDragged is set.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class TouchDragBehavior extends CoordinatorBehavior {

    public int activePointerId;
    public int lastMotionY;
    public boolean isBeingDragged;
    public VelocityTracker velocityTracker;
    public int touchSlop;

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent ev) {
        // The slop is read once, on the first intercepted event, from the layout's context.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }

        // Action 2 is ACTION_MOVE. While a drag is under way, a move beyond the slop from
        // lastMotionY is claimed: lastMotionY 100, slop 8 and y 110 give 10 > 8, so it returns
        // true and lastMotionY becomes 110.
        if (ev.getActionMasked() == 2 && this.isBeingDragged) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }

            int pointerIndex = ev.findPointerIndex(pointerId);
            // findPointerIndex returns -1 when the tracked id is not in this event.
            if (pointerIndex == -1) {
                return false;
            }

            int y = (int) ev.getY(pointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }

        // Action 0 is ACTION_DOWN, which clears the active pointer.
        if (ev.getActionMasked() == 0) {
            this.activePointerId = -1;
            ev.getX();
            ev.getY();
            RuntimeChecks.throwClassCast();
            return false;
        }

        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }

        return false;
    }

    /**
     * Actions handled here: 1 up, 2 move, 3 cancel and 6 pointer up. Breaking out of the handled
     * block skips the reset and goes straight to feeding the tracker.
     */
    @Override
    public final boolean handleTouchEvent(View view, MotionEvent ev) {
        int actionMasked = ev.getActionMasked();
        handled: {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    int pointerIndex = ev.findPointerIndex(this.activePointerId);
                    if (pointerIndex == -1) {
                        return false;
                    }

                    this.lastMotionY = (int) ev.getY(pointerIndex);
                    RuntimeChecks.throwClassCast();
                    return false;
                }

                if (actionMasked != 3) {
                    if (actionMasked != 6) {
                        break handled;
                    }

                    // a pointer went up: continue with the other one
                    int newIndex;
                    // Whichever pointer lifted, the other of the first two indices becomes active;
                    // adding 0.5 before truncation rounds y to the nearest pixel.
                    if (ev.getActionIndex() == 0) {
                        newIndex = 1;
                    }
                    else {
                        newIndex = 0;
                    }

                    this.activePointerId = ev.getPointerId(newIndex);
                    this.lastMotionY = (int) (ev.getY(newIndex) + 0.5f);
                    break handled;
                }
            }
            else if (this.velocityTracker != null) {
                this.velocityTracker.addMovement(ev);
                // Units of 1000 give the velocity in pixels per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                this.velocityTracker.getYVelocity(this.activePointerId);
                RuntimeChecks.throwClassCast();
                return false;
            }

            // Reached on cancel, and on up when there is no tracker: the drag ends, the pointer is
            // cleared and any tracker is recycled and dropped.
            this.isBeingDragged = false;
            this.activePointerId = -1;
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
        }

        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }

        if (this.isBeingDragged) {
            return true;
        }

        return false;
    }
}
