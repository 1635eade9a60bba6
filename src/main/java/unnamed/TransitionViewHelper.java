/*
 * Walks a view hierarchy to deliver the prepare, start, progress and finish phases of a
 * window-insets animation. Each phase goes to the callback a view carries in a tag. Every walk is
 * depth-first and, except in startTree, stops descending below a callback whose dispatchMode is 0.
 * applyInsets also hands each callback's result down as the insets its children receive.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;

public final class TransitionViewHelper extends InsetsAnimationImpl {
    public static final PathInterpolator PATH_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final DefaultInterpolator TRANSITION_HELPER = new DefaultInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5f);

    public static void prepareTree(InsetsAnimation visibility, View view) {
        boolean skipChildren = false;
        InsetsAnimationCallback state = getViewState(view);
        if (state != null) {
            state.prepare(visibility);
            skipChildren = state.dispatchMode == 0;
        }

        // A view with no callback never stops the walk, so its children are still visited.
        if (skipChildren) {
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                prepareTree(visibility, group.getChildAt(i));
            }
        }
    }

    // Children always receive the insets; the callback itself is skipped once dispatch stops.
    public static void startTree(View view, InsetsAnimation visibility, WindowInsetsCompat insets, boolean skipChildren) {
        InsetsAnimationCallback state = getViewState(view);
        if (state != null) {
            state.dispatchedInsets = insets;
            if (!skipChildren) {
                state.start(visibility);
                // Once true, skipChildren is passed to every deeper call, so no descendant's start
                // runs.
                skipChildren = state.dispatchMode == 0;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                startTree(group.getChildAt(i), visibility, insets, skipChildren);
            }
        }
    }

    public static void applyInsets(View view, WindowInsetsCompat insets, List rects) {
        InsetsAnimationCallback state = getViewState(view);
        if (state != null) {
            // The returned insets replace the incoming ones for this view's children, so each
            // ancestor callback can change what descendants see.
            insets = state.progress(insets, rects);
            if (state.dispatchMode == 0) {
                return;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                applyInsets(group.getChildAt(i), insets, rects);
            }
        }
    }

    public static void finishTree(View view, InsetsAnimation visibility, CacheLock dragHandler) {
        boolean finished = false;
        InsetsAnimationCallback state = getViewState(view);
        if (state != null) {
            state.finish(visibility, dragHandler);
            finished = state.dispatchMode == 0;
        }

        // As in prepareTree, finish runs on the callback first, and mode 0 then stops the walk
        // below it.
        if (finished) {
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                finishTree(group.getChildAt(i), visibility, dragHandler);
            }
        }
    }

    public static InsetsAnimationCallback getViewState(View view) {
        // Only a tag of type InsetsListener counts; an absent tag or any other object yields null.
        Object tag = view.getTag(2131362758);
        return tag instanceof InsetsListener ? ((InsetsListener)tag).callback : null;
    }

    /**
     * Passes its arguments unchanged to the base animation.
     */
    public TransitionViewHelper(int overlayColor, Interpolator interpolator, long duration) {
        super(overlayColor, interpolator, duration);
    }
}
