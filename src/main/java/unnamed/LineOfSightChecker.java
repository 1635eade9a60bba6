package unnamed;

public class LineOfSightChecker {
	private LayoutContext strategy = new TriangleIntersector(0);

	private Envelope2 graph;
	private Coordinate2 boundsA;
	private Coordinate2 boundsB;
	private Coordinate2 boundsC;
	private Coordinate2 boundsD;

	public LineOfSightChecker(Envelope2 graph) {
		this.graph = graph;
		// A is (minX,minY), B is (maxX,maxY), C is (minX,maxY), D is (maxX,minY): the two
		// diagonals of the envelope.
		this.boundsA = new Coordinate2(graph.getMinX(), graph.getMinY());
		this.boundsB = new Coordinate2(graph.getMaxX(), graph.getMaxY());
		this.boundsC = new Coordinate2(graph.getMinX(), graph.getMaxY());
		this.boundsD = new Coordinate2(graph.getMaxX(), graph.getMinY());
	}

	/**
	 * Checks whether the segment between two points intersects the envelope.
	 * 
	 * @param a
	 *            Segment start
	 * @param b
	 *            Segment end
	 * @return True if the segment touches or crosses the envelope.
	 */
	public final boolean hasLineOfSight(Coordinate2 a, Coordinate2 b) {
		Envelope2 lineBounds = new Envelope2(a, b);
		// A segment whose bounding box misses the envelope cannot intersect it.
		if (!this.graph.intersects(lineBounds)) {
			return false;
		}
		// An endpoint inside the envelope counts as an intersection.
		if (this.graph.intersectsPoint(a.x, a.y)) {
			return true;
		}
		if (this.graph.intersectsPoint(b.x, b.y)) {
			return true;
		}
		Coordinate2 c1;
		Coordinate2 c2;
		// Orders the endpoints so c1 compares greater than c2.
		if (a.compareTo(b) > 0) {
			c1 = a;
			c2 = b;
		} else {
			c1 = b;
			c2 = a;
		}
		// When c1 is higher than c2, the segment is tested against the C–D diagonal, otherwise
		// against A–B.
		if (c1.y > c2.y)
			strategy.computeIntersection(c2, c1, boundsC, boundsD);
		else
			strategy.computeIntersection(c2, c1, boundsA, boundsB);
		if (strategy.hasIntersection())
			return true;
		return false;
	}
}
