/*
 * Decodes a packed int into a name code, an originator code and a signed gain in tenths, and gives
 * these values equality, hashing and printing.
 */
package unnamed;

public final class GainField {
    public final int name;
    public final int originator;
    public final float gain;

    public GainField(float gain, int name, int originator) {
        this.name = name;
        this.originator = originator;
        this.gain = gain;
    }

    public static GainField parse(int value) {
        // Bit layout: 13 to 15 hold name, 10 to 12 originator, 9 the sign, and 0 to 8 the
        // magnitude in tenths. For example, 10777 gives name 1, originator 2 and gain -2.5.
        int name = (value >> 13) & 0b111;
        // A name code of 0 means no field is present, so null is returned.
        if (name == 0) {
            return null;
        } else {
            int sign = (value & 0b1000000000) != 0 ? -1 : 1;
            return new GainField(sign * (value & 0b111111111) / 10f, name, (value >> 10) & 0b111);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GainField))
            return false;

        GainField other = (GainField) o;
        // Float.compare treats NaN as equal to NaN, which keeps equals consistent with
        // Float.hashCode.
        return this.name == other.name && this.originator == other.originator && Float.compare(this.gain, other.gain) == 0;
    }

    @Override
    public int hashCode() {
        int result = name;
        result = 31 * result + originator;
        result = 31 * result + Float.hashCode(gain);
        return result;
    }

    @Override
    public String toString() {
        return "GainField{" + "name=" + name + ", originator=" + originator + ", gain=" + gain + '}';
    }
}
