/*
 * A PathSink in which every operation throws UnsupportedOperationException. It is shared through
 * the static instance field. Any code handed this sink fails on its first drawing, clipping or
 * transform call instead of producing output. It is therefore only suited to places where no calls
 * are expected to reach the sink at all.
 */
package unnamed;

public final class UnsupportedPath implements PathSink {
    @Override
    public final void translate(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float x1, float y1, float x2, float y2, float x3, float y3, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(float x1, float y1, float x2, float y2, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float scaleX, float scaleY) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void save() {
        // save throws like every other method, so a caller cannot even open a save and restore
        // pair on this sink.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void rotate(float angle) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float controlX1, float controlY1, float controlX2, float controlY2, float endX, float endY, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveLayer(FloatRect rect, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void enableZ() {
        // The Z toggles throw as well, so even state-only calls are rejected.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void disableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void concat(float[] coords) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRef(ImageRef imageRef) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPattern(PatternRef pattern, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPatternRect(PatternRef pattern, long first, long second, long third, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawCircle(float radius, long center, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long start, long end, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRef(ImageRef imageRef, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final UnsupportedPath instance = new UnsupportedPath();
}
