/*
 * Computes the convex hull of the stored coordinates as a Geometry2 from the stored factory.
 * convexHull first lets computeDegenerateHull handle inputs with at most two distinct points.
 * Otherwise it keeps the distinct points, or above 50 coordinates only those not inside a ring of
 * extreme points, and sorts them by angle around the lowest point. It then runs a stack-based
 * Graham scan, strips collinear and repeated points from the closed ring, and passes the ring to
 * the factory.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Stack;

public class ConvexHull {
   private static final int MAX_BRUTE_FORCE_POINTS = 50;
   private GeometryFactory geometryFactory;
   private Coordinate2[] coords;

   public ConvexHull(Coordinate2[] coords, GeometryFactory geometryFactory) {
      this.coords = coords;
      this.geometryFactory = geometryFactory;
   }

   public ConvexHull(Geometry2 geometry) {
      this(geometry.getCoordinates(), geometry.getFactory());
   }

   private Coordinate2[] removeCollinear(Coordinate2[] points) {
      // Requires a closed ring: the first and last coordinates are checked for equality.
      Coordinate2 first = points[0];
      Coordinate2 last = points[points.length - 1];
      Preconditions4.checkEquals(first, last, null);
      ArrayList list = new ArrayList();
      Coordinate2 previous = null;

      // The closing point is left out of the walk and appended after it. A point is dropped if it
      // equals its successor, or if it lies on the segment from the last kept point to its
      // successor. Example: (0,0),(1,0),(2,0),(2,2),(0,0) becomes (0,0),(2,0),(2,2),(0,0).
      for(int i = 0; i <= points.length - 2; ++i) {
         Coordinate2 current = points[i];
         Coordinate2 next = points[i + 1];
         if(!current.equals(next)) {
            if(previous != null && this.isOnSegment(previous, current, next)) {
               continue;
            }

            list.add(current);
            previous = current;
         }
      }

      list.add(points[points.length - 1]);
      Coordinate2[] result = new Coordinate2[list.size()];
      return (Coordinate2[])list.toArray(result);
   }

   // Picks the extreme point in each of the eight compass directions.
   private Coordinate2[] findExtremePoints(Coordinate2[] points) {
      Coordinate2[] extremes = new Coordinate2[8];

      int i;
      // Every slot starts at the first point, and each test is strict, so ties keep the earliest
      // point.
      for(i = 0; i < 8; ++i) {
         extremes[i] = points[0];
      }

      // Slot order: 0 least x, 1 least x−y, 2 greatest y, 3 greatest x+y, 4 greatest x, 5 greatest
      // x−y, 6 least y, 7 least x+y.
      for(i = 1; i < points.length; ++i) {
         Coordinate2 point = points[i];
         if(point.x < extremes[0].x) {
            extremes[0] = points[i];
         }

         point = points[i];
         double x = point.x;
         double y = point.y;
         point = extremes[1];
         if(x - y < point.x - point.y) {
            extremes[1] = points[i];
         }

         point = points[i];
         if(point.y > extremes[2].y) {
            extremes[2] = points[i];
         }

         point = points[i];
         x = point.x;
         y = point.y;
         point = extremes[3];
         if(x + y > point.x + point.y) {
            extremes[3] = points[i];
         }

         point = points[i];
         if(point.x > extremes[4].x) {
            extremes[4] = points[i];
         }

         point = points[i];
         x = point.x;
         y = point.y;
         point = extremes[5];
         if(x - y > point.x - point.y) {
            extremes[5] = points[i];
         }

         point = points[i];
         if(point.y < extremes[6].y) {
            extremes[6] = points[i];
         }

         point = points[i];
         x = point.x;
         y = point.y;
         point = extremes[7];
         if(x + y < point.x + point.y) {
            extremes[7] = points[i];
         }
      }

      return extremes;
   }

   private Coordinate2[] computeHullPoints(Coordinate2[] points) {
      Coordinate2[] extremes = this.findExtremePoints(points);
      CoordinateSequenceBuilder builder = new CoordinateSequenceBuilder(0);
      builder.add(extremes, false, true);
      // The extremes may repeat a point. Fewer than three builder entries means there is no usable
      // ring, and the null makes filterInterior keep all input points.
      if(builder.size() < 3) {
         return null;
      } else {
         builder.closeRing();
         return builder.toCoordinateArray();
      }
   }

   private Geometry2 computeDegenerateHull() {
      // With a limit of 2, a third distinct point returns null and sends the input to the general
      // algorithm; zero, one or two distinct points go to the factory's d, v or h call.
      Coordinate2[] points = distinctUpTo(this.coords, 2);
      if(points == null) {
         return null;
      } else if(points.length == 0) {
         return this.geometryFactory.d();
      } else {
         return (Geometry2)(points.length == 1?this.geometryFactory.v(points[0]):this.geometryFactory.h(points));
      }
   }

   private static Coordinate2[] uniquePoints(Coordinate2[] points) {
      return distinctUpTo(points, -1);
   }

   // Returns null once more than maxCount distinct points are found; a negative maxCount means no limit.
   private static Coordinate2[] distinctUpTo(Coordinate2[] points, int maxCount) {
      // The result follows the HashSet's order, not the input order. Example: maxCount 2 over A,
      // B, A, C returns null at C.
      HashSet set = new HashSet();

      for(Coordinate2 point : points) {
         set.add(point);
         if(maxCount >= 0 && set.size() > maxCount) {
            return null;
         }
      }

      return ElementArrayUtils.toCoordinateArray(set);
   }

   private Stack<Coordinate2> buildHullStack(Coordinate2[] points) {
      Stack<Coordinate2> stack = new Stack<>();
      // Indexes 0 to 2 are pushed unconditionally, so at least three points are required;
      // filterInterior pads short results for this reason.
      stack.push(points[0]);
      stack.push(points[1]);
      stack.push(points[2]);

      for(int i = 3; i < points.length; ++i) {
         Coordinate2 point = points[i];

         Coordinate2 top;
         // Pops while the orientation index of the element below, the popped top and the new point
         // is positive; the last popped element is pushed back.
         for(top = stack.pop(); !stack.empty() && OrientationMath.orientationIndex(stack.peek(), top, point) > 0; top = stack.pop()) {
         }

         stack.push(top);
         stack.push(point);
      }

      // Repeating the start point closes the ring that removeCollinear checks.
      stack.push(points[0]);
      return stack;
   }

   private boolean isOnSegment(Coordinate2 start, Coordinate2 point, Coordinate2 end) {
      // Collinearity is not enough: the point must also lie within the segment's x range when the
      // segment is not vertical, or within its y range when it is not horizontal. A zero-length
      // segment returns false.
      if(OrientationMath.orientationIndex(start, point, end) != 0) {
         return false;
      }

      double startX = start.x;
      double endX = end.x;
      if(startX != endX) {
         double x = point.x;
         if(startX <= x && x <= endX) {
            return true;
         }

         if(endX <= x && x <= startX) {
            return true;
         }
      }

      double startY = start.y;
      double endY = end.y;
      if(startY != endY) {
         double y = point.y;
         if(startY <= y && y <= endY) {
            return true;
         }

         if(endY <= y && y <= startY) {
            return true;
         }
      }

      return false;
   }

   private Geometry2 createHullGeometry(Coordinate2[] points) {
      Coordinate2[] cleaned = this.removeCollinear(points);
      // A cleaned length of 3 means two distinct points closed back to the first, so only those
      // two go to the factory's h call; longer rings go through k and then B.
      return (Geometry2)(cleaned.length == 3?this.geometryFactory.h(new Coordinate2[]{cleaned[0], cleaned[1]}):this.geometryFactory.B(this.geometryFactory.k(cleaned)));
   }

   private Coordinate2[] padToThree(Coordinate2[] points) {
      // Example: [A, B] becomes [A, B, A].
      Coordinate2[] padded = new Coordinate2[3];

      for(int i = 0; i < 3; ++i) {
         if(i < points.length) {
            padded[i] = points[i];
         } else {
            padded[i] = points[0];
         }
      }

      return padded;
   }

   // Moves the lowest point to the front and sorts the rest around it.
   private Coordinate2[] sortByAngle(Coordinate2[] points) {
      // Swaps any lower point, or any point with equal y and smaller x, into slot 0; the array is
      // changed in place.
      for(int i = 1; i < points.length; ++i) {
         Coordinate2 point = points[i];
         double y = point.y;
         Coordinate2 lowest = points[0];
         double lowestY = lowest.y;
         if(y < lowestY || y == lowestY && point.x < lowest.x) {
            points[0] = point;
            points[i] = lowest;
         }
      }

      Arrays.sort(points, 1, points.length, new ConvexHull.PolarAngleComparator(points[0]));
      return points;
   }

   // Drops the points that lie inside the ring of extreme points.
   private Coordinate2[] filterInterior(Coordinate2[] points) {
      Coordinate2[] ring = this.computeHullPoints(points);
      if(ring == null) {
         return points;
      } else {
         HashSet set = new HashSet();

         for(int i = 0; i < ring.length; ++i) {
            set.add(ring[i]);
         }

         // Ring points are always kept. Other points are kept only when LineIntersections.isInRing
         // is false for them, and the set merges duplicates.
         for(int i = 0; i < points.length; ++i) {
            if(!LineIntersections.isInRing(points[i], ring)) {
               set.add(points[i]);
            }
         }

         Coordinate2[] result = ElementArrayUtils.toCoordinateArray(set);
         if(result.length < 3) {
            return this.padToThree(result);
         }

         return result;
      }
   }

   public final Geometry2 convexHull() {
      Geometry2 degenerate = this.computeDegenerateHull();
      if(degenerate != null) {
         return degenerate;
      } else {
         Coordinate2[] points;
         // The threshold is exclusive: exactly 50 coordinates still go straight to the scan as
         // distinct points.
         if(this.coords.length > 50) {
            points = this.filterInterior(this.coords);
         } else {
            points = distinctUpTo(this.coords, -1);
         }

         this.sortByAngle(points);
         return this.createHullGeometry(this.toArray(this.buildHullStack(points)));
      }
   }

   public final Coordinate2[] toArray(Stack<Coordinate2> stack) {
      Coordinate2[] result = new Coordinate2[stack.size()];

      for(int i = 0; i < stack.size(); ++i) {
         result[i] = stack.get(i);
      }

      return result;
   }

   public static class PolarAngleComparator implements Comparator {
      private Coordinate2 origin;

      public PolarAngleComparator(Coordinate2 origin) {
         this.origin = origin;
      }

      private static int compareAngle(Coordinate2 origin, Coordinate2 p, Coordinate2 q) {
         // Orientation index 1 returns 1 and -1 returns -1; collinear points fall back to y, then
         // x. Example with origin (0,0): p (2,0) and q (1,0) tie on y, and px > qx returns 1.
         int orientation = OrientationMath.orientationIndex(origin, p, q);
         if(orientation == 1) {
            return 1;
         }

         if(orientation == -1) {
            return -1;
         }

         double py = p.y;
         double qy = q.y;
         if(py > qy) {
            return 1;
         }

         if(py < qy) {
            return -1;
         }

         double px = p.x;
         double qx = q.x;
         if(px > qx) {
            return 1;
         }

         if(px < qx) {
            return -1;
         }

         return 0;
      }

      public final int comparePoints(Coordinate2 p, Coordinate2 q) {
         return compareAngle(this.origin, p, q);
      }

      @Override
      public final int compare(Object first, Object second) {
         return compareAngle(this.origin, (Coordinate2)first, (Coordinate2)second);
      }
   }
}
