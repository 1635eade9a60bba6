/*
 * When the panel's animator ends without a cancel, this listener sets the host ExpandablePanel to
 * state 0 if the final animated value is 0, and to state 2 otherwise.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {

    public final ExpandablePanel host;
    public boolean cancelled = false;

    public AnimationStateListener(ExpandablePanel host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator ignored) {
        // Android's Animator calls onAnimationEnd after onAnimationCancel. This flag turns that
        // one end call into a no-op, and the end call then clears the flag for the next run.
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator ignored) {
        if (cancelled) {
            cancelled = false;
            return;
        }
        ExpandablePanel host = this.host;
        // The cast assumes the animator produces Float values.
        float closed = (float) host.animator.getAnimatedValue();
        // An end value of zero resets the state to 0; otherwise the state becomes 2 and the view is redrawn.
        if (closed == 0f) {
            host.animationState = 0;
            host.setState(0);
        } else {
            host.animationState = 2;
            host.view.invalidate();
        }
    }
}
