/*
 * Runs one of many unrelated deferred UI and housekeeping actions, chosen by classId, against the
 * object held in header. Each case casts header to its own expected type, so the constructor's
 * pair of arguments must match. Cases 2 and 13 repost themselves with postOnAnimation and so form
 * a per-frame loop, which ends when a check returns before reposting. Case 2 auto-scrolls a list,
 * and case 13 scrolls a RecyclerView while an item is dragged near its edges. The other cases
 * publish pending values, replay hover motion, settle a bottom sheet, rebuild a menu, release drag
 * resources, or wrap another Runnable with error logging.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class DeferredActionRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 20 have their own cases, and any other value
     * treats header as a SettleHelper.
     */
    public final int classId;
    /**
     * Must have the runtime type that the case for classId casts to, or run throws
     * ClassCastException.
     */
    public final Object header;

    public DeferredActionRunnable(Object obj, int i) {
        this.classId = i;
        this.header = obj;
    }

    /**
     * Holds the Holder only through a WeakReference, so this pending runnable does not keep it
     * reachable; case 4 reads it back.
     */
    public DeferredActionRunnable(Holder holder) {
        this.classId = 4;
        this.header = new WeakReference<>(holder);
    }

    @Override
    public final void run() {
        // Loop index, used only by case 14.
        int i = 0;
        switch (this.classId) {
            case 0:
                CameraRotationValue cameraRotationValue = (CameraRotationValue) this.header;
                Object mPendingData;
                // Takes the pending value and resets it to NOT_SET under the lock, so a value
                // posted during this run waits for the next dispatch. setValue is then called
                // outside the lock.
                synchronized (cameraRotationValue.mDataLock) {
                    mPendingData = cameraRotationValue.mPendingData;
                    cameraRotationValue.mPendingData = CameraRotationValue.NOT_SET;
                }
                cameraRotationValue.setValue(mPendingData);
                return;
            case 1:
                AutofillId autofillId = (AutofillId) this.header;
                // Removes any other queued copy of this runnable before the pending event is
                // replayed.
                autofillId.removeCallbacks(this);
                MotionEvent motionEvent = autofillId.pendingEvent;
                if (motionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE.
                    boolean z = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    // For a mouse, ACTION_UP (1) and ACTION_HOVER_EXIT (10) end the gesture; for
                    // other tools only ACTION_UP does. In those cases nothing is replayed.
                    if ((z && actionMasked != 10 && actionMasked != 1) || (!z && actionMasked != 1)) {
                        // Hover move (7) and hover enter (9) are replayed as hover move 7, and any
                        // other action as ACTION_MOVE 2.
                        autofillId.dispatchMotion(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, autofillId.pendingPointer, false);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                AutoScroller autoScroller = (AutoScroller) this.header;
                final DialogView dialogView = autoScroller.target;
                ScrollAnimation scrollAnimation = autoScroller.animation;
                if (!autoScroller.animating) {
                    return;
                }
                // A reset restarts the ramp. Start time and last time become now, stopTime -1
                // means no stop is scheduled, and stopValue becomes 0.5.
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    long startTime = scrollAnimation.startTime = AnimationUtils.currentAnimationTimeMillis();
                    scrollAnimation.stopTime = -1L;
                    scrollAnimation.lastTime = startTime;
                    scrollAnimation.stopValue = 0.5f;
                }
                // Ends the loop once the rampDown period after a positive stopTime has passed, or
                // when shouldAnimate returns false. Returning here without reposting stops the
                // frames.
                if (scrollAnimation.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollAnimation.stopTime + scrollAnimation.rampDown || !autoScroller.shouldAnimate()) {
                    autoScroller.animating = false;
                    return;
                }
                if (autoScroller.needsCancel) {
                    autoScroller.needsCancel = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // A synthetic ACTION_CANCEL (3) at zero coordinates cancels the touch gesture
                    // on the target. It is sent once per needsCancel request and then recycled.
                    MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    dialogView.onTouchEvent(event);
                    event.recycle();
                }
                // lastTime of 0 means start was never called, so no elapsed time exists to scale.
                if (scrollAnimation.lastTime == 0L) {
                    Diagnostics.report("Cannot compute scroll delta before calling start()");
                    return;
                }
                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                float progressAt = scrollAnimation.progressAt(currentAnimationTimeMillis);
                long elapsed = currentAnimationTimeMillis - scrollAnimation.lastTime;
                scrollAnimation.lastTime = currentAnimationTimeMillis;
                // The factor 4p − 4p² is 0 at p = 0, peaks at 1 when p = 0.5, and returns to 0 at
                // p = 1. For example, 16 ms elapsed at p = 0.5 with scale 10 scrolls 16 × 1 × 10 =
                // 160 pixels; the cast truncates any fraction.
                int delta = (int) (elapsed * (progressAt * 4.0f + -4.0f * progressAt * progressAt) * scrollAnimation.scale);
                autoScroller.recyclerView.scrollListBy(delta);
                WeakHashMap weakHashMap = ViewTags.tags;
                // Reposts for the next animation frame; only the early returns above stop the
                // loop.
                dialogView.postOnAnimation(this);
                return;
            case 3:
                Holder holder = ((HolderCallback) this.header).holder;
                // Creates the task lazily on first use and reuses it after that.
                if (holder.task == null) {
                    holder.task = new HolderTask();
                }
                holder.task.start();
                return;
            case 4:
                WeakReference weakReference = (WeakReference) this.header;
                if (weakReference.get() != null) {
                    ((Holder) weakReference.get()).getClass();
                }
                return;
            case 5:
                SettleAction settleAction = (SettleAction) this.header;
                settleAction.settling = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleAction.sheet;
                SettleHelper settleHelper = bottomSheetBehavior.P;
                // While the helper is still settling, settling toward the same target state is
                // requested again. Otherwise J receives the target state only if O equals 2.
                if (settleHelper != null && settleHelper.isSettling()) {
                    settleAction.settleTo(settleAction.targetState);
                    return;
                } else if (bottomSheetBehavior.O == 2) {
                    bottomSheetBehavior.J(settleAction.targetState);
                    return;
                } else {
                    return;
                }
            case 6:
                androidx.fragment.app.i fragment = (androidx.fragment.app.i) this.header;
                fragment.mOnDismissListener.onDismiss(fragment.mDialog);
                return;
            case 7:
                DialogView targetView = (DialogView) this.header;
                // Clears the pending listener before the drawable state is refreshed.
                targetView.pendingListener = null;
                targetView.drawableStateChanged();
                return;
            case 8:
                ExpandablePanel expandablePanel = (ExpandablePanel) this.header;
                ValueAnimator valueAnimator = expandablePanel.animator;
                int state = expandablePanel.state;
                // State 1 cancels the running animator first, state 2 goes on without cancelling,
                // and any other state does nothing. Both handled states then switch to state 3.
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                expandablePanel.state = 3;
                // Starts from the current animated value so the animation to 0 over 500 ms has no
                // jump.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 9:
                FingerprintDialog fingerprintDialog = (FingerprintDialog) this.header;
                Context context = fingerprintDialog.getContext();
                // getContext can return null once the dialog is detached; the reset is then
                // skipped with a warning.
                if (context == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                    return;
                }
                fingerprintDialog.statusController.setIconState(1);
                fingerprintDialog.statusController.setMessage(context.getString(2132018023));
                return;
            case 10:
                androidx.fragment.app.g0 pendingTarget = (androidx.fragment.app.g0) this.header;
                // e is called only while collection b is non-empty.
                if (!pendingTarget.b.isEmpty()) {
                    pendingTarget.e();
                    return;
                }
                return;
            case 11:
                ((androidx.fragment.app.z) this.header).z(true);
                return;
            case 12:
                ContinuationHelper.cancel((CancellableContinuation2) this.header);
                return;
            case 13:
                EdgeScrollHelper edgeScrollHelper = (EdgeScrollHelper) this.header;
                ScrollInterpolator scrollInterpolator = edgeScrollHelper.interpolator;
                if (edgeScrollHelper.holder == null) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                long scrollStartTime = edgeScrollHelper.scrollStartTime;
                // Long.MIN_VALUE marks that no edge scroll is in progress, so the first frame of a
                // scroll sees 0 elapsed time.
                long elapsedTime = scrollStartTime != Long.MIN_VALUE ? currentTimeMillis - scrollStartTime : 0L;
                androidx.recyclerview.widget.f layoutManager = edgeScrollHelper.recyclerView.getLayoutManager();
                // Allocated once and then reused on every frame.
                if (edgeScrollHelper.tempRect == null) {
                    edgeScrollHelper.tempRect = new Rect();
                }
                View view = edgeScrollHelper.holder.itemView;
                Rect rect = edgeScrollHelper.tempRect;
                // With no RecyclerView on the layout manager, the item's insets are taken as zero.
                RecyclerView recyclerView = layoutManager.b;
                if (recyclerView == null) {
                    rect.set(0, 0, 0, 0);
                } else {
                    rect.set(recyclerView.N(view));
                }
                int scrollX;
                // A horizontal overflow is computed only when d() on the layout manager returns
                // true; otherwise scrollX stays 0.
                if (layoutManager.d()) {
                    int left = (int) (edgeScrollHelper.baseX + edgeScrollHelper.dx);
                    // Overflow past the left padding edge. For example, left 5, inset 0 and
                    // padding 16 give −11, which is kept when dx is negative.
                    scrollX = left - edgeScrollHelper.tempRect.left - edgeScrollHelper.recyclerView.getPaddingLeft();
                    float dx = edgeScrollHelper.dx;
                    // a negative overflow is kept when moving left; otherwise check the right edge
                    if (!(dx < 0.0f) || scrollX >= 0) {
                        if (dx > 0.0f) {
                            // Overflow past the right edge is item width plus left plus right
                            // inset minus the width inside the right padding. For example, width
                            // 100, left 950, inset 0 and a 1080-wide view with padding 16 give
                            // 1050 − 1064 = −14, which is clamped to 0.
                            scrollX = edgeScrollHelper.holder.itemView.getWidth() + left + edgeScrollHelper.tempRect.right
                                    - (edgeScrollHelper.recyclerView.getWidth() - edgeScrollHelper.recyclerView.getPaddingRight());
                            if (scrollX <= 0) {
                                scrollX = 0;
                            }
                        } else {
                            scrollX = 0;
                        }
                    }
                } else {
                    scrollX = 0;
                }
                int scrollY = 0;
                if (layoutManager.e()) {
                    // The vertical rule is the same. A negative top overflow is used when dy is
                    // negative, a positive bottom overflow when dy is positive, and otherwise
                    // scrollY stays 0.
                    int top = (int) (edgeScrollHelper.baseY + edgeScrollHelper.dy);
                    int overflowY = top - edgeScrollHelper.tempRect.top - edgeScrollHelper.recyclerView.getPaddingTop();
                    float dy = edgeScrollHelper.dy;
                    // a negative overflow is kept when moving up; otherwise check the bottom edge
                    if (!(dy < 0.0f) || overflowY >= 0) {
                        if (dy > 0.0f) {
                            overflowY = edgeScrollHelper.holder.itemView.getHeight() + top + edgeScrollHelper.tempRect.bottom
                                    - (edgeScrollHelper.recyclerView.getHeight() - edgeScrollHelper.recyclerView.getPaddingBottom());
                            if (overflowY > 0) {
                                scrollY = overflowY;
                            }
                        }
                    } else {
                        scrollY = overflowY;
                    }
                }
                // Each nonzero overflow is replaced by what the interpolator returns for the item
                // size, view size and elapsed time.
                if (scrollX != 0) {
                    scrollX = scrollInterpolator.interpolateOutOfBoundsScroll(edgeScrollHelper.recyclerView, edgeScrollHelper.holder.itemView.getWidth(), scrollX, edgeScrollHelper.recyclerView.getWidth(), elapsedTime);
                }
                if (scrollY != 0) {
                    scrollY = scrollInterpolator.interpolateOutOfBoundsScroll(edgeScrollHelper.recyclerView, edgeScrollHelper.holder.itemView.getHeight(), scrollY, edgeScrollHelper.recyclerView.getHeight(), elapsedTime);
                }
                // With nothing to scroll this frame, the start time is reset and the loop stops
                // without reposting.
                if (scrollX == 0 && scrollY == 0) {
                    edgeScrollHelper.scrollStartTime = Long.MIN_VALUE;
                    return;
                }
                // Records the start time only on the first moving frame, so elapsed time keeps
                // growing while the scroll continues.
                if (edgeScrollHelper.scrollStartTime == Long.MIN_VALUE) {
                    edgeScrollHelper.scrollStartTime = currentTimeMillis;
                }
                edgeScrollHelper.recyclerView.scrollBy(scrollX, scrollY);
                androidx.recyclerview.widget.j draggedHolder = edgeScrollHelper.holder;
                if (draggedHolder != null) {
                    // Updates the drag position of the held item after the list has scrolled.
                    edgeScrollHelper.updateDragPosition(draggedHolder);
                }
                // Removes any queued scrollRunnable from the view before this runnable is posted
                // for the next frame.
                edgeScrollHelper.recyclerView.removeCallbacks(edgeScrollHelper.scrollRunnable);
                View scrollingView = edgeScrollHelper.recyclerView;
                WeakHashMap weakHashMap2 = ViewTags.tags;
                scrollingView.postOnAnimation(this);
                return;
            case 14:
                ItemDragger itemDragger = (ItemDragger) this.header;
                DragEntry[] dragEntryArr = itemDragger.entries;
                int length = dragEntryArr.length;
                // Releases every entry and closes and clears the scope of those that have one.
                // After the loop, the key type entry is released and the pending value is cleared.
                while (i < length) {
                    DragEntry dragEntry = dragEntryArr[i];
                    dragEntry.setReleased(true);
                    if (dragEntry.scope != null) {
                        dragEntry.scope.close(dragEntry.token);
                        dragEntry.scope = null;
                        dragEntry.owner = null;
                    }
                    i++;
                }
                ResourceHolder resourceHolder = itemDragger.resources;
                KeyTypeEntry keyTypeEntry = resourceHolder.entry;
                if (keyTypeEntry != null) {
                    keyTypeEntry.release();
                    resourceHolder.entry = null;
                }
                resourceHolder.pending = null;
                return;
            case 15:
                // Exceptions from the wrapped runnable are logged and do not leave run. Errors and
                // other non-Exception throwables are not caught.
                try {
                    ((Runnable) this.header).run();
                    return;
                } catch (Exception e) {
                    ErrorLogger.logError("Executor", "Background execution failure.", e);
                    return;
                }
            case 16:
                SearchView$SearchAutoComplete searchAutoComplete = (SearchView$SearchAutoComplete) this.header;
                // Shows the soft keyboard only while f is set, then clears f, so later runs do
                // nothing until f is set again.
                if (searchAutoComplete.f) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.f = false;
                    return;
                }
                return;
            case 17:
                ((StaggeredGridLayoutManager) this.header).I0();
                return;
            case 18:
                View iconView = ((TextInputLayout) this.header).c.g;
                // Performs a click on the view, then jumps its drawables to their current state
                // without animating.
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            case 19:
                ((Toolbar) this.header).u();
                return;
            case 20:
                MenuPresenter menuPresenter = (MenuPresenter) this.header;
                Window.Callback callback = menuPresenter.callback;
                Menu menu = menuPresenter.getMenu();
                // startUpdate and endUpdate bracket the rebuild only when the menu is a
                // MenuBuilder. The finally block calls endUpdate even if a callback throws.
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    menuBuilder.startUpdate();
                }
                try {
                    menu.clear();
                    // If either callback returns false, the menu is cleared and left empty.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.endUpdate();
                    }
                }
            default:
                ((SettleHelper) this.header).settleTo(0);
                return;
        }
    }
}
