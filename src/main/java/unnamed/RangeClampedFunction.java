/*
 * Maps a double through a RangeMapper and clamps it to the mapper's min and max. Mode 0 clamps
 * after the inner function; any other mode clamps before the outer function.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class RangeClampedFunction implements DoubleMapping {
    public final int mode;

    public final RangeMapper range;

    public RangeClampedFunction(RangeMapper rangeMapper, int mode) {
        this.mode = mode;
        this.range = rangeMapper;
    }

    @Override // unnamed.DoubleMapping
    public final double applyAsDouble(double d) {
        RangeMapper rangeMapper = this.range;
        switch (this.mode) {
            case 0:
                return RangesKt.coerceIn(rangeMapper.inner.applyAsDouble(d), rangeMapper.min, rangeMapper.max);
            default:
                // Example: with min 0 and max 1, an input of 2 reaches the outer function as 1.
                return rangeMapper.outer.applyAsDouble(RangesKt.coerceIn(d, rangeMapper.min, rangeMapper.max));
        }
    }
}
