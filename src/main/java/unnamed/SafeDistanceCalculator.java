package unnamed;

/**
 * Computes the distance from a point to a geometry and the matching pair of coordinates.
 * The helpers are created lazily on first use.
 */
class SafeDistanceCalculator {
	private Geometry2 source;
	
	public SafeDistanceCalculator(Geometry2 source) {
		this.source = source;
	}

	private PointDistanceFinder distanceCalculator;
	private PointLocator typeCalculator;
	
	private void ensureCalculators() {
		// Both helpers are always created together, so checking one covers both.
		if (distanceCalculator != null) {
			return;
		}
		
		distanceCalculator = new PointDistanceFinder(source);	
		typeCalculator = new PointLocator(source);
	}
	
	// any location other than 2 counts as distance zero
	private boolean hasWrongType(Point2 query) {
		return 2 != typeCalculator.locate(query.getCoordinate());
	}
	
	public final double getDistance(Point2 query) {
		ensureCalculators();
		
		if (hasWrongType(query)) {
			return 0;
		}
		
		return distanceCalculator.distance(query);
	}
	
	public final Coordinate2[] getEndpoints(Point2 query) {
		ensureCalculators();
		
		// Both endpoints are the query point, which matches the zero distance that getDistance
		// returns.
		if (hasWrongType(query)) {
			Coordinate2 coordinate = query.getCoordinate();
			return new Coordinate2[]{coordinate.copy(), coordinate.copy()};
		}
		
		return distanceCalculator.nearestPoints(query);
	}
}
