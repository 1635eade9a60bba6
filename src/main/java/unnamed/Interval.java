package unnamed;

public class Interval {

	private double min;

	private double max;
	
	public Interval(Interval aInterval) {
	    this(aInterval.min, aInterval.max);
	  }

	public Interval(double min, double max) {
		// Rejects min greater than max. Equal bounds give a zero-length interval.
		Preconditions4.checkArgument(min <= max,
        null);
		this.min = min;
		this.max = max;
	}

	/**
	 * Expands this interval to also cover the given one.
	 */
	public final Interval union(Interval interval) {
		// Mutates this object and returns it, so chained calls keep widening the same interval.
		this.max = Math.max(this.max, interval.max);
		this.min = Math.min(this.min, interval.min);
		return this;
	}
	
	public final double center()
	{
	  return (min + max) / 2;
	}
	
	/** 
	 * Checks to see if this range
	 * overlaps another one.
	 *
	 * Two ranges overlap if it
	 * exists a value v which lies within
	 * both ranges.
	 */
	public final boolean overlaps(Interval interval) {
		// Touching ends count as overlap, so [0,1] and [1,2] overlap.
		return !(interval.min > this.max || interval.max < this.min);
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof Interval)) {
			return false;
		}

		return (this.min == (((Interval) o).min)) && (this.max == (((Interval) o).max));
	}

	@Override
	public final int hashCode() {
		long temp1 = Double.doubleToLongBits(this.max);
		long temp2 = Double.doubleToLongBits(this.min);
		return ((int) (temp1 ^ (temp1 >>> 32)) + 31) * 31 + (int) (temp2 ^ (temp2 >>> 32));
	}
}
