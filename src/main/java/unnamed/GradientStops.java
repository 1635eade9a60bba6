/*
 * Builds the matrix that maps a view's local coordinates into window coordinates, using int and
 * float arrays held by the object as buffers. The constructors fill those arrays as colour and
 * stop lists. calculateMatrix resets the output to identity and hands it to
 * mapPointsThroughParents, which recurses to the root before applying each view's own scroll,
 * offset and transform.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public final class GradientStops implements WindowMatrixCalculator {
    public final int[] colors;
    public final float[] stops;

    /**
     * Two colours at stops 0 and 1.
     */
    public GradientStops(int start, int end) {
        this.colors = new int[]{start, end};
        this.stops = new float[]{0.0f, 1.0f};
    }

    /**
     * Three colours spread evenly, with the centre colour at 0.5.
     */
    public GradientStops(int start, int center, int end) {
        this.colors = new int[]{start, center, end};
        this.stops = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Keeps the given stops array and allocates a two-slot colour array, which the root case fills
     * with the window location.
     */
    public GradientStops(float[] stops) {
        this.stops = stops;
        this.colors = new int[2];
    }

    /**
     * Sizes both arrays by the colour list and unboxes the entries pairwise, so the stops list
     * needs at least as many Float entries as there are colours.
     */
    public GradientStops(ArrayList colors, ArrayList stops) {
        int size = colors.size();
        this.colors = new int[size];
        this.stops = new float[size];
        for (int i = 0; i < size; ++i) {
            this.colors[i] = (Integer) colors.get(i);
            this.stops[i] = (Float) stops.get(i);
        }
    }

    @Override
    public void calculateMatrix(View view, float[] matrix) {
        Matrix4.setIdentity(matrix);
        this.mapPointsThroughParents(view, matrix);
    }

    /**
     * Ancestors are handled first, so the root's window position goes into the matrix before any
     * child offsets. For example, a root at window (0, 50) with no scroll and a child at left 10,
     * top 20 give a total translation of (10, 70).
     */
    public void mapPointsThroughParents(View view, float[] matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            this.mapPointsThroughParents((View) parent, matrix);
            float dx = -(float) view.getScrollX();
            float dy = -(float) view.getScrollY();
            // this.stops is reset and reused as the scratch matrix for each step, so its earlier
            // contents are overwritten.
            Matrix4.setIdentity(this.stops);
            Matrix4.translate(this.stops, dx, dy);
            MatrixMath.multiply(matrix, this.stops);
            float left = view.getLeft();
            float top = view.getTop();
            Matrix4.setIdentity(this.stops);
            Matrix4.translate(this.stops, left, top);
            MatrixMath.multiply(matrix, this.stops);
        } else {
            // At the root, the window location replaces getLeft/getTop as the offset.
            view.getLocationInWindow(this.colors);
            float dx = -(float) view.getScrollX();
            float dy = -(float) view.getScrollY();
            Matrix4.setIdentity(this.stops);
            Matrix4.translate(this.stops, dx, dy);
            MatrixMath.multiply(matrix, this.stops);
            float left = this.colors[0];
            float top = this.colors[1];
            Matrix4.setIdentity(this.stops);
            Matrix4.translate(this.stops, left, top);
            MatrixMath.multiply(matrix, this.stops);
        }
        Matrix viewMatrix = view.getMatrix();
        // The view's own transform is multiplied in only when it is not identity, after the scroll
        // and offset steps.
        if (!viewMatrix.isIdentity()) {
            BundleFactory.setFromAndroidMatrix(viewMatrix, this.stops);
            MatrixMath.multiply(matrix, this.stops);
        }
    }

}
