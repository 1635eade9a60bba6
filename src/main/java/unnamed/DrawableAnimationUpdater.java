/*
 * On each animator frame, reads the animated fraction, updates the shared animation state for that
 * progress, applies the fraction to the drawable, and invalidates the drawable so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DrawableAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedStateDrawable drawable;
    public final DrawableAnimationState state;

    public DrawableAnimationUpdater(AnimatedStateDrawable drawable, DrawableAnimationState state) {
        this.drawable = drawable;
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other value type fails this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        DrawableAnimationState animationState = this.state;
        // State is updated for the fraction before the drawable applies that same fraction.
        AnimatedStateDrawable.updateForProgress(floatValue, animationState);
        AnimatedStateDrawable animatedDrawable = this.drawable;
        animatedDrawable.applyProgress(floatValue, animationState, false);
        animatedDrawable.invalidateSelf();
    }
}
