/*
 * Offsets content horizontally by a bias within the difference between two packed sizes and keeps
 * the vertical offset at zero. The layout direction argument is not read.
 */
package unnamed;

public final class BiasAbsoluteAlignment implements Alignment3 {
    public final float horizontalBias;

    public BiasAbsoluteAlignment(float horizontalBias) {
        this.horizontalBias = horizontalBias;
    }

    @Override
    public final long align(long outerSize, long innerSize, LayoutDirection2 layoutDirection) {
        // Sizes pack width in the high 32 bits and height in the low 32. Each half is subtracted
        // as an int, and the low difference is masked so a negative height cannot spill into the
        // width.
        long size = (long) ((int) (innerSize >> 32) - (int) (outerSize >> 32)) << 32
                | (int) (innerSize & 0xffffffffL) - (int) (outerSize & 0xffffffffL) & 0xffffffffL;
        // With innerSize width 100 and outerSize width 40 the difference is 60, so bias -1 gives
        // 0, bias 0 gives round(1 * 30) = 30 and bias 1 gives 60.
        int x = Math.round((1.0F + this.horizontalBias) * ((int) (size >> 32) / 2.0F));
        // the vertical bias is fixed at -1, so the vertical offset is always 0
        return Math.round((int) (size & 0xffffffffL) / 2.0F * 0.0F) & 0xffffffffL | (long) x << 32;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAbsoluteAlignment)) {
            return false;
        }
        BiasAbsoluteAlignment biasAbsoluteAlignment = (BiasAbsoluteAlignment) obj;
        return Float.compare(this.horizontalBias, biasAbsoluteAlignment.horizontalBias) == 0 && Float.compare(-1.0F, -1.0F) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(-1.0F) + Float.hashCode(this.horizontalBias) * 31;
    }

    @Override
    public final String toString() {
        return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=-1.0)";
    }
}
