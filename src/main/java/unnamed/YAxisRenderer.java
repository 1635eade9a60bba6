/*
 * Draws a vertical chart axis onto a Canvas: its axis line, horizontal grid lines and value
 * labels. These sit on the left or right edge of the content bounds held by the bounds helper.
 * Grid lines and labels share computePositions, which turns the axis entry values into pixel y
 * coordinates through the transformer. Because pointBuffer is reused, the array it returns is
 * overwritten by the next call. Style flags, colors and sizes all come from the VerticalAxis
 * passed in.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class YAxisRenderer extends AxisRendererBase
{

    public final VerticalAxis axis;
    public final Path gridPath;
    public final RectF clipRect;
    /**
     * Interleaved x,y pairs, two floats per axis entry. It is replaced whenever its length differs
     * from twice entryCount.
     */
    public float pointBuffer[];
    public final Path limitPath;
    public final float limitPoints[];

    public YAxisRenderer(ZoomBoundsHelper zoomboundshelper, VerticalAxis verticalaxis, ValueTransformer valuetransformer)
    {
        super(zoomboundshelper, valuetransformer, verticalaxis);
        gridPath = new Path();
        clipRect = new RectF();
        pointBuffer = new float[2];
        new Path();
        new RectF();
        limitPath = new Path();
        limitPoints = new float[2];
        new RectF();
        axis = verticalaxis;
        // With no bounds helper, the default label color and size are left unset.
        if(zoomboundshelper == null)
        {
            return;
        } else
        {
            labelPaint.setColor(0xff000000);
            labelPaint.setTextSize(ChartUtils.dpToPixels(10F));
            Paint paint = new Paint(1);
            paint.setColor(0xff888888);
            paint.setStrokeWidth(1.0F);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            return;
        }
    }

    public final void drawAxisLine(Canvas canvas)
    {
        if(!axis.drawAxisLineEnabled)
        {
            return;
        }
        int i = axis.axisLineColor;
        Paint paint = axisLinePaint;
        paint.setColor(i);
        paint.setStrokeWidth(axis.axisLineWidth);
        boolean flag;
        // A LEFT-dependent axis is drawn along the left edge of the content bounds; any other
        // dependency uses the right edge.
        if(axis.axisDependency == AxisDependency.LEFT)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        ZoomBoundsHelper zoomboundshelper = (ZoomBoundsHelper)boundsHelper;
        if(flag)
        {
            canvas.drawLine(zoomboundshelper.contentBounds.left, zoomboundshelper.contentBounds.top, zoomboundshelper.contentBounds.left, zoomboundshelper.contentBounds.bottom, paint);
            return;
        } else
        {
            canvas.drawLine(zoomboundshelper.contentBounds.right, zoomboundshelper.contentBounds.top, zoomboundshelper.contentBounds.right, zoomboundshelper.contentBounds.bottom, paint);
            return;
        }
    }

    public final void drawGridLines(Canvas canvas)
    {
        ZoomBoundsHelper zoomboundshelper = (ZoomBoundsHelper)boundsHelper;
        VerticalAxis verticalaxis = axis;
        verticalaxis.getClass();
        if(verticalaxis.drawGridLinesEnabled)
        {
            int save = canvas.save();
            RectF bounds = zoomboundshelper.contentBounds;
            RectF clip = clipRect;
            clip.set(bounds);
            // A negative inset grows the clip vertically by the grid line width on each side, so
            // lines at the very top or bottom are not cut in half. For example, bounds from 10 to
            // 110 with width 1 clip from 9 to 111.
            clip.inset(0.0F, -baseAxis.gridLineWidth);
            canvas.clipRect(clip);
            float af[] = computePositions();
            int i = verticalaxis.gridColor;
            Paint paint = gridPaint;
            paint.setColor(i);
            paint.setStrokeWidth(verticalaxis.gridLineWidth);
            paint.setPathEffect(verticalaxis.gridDashPathEffect);
            Path path = gridPath;
            path.reset();
            // Only the y value at each odd slot is used, and each line spans the full content
            // width. The path is reset after drawing so lines are stroked one at a time.
            for(int j = 0; j < af.length; j += 2)
            {
                path.moveTo(bounds.left, af[j + 1]);
                path.lineTo(bounds.right, af[j + 1]);
                canvas.drawPath(path, paint);
                path.reset();
            }
            // Restores the clip saved above so later drawing is not limited to the grid area.
            canvas.restoreToCount(save);
        }
    }

    public final void drawLabels(Canvas canvas)
    {
        ZoomBoundsHelper zoomboundshelper = (ZoomBoundsHelper)boundsHelper;
        VerticalAxis verticalaxis = axis;
        verticalaxis.getClass();
        if(!verticalaxis.drawLabelsEnabled)
        {
            return;
        }
        float af[] = computePositions();
        Paint paint = labelPaint;
        paint.setTypeface(null);
        paint.setTextSize(verticalaxis.textSize);
        paint.setColor(verticalaxis.textColor);
        float f1 = verticalaxis.xOffset;
        // Shifts the baseline down by a fraction of the text height plus yOffset, so labels sit
        // roughly centered on their grid line.
        float f2 = ChartUtils.textHeight(paint, "A") / 2.5F + verticalaxis.yOffset;
        LabelPosition labelposition;
        boolean flag;
        float f4;
        float f5;
        if(verticalaxis.axisDependency == AxisDependency.LEFT)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        labelposition = verticalaxis.labelPosition;
        // Outside labels align away from the chart and inside labels toward it. A left axis with
        // OUTSIDE_CHART right-aligns text at left minus xOffset, while an inside left label
        // left-aligns at left plus xOffset. The right axis mirrors this.
        if(flag)
        {
            if(labelposition == LabelPosition.OUTSIDE_CHART)
            {
                paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
                f4 = zoomboundshelper.contentBounds.left;
                f5 = f4 - f1;
            } else
            {
                paint.setTextAlign(android.graphics.Paint.Align.LEFT);
                f4 = zoomboundshelper.contentBounds.left;
                f5 = f4 + f1;
            }
        } else
        if(labelposition == LabelPosition.OUTSIDE_CHART)
        {
            paint.setTextAlign(android.graphics.Paint.Align.LEFT);
            f4 = zoomboundshelper.contentBounds.right;
            f5 = f4 + f1;
        } else
        {
            paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            f4 = zoomboundshelper.contentBounds.right;
            f5 = f4 - f1;
        }
        int j;
        boolean flag1;
        int i;
        // Hiding the bottom label starts at entry 1, and hiding the top label stops one entry
        // short. With 5 entries and both hidden, k runs from 1 to 3.
        if(!verticalaxis.drawBottomLabel)
        {
            i = 1;
        } else
        {
            i = 0;
        }
        flag1 = verticalaxis.drawTopLabel;
        j = verticalaxis.entryCount;
        if(!flag1)
        {
            j--;
        }
        for(int k = i; k < j; k++)
        {
            String s1;
            // An index outside entries yields an empty label rather than an exception.
            if(k >= 0 && k < verticalaxis.entries.length)
            {
                AxisValueFormatter formatter = verticalaxis.getValueFormatter();
                float f6 = verticalaxis.entries[k];
                s1 = ((DecimalFormat)formatter.decimalFormat).format(f6);
            } else
            {
                s1 = "";
            }
            // The label's y comes from the odd slot for entry k, shifted by f2. Its x is the
            // aligned edge position computed above.
            canvas.drawText(s1, f5, af[1 + k * 2] + f2, paint);
        }
    }

    public final float[] computePositions()
    {
        int i = pointBuffer.length;
        AxisSettings axisSettings = axis;
        int j = axisSettings.entryCount;
        // The buffer is reused while its length equals 2 times entryCount, for example 12 floats
        // for 6 entries. Otherwise a new zeroed array is allocated.
        if(i != j * 2)
        {
            pointBuffer = new float[2 * j];
        }
        float af[] = pointBuffer;
        for(int k = 0; k < af.length; k += 2)
        {
            // Only odd slots are written, each with the entry value at k/2. Even slots keep
            // whatever the buffer already held.
            af[k + 1] = axisSettings.entries[k / 2];
        }

        // Converts the values in place, so the returned array is the shared buffer itself, not a
        // copy.
        transformer.valuesToPixels(af);
        return af;
    }

    public final void computeLimitLines()
    {
        ArrayList arraylist = axis.limitLines;
        // Returns at once for a null or empty limit-line list, leaving limitPoints and limitPath
        // as they were.
        if(arraylist == null || arraylist.size() <= 0)
        {
            return;
        }
        float af[] = limitPoints;
        af[0] = 0.0F;
        af[1] = 0.0F;
        limitPath.reset();
        if(arraylist.size() > 0)
        {
            arraylist.get(0).getClass();
            ThrowHelper.throwClassCast();
        }
    }
}
