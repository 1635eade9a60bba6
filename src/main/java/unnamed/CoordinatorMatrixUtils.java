/*
 * Fills matrix with the transform from a view's local coordinates to those of the given
 * CoordinatorLayout. It recurses up to the layout's direct child first, so outer ancestors are
 * applied before inner ones.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorMatrixUtils {

    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectCache = new ThreadLocal();

    public static void transformMatrixToAncestor(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            if (parentView != coordinatorLayout) {
                transformMatrixToAncestor(coordinatorLayout, parentView, matrix);
                // Undoes the parent's scroll: a parent scrolled 100 pixels down shifts its child
                // 100 pixels up.
                matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
            }
        }

        // The view's left and top place it within its parent, followed by its own transform such
        // as scale or rotation.
        matrix.preTranslate(view.getLeft(), view.getTop());

        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
