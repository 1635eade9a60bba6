/*
 * Drawing state for SVG rendering: fill and stroke paints, their enabled flags, optional pattern
 * rectangles, a clip flag and a style object. The copy constructor gives each copy its own mutable
 * parts.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public final class SvgRenderState {
    public final Paint   fillPaint;
    public final Paint   strokePaint;
    public final RenderDefaults styleState;

    public boolean fillEnabled;
    public boolean strokeEnabled;

    public SvgRect   fillPattern;
    public SvgRect   strokePattern;
    public boolean  hasClip;

    public SvgRenderState()
    {
        fillPaint = new Paint();
        // Both paints get anti-aliasing, linear and subpixel text flags, no hinting and the
        // default typeface, differing only in FILL versus STROKE style; the enabled flags start
        // false and the patterns null.
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        fillPaint.setHinting(Paint.HINTING_OFF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(Typeface.DEFAULT);
        strokePaint = new Paint();
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        strokePaint.setHinting(Paint.HINTING_OFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTypeface(Typeface.DEFAULT);
        styleState = RenderDefaults.createDefault();
    }

    public SvgRenderState(SvgRenderState other)
    {
        fillEnabled = other.fillEnabled;
        strokeEnabled = other.strokeEnabled;
        // Paint's copy constructor makes independent paints, so changing the copy leaves the
        // source unchanged.
        fillPaint = new Paint(other.fillPaint);
        strokePaint = new Paint(other.strokePaint);
        // Null patterns stay null instead of being copied.
        if (other.fillPattern != null)
            fillPattern = new SvgRect(other.fillPattern);
        if (other.strokePattern != null)
            strokePattern = new SvgRect(other.strokePattern);
        hasClip = other.hasClip;
        RenderDefaults style;
        try {
            style = (RenderDefaults) other.styleState.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
            style = RenderDefaults.createDefault();
        }
        styleState = style;
    }
}
