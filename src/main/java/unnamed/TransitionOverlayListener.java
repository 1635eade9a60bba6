/*
 * Tracks one overlay view across transition and animator callbacks, using overlayAdded and a view
 * tag on tagTarget as shared state. While the view is in the overlay, tagTarget holds overlayView
 * under a fixed tag id, and removeOverlayView clears both together. Pausing takes the view out of
 * the overlay; resuming either puts it back or cancels the transition. Ending the transition only
 * unregisters this listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps overlayView in the scene root's overlay while a transition runs. It takes the view out
 * when the transition is cancelled or a forward animation ends.
 */
public final class TransitionOverlayListener extends AnimatorListenerAdapter implements TransitionEventListener {
    public final OverlayTransition transition;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View tagTarget;
    /**
     * True while removal is still owed: removeOverlayView sets it to false, and a reverse start
     * sets it back to true.
     */
    public boolean overlayAdded = true;

    public TransitionOverlayListener(OverlayTransition transition, ViewGroup sceneRoot, View overlayView, View tagTarget) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.tagTarget = tagTarget;
    }

    @Override
    public final void onTransitionStart(BaseTransition transition) {
    }

    @Override
    public final void onTransitionEnd(BaseTransition transition) {
        // Only unregisters; removing the view is left to the animation-end and cancel callbacks.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(BaseTransition transition) {
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionCancel() {
        // overlayAdded starts true, so a cancel removes the view even when no reverse start
        // added it.
        if (this.overlayAdded) {
            removeOverlayView();
        }

    }

    public final void onAnimationStart(Animator animation, boolean isReverse) {
        if (isReverse) {
            // Stores overlayView under the same tag id that removeOverlayView clears, then re-adds
            // the view to the overlay.
            this.tagTarget.setTag(2131362637, this.overlayView);
            ViewTags.addToOverlay(this.overlayView, this.sceneRoot);
            this.overlayAdded = true;
        }

    }

    public final void onAnimationPause(Animator animation) {
        // Leaves the tag and overlayAdded as they are, so a cancel during a pause still clears the
        // tag.
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    public final void onAnimationResume(Animator animation) {
        // A view with no parent is put back into the overlay. If it already has a parent, the
        // transition is cancelled instead.
        if (this.overlayView.getParent() == null) {
            ViewTags.addToOverlay(this.overlayView, this.sceneRoot);
        } else {
            this.transition.cancel();
        }

    }

    public final void onAnimationEnd(Animator animation) {
        // Removes unconditionally, unlike the two-argument form, which skips reverse ends.
        removeOverlayView();
    }

    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        if (!isReverse) {
            removeOverlayView();
        }

    }

    public final void removeOverlayView() {
        // Clearing the tag, removing the view and resetting the flag together means a later cancel
        // does not repeat the removal.
        this.tagTarget.setTag(2131362637, (Object)null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        this.overlayAdded = false;
    }
}
