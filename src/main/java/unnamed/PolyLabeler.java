/*
 * Searches a polygonal area for the point where the obstacle distance function is largest, then
 * pairs it with an endpoint reported by the distance calculator. The area is the given boundary,
 * or the obstacles' convex hull when no boundary is given. setup builds the locator and
 * boundary-distance helpers from that area. compute runs a best-first quadtree search over square
 * cells kept in a priority queue ordered by an upper bound, splitting cells until none can beat
 * the best by more than the tolerance or an iteration cap is reached. The static entry points
 * construct a labeler and read its results.
 */
package unnamed;

import java.util.PriorityQueue;

public class PolyLabeler {
   private PointLocator locator;
   private BoundaryDistance boundaryDistance;
   private Envelope2 envelope;
   private Cell bestCell;
   private Coordinate2 minPoint;
   private Coordinate2 maxPoint;
   private Geometry2 hull;
   private Cell resultCell = null;
   private Point2 centerPoint = null;
   private Point2 boundaryPoint = null;
   private Geometry2 obstacles;
   private Geometry2 boundary;
   private GeometryFactory geometryFactory;
   private double tolerance;
   private SafeDistanceCalculator distanceCalculator;

   /**
    * Requires obstacles that are non-null and non-empty, a boundary that is null or a
    * MultiPolygonGeometry, and a tolerance above 0. Each violation is reported and the constructor
    * then throws.
    */
   public PolyLabeler(Geometry2 obstacles, Geometry2 boundary, double tolerance) {
      if (obstacles != null && !obstacles.isEmpty()) {
         if (boundary != null && !(boundary instanceof MultiPolygonGeometry)) {
            ErrorReporter2.report("Boundary must be polygonal");
            throw null;
         } else if (tolerance <= 0.0D) {
            Log2.error("Accuracy tolerance is non-positive: ", tolerance);
            throw null;
         } else {
            this.obstacles = obstacles;
            this.boundary = boundary;
            // Output points and lines are created by the obstacles' own factory.
            this.geometryFactory = obstacles.getFactory();
            this.tolerance = tolerance;
            this.distanceCalculator = new SafeDistanceCalculator(obstacles);
         }
      } else {
         ErrorReporter2.report("Obstacles geometry is empty or null");
         throw null;
      }
   }

   private void compute() {
      // setup runs on every call, but a stored resultCell returns early, so a completed search is
      // reused.
      this.setup();
      if (this.resultCell != null) {
         return;
      } else if (this.locator == null) {
         Coordinate2 coordinate = this.obstacles.getCoordinate();
         this.minPoint = coordinate.copy();
         this.centerPoint = this.geometryFactory.createPoint(coordinate);
         this.maxPoint = coordinate.copy();
         this.boundaryPoint = this.geometryFactory.createPoint(coordinate);
      } else {
         PriorityQueue<Cell> queue = new PriorityQueue<>();
         // A zero-size envelope adds no cell. The queue then stays empty and the centroid cell
         // remains the answer.
         this.addEnvelopeCell(this.envelope, queue);
         // The centroid cell has half size 0 and is never queued. It only serves as the baseline
         // distance the search must beat.
         this.bestCell = this.createInitialCell(this.obstacles);
         // The cap comes from the hull and the tolerance, so the loop ends even if the tolerance
         // test alone would keep splitting.
         long maxIterations = IterationLimits.maxIterations(this.hull, this.tolerance);
         long iterations = 0L;

         // Best-first search: cells that may still contain a better point are split into four
         while(!queue.isEmpty() && iterations < maxIterations) {
            ++iterations;
            Cell cell = queue.remove();
            // The removed cell has the highest bound left in the queue. Its center replaces best
            // only when its own distance is larger.
            if (cell.getDistance() > this.bestCell.getDistance()) {
               this.bestCell = cell;
            }

            if (this.shouldSplit(cell)) {
               // Each child has half the parent's half size and is offset by that amount. For
               // example, a cell at (0,0) with half size 4 yields children at (±2,±2) with half
               // size 2, tiling the parent exactly.
               double childHalfSize = cell.getHalfSize() / 2.0D;
               queue.add(this.newCell(cell.getCenterX() - childHalfSize, cell.getCenterY() - childHalfSize, childHalfSize));
               queue.add(this.newCell(cell.getCenterX() + childHalfSize, cell.getCenterY() - childHalfSize, childHalfSize));
               queue.add(this.newCell(cell.getCenterX() - childHalfSize, cell.getCenterY() + childHalfSize, childHalfSize));
               queue.add(this.newCell(cell.getCenterX() + childHalfSize, cell.getCenterY() + childHalfSize, childHalfSize));
            }
         }

         this.resultCell = this.bestCell;
         this.minPoint = new Coordinate2(this.resultCell.getCenterX(), this.resultCell.getCenterY());
         this.centerPoint = this.geometryFactory.createPoint(this.minPoint);
         // The far end is the first endpoint the distance calculator returns for the chosen
         // center, and getCenterLine joins the two points.
         this.maxPoint = this.distanceCalculator.getEndpoints(this.centerPoint)[0].copy();
         this.boundaryPoint = this.geometryFactory.createPoint(this.maxPoint);
      }
   }

   private Cell newCell(double x, double y, double halfSize) {
      return new Cell(x, y, halfSize, this.distanceAt(x, y));
   }

   /**
    * Takes the distance at the centroid of the given geometry, and gives the cell zero size so its
    * bound equals that distance.
    */
   private PolyLabeler.Cell createInitialCell(Geometry2 geometry) {
      Point2 centroid = geometry.getCentroid();
      return new PolyLabeler.Cell(centroid.getX(), centroid.getY(), 0.0D, this.pointDistance(centroid));
   }

   private void addEnvelopeCell(Envelope2 envelope, PriorityQueue<PolyLabeler.Cell> queue) {
      // A square sized by the larger envelope side covers the whole envelope. For example, width
      // 10 and height 4 give half size 5 around the envelope center.
      double size = Math.max(envelope.getHeight(), envelope.getWidth());
      double halfSize = size / 2.0D;
      if (size == 0.0D) {
         return;
      } else {
         Coordinate2 center = envelope.getCenter();
         queue.add(this.newCell(center.x, center.y, halfSize));
      }
   }

   private double distanceAt(double x, double y) {
      Coordinate2 coordinate = new Coordinate2(x, y);
      return this.pointDistance(this.geometryFactory.createPoint(coordinate));
   }

   private double pointDistance(Point2 point) {
      // When the locator returns 2, the value is the negated distance to the hull boundary;
      // otherwise it is the obstacle distance. Negative values are what Cell.isInside and
      // isNonPromising test.
      return 2 == this.locator.locate(point.getCoordinate()) ? -this.boundaryDistance.distance(point) : this.distanceCalculator.getDistance(point);
   }

   public static Point2 getCenter(Geometry2 obstacles, double tolerance) {
      // A null boundary makes setup fall back to the obstacles' convex hull.
      return getCenter(obstacles, (Geometry2)null, tolerance);
   }

   public static Point2 getCenter(Geometry2 obstacles, Geometry2 boundary, double tolerance) {
      PolyLabeler labeler = new PolyLabeler(obstacles, boundary, tolerance);
      labeler.compute();
      return labeler.centerPoint;
   }

   public static LineString2 getCenterLine(Geometry2 obstacles, double tolerance) {
      return getCenterLine(obstacles, (Geometry2)null, tolerance);
   }

   public static LineString2 getCenterLine(Geometry2 obstacles, Geometry2 boundary, double tolerance) {
      PolyLabeler labeler = new PolyLabeler(obstacles, boundary, tolerance);
      return labeler.getCenterLine();
   }

   private void setup() {
      // A null or empty boundary is replaced by the convex hull. The hull then fixes both the
      // search envelope and the locator.
      Geometry2 hull = this.boundary;
      this.hull = hull;
      if (hull == null || hull.isEmpty()) {
         this.hull = this.obstacles.convexHull();
      }

      this.envelope = this.hull.getEnvelopeInternal();
      // Only a hull of dimension 2 or more gets a locator and boundary distance, and compute
      // treats a missing locator as the degenerate case.
      if (this.hull.getDimension() >= 2) {
         hull = this.hull;
         this.locator = new PointLocator(hull);
         this.boundaryDistance = new BoundaryDistance(hull);
      }

   }

   private boolean shouldSplit(PolyLabeler.Cell cell) {
      if (cell.isNonPromising()) {
         return false;
      } else {
         // A cell with negative distance splits while its bound exceeds the tolerance. Any other
         // cell splits only while its bound beats the best distance by more than the tolerance.
         // For example, bound 5.3, best 5.0 and tolerance 0.5 stop splitting, since 0.3 is not
         // above 0.5.
         return cell.isInside() ? cell.getMaxPotential() > this.tolerance : cell.getMaxPotential() - this.bestCell.getDistance() > this.tolerance;
      }
   }

   public final Point2 getCenter() {
      this.compute();
      return this.centerPoint;
   }

   public final LineString2 getCenterLine() {
      this.compute();
      return this.geometryFactory.createLineString(new Coordinate2[]{this.minPoint.copy(), this.maxPoint.copy()});
   }

   public final Point2 getBoundaryPoint() {
      this.compute();
      return this.boundaryPoint;
   }

   /**
    * Square search cell holding its center, its half size, the distance at the center and an upper
    * bound for any point inside it.
    */
   public static class Cell implements Comparable<PolyLabeler.Cell> {
      private static final double SQRT2 = Math.sqrt(2.0D);
      private double centerX;
      private double centerY;
      private double halfSize;
      private double distance;
      private double maxPotential;

      public Cell(double centerX, double centerY, double halfSize, double distance) {
         this.centerX = centerX;
         this.centerY = centerY;
         this.halfSize = halfSize;
         this.distance = distance;
         // The bound is the center distance plus half the diagonal. For example, half size 1 and
         // distance 3 give about 4.414.
         this.maxPotential = halfSize * SQRT2 + distance;
      }

      @Override
      public final int compareTo(PolyLabeler.Cell other) {
         // The comparison is negated so that PriorityQueue, a min-heap, returns the cell with the
         // largest bound first.
         return -Double.compare(this.maxPotential, other.maxPotential);
      }

      public final double getDistance() {
         return this.distance;
      }

      public final double getHalfSize() {
         return this.halfSize;
      }

      public final double getMaxPotential() {
         return this.maxPotential;
      }

      public final double getCenterX() {
         return this.centerX;
      }

      public final double getCenterY() {
         return this.centerY;
      }

      /**
       * A negative bound means no point in the cell can reach a positive distance, so shouldSplit
       * discards it.
       */
      public final boolean isNonPromising() {
         return this.maxPotential < 0.0D;
      }

      public final boolean isInside() {
         return this.distance < 0.0D;
      }
   }
}
