/*
 * Draws one emoji glyph in place of a text range, using chars and a typeface from the rasterizer's
 * metadata repository. getSize scales the glyph's stored height to the paint's font height, then
 * stores the scaled width in spanWidth. draw uses that width to fill the background, so until
 * getSize runs, spanWidth stays -1 and the fill is not the glyph's width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiReplacementSpan
    extends ReplacementSpan
{
    /**
     * Reused on every getSize call to receive the paint's metrics, so measuring allocates no new
     * metrics object.
     */
    public final Paint.FontMetricsInt fontMetrics;
    /**
     * Created on first need and reused; draw copies the caller's paint into it before applying
     * other styles, so the caller's paint keeps its state.
     */
    public TextPaint cachedPaint;
    /**
     * Scaled glyph width from the last getSize, truncated to a short; -1 until measured.
     */
    public short spanWidth;
    /**
     * Ratio of font height to the glyph's stored height, recomputed on each getSize.
     */
    public float scale;
    public final EmojiRasterizer rasterizer;

    public EmojiReplacementSpan(EmojiRasterizer rasterizer)
    {
        Paint.FontMetricsInt object = new Paint.FontMetricsInt();
        this.fontMetrics = object;
        this.spanWidth = -1;
        this.scale = 1.0F;
        Repository.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    /**
     * Draw the span into the canvas
     *
     * @param canvas the canvas
     * @param text the text to be displayed
     * @param start the text start position
     * @param end the text end position
     * @param x the edge of the replacement closest to the leading margin
     * @param top the top of the line
     * @param y the baseline
     * @param bottom the bottom of the line
     * @param paint the work paint
     */
    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end,
                               float x, int top, int y, int bottom, Paint paint)
    {
        Paint originalPaint = paint;
        boolean spanned = text instanceof Spanned;
        TextPaint textPaint = null;
        resolvePaint:
        {
            if (spanned) {
                // If the only span over this range is this one, no other style applies and the
                // caller's paint is used as is.
                CharacterStyle[] spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
                if (spans.length != 0) {
                    if (spans.length != 1 || spans[0] != this) {
                        // apply the other character styles to a private copy of the paint
                        textPaint = this.cachedPaint;
                        if (textPaint == null) {
                            textPaint = new TextPaint();
                            this.cachedPaint = textPaint;
                        }
                        textPaint.set(paint);
                        for (int i = 0; i < spans.length; i++) {
                            CharacterStyle style = spans[i];
                            // Only styles that are not MetricAffectingSpan update the copy, so
                            // sizes fixed in getSize are not changed while drawing.
                            if (!(style instanceof MetricAffectingSpan)) {
                                style.updateDrawState(textPaint);
                            }
                        }
                        break resolvePaint;
                    }
                }
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        }
        Paint drawPaint = textPaint;
        // A nonzero bgColor is filled from x to x + spanWidth between top and bottom. Color and
        // style are saved first and restored afterwards, so the glyph is drawn with the original
        // settings.
        if (drawPaint != null && textPaint.bgColor != 0) {
            float right = x + this.spanWidth;
            int color = drawPaint.getColor();
            Paint.Style style = drawPaint.getStyle();
            drawPaint.setColor(textPaint.bgColor);
            drawPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, drawPaint);
            drawPaint.setStyle(style);
            drawPaint.setColor(color);
        }
        EmojiCompatAccess.get();
        float baseline = y;
        // With no TextPaint available, the caller's paint draws the glyph.
        if (drawPaint == null) {
            drawPaint = originalPaint;
        }
        EmojiRasterizer rasterizer = this.rasterizer;
        MetadataRepo repo = rasterizer.metadataRepo;
        Typeface typeface = (Typeface) repo.typeface;
        // The emoji typeface is set only for this draw, and the old one is put back because the
        // paint may be the caller's own.
        Typeface oldTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Each glyph takes two chars in the shared array, so index 3 starts at char 6 and draws
        // chars 6 and 7.
        int charIndex = rasterizer.index * 2;
        canvas.drawText((char[]) repo.emojiCharArray, charIndex, 2, x, baseline, drawPaint);
        drawPaint.setTypeface(oldTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt)
    {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // Font height is |descent - ascent|; ascent -40 and descent 10 give 50.
        float f1 = Math.abs(metrics.descent - metrics.ascent) * 1.0F;
        EmojiRasterizer rasterizer = this.rasterizer;
        MetadataItem item = rasterizer.getMetadataItem();
        int i = item.offset(14);
        // The metadata field at offset 14 is the glyph's stored height; 50 over a stored 100 gives
        // scale 0.5.
        scale = f1 / (i != 0 ? ((ByteBuffer) item.buffer).getShort(i + item.position) : (short) 0);

        MetadataItem item2 = rasterizer.getMetadataItem();
        int i2 = item2.offset(14);
        if (i2 != 0) {
            ((ByteBuffer) item2.buffer).getShort(i2 + item2.position);
        }

        MetadataItem item3 = rasterizer.getMetadataItem();
        int i3 = item3.offset(12);
        short s = 0;
        // The stored width from offset 12 is multiplied by scale and truncated. A width of 120 at
        // scale 0.5 gives 60, which is both cached and returned.
        short width = spanWidth = (short) (int) ((i3 != 0 ? ((ByteBuffer) item3.buffer).getShort(i3 + item3.position) : s) * scale);
        // When the caller passes a metrics object, it receives this paint's ascent, descent, top
        // and bottom, so the line keeps the text's height.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = metrics.ascent;
            fontMetricsInt.descent = metrics.descent;
            fontMetricsInt.top = metrics.top;
            fontMetricsInt.bottom = metrics.bottom;
        }

        return width;
    }
}
