/*
 * Animator listener whose behavior depends on mode. In mode 0 it advances the owner's color index
 * on each repeat. In mode 1 it resets the owner and notifies its completion callback when the
 * animation ends. Every other event runs only the adapter default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackListener extends AnimatorListenerAdapter {
    public final ProgressAnimationState owner;

    public AnimatorCallbackListener(ProgressAnimationState progressAnimationState, int i) {
            this.mode = i;
            this.owner = progressAnimationState;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            switch (this.mode) {
                case 0:
                    super.onAnimationRepeat(animator);

                    // Steps four colors ahead and wraps by the palette size; with 6 colors, index
                    // 4 becomes 8 % 6 = 2.
                    this.owner.colorIndex = (this.owner.colorIndex + 4) % this.owner.spec.colors.length;
                    return;
                default:
                    super.onAnimationRepeat(animator);
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            switch (this.mode) {
                case 1:
                    super.onAnimationEnd(animator);

                    // The reset runs before the callback, so the callback sees the reset state; a
                    // null callback is skipped.
                    this.owner.resetProperties();
                    if (this.owner.completeCallback != null) {
                        this.owner.completeCallback.onAnimationEnd((AnimatedDrawable) this.owner.drawable);
                        return;
                    }
                    return;
                default:
                    super.onAnimationEnd(animator);
            }
        }
    public final int mode;
}
