/*
 * Supports inclusive containment, enclosure and overlap tests and growth via expandTo. set swaps
 * reversed arguments, so min is at most max after any constructor or set call, though the public
 * fields can still be assigned directly.
 */
package unnamed;

/**
 * A closed range of doubles whose ends are kept in order.
 */
public class Range2 {
    public double min;
    public double max;

    /**
     * Reversed arguments are swapped, so new Range2(5, 2) holds [2, 5].
     */
    public Range2(double a, double b) {
        set(a, b);
    }

    public Range2() {
        this.min = 0.0f;
        this.max = 0.0f;
    }

    public Range2(Range2 ev) {
        this.set(ev.min, ev.max);
    }

    public final boolean contains(double value) {
        return value >= this.min && value <= this.max;
    }

    public final boolean enclosesRange(double min, double max) {
        return this.min <= min && this.max >= max;
    }

    public final boolean encloses(Range2 other) {
        return enclosesRange(other.min, other.max);
    }

    /**
     * Grows to the hull of both ranges: [0, 2] expanded by [5, 6] becomes [0, 6], gap included.
     */
    public final void expandTo(Range2 other) {
        if (other.max > this.max) {
            this.max = other.max;
        }
        if (other.min < this.min) {
            this.min = other.min;
        }
    }

    public final double getMax() {
        return this.max;
    }

    public final double getMin() {
        return this.min;
    }

    /**
     * Zero for a single-point range such as [3, 3].
     */
    public final double length() {
        return this.max - this.min;
    }

    public final void set(double min, double max) {
        this.max = max;
        this.min = min;
        if (min > max) {
            this.max = min;
            this.min = max;
        }
    }

    public final boolean overlapsRange(double min, double max) {
        // Touching ends count as overlap: [0, 2] and [2, 3] overlap because neither comparison is
        // strict.
        return (this.min > max || this.max < min) ? false : true;
    }

    public final boolean overlaps(Range2 other) {
        return overlapsRange(other.min, other.max);
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[").append(this.min).append(", ");
        return StringBuilders.appendValue(this.max, "]", builder);
    }
}
