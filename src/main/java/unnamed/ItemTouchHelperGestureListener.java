/*
 * Bridges RecyclerView touch events to an ItemTouchController for drag and swipe.
 * onInterceptTouchEvent watches every gesture and claims it once an item is selected. RecyclerView
 * then routes the following events to onTouchEvent, which moves the selected item and ends the
 * gesture on up or cancel. All state lives on the controller and is shared by both methods: the
 * active pointer, the start coordinates, the velocity tracker and the selection.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemTouchHelperGestureListener implements OnItemTouchListener
{
    public final ItemTouchController helper;

    public ItemTouchHelperGestureListener(ItemTouchController helper) {
        this.helper = helper;
    }
    
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child that blocks interception ends any current drag or swipe by clearing the
        // selection.
        if (disallowIntercept) {
            this.helper.select(null, 0);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ItemTouchController _help = this.helper;
        // The gesture detector sees every event before any other handling, in both methods.
        _help.gestureDetector.onTouchEvent(motionEvent);
        RecyclerView.ViewHolder selectedViewHolder = null;

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture records its first pointer and start point, and replaces the
                // velocity tracker after recycling the old one.
                _help.activePointerId = motionEvent.getPointerId(0);
                _help.initialTouchX = motionEvent.getX();
                _help.initialTouchY = motionEvent.getY();

                if (_help.velocityTracker != null) _help.velocityTracker.recycle();
                _help.velocityTracker = VelocityTracker.obtain();

                // A still-animating item is looked up only when nothing is selected and recover
                // animations are pending.
                if (_help.selected != null || _help.recoverAnimations.isEmpty()) break;

                View itemView = _help.findChildView(motionEvent);
                ItemRecoverAnimation item = null;

                // The scan runs from the newest animation backwards, and the first one whose view
                // lies under the touch wins.
                for (int i = _help.recoverAnimations.size() - 1; i >= 0;) {
                    item = (ItemRecoverAnimation) _help.recoverAnimations.get(i--);

                    if (item.viewHolder.itemView == itemView) {
                        selectedViewHolder = item.viewHolder;
                        break;
                    }
                }

                if (selectedViewHolder != null) {
                    // The animation's current offset is subtracted so the drag continues from
                    // where the item is drawn; e.g. a touch at x 300 over an item drawn at offset
                    // 40 gives a start of 260.
                    _help.initialTouchX -= item.x;
                    _help.initialTouchY -= item.y;

                    // The animation is stopped. If the view was waiting for cleanup, clearView
                    // runs before the item is selected again with the animation's action state.
                    _help.endRecoverAnimation(selectedViewHolder, true);

                    if (_help.pendingCleanup.remove(selectedViewHolder.itemView))
                        _help.callback.clearView(_help.recyclerView, selectedViewHolder);

                    _help.select(selectedViewHolder, item.actionState);
                    _help.updateDxDy(_help.selectedFlags, 0, motionEvent);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel drop the pointer and clear the selection.
                _help.activePointerId = MotionEvent.INVALID_POINTER_ID;
                _help.select(null, 0);
                break;

            default:
                // Other actions may start a swipe, but only while a pointer is tracked and still
                // present in the event, since findPointerIndex returns a negative index once the
                // pointer is gone.
                if (_help.activePointerId == MotionEvent.INVALID_POINTER_ID) break;

                int pointerIndex = motionEvent.findPointerIndex(_help.activePointerId);
                if (pointerIndex >= 0) {
                    _help.checkSelectForSwipe(
                            motionEvent.getActionMasked(),
                            pointerIndex,
                            motionEvent);
                }
                break;
        }

        // Returning true once an item is selected makes RecyclerView send the rest of the gesture
        // to onTouchEvent.
        if (_help.velocityTracker != null) _help.velocityTracker.addMovement(motionEvent);
        return _help.selected != null;
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        ItemTouchController _help = this.helper;
        ScrollRunnable _scroll = _help.scrollRunnable;

        _help.gestureDetector.onTouchEvent(event);
        if (_help.velocityTracker != null) _help.velocityTracker.addMovement(event);
        // Without a tracked pointer, nothing beyond feeding the detector and tracker is done.
        if (_help.activePointerId == MotionEvent.INVALID_POINTER_ID) return;

        int _action = event.getActionMasked(),
            _index = event.findPointerIndex(_help.activePointerId);

        // This may start a swipe, so the selection is read only after it.
        if (_index >= 0) _help.checkSelectForSwipe(_action, _index, event);
        RecyclerView.ViewHolder h = _help.selected;

        if (h == null) return;
        switch (_action) {
            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                if (_index >= 0) {
                    // Each move updates the offsets, lets the controller reorder items, and runs
                    // the scroll step at once after dropping any posted copy so it is not queued
                    // twice. The view is then invalidated so it redraws.
                    _help.updateDxDy(_help.selectedFlags, _index, event);
                    RecyclerView.ViewHolder hf = h;

                    _help.moveIfNecessary(hf);

                    _help.recyclerView.removeCallbacks(_scroll);
                    _scroll.run();
                    _help.recyclerView.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Cancel first clears the velocity samples, then ends the gesture the same way as
                // up.
                if (_help.velocityTracker != null) _help.velocityTracker.clear();
                // Fall through to next block

            case MotionEvent.ACTION_UP:
                _help.select(null, 0);
                _help.activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = event.getActionIndex();
                int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == _help.activePointerId) {
                    // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
                    int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    _help.activePointerId = event.getPointerId(newPointerIndex);
                    _help.updateDxDy(_help.selectedFlags, pointerIndex, event);
                }
                break;
            }
        }
    }
}
