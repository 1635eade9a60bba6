/*
 * Wraps one geometry for relate computations. The constructor records the envelope, emptiness and
 * which of points, lines and polygons are present, and derives a dimension and a closed-lines flag
 * from them. Point location goes through a RelateGraph built lazily on first use, and the
 * coordinate set is cached the same way. extractSegments walks the geometry tree, tagging each
 * line and polygon ring with its side, element number, ring index and parent, so callers can node
 * them against another geometry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class RelateGeometry {
   public static final boolean ENABLED = true;
   public static final boolean DISABLED = false;
   /**
    * Built on first call to getCoordinateSet and then reused.
    */
   private Set<Coordinate2> coordinateSet;
   /**
    * Created by getGraph on first use with the boundary settings from construction, and used by
    * every locate and boundary query.
    */
   private RelateGraph graph;
   private Geometry2 geometry;
   private boolean hasPoints;
   private boolean hasLines;
   private boolean hasPolygons;
   private boolean closedLines;
   /**
    * Starts at -1, is set from getDimension, and classifyDimensions may then raise it to the
    * highest dimension found.
    */
   private int dimension;
   private boolean empty;
   private Envelope2 envelope;
   /**
    * Incremented once per non-empty element that passes the envelope filter, and only the
    * constructor resets it, so repeated extractSegments calls keep counting.
    */
   private int elementCount;
   private boolean useBoundary;
   private ValidationOptions boundaryRule;

   public static String boolToLabel(boolean isA) {
      return isA ? "A" : "B";
   }

   /**
    * Shells come out clockwise and holes counterclockwise. A CCW shell or a non-CCW hole is
    * reversed on a clone, so the caller's array is left untouched.
    */
   public static Coordinate2[] reverseIfNeeded(Coordinate2[] coordinates, boolean isShell) {
      if (isShell == Orientation2.isCCW(coordinates)) {
         coordinates = (Coordinate2[])coordinates.clone();
         ElementArrayUtils.reverse(coordinates);
      }

      return coordinates;
   }

   public RelateGeometry(Geometry2 geometry) {
      this(geometry, false, ValidationOptions.DEFAULT);
   }

   public RelateGeometry(Geometry2 geometry, ValidationOptions boundaryRule) {
      this(geometry, false, boundaryRule);
   }

   /**
    * Order matters: empty must be known before classifyDimensions, and dimension must be final
    * before isClosedLineGeometry, which tests dimension == 1.
    */
   public RelateGeometry(Geometry2 geometry, boolean useBoundary, ValidationOptions boundaryRule) {
      this.useBoundary = false;
      this.dimension = -1;
      this.elementCount = 0;
      this.geometry = geometry;
      this.envelope = geometry.getEnvelopeInternal();
      this.useBoundary = useBoundary;
      this.boundaryRule = boundaryRule;
      this.empty = this.geometry.isEmpty();
      this.dimension = geometry.getDimension();
      this.classifyDimensions();
      this.closedLines = this.isClosedLineGeometry(this.geometry);
   }

   /**
    * Single-type geometries set one flag and a fixed dimension and return early. Mixed collections
    * set every flag they contain, and dimension rises to the highest non-empty part. Example: a
    * collection holding a point and a line sets hasPoints and hasLines with dimension at least 1.
    * An empty geometry sets no flags.
    */
   private void classifyDimensions() {
      if (!this.empty) {
         Geometry2 geom = this.geometry;
         if (geom instanceof Point2 || geom instanceof MultiPoint) {
            this.hasPoints = true;
            this.dimension = 0;
            return;
         }

         if (geom instanceof LineString2 || geom instanceof MultiLineString) {
            this.hasLines = true;
            this.dimension = 1;
            return;
         }

         if (geom instanceof Polygon2 || geom instanceof MultiPolygon) {
            this.hasPolygons = true;
            this.dimension = 2;
            return;
         }

         GeometryIterator iterator = new GeometryIterator(geom);

         while (iterator.hasNext()) {
            Geometry2 element = (Geometry2)iterator.next();
            if (!element.isEmpty()) {
               if (element instanceof Point2) {
                  this.hasPoints = true;
                  if (this.dimension < 0) {
                     this.dimension = 0;
                  }
               }

               if (element instanceof LineString2) {
                  this.hasLines = true;
                  if (this.dimension < 1) {
                     this.dimension = 1;
                  }
               }

               if (element instanceof Polygon2) {
                  this.hasPolygons = true;
                  if (this.dimension < 2) {
                     this.dimension = 2;
                  }
               }
            }
         }
      }

   }

   /**
    * Duplicate coordinates collapse into one entry according to Coordinate2's equals and hashCode.
    */
   private Set<Coordinate2> buildCoordinateSet() {
      List coordinates = CoordinateArrays.extract(this.geometry);
      Set result = new HashSet();
      result.addAll(coordinates);
      return result;
   }

   public final int locate(Coordinate2 point, Geometry2 parent) {
      return this.getGraph().locate(point, parent);
   }

   public final int locatePoint(Coordinate2 point) {
      // A null parent asks the graph to locate against the whole geometry.
      return this.locate(point, (Geometry2)null);
   }

   public final int locateCoordinate(Coordinate2 point) {
      return this.getGraph().locatePoint(point);
   }

   public final int locateNode(Coordinate2 point) {
      return this.getGraph().locateNode(point);
   }

   /**
    * Ring index 0 is the shell and higher indices are holes. Empty rings and rings outside a
    * non-null filter envelope add no segment.
    */
   private void addLinearRing(boolean isA, LineStringGeometry ring, int ringIndex, Envelope2 filterEnvelope, Geometry2 parent, List<SegmentString> segments) {
      if (!ring.isEmpty()) {
         if (filterEnvelope == null || filterEnvelope.intersects(ring.getEnvelopeInternal())) {
            boolean isShell = ringIndex == 0;
            Coordinate2[] coordinates = reverseIfNeeded(ring.getCoordinates(), isShell);
            SegmentString segment = SegmentString.create(coordinates, isA, this.elementCount, ringIndex, parent, this);
            segments.add(segment);
         }
      }
   }

   private void processCollection(boolean isA, Envelope2 filterEnvelope, Geometry2 geom, List<SegmentString> segments) {
      // Set only when the geometry being walked is a MultiPolygon, so every ring of its polygons
      // reports the MultiPolygon as parent.
      MultiPolygon parentPolygonal;
      if (geom instanceof MultiPolygon) {
         parentPolygonal = (MultiPolygon)geom;
      } else {
         parentPolygonal = null;
      }

      for(int index = 0; index < geom.getNumGeometries(); ++index) {
         Geometry2 element = geom.getGeometryN(index);
         if (element instanceof GeometryCollection) {
            // Nested collections recurse, and each decides its own polygonal parent.
            this.processCollection(isA, filterEnvelope, element, segments);
         } else {
            this.processElement(isA, element, parentPolygonal, filterEnvelope, segments);
         }
      }

   }

   /**
    * Only LineString2 and Polygon2 elements yield segments. Points still raise elementCount but
    * add nothing. The count is raised before the segment is built, so the first element gets 1.
    */
   private void processElement(boolean isA, Geometry2 element, MultiPolygon parentPolygonal, Envelope2 filterEnvelope, List<SegmentString> segments) {
      if (!element.isEmpty()) {
         if (filterEnvelope == null || filterEnvelope.intersects(element.getEnvelopeInternal())) {
            ++this.elementCount;
            if (element instanceof LineString2) {
               SegmentString segment = SegmentString.createLine(element.getCoordinates(), isA, this.elementCount, this);
               segments.add(segment);
            } else {
               if (element instanceof Polygon2) {
                  Polygon2 polygon = (Polygon2)element;
                  Geometry2 parent = polygon;
                  if (parentPolygonal != null) {
                     parent = parentPolygonal;
                  }

                  this.addLinearRing(isA, polygon.getExteriorRing(), 0, filterEnvelope, parent, segments);

                  for(int holeIndex = 0; holeIndex < polygon.getNumInteriorRing(); ++holeIndex) {
                     // Holes are numbered from 1 because 0 marks the shell.
                     this.addLinearRing(isA, polygon.getInteriorRingN(holeIndex), holeIndex + 1, filterEnvelope, parent, segments);
                  }
               }

            }
         }
      }
   }

   public final List<SegmentString> extractSegments(boolean isA, Envelope2 filterEnvelope) {
      ArrayList<SegmentString> segments = new ArrayList<>();
      this.processCollection(isA, filterEnvelope, this.geometry, segments);
      return segments;
   }

   private RelateGraph getGraph() {
      if (this.graph == null) {
         this.graph = new RelateGraph(this.geometry, this.useBoundary, this.boundaryRule);
      }

      return this.graph;
   }

   public final int getDimension() {
      return this.dimension;
   }

   /**
    * Empty gives -1. A purely linear geometry whose lines are all closed counts as 0, the same as
    * points. Otherwise it gives the highest dimension present, e.g. lines plus polygons gives 2.
    */
   public final int getMaxDimension() {
      if (this.empty) {
         return -1;
      } else if (this.dimension == 1 && this.closedLines) {
         return 0;
      } else if (this.hasPolygons) {
         return 2;
      } else if (this.hasLines) {
         return 1;
      } else {
         return 0;
      }
   }

   /**
    * Skips non-line elements and returns false at the first line that is not closed. An empty
    * iteration returns true.
    */
   private static boolean allLinesClosed(Geometry2 geom) {
      GeometryIterator iterator = new GeometryIterator(geom);

      Geometry2 element;
      do {
         if (!iterator.hasNext()) {
            return true;
         }

         element = (Geometry2)iterator.next();
      } while(!(element instanceof LineString2) || isClosedLine((LineString2)element));

      return false;
   }

   // True when every vertex equals the first one.
   private static boolean isClosedLine(LineString2 line) {
      // Lines with fewer than two points skip the loop and also count as closed.
      if (line.getNumPoints() >= 2) {
         Coordinate2 first = line.getCoordinateN(0);

         for (int index = 0; index < line.getNumPoints(); index++) {
            if (!first.equals2D(line.getCoordinateN(index))) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Only dimension-1 geometries can have closed lines, so any other dimension gives false without
    * iterating.
    */
   private boolean isClosedLineGeometry(Geometry2 geom) {
      if (this.dimension != 1) {
         return false;
      } else {
         return allLinesClosed(geom);
      }
   }

   /**
    * When the max dimension is 0 or less, all points are returned unfiltered, empty ones included.
    * Otherwise only non-empty points whose location code is 0 are kept.
    */
   public final List<Point2> getFilteredPoints() {
      List points = PointExtractor.extract(this.geometry);
      if (this.getMaxDimension() <= 0) {
         return points;
      } else {
         ArrayList<Point2> result = new ArrayList<>();

         for (Point2 point : (List<Point2>) points) {
            if (!point.isEmpty()) {
               Coordinate2 coordinate = point.getCoordinate();
               int location = this.locateCoordinate(coordinate);
               if (LocationCodes.code(location) == 0) {
                  result.add(point);
               }
            }
         }

         return result;
      }
   }

   public final Envelope2 getEnvelope() {
      return this.envelope;
   }

   public final Geometry2 getGeometry() {
      return this.geometry;
   }

   public final Set<Coordinate2> getCoordinateSet() {
      if (this.coordinateSet == null) {
         this.coordinateSet = this.buildCoordinateSet();
      }

      return this.coordinateSet;
   }

   public final boolean isBoundaryCollapsed() {
      return this.getGraph().isBoundaryCollapsed();
   }

   public final boolean hasDimension(int dim) {
      // Any dimension other than 0, 1 or 2 answers false.
      if (dim != 0) {
         if (dim != 1) {
            return dim != 2 ? false : this.hasPolygons;
         } else {
            return this.hasLines;
         }
      } else {
         return this.hasPoints;
      }
   }

   public final boolean hasLinearOrArealParts() {
      return this.hasLines || this.hasPolygons;
   }

   public final boolean isEmpty() {
      return this.empty;
   }

   public final boolean isOnBoundary(Coordinate2 point, Geometry2 parent) {
      return this.getGraph().locateBoundary(point, parent) == 120;
   }

   public final boolean isPolygonal() {
      Geometry2 geom = this.geometry;
      return geom instanceof Polygon2 || geom instanceof MultiPolygon;
   }

   public final boolean isBoundaryAware() {
      return this.useBoundary;
   }

   @Override
   public final String toString() {
      return this.geometry.toString();
   }

   /**
    * False for points, multipoints, polygons and multipolygons. Other geometries give true unless
    * they contain polygons and have exactly one sub-geometry; a plain LineString2 gives true.
    */
   public final boolean isHomogeneousCollection() {
      Geometry2 geom = this.geometry;
      boolean result;
      if (!(geom instanceof Point2) && !(geom instanceof MultiPoint) && !(geom instanceof Polygon2) && !(geom instanceof MultiPolygon)) {
         if (this.hasPolygons && geom.getNumGeometries() == 1) {
            result = false;
         } else {
            result = true;
         }
      } else {
         result = false;
      }

      return result;
   }
}
