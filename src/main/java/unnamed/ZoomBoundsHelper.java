/*
 * Clamps a zoom-and-pan matrix. constrain reads scale and translation from an Android Matrix. It
 * limits each axis's scale to its min and max, and limits translation to the range the scaled
 * bounds plus slack allow. It then stores the results in fields and writes them back.
 * applyConstraints runs this on a scratch copy against contentBounds, optionally invalidates the
 * view, then copies the result into the caller's matrix. The edge tests compare contentBounds with
 * a given coordinate using a tolerance of one unit.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class ZoomBoundsHelper {
    public float focusX = 0.0f, focusY = 0.0f;
    /**
     * A minimum of 1.0 means content is never shown smaller than its original size on that axis.
     */
    public final float minScaleY, maxScaleY;

    public final Matrix matrixBuffer;
    // Buffer for matrix values. Used to reduce garbage collection.
    public final float[] valuesBuffer;

    // Buffer for the most recently computed content bounds. Used to reduce garbage collection.
    public final RectF contentBounds = new RectF();

    public float minScaleX;
    public float maxScaleX;
    public float scaleX, scaleY;
    /**
     * Slack is extra translation allowed beyond the content edges; both values default to 0.
     */
    public float transX, slackX, slackY;
    public final Matrix scratchMatrix = new Matrix();

    public ZoomBoundsHelper() {
        this.minScaleY = 1.0f;
        this.maxScaleY = Float.MAX_VALUE;
        this.minScaleX = 1.0f;
        this.maxScaleX = Float.MAX_VALUE;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.transX = 0.0f;
        this.slackX = 0.0f;
        this.slackY = 0.0f;
        this.matrixBuffer = new Matrix();
        this.valuesBuffer = new float[9];
    }

    public final boolean isAtLeftEdge(float delta) {
        // Example: left 10.5 with delta 10 counts as at the left edge, since 10.5 is at most 11.
        return contentBounds.left <= delta + 1.0f;
    }

    public final boolean isAtRightEdge(float delta) {
        // Truncates delta toward zero to two decimals before applying the tolerance; for example,
        // 123.456 becomes 123.45, and the test passes when right is at least 122.45.
        float truncated = (int) (delta * 100f) / 100f;
        return contentBounds.right >= truncated - 1.0f;
    }

    public final void constrain(
        Matrix matrix,
        RectF constraintBounds
    ) {
        matrix.getValues(valuesBuffer);

        float translationX = valuesBuffer[Matrix.MTRANS_X];
        float scaleX = valuesBuffer[Matrix.MSCALE_X];

        float translationY = valuesBuffer[Matrix.MTRANS_Y];
        float scaleY = valuesBuffer[Matrix.MSCALE_Y];

        // Limit zooming.
        final float effectiveScaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);
        // Example: a pinch that yields scale 0.5 is raised to the minimum of 1.0.
        final float effectiveScaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY);
        this.scaleX = effectiveScaleX;
        this.scaleY = effectiveScaleY;

        // Null bounds count as zero size, so with zero slack the translation is pinned to 0.
        float boundsWidth = (constraintBounds != null) ? constraintBounds.width() : 0;
        float boundsHeight = (constraintBounds != null) ? constraintBounds.height() : 0;

        // Compute effective translation, ie. bound with respect to the current scale.
        final float effectiveBoundsWidth = -boundsWidth * (effectiveScaleX - 1f);
        final float effectiveBoundsHeight = boundsHeight * (effectiveScaleY - 1f);

        float effectiveTranslationX = Math.min(Math.max(translationX, effectiveBoundsWidth - slackX), slackX);
        // Y translation is kept between -slackY and height * (scaleY - 1) + slackY. For height
        // 100, scale 2 and zero slack, this gives [0, 100].
        float effectiveTranslationY = Math.max(Math.min(translationY, effectiveBoundsHeight + slackY), -slackY);

        transX = effectiveTranslationX;

        // Only these four entries are replaced; skew and perspective values in the buffer come
        // from the input matrix unchanged.
        valuesBuffer[Matrix.MTRANS_X] = effectiveTranslationX;
        valuesBuffer[Matrix.MSCALE_X] = effectiveScaleX;

        valuesBuffer[Matrix.MTRANS_Y] = effectiveTranslationY;
        valuesBuffer[Matrix.MSCALE_Y] = effectiveScaleY;

        matrix.setValues(valuesBuffer);
    }

    /**
     * Constrains the given matrix to the allowed zoom and translation, optionally invalidating the view.
     */
    public final void applyConstraints(
        Matrix matrix,
        ViewInvalidator view,
        boolean forceInvalidation
    ) {
        final Matrix temporaryBuffer = this.scratchMatrix;
        // Works on a copy, so the caller's matrix changes only at the end, after the optional
        // invalidate.
        temporaryBuffer.set(matrix);

        // Clamp the copy against the content bounds.
        this.constrain(temporaryBuffer, this.contentBounds);

        if (forceInvalidation) view.invalidate();
        matrix.set(temporaryBuffer);
    }
}
