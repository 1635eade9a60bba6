/*
 * Draws a node's content and then overlays up to four Android EdgeEffect overscroll glows, one per
 * visible edge. For each edge, the canvas is rotated and shifted so the effect draws as if it sat
 * at the top edge. If any effect asks for another frame, the overscroll state is invalidated.
 * Positions are passed as longs that pack the x float bits in the high 32 bits and the y float
 * bits in the low 32 bits.
 */
package unnamed;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import kotlin.math.MathKt;

public final class EdgeEffectDrawer extends NodeDelegator implements ActionConsumer {

    public final ImageRequestState overscrollState;

    public final EdgeEffects edgeEffects;
    public final ImageScale padding;

    public EdgeEffectDrawer(PointerInputDelegate pointerInput, ImageRequestState state, EdgeEffects effects, ImageScale padding) {
        overscrollState = state;
        edgeEffects = effects;
        this.padding = padding;
        delegate(pointerInput);
    }

    /**
     * Draws one effect in a rotated and translated frame and returns EdgeEffect.draw's result,
     * which is true while the effect still needs frames. save and restoreToCount undo the
     * transform, so each later edge starts from the unrotated canvas.
     */
    public static boolean drawEdge(float angle, long pos, EdgeEffect edgeEffect, Canvas canvas) {
        int count;
        boolean invalidate;
        count = canvas.save();
        canvas.rotate(angle);
        canvas.translate(
                Float.intBitsToFloat((int)(pos >> 32)),
                Float.intBitsToFloat((int)(4294967295L & pos)));
        invalidate = edgeEffect.draw(canvas);
        canvas.restoreToCount(count);
        return invalidate;
    }

    @Override
    public final void draw(ActionEvent event) {
        DrawState drawState = event.drawState;
        long size = drawState.getSize();
        ImageRequestState overscrollState = this.overscrollState;
        // The state gets the current size before the early return, so it stays current even when
        // the size is empty.
        overscrollState.updateSize(size);
        // An empty drawing area shows only the content and no glow.
        if (SizeUtils.isEmpty(drawState.getSize())) {
            event.drawContent();
            return;
        }
        event.drawContent();
        // Reading the value makes this draw follow the state's changes
        overscrollState.redrawSignal.getValue();
        Canvas canvas = CanvasUtils.nativeCanvas(drawState.context.getCanvas());
        EdgeEffects edgeEffects = this.edgeEffects;
        ImageScale padding = this.padding;
        boolean needsInvalidation;
        if (EdgeEffects.isVisible(edgeEffects.leftEffect)) {
            EdgeEffect effect = edgeEffects.getLeftEffect();
            // For the left edge, a 270-degree turn followed by a shift of (-height, leftPadding)
            // puts the effect's top edge along the left side at x = leftPadding, spanning the full
            // height.
            float x = -Float.intBitsToFloat((int) (drawState.getSize() & 4294967295L));
            float y = event.toPx(padding.getLeft(event.getLayoutDirection()));
            needsInvalidation = drawEdge(270.0F,
                    (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L,
                    effect, canvas);
        } else {
            needsInvalidation = false;
        }

        if (EdgeEffects.isVisible(edgeEffects.topEffect)) {
            EdgeEffect effect = edgeEffects.getTopEffect();
            // The top edge needs no rotation, only a shift down by the top padding.
            float y = event.toPx(padding.getTop());
            // drawEdge comes before the || so it always runs; in the reverse order, a true
            // needsInvalidation would short-circuit and skip drawing this edge.
            needsInvalidation = drawEdge(0.0F,
                    (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(y) & 4294967295L,
                    effect, canvas) || needsInvalidation;
        }

        if (EdgeEffects.isVisible(edgeEffects.rightEffect)) {
            EdgeEffect effect = edgeEffects.getRightEffect();
            // For the right edge, the width is rounded and the 90-degree turn uses y =
            // rightPadding - width, which puts the effect's top edge at x = width - rightPadding.
            // For example, a width of 100.4 rounds to 100, and with a padding of 8 this gives y =
            // -92.
            int width = MathKt.roundToInt(Float.intBitsToFloat((int) (drawState.getSize() >> 32)));
            float y = event.toPx(padding.getRight(event.getLayoutDirection())) + -(float) width;
            needsInvalidation = drawEdge(90.0F,
                    (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(y) & 4294967295L,
                    effect, canvas) || needsInvalidation;
        }

        if (EdgeEffects.isVisible(edgeEffects.bottomEffect)) {
            EdgeEffect effect = edgeEffects.getBottomEffect();
            float bottom = event.toPx(padding.getBottom());
            // For the bottom edge, the 180-degree turn with a shift of (-width, bottomPadding -
            // height) puts the effect's top edge at y = height - bottomPadding, across the full
            // width.
            float x = -Float.intBitsToFloat((int) (drawState.getSize() >> 32));
            float y = -Float.intBitsToFloat((int) (drawState.getSize() & 4294967295L)) + bottom;
            needsInvalidation = drawEdge(180.0F,
                    (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L,
                    effect, canvas) || needsInvalidation;
        }

        // If any drawn edge still animates, the state is asked to invalidate so that another frame
        // follows.
        if (needsInvalidation) {
            overscrollState.invalidate();
        }
    }
}
