/*
 * Paints a radial gradient shadow for one ArcSegment, reading the paints, path and colors from
 * ShadowParams. A negative sweep gives the inverted case: the colors run end to start and the
 * arc's box is used as is. Otherwise the pie wedge is traced into the shared path, the box grows
 * by shadowRadius, and the wedge is clipped out before the arc is drawn. The gradient stops are
 * placed so the colored band covers the outer shadowRadius of the circle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class RadialShadowDrawer extends ShadowDrawOp {
    public final ArcSegment shape;

    public RadialShadowDrawer(ArcSegment shape) {
        this.shape = shape;
    }

    /**
     * The canvas state is saved before the matrix and scale are applied and restored after
     * drawing, so callers see their canvas unchanged.
     */
    @Override
    public final void drawShadow(Matrix matrix, ShadowParams params, int shadowRadius, Canvas canvas) {
        boolean isShadowInverted;
        ArcSegment arcSegment = this.shape;
        float startAngle = arcSegment.startAngle;
        float sweepAngle = arcSegment.sweepAngle;
        RectF boxRect = new RectF(arcSegment.left, arcSegment.top, arcSegment.right, arcSegment.bottom);
        Paint paint = (Paint) params.paint;
        // The sign of the sweep alone picks the inverted case; a zero sweep counts as not
        // inverted.
        if (sweepAngle < 0.0f) {
            isShadowInverted = true;
        } else {
            isShadowInverted = false;
        }
        Path path = (Path) params.path;
        // COLORS and POSITIONS are static arrays on ShadowParams that this method writes into, so
        // each call overwrites the values from the previous one.
        int[] colors = ShadowParams.COLORS;
        if (isShadowInverted) {
            colors[0] = 0;
            colors[1] = params.endColor;
            colors[2] = params.midColor;
            colors[3] = params.startColor;
        } else {
            // The wedge runs from the box centre, along the arc and back to the centre; rewind
            // reuses the shared Path object.
            path.rewind();
            path.moveTo(boxRect.centerX(), boxRect.centerY());
            path.arcTo(boxRect, startAngle, sweepAngle);
            path.close();
            // A negative inset grows the box by shadowRadius on every side, so the gradient
            // reaches past the arc.
            boxRect.inset(-((float) shadowRadius), -((float) shadowRadius));
            colors[0] = 0;
            colors[1] = params.startColor;
            colors[2] = params.midColor;
            colors[3] = params.endColor;
        }
        // Half the width serves as the gradient radius; the vertical scale below stretches the
        // circle to the box height.
        float radius = boxRect.width() / 2.0f;
        // A zero or negative radius would make the stop fractions below divide by zero or go out
        // of range, so drawing stops.
        if (radius <= 0.0f) {
            return;
        }
        // For example, radius 50 and shadowRadius 10 give 0.8, and the stop below becomes 0.9,
        // halfway between 0.8 and 1.
        float relativeShadowRadius = 1.0f - (((float) shadowRadius) / radius);
        float[] positions = ShadowParams.POSITIONS;
        positions[1] = relativeShadowRadius;
        positions[2] = ((1.0f - relativeShadowRadius) / 2.0f) + relativeShadowRadius;
        paint.setShader(new RadialGradient(boxRect.centerX(), boxRect.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height over width turns the circular gradient into one that fits the oval
        // box.
        canvas.scale(1.0f, boxRect.height() / boxRect.width());
        // Only the non-inverted case built the wedge path, so the clip and path draw are skipped
        // for inverted arcs.
        if (!isShadowInverted) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, (Paint) params.shadowPaint);
        }
        // useCenter true draws the arc as a pie slice from the box centre with the gradient paint.
        canvas.drawArc(boxRect, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
