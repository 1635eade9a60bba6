package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds a polygonal shape from {@link Polygon2} or {@link MultiPolygon2} input.
 * <p>
 * The area between the input rings, inside an expanded envelope, is triangulated.
 * Starting at the triangles that touch the outer border, triangles are removed
 * across edges longer than a threshold.
 * The threshold is set either as an edge length ({@link #setEdgeLength(double)})
 * or as a ratio between the shortest and the longest edge length ({@link #setEdgeLengthRatio(double)}).
 * </p>
 */
public class PolygonSimplifier {

	/**
	 * Marks the ratio as unset. simplify uses the ratio only when it is 0 or more.
	 */
	private static final int NO_VALUE = -1;
	private static final int NO_INDEX = -1;
	private static final int MAX_DEPTH = 4;

	private Geometry2 input;

	private GeometryFactory2 factory;

	private ArrayDeque<Triangle2> queue;
	private Set<Triangle2> remaining;

	private LineStringGeometry[] rings;
	/**
	 * For each queued triangle, this holds the edge index it was reached through. canRemove tests
	 * only that edge.
	 */
	private Map<Triangle2, Integer> entryIndex = new HashMap<>();

	/**
	 * With the default of 0.0, any edge of positive length exceeds the threshold.
	 */
	private double edgeLength = 0.0;
	private double edgeLengthRatio = NO_VALUE;
	// 隔离环的选项
	private boolean keepIsolated = false;
	// 环保留功能
	private boolean preserveRings = false;

	/**
	 * 使用提供的几何体作为输入创建多边形简化程序
	 * @param input 几何体
	 */
	public PolygonSimplifier(Geometry2 input) {
		// Only polygonal input is accepted, because copyRings casts every part to Polygon2.
		if (input instanceof Polygon2 || input instanceof MultiPolygon2) {
			this.input = input;
			this.factory = input.getFactory();
		} else {
			ErrorReporter2.illegalArgument("Input must be polygonal");
			throw null;
		}
	}

	/**
	 * Runs until the queue is empty. Each removal can queue up to three more triangles, and only
	 * triangles still in remaining are examined.
	 */
	private void processQueue() {
		while (!queue.isEmpty()) {
			Triangle2 triangle = queue.pop();
			// triangle can be the same entry in the queue
			if (this.remaining.contains(triangle) && this.canRemove(triangle)) {
				// Neighbours are queued before removeTriangle because unlinking clears the links
				// that enqueueNeighbor reads to record the entry edge.
				this.enqueueAllNeighbors(triangle);
				removeTriangle(triangle);
			}
		}
	}

	/**
	 * Triangles touching a corner of the expanded shell are dropped at once and never enter
	 * remaining. Their neighbour across the edge after the touching vertex seeds the queue when
	 * that neighbour touches no corner. Replaces any earlier queue.
	 */
	private Set<Triangle2> collectRemaining(List<Triangle2> triangles, Coordinate2[] points) {
		Set<Triangle2> remaining = new HashSet<>();
		this.queue = new ArrayDeque<>();
		for (Triangle2 triangle : triangles) {
			int level = findCoordinateIndex(triangle, points);
			if (level != NO_INDEX) {
				int nextIndex = Triangle2.nextIndex(level);
				Triangle2 nextTriangle = triangle.getNeighbour(nextIndex);
				if (nextTriangle != null && findCoordinateIndex(nextTriangle, points) < 0) {
					// Queued before unlinkAll, which would otherwise erase this link.
					enqueueNeighbor(triangle, nextIndex);
				}
				// Unlinking can already clear links of later corner triangles. enqueueNeighbor
				// skips a null neighbour.
				triangle.unlinkAll();
			} else {
				remaining.add(triangle);
			}
		}
		return remaining;
	}

	/**
	 * Repeatedly removes a remaining triangle that has no boundary edge and an edge
	 * longer than the threshold, then continues the removal from its neighbours,
	 * until no such triangle is left.
	 */
	private void simplifyRemaining() {
		// Each pass removes at least the triangle it found, so the loop ends once no candidate is
		// left.
		while (true) {
			Triangle2 triangle = findSimplifiable(this.remaining);
			if (triangle == null) {
				break;
			}
			enqueueAllNeighbors(triangle);
			removeTriangle(triangle);
			processQueue();
		}
	}

	/**
	 * Returns the vertex index of the first point, in array order, that the triangle contains.
	 */
	private static int findCoordinateIndex(Triangle2 triangle, Coordinate2[] points) {
		for (Coordinate2 coordinate : points) {
			int index = triangle.indexOfVertex(coordinate);
			if (index >= 0) {
				return index;
			}
		}
		return NO_INDEX;
	}

	private void enqueueNeighbor(Triangle2 triangle, int index) {
		final Triangle2 neighbour = triangle.getNeighbour(index);
		if (neighbour == null) {
			return;
		}
		this.queue.add(neighbour);
		int firstindex = neighbour.indexOfNeighbour(triangle);
		this.entryIndex.put(neighbour, firstindex);
	}

	private void enqueueAllNeighbors(Triangle2 triangle) {
		enqueueNeighbor(triangle, 0);
		enqueueNeighbor(triangle, 1);
		enqueueNeighbor(triangle, 2);
	}

	private void simplify() {
		this.rings = copyRings(this.input);

		// The input shells become holes of a much larger frame, so only the space around and
		// between them is triangulated.
		Polygon2 inputAdjustPoly = buildExpandedPolygon(this.input.getEnvelopeInternal(), rings, this.factory);

		PolygonTriangulator s = new PolygonTriangulator(inputAdjustPoly);
		List<Triangle2> triangles = s.triangulate();
		// The frame's shell coordinates are the fixed corner points.
		Coordinate2[] points = inputAdjustPoly.getShell().getCoordinates();

		// The ratio must become a length before collectRemaining, because computing it reads
		// neighbour links that collectRemaining removes.
		if (this.edgeLengthRatio >= 0) {
			this.edgeLength = computeEdgeThreshold(triangles, points, this.edgeLengthRatio);
		}
		this.remaining = collectRemaining(triangles, points);

		processQueue();

		if (this.keepIsolated) {
			simplifyRemaining();
		}
	}

	/**
	 * Computes the edge length threshold for a ratio,
	 * from the longest and shortest inner edges of the triangles
	 * that do not touch the fixed corner points.
	 * <p>
	 * The special case of a ratio of 0.0 is respected,
	 * by returning 0.0 as the threshold.
	 * A ratio of 1.0 returns twice the longest edge length.
	 *
	 * @param triangles the triangulation to be simplified
	 * @param points    the fixed corner point coordinates
	 * @param ratio     the ratio of edge length to simplify by
	 * @return the edge length threshold
	 */
	private static double computeEdgeThreshold(List<Triangle2> triangles, Coordinate2[] points, double ratio) {
		if (ratio == 0.0) {
			return 0.0;
		}
		// -1 means no edge has been seen yet. If every triangle touches a corner, both values stay
		// -1.
		double maxEdgeLength = -1;
		double minEdgeLength = -1;

		for (Triangle2 triangle : triangles) {
			// triangles touching the fixed points are not counted
			if (touchesFixedCoordinate(triangle, points)) {
				continue;
			}

			for (int i = 0; i < 3; i++) {
				if (triangle.hasNeighbourAt(i)) {
					double edgeLen = triangle.edgeLength(i);
					if (edgeLen > maxEdgeLength) {
						maxEdgeLength = edgeLen;
					}
					if (minEdgeLength < 0 || edgeLen < minEdgeLength) {
						minEdgeLength = edgeLen;
					}
				}
			}
		}
		// Twice the longest edge means no edge is strictly longer, so nothing is removed. A
		// longest edge of 10 gives 20.
		if (ratio == 1.0) {
			return maxEdgeLength * 2.0;
		}
		return MathUtil.interpolate(maxEdgeLength, minEdgeLength, ratio, minEdgeLength);
	}

	/**
	 * Computes the result for an edge length threshold, with the preserve rings option set.
	 * The result contains only the remaining triangles.
	 *
	 * @param geom          the polygonal geometry
	 * @param edgeLengthTol the edge length threshold. Must be non-negative.
	 * @return the result geometry
	 */
	public static Geometry2 simplifyByLength(Geometry2 geom, double edgeLengthTol) {
		PolygonSimplifier simp = new PolygonSimplifier(geom);
		simp.setEdgeLength(edgeLengthTol);
		return simp.simplifyPreservingRings();
	}

	/**
	 * Computes the result for an edge length ratio, with the preserve rings option set.
	 * The result contains only the remaining triangles.
	 *
	 * @param geom            the polygonal geometry
	 * @param edgeLengthToler the edge length ratio, in the range [0,1]
	 * @return the result geometry
	 */
	public static Geometry2 simplifyByRatio(Geometry2 geom, double edgeLengthToler) {
		PolygonSimplifier simp = new PolygonSimplifier(geom);
		simp.setEdgeLengthRatio(edgeLengthToler);
		return simp.simplifyPreservingRings();
	}

	/**
	 * Both options are off, so there is no ring preservation and no isolated removal, and the
	 * input is merged into the result.
	 */
	public static Geometry2 simplifyLength(Geometry2 geom, double edgeLengthTol) {
		return simplifyLengthWith(geom, edgeLengthTol, false, false);
	}

	public static Geometry2 simplifyLengthWith(Geometry2 geom, double edgeLengthTol, boolean preserve, boolean isolate) {
		PolygonSimplifier simp = new PolygonSimplifier(geom);
		simp.setEdgeLength(edgeLengthTol);
		simp.setKeepIsolated(isolate);
		simp.setPreserveRings(preserve);
		return simp.simplifyKeepingIsolated();
	}

	public static Geometry2 simplifyRatio(Geometry2 geom, double edgeLengthRatio) {
		return simplifyRatioWith(geom, edgeLengthRatio, false, false);
	}

	public static Geometry2 simplifyRatioWith(Geometry2 geom, double edgeLengthRatio, boolean preserve, boolean isolate) {
		PolygonSimplifier simp = new PolygonSimplifier(geom);
		simp.setEdgeLengthRatio(edgeLengthRatio);
		simp.setKeepIsolated(isolate);
		simp.setPreserveRings(preserve);
		return simp.simplifyKeepingIsolated();
	}

	private Geometry2 emptyGeometry() {
		return this.factory.createEmpty();
	}

	/**
	 * Builds a polygon whose shell is the envelope expanded by four times its diameter
	 * and whose holes are the given rings.
	 *
	 * @param env   the envelope to expand
	 * @param rings the rings used as holes
	 * @param fac   the geometry factory
	 * @return the expanded polygon
	 */
	private static Polygon2 buildExpandedPolygon(Envelope2 env, LineStringGeometry[] rings, GeometryFactory2 fac) {
		// With a diameter of 5, both expansion deltas are 20.
		double deltaWidth = env.getDiameter();
		Envelope2 newenv = env.copy();
		double expandFactor = 4.0;
		newenv.expandBy(deltaWidth * expandFactor, deltaWidth * expandFactor);

		Polygon2 poly = (Polygon2) fac.toGeometry(newenv);
		// The frame has no holes. Its shell is copied and rebuilt with the rings as holes.
		LineStringGeometry extRing = (LineStringGeometry) poly.getShell().copy();
		poly = new Polygon2(extRing, rings, fac);
		return poly;
	}

	/**
	 * With includeInputs the input is always part of the result, even when no triangle remains.
	 */
	private Geometry2 buildResult(Set<Triangle2> triangles, boolean includeInputs) {
		// no remaining result , call it quits
		if (!includeInputs && triangles.isEmpty()) {
			return this.factory.createEmpty();
		}
		final Geometry2 shapegroup = Triangle2.toShapeGroup(triangles, this.factory);

		Geometry2 result = GeometryUtils.union(shapegroup);
		// retain unsimplified input geometry
		if (includeInputs) {
			// fall back to a copy of the input when the result is empty
			if (result.isEmpty()) {
				result = this.input.copy();
			} else {
				Geometry2[] inputGeoms = {result, this.input};
				GeometryFactory2 factory = this.factory;
				// getClass() only forces a NullPointerException on a null factory.
				factory.getClass();
				final GeometryCollection2 geometryCollection = new GeometryCollection2(inputGeoms, factory);
				result = GeometryUtils.union(geometryCollection);
			}
		}

		return result;
	}

	private static Envelope2 envelopeOf(Triangle2 triangle) {
		Envelope2 env = new Envelope2(triangle.getVertex(0), triangle.getVertex(1));
		env.expandToInclude(triangle.getVertex(2));
		return env;
	}

	/**
	 * Only the shell of each part is copied. Holes inside input polygons are not used as rings.
	 */
	private static LineStringGeometry[] copyRings(Geometry2 poly) {
		LineStringGeometry[] rings = new LineStringGeometry[poly.getNumGeometries()];
		for (int i = 0; i < poly.getNumGeometries(); i++) {
			Polygon2 part = (Polygon2) poly.getGeometryN(i);
			rings[i] = (LineStringGeometry) part.getShell().copy();
		}
		return rings;
	}

	private Triangle2 findSimplifiable(Set<Triangle2> triangles) {
		for (Triangle2 triangle : triangles) {
			if (isCandidate(triangle)) {
				return triangle;
			}
		}
		return null;
	}

	/**
	 * True only when all three vertices lie on the same ring.
	 */
	private static boolean isRingAdjacent(LineStringGeometry ring, Triangle2 triangle) {
		for (int i = 0; i < 3; i++) {
			if (!hasVertexOn(ring, triangle.getVertex(i))) {
				return false;
			}
		}
		return true;
	}

	private static boolean hasVertexOn(LineStringGeometry ring, Coordinate2 coord) {
		// Starts at index 1. For a closed ring, whose last point repeats the first, no vertex is
		// missed.
		for (int i = 1; i < ring.getNumPoints(); i++) {
			if (coord.equals2D(ring.getCoordinateN(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true if the triangle has a boundary edge
	 */
	private boolean hasBoundary(Triangle2 triangle) {
		for (int i = 0; i < 3; i++) {
			if (!triangle.hasNeighbourAt(i)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Triangles which touch fixed corner points are not candidates
	 */
	private static boolean touchesFixedCoordinate(Triangle2 triangle, Coordinate2[] points) {
		return findCoordinateIndex(triangle, points) >= 0;
	}

	private boolean isCandidate(Triangle2 triangle) {
		// boundary triangles can not be simplified
		if (hasBoundary(triangle)) {
			return false;
		}
		for (int i = 0; i < 3; i++) {
			// consider only edges with neighbours
			if (!triangle.hasNeighbourAt(i)) {
				continue;
			}

			// Strictly longer: an edge equal to the threshold keeps the triangle.
			if (triangle.edgeLength(i) > edgeLength) {
				return true;
			}
		}
		return false;
	}

	private boolean canRemove(Triangle2 triangle) {
		// With preserveRings, a triangle spanning one ring is removed whatever its edge lengths or
		// however it was reached.
		if (this.preserveRings) {
			if (isInsideAnyRing(triangle)) {
				return true;
			}
		}
		// A triangle never reached through a neighbour has no entry edge and stays.
		if (!this.entryIndex.containsKey(triangle)) {
			return false;
		}
		final int firstindex = this.entryIndex.get(triangle);
		// return true if the edge to be removed exceeds the simplification threshold.
		return triangle.edgeLength(firstindex) > edgeLength;
	}

	private boolean isInsideAnyRing(Triangle2 triangle) {
		Envelope2 env = envelopeOf(triangle);
		for (LineStringGeometry ring : rings) {
			// The envelope test is a cheap filter that runs before the vertex comparisons.
			if (ring.getEnvelopeInternal().covers(env)) {
				if (isRingAdjacent(ring, triangle)) {
					return true;
				}
			}
		}
		return false;
	}

	private void removeTriangle(Triangle2 triangle) {
		// After unlinking, former neighbours lack a neighbour on the shared edge. hasBoundary then
		// becomes true for them, so they are no longer candidates in simplifyRemaining.
		triangle.unlinkAll();
		this.remaining.remove(triangle);
		this.entryIndex.remove(triangle);
	}

	/**
	 * Sets whether, after the removal from the border, remaining triangles without a boundary edge
	 * that still have an edge longer than the threshold are removed as well.
	 *
	 * @param keepIsolated true to remove such triangles too
	 */
	public final void setKeepIsolated(boolean keepIsolated) {
		this.keepIsolated = keepIsolated;
	}

	/**
	 * Sets the edge length threshold.
	 * Triangles are removed across edges longer than this length.
	 * Clears any edge length ratio.
	 *
	 * @param distanceTolerance the edge length threshold, must be non-negative
	 */
	public final void setEdgeLength(double distanceTolerance) {
		// A negative value leaves both fields unchanged if the reporter returns.
		if (distanceTolerance < 0.0) {
			ErrorReporter2.illegalArgument("Edge length must be non-negative");
			return;
		}
		this.edgeLength = distanceTolerance;
		// Setting a length clears the ratio. setEdgeLengthRatio does not reset edgeLength, but a
		// set ratio overrides it in simplify.
		this.edgeLengthRatio = -1;
	}

	/**
	 * Sets the edge length threshold as a ratio between the shortest (0.0)
	 * and the longest (1.0) inner edge length of the triangles
	 * which do not touch the fixed corner points.
	 *
	 * @param edgeLengthRatio the edge ratio value to use for simplification
	 *               a value between 0.0 and 1.0 is required.
	 */
	public final void setEdgeLengthRatio(double edgeLengthRatio) {
		if (edgeLengthRatio < 0.0 || edgeLengthRatio > 1.0) {
			ErrorReporter2.illegalArgument("Edge length ratio must be in range [0,1]");
			return;
		}
		this.edgeLengthRatio = edgeLengthRatio;
	}

	/**
	 * Sets the preserve rings option.
	 * If true, triangles whose vertices all lie on one input ring
	 * are removed regardless of their edge lengths.
	 * By default, this option is false.
	 */
	public final void setPreserveRings(boolean preserveRings) {
		this.preserveRings = preserveRings;
	}

	/**
	 * Computes the result with the preserve rings option set.
	 * The result contains only the remaining triangles.
	 *
	 * @return the result geometry
	 */
	public final Geometry2 simplifyPreservingRings() {
		// Sets preserveRings on this instance for good, overriding any earlier
		// setPreserveRings(false).
		this.preserveRings = true;

		// Empty input returns before any triangulation.
		if (this.input.isEmpty()) {
			return this.factory.createEmpty();
		}

		simplify();
		return buildResult(this.remaining, false);
	}

	/**
	 * Computes the result and combines the remaining triangles with the input geometry.
	 *
	 * @return the result geometry
	 */
	public final Geometry2 simplifyKeepingIsolated() {
		if (this.input.isEmpty()) {
			return this.factory.createEmpty();
		}

		simplify();
		// Unlike simplifyPreservingRings, the input geometry is merged into the result.
		return buildResult(this.remaining, true);
	}
}
