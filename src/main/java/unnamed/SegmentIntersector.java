package unnamed;

/**
 * Orientation tests and line intersection computed with
 * {@link DoubleDecimal} extended-precision arithmetic.
 */
public class SegmentIntersector
{

	/**
	 * Relative error factor for the fast orientation test: its sign is trusted only when |det| >=
	 * (|detLeft| + |detRight|) * EPSILON.
	 */
	private static final double EPSILON = 1.0E-15;

	private SegmentIntersector(){}

	/**
	 * Computes the intersection point of the line through start1 and end1
	 * with the line through start2 and end2.
	 *
	 * @param start1 an endpoint of the first line
	 * @param end1 another endpoint of the first line
	 * @param start2 an endpoint of the second line
	 * @param end2 another endpoint of the second line
	 * @return the intersection point, or <code>null</code> if it is not finite
	 */
	public static Coordinate2 segmentIntersection(final Coordinate2 start1, final Coordinate2 end1, final Coordinate2 start2, final Coordinate2 end2)
	{
		// Line coefficients for a*x + b*y + c = 0, computed in DoubleDecimal. Example: (0,0) to
		// (1,1) gives a1 = -1, b1 = 1, c1 = 0, so -x + y = 0.
		final DoubleDecimal a1 = new DoubleDecimal(start1.y); a1.subtract(end1.y); // a1 = y1 - y2
		final DoubleDecimal b1 = new DoubleDecimal(end1.x); b1.subtract(start1.x); // b1 = x2 - x1
		final DoubleDecimal c1 = new DoubleDecimal(start1.x ); c1.multiply(end1.y); final DoubleDecimal c1Right = new DoubleDecimal(end1.x); c1Right.multiply(start1.y); c1.subtract(c1Right); // c1 = x1 * y2 - x2 * y1
		final DoubleDecimal a2 = new DoubleDecimal(start2.y); a2.subtract(end2.y );
		final DoubleDecimal b2 = new DoubleDecimal(end2.x  ); b2.subtract(start2.x);
		final DoubleDecimal c2 = new DoubleDecimal(start2.x ); c2.multiply(end2.y); final DoubleDecimal c2Right = new DoubleDecimal(end2.x); c2Right.multiply(start2.y); c2.subtract(c2Right);

		// solve(a1 * x + b1 * y + c1 = 0)
		// solve(a2 * x + b2 * y + c2 = 0)
		// det = a1 * b2 - a2 * b1
		// x = (b1 * c2 - b2 * c1) / det
		// y = (a2 * c1 - a1 * c2) / det
		// det==0 -> lines are parallel

		final DoubleDecimal det = a1.times( b2); det.subtract(a2.times(b1)); // det = a1 * b2 - a2 * b1

		final DoubleDecimal offsetX = b1.times( c2) ; offsetX.subtract(b2.times(c1)); // offsetX = b1 * c2 - b2 * c1

		final DoubleDecimal offsetY = a2.times( c1) ; offsetY.subtract(a1.times(c2)); // offsetY = a2 * c1 - a1 * c2

		// Parallel lines give det == 0; the finiteness check below returns null for any NaN or
		// infinite coordinate.
		offsetX.divide(det); final double x = offsetX.value();

		offsetY.divide(det); final double y = offsetY.value();

		if (Double.isNaN(x) || Double.isInfinite(x) || Double.isNaN(y) || Double.isInfinite(y)) return null;

		return new Coordinate2(x, y);
	}

	/**
	 * Returns 1, -1 or 0, the sign of the cross product (p2 - p1) x (q - p2), so 1 means a
	 * counterclockwise turn with y pointing up.
	 */
	public static int segmentCrossing(final double px1, final double py1, final double px2, final double py2, final double qx, final double qy)
	{
		// orientation of q relative to p1 -> p2; extended precision is used only when the fast test is not conclusive
		int pSide = robustOrientation(px1, py1, px2, py2, qx, qy);
		// robustOrientation returns 2 only when it is unsure, so -1, 0 and 1 are final here.
		if (pSide <= 1) return pSide; // the fast test was conclusive

		// The extended recomputation uses the same cross product as the fast test, so both paths
		// agree on sign.
		DoubleDecimal ux = new DoubleDecimal(px2); ux.add(-px1);
		DoubleDecimal uy = new DoubleDecimal(py2); uy.add(-py1);
		DoubleDecimal vx = new DoubleDecimal(qx); vx.add(-px2);
		DoubleDecimal vy = new DoubleDecimal(qy); vy.add(-py2);
		ux.multiply(vy); uy.multiply(vx); ux.subtract(uy); // ux = (ux*vy - uy*vx)
		return ux.signum(); // sign(ux)
	}

	public static int orientation(final Coordinate2 p1, final Coordinate2 p2, final Coordinate2 q)
	{
		return segmentCrossing(p1.x, p1.y, p2.x, p2.y, q.x, q.y);
	}

	/**
	 * Fast floating point orientation test.
	 * @return 1, -1 or 0 when the result is certain, 2 when it is not
	 */
	private static int robustOrientation(double px1, double py1, double px2, double py2, double qx, double qy)
	{
		// det is the cross product (p1 - q) x (p2 - q), which has the same sign as (p2 - p1) x (q
		// - p2).
		double detLeft = (py2 - qy) * (px1 - qx);
		double detRight = (px2 - qx) * (py1 - qy);
		double det = detLeft - detRight;
		double detsum;
		if (detLeft > 0) {
			// Terms of opposite sign cannot cancel in the subtraction, so the double sign is
			// certain.
			if (detRight <= 0) return signOf(det);
			detsum = detLeft + detRight;
		} else if (detLeft < 0) {
			if (detRight >= 0) return signOf(det);
			detsum = -detLeft - detRight;
		} else {
			// A zero detLeft makes det exactly -detRight. A NaN detLeft also ends here and yields
			// 0.
			return signOf(det);
		}
		// Example: detLeft = detRight = 1 gives detsum = 2 and a bound of 2e-15, so any |det|
		// below that returns 2.
		double errorBound = detsum * EPSILON;
		// Written with negations so that a NaN det also returns 2.
		if (!(det >= errorBound) && !(-det >= errorBound)) return 2;
		return signOf(det);
	}

	// sign of ax * by - ay * bx
	public static int determinantSign(double ax, double ay,
	                                  double bx, double by)
	{
		// Computed with DoubleDecimal rather than in double, so the result can differ from
		// signOf(ax * by - ay * bx).
		DoubleDecimal dA = new DoubleDecimal(ax);
		DoubleDecimal dB = new DoubleDecimal(ay);
		DoubleDecimal dC = new DoubleDecimal(bx);
		DoubleDecimal dA2 = dA.times(new DoubleDecimal(by)); dA2.subtract(dB.times(dC));
		return dA2.signum();
	}

	// sign of ax * by - ay * bx
	public static int determinantSignOf(DoubleDecimal ax, DoubleDecimal ay, DoubleDecimal bx, DoubleDecimal by)
	{
		DoubleDecimal dA2 = ax.times( by); dA2.subtract(ay.times(bx));
		return dA2.signum();
	}

	private static int signOf(double direction)
	{
		if (direction > 0) return 1;
		if (direction < 0) return -1;
		return 0;
	}
}
