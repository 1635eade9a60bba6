/*
 * Computes a view's slide offset as its translationX shifted by the container's full width, with
 * the sign set by slideDirection and, in some cases, by layout direction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SlideTransitionAnimator extends SlideCalculator {
    public int slideDirection;

    @Override
    public final float getSlideOffset(View view, ViewGroup container) {
        float translation;
        // Direction 0 subtracts the width and direction 2 adds it: a translation of 10 and a width
        // of 400 give -390 and 410.
        switch (this.slideDirection) {
            case 0:
                translation = view.getTranslationX();
                return translation - (float) container.getWidth();
            case 1:
                // Layout direction 1 is right-to-left; case 1 and the default flip their sign
                // there, and the default covers every value except 0, 1 and 2.
                if (container.getLayoutDirection() == 1) {
                    translation = view.getTranslationX();
                    return translation + (float) container.getWidth();
                }
                translation = view.getTranslationX();
                return translation - (float) container.getWidth();
            case 2:
                translation = view.getTranslationX();
                return translation + (float) container.getWidth();
            default:
                if (container.getLayoutDirection() == 1) {
                    translation = view.getTranslationX();
                    return translation - (float) container.getWidth();
                }
                translation = view.getTranslationX();
                return translation + (float) container.getWidth();
        }
    }

}
