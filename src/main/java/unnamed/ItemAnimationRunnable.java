/*
 * Runs one queued batch of RecyclerView item animations for ItemAnimatorImpl. The type code picks
 * the batch kind: 0 animates moves, 1 animates changes, and any other value animates additions.
 * For each pending entry it adds the holder to the animator's matching running list. It then
 * starts a ViewPropertyAnimator with the animator's duration for that kind and attaches a listener
 * that receives the holder and the view. After the last entry it clears the batch list and removes
 * it from the animator's pending lists.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemAnimationRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for moves, 1 for changes, anything else for additions. It must
     * match the element type stored in pending.
     */
    public final int type;
    public final ItemAnimatorImpl animator;
    /**
     * Raw list whose elements are ItemPadding for moves, ChangeInfo for changes and holders for
     * additions. run empties it once every entry has been started.
     */
    public final ArrayList pending;

    public ItemAnimationRunnable(ItemAnimatorImpl itemAnimator, ArrayList list, int type) {
        this.type = type;
        this.animator = itemAnimator;
        this.pending = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        ArrayList list = this.pending;
        switch (type) {
            case 0:
                Iterator moveIterator = list.iterator();
                while (true) {
                    boolean hasNext = moveIterator.hasNext();
                    ItemAnimatorImpl itemAnimator = this.animator;
                    if (!hasNext) {
                        list.clear();
                        itemAnimator.pendingMoves.remove(list);
                        return;
                    }
                    ItemPadding move = (ItemPadding) moveIterator.next();
                    androidx.recyclerview.widget.j holder = move.decoration;
                    int left = move.left;
                    int top = move.top;
                    int right = move.right;
                    int bottom = move.bottom;
                    // Each offset is the end value minus the start value. For left 10, right 10,
                    // top 40 and bottom 100, deltaX is 0 and deltaY is 60, so only translationY is
                    // animated back to 0.
                    int deltaX = right - left;
                    int deltaY = bottom - top;
                    itemAnimator.getClass();
                    View view = holder.itemView;
                    // An axis with a zero offset is left alone, so only the axes that actually
                    // moved are animated toward translation 0.
                    if (deltaX != 0) {
                        view.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0f);
                    }
                    // The holder is added to moveAnimations before the animation starts, so it is
                    // tracked while running. The listener receives both deltas, the view and this
                    // animator.
                    ViewPropertyAnimator viewAnimator = view.animate();
                    itemAnimator.moveAnimations.add(holder);
                    viewAnimator.setDuration(itemAnimator.moveDuration).setListener(new MoveAnimatorListener(itemAnimator, holder, deltaX, view, deltaY, viewAnimator)).start();
                }
            case 1:
                Iterator changeIterator = list.iterator();
                while (true) {
                    boolean hasNext = changeIterator.hasNext();
                    ItemAnimatorImpl itemAnimator = this.animator;
                    if (hasNext) {
                        ChangeInfo change = (ChangeInfo) changeIterator.next();
                        ArrayList changes = itemAnimator.changeAnimations;
                        long duration = itemAnimator.changeDuration;
                        androidx.recyclerview.widget.j oldHolder = change.oldHolder;
                        // Either holder may be null, and each side is animated only when its view
                        // exists.
                        View oldView = oldHolder == null ? null : oldHolder.itemView;
                        androidx.recyclerview.widget.j newHolder = change.newHolder;
                        View newView = newHolder != null ? newHolder.itemView : null;
                        if (oldView != null) {
                            ViewPropertyAnimator oldAnimator = oldView.animate().setDuration(duration);
                            changes.add(change.oldHolder);
                            // The outgoing view slides by to minus from on each axis while fading
                            // to alpha 0. For example, fromX 0 and toX 120 move it 120 pixels to
                            // the right.
                            oldAnimator.translationX(change.toX - change.fromX);
                            oldAnimator.translationY(change.toY - change.fromY);
                            oldAnimator.alpha(0.0f).setListener(new ChangeAnimatorListener(itemAnimator, change, oldAnimator, oldView, 0)).start();
                        }
                        if (newView != null) {
                            // The incoming view returns to zero translation and fades in to alpha
                            // 1 over the same duration. The last listener argument, 1, tells its
                            // listener apart from the old view's listener, which gets 0.
                            ViewPropertyAnimator newAnimator = newView.animate();
                            changes.add(change.newHolder);
                            newAnimator.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new ChangeAnimatorListener(itemAnimator, change, newAnimator, newView, 1)).start();
                        }
                    } else {
                        list.clear();
                        itemAnimator.pendingChanges.remove(list);
                        return;
                    }
                }
            default:
                Iterator additionIterator = list.iterator();
                while (true) {
                    boolean hasNext = additionIterator.hasNext();
                    ItemAnimatorImpl itemAnimator = this.animator;
                    if (!hasNext) {
                        list.clear();
                        itemAnimator.pendingAdditions.remove(list);
                        return;
                    }
                    androidx.recyclerview.widget.j holder = (androidx.recyclerview.widget.j) additionIterator.next();
                    itemAnimator.getClass();
                    View view = holder.itemView;
                    ViewPropertyAnimator viewAnimator = view.animate();
                    // Additions only fade the view in to alpha 1 over addDuration, with the holder
                    // tracked in addAnimations before the start.
                    itemAnimator.addAnimations.add(holder);
                    viewAnimator.alpha(1.0f).setDuration(itemAnimator.addDuration).setListener(new AddAnimatorListener(itemAnimator, holder, view, viewAnimator)).start();
                }
        }
    }
}
