/*
 * Holds a float with a unit and converts it to one float for rendering. Ordinals 3 to 7 become
 * multiples of 96 by fixed ratios. Ordinals 1 and 2 scale by the text size of the context's
 * TextRenderState paint. Percentages resolve against that state's viewBox, or its viewPort when
 * viewBox is null, or a maximum the caller passes in. The context's state must be a
 * TextRenderState or the cast fails. floatValue() needs no context and leaves units that depend on
 * one unscaled.
 */
package unnamed;

public final class CssLength implements Cloneable
{
    public final float value;
    public final LengthUnit unit;

    public CssLength(float value, LengthUnit unit)
    {
        this.value = value;
        this.unit = unit;
    }

    public CssLength(float value)
    {
        this.value = value;
        this.unit = LengthUnit.px;
    }

    public boolean isZero()
    {
        // This is an exact comparison, so -0.0F also counts as zero, and NaN is neither zero nor
        // negative.
        return this.value == 0.0F;
    }

    public boolean isNegative()
    {
        // -0.0F and NaN both report false.
        return this.value < 0.0F;
    }

    /**
     * Percentages scale by the viewBox, or by the viewPort when viewBox is null; with neither set,
     * the raw number comes back unscaled. Other units go through floatValue(context).
     */
    public float floatValueX(RenderContext context)
    {
        if(this.unit == LengthUnit.percent)
        {
            TextRenderState state = (TextRenderState)context.state;
            Box box = state.viewBox;
            if(box == null)
                box = state.viewPort;
            float result = this.value;
            if(box == null)
                return result;
            else
            {
                float w = box.width;
                float h = box.height;
                // percentages refer to the diagonal normalised by sqrt(2)
                if(w != h) {
                    // E.g. a 300 by 400 box has a diagonal of 500, which divided by 1.41421 gives
                    // 353.55, so 50 percent yields 176.78. A square box skips the root and uses
                    // its width, which the formula would give anyway.
                    result = result * (float)(Math.sqrt(w * w + h * h) / 1.414213562373095);
                } else {
                    result = result * w;
                }
                return result / 100.0F;
            }
        }
        else
            return floatValue(context);
    }

    /**
     * Uses the same box lookup as floatValueX, but a percentage takes the height alone: 50 percent
     * of a box 400 high is 200.
     */
    public float floatValueY(RenderContext context)
    {
        if(this.unit == LengthUnit.percent)
        {
            TextRenderState state = (TextRenderState)context.state;
            Box box = state.viewBox;
            if(box == null)
                box = state.viewPort;
            float result = this.value;
            if(box == null)
                return result;
            else
                return result * box.height / 100.0F;
        }
        else
            return floatValue(context);
    }

    /**
     * A percentage resolves against the caller's max rather than any box, e.g. 25 percent of 400
     * is 100; the context is used only for other units.
     */
    public float floatValueX(RenderContext context, float max)
    {
        if(this.unit == LengthUnit.percent)
            return this.value * max / 100.0F;
        else
            return floatValue(context);
    }

    public float floatValue(RenderContext context)
    {
        int ordinal = this.unit.ordinal();
        float result = this.value;
        // Ordinal 1 multiplies by the paint's text size and ordinal 2 by half of it. Ordinals 3 to
        // 7 scale by fixed factors toward 96, so ordinal 4 with 2.54 gives 96. Ordinal 8 takes a
        // percentage of the box width. Anything else, ordinal 0 included, is returned as it is.
        if(ordinal != 1)
            if(ordinal != 2)
                switch(ordinal) {
                    case 3:
                        return result * 96.0F;
                    case 4:
                        return result * 96.0F / 2.54F;
                    case 5:
                        return result * 96.0F / 25.4F;
                    case 6:
                        return result * 96.0F / 72.0F;
                    case 7:
                        return result * 96.0F / 6.0F;
                    case 8:
                        TextRenderState state = (TextRenderState)context.state;
                        Box box = state.viewBox;
                        if(box == null)
                            box = state.viewPort;
                        // With no box at all, the number is returned without percentage scaling.
                        if(box == null)
                            return result;
                        else
                            return result * box.width / 100.0F;
                    default:
                        return result;
                }
            else {
                return ((TextRenderState)context.state).paint.getTextSize() / 2.0F * result;
            }
        return ((TextRenderState)context.state).paint.getTextSize() * result;
    }

    /**
     * Uses the same fixed factors as floatValue(context) for ordinals 3 to 7. Ordinals 1, 2 and 8
     * cannot be resolved without a context, so they come back as the raw value.
     */
    public float floatValue()
    {
        int ordinal = this.unit.ordinal();
        float result = this.value;
        switch(ordinal) {
            case 0:
            default:
                result = this.value;
                break;
            case 1:
            case 2:
            case 8:
                break;
            case 3:
                result = this.value * 96.0F;
                break;
            case 4:
                result = this.value * 96.0F / 2.54F;
                break;
            case 5:
                result = this.value * 96.0F / 25.4F;
                break;
            case 6:
                result = this.value * 96.0F / 72.0F;
                break;
            case 7:
                result = this.value * 96.0F / 6.0F;
                break;
        }
        return result;
    }

    public String toString()
    {
        StringBuilder builder;
        // String.valueOf of a float keeps a fractional part, so 12 prints as 12.0, followed by the
        // unit's toString.
        return (builder = new StringBuilder(String.valueOf(this.value))).append(this.unit).toString();
    }
}
