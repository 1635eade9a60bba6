/*
 * Maps points from a view's local coordinates into its window's coordinates. It builds the
 * view-to-global matrix, then shifts it by the root view's in-window position minus its on-screen
 * position. The result is applied to the points through BundleFactory.mapPoints.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewMatrixHelper implements MatrixProvider {
    public final Matrix matrix = new Matrix();
    public final int[] offsetUtility = new int[2];

    @Override
    public void computeViewMatrix(View view, float[] points) {
        Matrix matrix = this.matrix;
        matrix.reset();
        view.transformMatrixToGlobal(matrix);
        // Walk up to the topmost view in the hierarchy
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View view3 = (View) parent;
            parent = view3.getParent();
            view = view3;
        }
        int[] iArr = this.offsetUtility;
        view.getLocationOnScreen(iArr);
        // The screen position is saved here because the next call overwrites the same reused
        // array.
        int i = iArr[0];
        int i2 = iArr[1];
        view.getLocationInWindow(iArr);
        // Example: a root view at (0,100) on screen and (0,0) in its window gives a shift of
        // (0,-100).
        matrix.postTranslate(iArr[0] - i, iArr[1] - i2);
        BundleFactory.mapPoints(matrix, points);
    }
}
