/*
 * Listener for a caption swap in ErrorHelperTextController. At start it makes the incoming view
 * visible but transparent. At end it writes the final state back to the controller, clears the
 * controller's animator, hides the outgoing view and resets the incoming view's offset and
 * opacity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final ErrorHelperTextController owner;
    public final int mode;
    public final int finalState;
    public final TextView hideView;
    public final TextView showView;

    /**
     * Arguments are not in field order: i is finalState and i2 is mode.
     */
    public ViewAnimationListener(ErrorHelperTextController errorHelperTextController, int i, TextView textView, int i2, TextView textView2) {
        this.owner = errorHelperTextController;
        this.finalState = i;
        this.hideView = textView;
        this.mode = i2;
        this.showView = textView2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.owner.captionState = this.finalState;
        this.owner.captionAnimator = null;
        TextView textView = this.hideView;
        if (textView != null) {
            // 4 is View.INVISIBLE, which hides the view but keeps its layout space.
            textView.setVisibility(4);
            // In mode 1 the error view's text is also cleared, but only when an outgoing view
            // exists.
            if (this.mode == 1 && this.owner.errorView != null) {
                this.owner.errorView.setText((CharSequence)null);
            }
        }
        TextView textView3 = this.showView;
        if (textView3 != null) {
            textView3.setTranslationY(0.0f);
            this.showView.setAlpha(1.0f);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        TextView textView = this.showView;
        if (textView != null) {
            // 0 is View.VISIBLE; alpha 0 makes the view start fully transparent.
            textView.setVisibility(0);
            TextView textView2 = this.showView;
            textView2.setAlpha(0.0f);
        }
    }
}
