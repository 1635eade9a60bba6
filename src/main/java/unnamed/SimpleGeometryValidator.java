/*
 * Decides whether a geometry is simple and records the coordinates where it isn't. The first call
 * to isValid, getErrors or getFirstError runs the check once and caches both the verdict and the
 * error list; later calls reuse them. So setCollectAll only takes effect if it is called before
 * the first of those queries. Points and empty geometries always pass, and multipoints fail on
 * repeated points. Lines and polygon rings are noded with MCIndexNoder while an
 * IntersectionCollector records bad intersections, and collections check each member. By default
 * the check stops at the first error; with collectAll set it keeps going and gathers every error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SimpleGeometryValidator {
   /**
    * Stays null until the check runs, and ensureComputed treats null as "not computed yet". The
    * list is shared with each IntersectionCollector, so noding adds errors to it directly.
    */
   private List<Coordinate> errorCoordinates;
   private boolean valid = false;
   private final Geometry geometry;
   private final boolean checkRings;
   private boolean collectAll;

   public SimpleGeometryValidator(Geometry geometry) {
      this(geometry, BoundaryNodeRule.MOD2_BOUNDARY_RULE);
   }

   public SimpleGeometryValidator(Geometry geometry, BoundaryNodeRule boundaryRule) {
      this.geometry = geometry;
      // XOR with true is plain negation. Under the default MOD2 rule a node touched twice is not
      // in the boundary, so checkRings is true.
      this.checkRings = boundaryRule.isInBoundary(2) ^ true;
   }

   private void ensureComputed() {
      // Runs the check only once. Any later query returns the cached verdict and list.
      if (this.errorCoordinates == null) {
         this.errorCoordinates = new ArrayList<>();
         this.valid = this.computeValidity(this.geometry);
      }

   }

   private boolean computeValidity(Geometry candidate) {
      if (candidate.isEmpty()) {
         return true;
      } else if (candidate instanceof Point) {
         return true;
      } else if (candidate instanceof LineString) {
         return this.hasNoSelfIntersections(candidate);
      } else if (candidate instanceof MultiLineString) {
         return this.hasNoSelfIntersections(candidate);
      } else if (candidate instanceof MultiPoint) {
         return this.hasNoRepeatedPoints((MultiPoint)candidate);
      } else if (candidate instanceof Polygonal) {
         return this.checkComponents(candidate);
      } else {
         // Geometry types not listed above count as simple.
         return candidate instanceof GeometryCollection ? this.isValidCollection(candidate) : true;
      }
   }

   private boolean isValidCollection(Geometry collection) {
      int index = 0;
      boolean allValid = true;
      boolean nextValid;

      // Without collectAll the loop stops at the first invalid member. With collectAll it checks
      // every member but remembers that one failed.
      for(; index < collection.getNumGeometries(); allValid = nextValid) {
         boolean childValid = this.computeValidity(collection.getGeometryN(index));
         if (!childValid) {
            if (!this.collectAll) {
               return false;
            }

            nextValid = false;
         } else {
            nextValid = allValid;
         }

         ++index;
      }

      return allValid;
   }

   private boolean hasNoSelfIntersections(Geometry lines) {
      if (lines.isEmpty()) {
         return true;
      } else {
         List segmentStrings = toLineStrings(lines);
         // All collectors share errorCoordinates. hasErrors therefore also sees errors recorded by
         // earlier components, so after any error every later call here returns false.
         SegmentIntersector collector = new SimpleGeometryValidator.IntersectionCollector(this.checkRings, this.collectAll, this.errorCoordinates);
         MCIndexNoder noder = new MCIndexNoder();
         noder.setSegmentIntersector(collector);
         noder.computeNodes(segmentStrings);
         // XOR with true negates hasErrors, so a geometry with no recorded intersection counts as
         // simple.
         return true ^ ((SimpleGeometryValidator.IntersectionCollector)collector).hasErrors();
      }
   }

   private boolean hasNoRepeatedPoints(MultiPoint points) {
      if (points.isEmpty()) {
         return true;
      } else {
         HashSet seen = new HashSet();
         boolean nextValid = true;
         int index = 0;
         boolean allValid = true;

         for(; index < points.getNumGeometries(); allValid = nextValid) {
            Coordinate coordinate = ((Point)points.getGeometryN(index)).getCoordinate();
            // Repeats are found through Coordinate's equals and hashCode. Example: for the points
            // (1,1), (2,2), (1,1), the third point is recorded as an error.
            if (seen.contains(coordinate)) {
               this.errorCoordinates.add(coordinate);
               if (!this.collectAll) {
                  return false;
               }

               nextValid = false;
            } else {
               seen.add(coordinate);
               nextValid = allValid;
            }

            ++index;
         }

         return allValid;
      }
   }

   private boolean checkComponents(Geometry polygonal) {
      // Each ring is noded on its own, so only intersections within a single ring are looked for
      // here.
      Iterator components = LinearComponentExtracter.getLines(polygonal, false).iterator();
      boolean allSimple = true;

      while(components.hasNext()) {
         Geometry ring = (Geometry)components.next();
         boolean simple = this.hasNoSelfIntersections(ring);
         if (!simple) {
            if (!this.collectAll) {
               return false;
            }

            allSimple = false;
         }
      }

      return allSimple;
   }

   public static Coordinate findFirstError(Geometry geometry) {
      // Builds a new validator with the default MOD2 rule. The result is null when the geometry is
      // simple.
      return (new SimpleGeometryValidator(geometry)).getFirstError();
   }

   public static boolean isValidGeometry(Geometry geometry) {
      SimpleGeometryValidator validator = new SimpleGeometryValidator(geometry);
      validator.ensureComputed();
      return validator.valid;
   }

   // Drops repeated points at both ends; null when only repeats would remain.
   private static Coordinate[] trimRepeatedEnds(Coordinate[] coordinates) {
      // Arrays of two or fewer points come back unchanged, even if the points are equal.
      if (coordinates.length <= 2) {
         return coordinates;
      } else {
         int length = coordinates.length;
         boolean repeatedStart = coordinates[0].equals2D(coordinates[1]);
         int end = length - 1;
         boolean repeatedEnd = coordinates[end].equals2D(coordinates[length - 2]);
         if (!repeatedStart && !repeatedEnd) {
            return coordinates;
         } else {
            Coordinate first = coordinates[0];

            int start;
            // start moves to the last copy of the first point. Example: (0,0),(0,0),(1,1),(2,2)
            // gives start 1 and end 3, so the points from index 1 to 3 are kept.
            for(start = 0; start < end; ++start) {
               int following = start + 1;
               if (!first.equals2D(coordinates[following])) {
                  break;
               }
            }

            Coordinate last = coordinates[end];

            while(end > 0 && last.equals2D(coordinates[end - 1])) {
               --end;
            }

            // This happens when every point is the same. Example: (5,5) four times makes start
            // reach 3 and end fall to 0, so the result is null.
            if (end - start < 1) {
               return null;
            } else {
               return CoordinateArrays.extract(coordinates, start, end);
            }
         }
      }
   }

   private static List<SegmentString> toLineStrings(Geometry geometry) {
      ArrayList segmentStrings = new ArrayList();
      Coordinate[] trimmed = null;

      for(int index = 0; index < geometry.getNumGeometries(); ++index) {
         // Every component must be a LineString, or this cast throws ClassCastException.
         LineString line = (LineString)geometry.getGeometryN(index);
         trimmed = trimRepeatedEnds(line.getCoordinates());
         // A line that collapses to repeated copies of one point is left out, so it never reaches
         // the noder.
         if (trimmed != null) {
            segmentStrings.add(new BasicSegmentString(trimmed, null));
         }
      }

      return segmentStrings;
   }

   public final Coordinate getFirstError() {
      this.ensureComputed();
      // Returns null when no error was recorded.
      return this.errorCoordinates.size() == 0 ? null : (Coordinate)this.errorCoordinates.get(0);
   }

   public final List<Coordinate> getErrors() {
      this.ensureComputed();
      // Returns the internal list itself, not a copy.
      return this.errorCoordinates;
   }

   public final boolean isValid() {
      this.ensureComputed();
      return this.valid;
   }

   public final void setCollectAll(boolean collectAll) {
      // Has effect only if called before the first query, since the result is cached after that.
      this.collectAll = collectAll;
   }

   public static class IntersectionCollector implements SegmentIntersector {
      LineIntersector intersector = new gs8(0);
      private final boolean checkRings;
      private final boolean collectAll;
      private final List<Coordinate> errors;

      public IntersectionCollector(boolean checkRings, boolean collectAll, List<Coordinate> errors) {
         this.checkRings = checkRings;
         this.collectAll = collectAll;
         this.errors = errors;
      }

      private boolean hasBadIntersection(SegmentString first, int firstIndex, SegmentString second, int secondIndex) {
         Coordinate firstStart = first.getCoordinate(firstIndex);
         Coordinate firstEnd = first.getCoordinate(firstIndex + 1);
         Coordinate secondStart = second.getCoordinate(secondIndex);
         Coordinate secondEnd = second.getCoordinate(secondIndex + 1);
         this.intersector.computeIntersection(firstStart, firstEnd, secondStart, secondEnd);
         // Cases are tried in order, and the first one that applies decides the result.
         if (!this.intersector.hasIntersection()) {
            return false;
         } else if (this.intersector.isProper()) {
            return true;
         } else if (this.intersector.getIntersectionNum() >= 2) {
            return true;
         } else {
            boolean sameString = first == second;
            // Neighbouring segments of one string share a vertex; for example, segments 3 and 4
            // meet at point 4. That touch is expected, so it isn't reported.
            if (sameString && Math.abs(secondIndex - firstIndex) <= 1) {
               return false;
            } else {
               boolean firstAtEnd = isEndSegment(first, firstIndex, this.intersector, 0);
               boolean secondAtEnd = isEndSegment(second, secondIndex, this.intersector, 1);
               // Meeting at two string ends only counts for distinct strings when one of them is closed.
               if (firstAtEnd && secondAtEnd) {
                  // With checkRings false, a meeting at two ends is never reported.
                  return this.checkRings && !sameString && (first.isClosed() || second.isClosed());
               }

               // Any other single-point touch is reported, such as an endpoint meeting the
               // interior of another segment.
               return true;
            }
         }
      }

      private static int getEndpointFlag(LineIntersector intersector, int segmentIndex) {
         // Returns 0 when the intersection point equals the segment's first endpoint, and 1
         // otherwise.
         return intersector.getIntersection(0).equals2D(intersector.getEndpoint(segmentIndex, 0)) ? 0 : 1;
      }

      private static boolean isEndSegment(SegmentString segmentString, int index, LineIntersector intersector, int segmentIndex) {
         // At the first endpoint the segment must be the string's first one, index 0. Otherwise it
         // must be the last one, whose index is size - 2; for example, index 3 in a 5-point
         // string.
         return getEndpointFlag(intersector, segmentIndex) == 0 ? index == 0 : index + 2 == segmentString.size();
      }

      @Override
      public final void processIntersections(SegmentString first, int firstIndex, SegmentString second, int secondIndex) {
         // Skips pairing a segment with itself.
         if (first != second || firstIndex != secondIndex) {
            if (this.hasBadIntersection(first, firstIndex, second, secondIndex)) {
               // Records the first intersection point as the error location.
               this.errors.add(this.intersector.getIntersection(0));
            }

         }
      }

      public final boolean hasErrors() {
         return this.errors.size() > 0;
      }

      @Override
      public final boolean isDone() {
         // Without collectAll, returning true once any error exists lets the noder stop early.
         if (this.collectAll) {
            return false;
         } else {
            return this.errors.size() > 0;
         }
      }
   }
}
