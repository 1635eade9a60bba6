/*
 * Immutable width, height and scale with value equality; the two-argument constructor uses scale
 * 1, so ZERO is 0 by 0 at scale 1.
 */
package unnamed;

public final class ScaledSize {
    public static final ScaledSize ZERO = new ScaledSize(0, 0);

    public final int width;
    public final int height;
    public final float scale;

    static {
        KeyUtil.keyForField(0);
        KeyUtil.keyForField(1);
        KeyUtil.keyForField(3);
    }

    public ScaledSize(int w, int h) {
        this(1f, w, h);
    }

    public ScaledSize(float scale, int w, int h) {
        this.width = w;
        this.height = h;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ScaledSize)) {
            return false;
        }
        ScaledSize other = (ScaledSize) that;
        // Scale is compared with ==, so a NaN scale never equals itself and makes equals false
        // except for the same instance.
        return (width == other.width && height == other.height && scale == other.scale);
    }

    @Override
    public final int hashCode() {
        // Combines fields with multiplier 31 from seed 7; 2 by 3 at scale 1 gives
        // ((7*31+2)*31+3)*31 + 1065353216 (raw bits of 1f) = 1065563768.
        int result = 7;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + Float.floatToRawIntBits(this.scale);
        return result;
    }
}
