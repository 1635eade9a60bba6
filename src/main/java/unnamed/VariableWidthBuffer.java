/*
 * Builds a buffer polygon around a line whose width varies along it, because every vertex carries
 * its own radius. buildResult treats each segment as two circles at its ends, joins them with
 * their outer tangents and the arcs between, and unions all those hulls. The static entry points
 * first produce the per-vertex radii: interpolated from start to end, ramped through a middle
 * value, or taken as given. The constructor only checks that there is one radius per vertex.
 */
package unnamed;

import java.util.ArrayList;

public class VariableWidthBuffer
{
   private static final double EPSILON = 1.0E-6D;
   private static final double PI_OVER_2 = Math.PI / 2.0D;
   private static final int INITIAL_ARC_COUNT = 4;
   /**
    * Arc points per quarter turn; 8 gives a step of π/16 and 32 points per full circle.
    */
   private int segmentsPerQuadrant;
   private LineString2 line;
   private double[] distances;
   private GeometryFactory2 factory;
   
   public VariableWidthBuffer(Geometry2 geometry, double[] distances)
   {
      this.segmentsPerQuadrant = 8;
      this.line = (LineString2)geometry;
      this.distances = distances;
      this.factory = geometry.getFactory();
      if(distances.length != this.line.getNumPoints())
      {
         Logger2.fail("Number of distances is not equal to number of vertices");
         // Construction ends here on a count mismatch, so later methods can index distances by
         // vertex.
         throw null;
      }
   }
   
   public static Geometry2 bufferLinear(Geometry2 geometry, double d1, double d2)
   {
      double[] distances = linearDistances((LineString2)geometry, d1, d2);
      return (new VariableWidthBuffer(geometry, distances)).buildResult();
   }
   
   public static Geometry2 bufferSymmetric(Geometry2 geometry, double d1, double d2, double d3)
   {
      double[] distances = symmetricDistances((LineString2)geometry, d1, d2, d3);
      return (new VariableWidthBuffer(geometry, distances)).buildResult();
   }
   
   public static Geometry2 bufferPerVertex(Geometry2 geometry, double[] distances)
   {
      return (new VariableWidthBuffer(geometry, distances)).buildResult();
   }
   
   private double angleAt(int index)
   {
      return (double)index * (PI_OVER_2 / (double)this.segmentsPerQuadrant);
   }
   
   private int indexOf(double angle)
   {
      // Truncating inverse of angleAt: an angle of 1.0 divided by π/16 (about 0.196) is 5.09,
      // which gives index 5.
      return (int)(angle / (PI_OVER_2 / (double)this.segmentsPerQuadrant));
   }
   
   private Polygon2 circleAround(Coordinate2 pt0, double r)
   {
      if (r <= 0.0D)
         return null;
      int arcs = 4 * this.segmentsPerQuadrant;
      Coordinate2[] arr = new Coordinate2[arcs + 1];
      double t = 1.5707963267948966D / (double)this.segmentsPerQuadrant;
      
      for(int i = 0; i < arcs; ++i)
         arr[i] = pointOnCircle(pt0, r, (double)i * t);
      
      // Repeats the first point to close the ring: 32 arc points, starting at angle 0, plus one.
      arr[arcs] = arr[0].copy();
      return this.factory.createPolygon(arr);
   }
   
   private static int indexAtLength(Coordinate2[] coordinates, double length)
   {
      double d = 0.0D;
      
      for(int i = 1; i < coordinates.length; ++i)
      {
         d += coordinates[i].distance(coordinates[i - 1]);
         // Returns the first vertex whose running length exceeds length. For legs 3, 4, 5 and
         // length 6 the sums are 3, then 7, so the result is index 2; if length is never exceeded,
         // the last vertex is returned.
         if (d > length)
            return i;
      }
      
      return coordinates.length - 1;
   }
   
   private static double[] linearDistances(LineString2 line, double startDistance, double endDistance)
   {
      // Negative inputs are taken as their magnitudes; the two ends are set directly, and only
      // interior vertices are interpolated.
      startDistance = Math.abs(startDistance);
      endDistance = Math.abs(endDistance);
      int n = line.getNumPoints();
      double[] distances = new double[n];
      distances[0] = startDistance;
      distances[n - 1] = endDistance;
      double total = line.getLength();
      Coordinate2[] coordinates = line.getCoordinates();
      double d = 0.0D;
      
      for(int i = 1; i < n - 1; ++i)
      {
         d += coordinates[i].distance(coordinates[i - 1]);
         // ratio is the share of the whole length reached at vertex i, and it drives the
         // interpolation between the two end radii.
         double ratio = d / total;
         distances[i] = ColorResolversKt.interpolate(endDistance, startDistance, ratio, startDistance);
      }
      
      return distances;
   }
   
   private static double[] symmetricDistances(LineString2 line, double startDistance, double midDistance, double endDistance)
   {
      startDistance = Math.abs(startDistance);
      midDistance = Math.abs(midDistance);
      endDistance = Math.abs(endDistance);
      int n = line.getNumPoints();
      double[] distances = new double[n];
      distances[0] = startDistance;
      distances[n - 1] = endDistance;
      Coordinate2[] coordinates = line.getCoordinates();
      // Vertices up to midIndex ramp from start to mid, and the rest ramp from mid to end. For
      // legs 3, 4, 5 with radii 1, 3, 1: midIndex is 2 and total1 is 7, so vertex 1 gets 1 + 2·3/7
      // ≈ 1.86, vertex 2 gets exactly 3, and the last vertex keeps 1.
      int midIndex = indexAtLength(coordinates, line.getLength() / 2.0D);
      double r1 = midDistance - startDistance;
      double r2 = endDistance - midDistance;
      double total1 = segmentLength(coordinates, 0, midIndex);
      double d1 = 0.0D;
      
      int n2;
      for(n2 = 1; n2 <= midIndex; ++n2)
      {
         d1 += coordinates[n2].distance(coordinates[n2 - 1]);
         double ratio = d1 / total1;
         distances[n2] = ratio * r1 + startDistance;
      }
      
      double total2 = segmentLength(coordinates, midIndex, coordinates.length - 1);
      double d2 = 0.0D;
      
      for(n2 = midIndex + 1; n2 < n - 1; ++n2)
      {
         d2 += coordinates[n2].distance(coordinates[n2 - 1]);
         double ratio = d2 / total2;
         distances[n2] = ratio * r2 + midDistance;
      }
      
      return distances;
   }
   
   private static double segmentLength(Coordinate2[] coordinates, int startIndex, int lastIndex)
   {
      double d = 0.0D;
      
      for(int i = startIndex + 1; i <= lastIndex; ++i)
         d += coordinates[i].distance(coordinates[i - 1]);
      
      return d;
   }
   
   // Returns null when one circle lies inside the other and no outer tangent exists
   private static Segment2 tangentLines(Coordinate2 pt0, double r0, Coordinate2 pt1, double r1)
   {
      // Solves only with r0 ≤ r1; when the first radius is larger, it swaps the circles and
      // reverses the result so the segment's start still touches pt0.
      if (r0 > r1)
      {
         Segment2 tang = tangentLines(pt1, r1, pt0, r0);
         return new Segment2(tang.end, tang.start);
      }
      else
      {
         double x0 = pt0.x;
         double y0 = pt0.y;
         double x1 = pt1.x;
         double y1 = pt1.y;
         double dy = y1 - y0;
         double dx = x1 - x0;
         double segmentAngle = -Math.atan2(dy, dx);
         double distance = Math.sqrt(dy * dy + dx * dx);
         // asin gives NaN once |r1 − r0| exceeds the centre distance, and also for coincident
         // centres, which is the containment case returned as null.
         double sinAlpha = (r1 - r0) / distance;
         double alpha = Math.asin(sinAlpha);
         if (Double.isNaN(alpha))
            return null;
         else
         {
            // Both touch points sit at the same angle from their own centre. For centres (0,0) and
            // (10,0) with radius 1: segmentAngle is 0, alpha is 0 and tangentAngle is π/2, giving
            // the segment from (0,1) to (10,1).
            double tangentAngle = PI_OVER_2 - (segmentAngle - alpha);
            double xa = x0 + r0 * Math.cos(tangentAngle);
            double ya = y0 + r0 * Math.sin(tangentAngle);
            double xb = x1 + r1 * Math.cos(tangentAngle);
            double yb = y1 + r1 * Math.sin(tangentAngle);
            return new Segment2(xa, ya, xb, yb);
         }
      }
   }
   
   private static Coordinate2 pointOnCircle(Coordinate2 pt0, double radius, double angle)
   {
      // clampToUnit snaps a cosine or sine within 1e-6 of -1, 0 or 1 to that value, so points on
      // the axes are exact; cos(π/2) becomes 0 instead of a tiny residue.
      double x = pt0.x + radius * clampToUnit(Math.cos(angle));
      double y = pt0.y + radius * clampToUnit(Math.sin(angle));
      return new Coordinate2(x, y);
   }
   
   private static double clampToUnit(double a)
   {
      if (a > 0.999999D)
         return 1.0D;
      else if (a < -0.999999D)
         return -1.0D;
      else
         return Math.abs(a) < 1.0E-6D ? 0.0D : a;
   }
   
   private void appendArc(Coordinate2 pt0, double radius, Coordinate2 p1, Coordinate2 p2, CoordinateSequenceBuilder s)
   {
      if (radius == 0.0D)
      {
         // A zero radius contributes only the centre point.
         s.add(pt0.copy(), false);
      }
      else
      {
         s.add(p1, false);
         double angle1 = Distance2.angle(pt0, p1);
         double angle2 = Distance2.angle(pt0, p2);
         // Adding a full turn makes angle1 at least angle2, so the index walk below always runs
         // downward from p1's side to p2's.
         if (angle1 < angle2)
            angle1 += Math.PI * 2D;
         
         int i1 = this.indexOf(angle1);
         int i2 = this.indexOf(angle2);
         // Arc points closer than this to either end point are skipped
         double minStartDistance = Math.sin(0.7853981633974483D / (double)this.segmentsPerQuadrant) * (2.0D * radius) / 4.0D;
         int i = i1;
         
         while(i >= i2)
         {
            double angle = this.angleAt(i);
            boolean ok = true;
            Coordinate2 pt = pointOnCircle(pt0, radius, angle);
            // At the two boundary indices a grid point is kept only if it lies on the required
            // side of the line from the centre to that arc end, which stops the arc stepping past
            // p1 or p2.
            if (i == i1 && -1 != Orientation2.orientation(pt0, p1, pt))
               ok = false;
            
            if (i == i2 && 1 != Orientation2.orientation(pt0, p2, pt))
               ok = false;
            
            if (pt.distance(p1) < minStartDistance || pt.distance(p2) < minStartDistance)
               ok = false;
            
            if (ok)
               s.add(pt, false);
            
            --i;
         }
         
         s.add(p2, false);
      }
   }
   
   private Segment2 trimSegment(Segment2 segment, Coordinate2 p0, Coordinate2 p1, double distance)
   {
      Segment2 axis = new Segment2(p0, p1);
      // Mirroring both tangent points across the axis p0–p1 gives the tangent on the other side of
      // the segment.
      Coordinate2 t0 = axis.reflect(segment.start);
      Coordinate2 t1 = axis.reflect(segment.end);
      // With a zero start radius, both tangents meet at p0 itself.
      if (distance == 0.0D)
         t0 = p0.copy();
      
      return new Segment2(t0, t1);
   }
   
   private Polygon2 bufferSegment(Coordinate2 p0, Coordinate2 p1, double r0, double r1)
   {
      // Swaps the ends when needed, so bufferSegmentPair always receives r0 ≤ r1.
      if (r0 <= 0.0D && r1 <= 0.0D)
         return null;
      else
         return r0 > r1 ? this.bufferSegmentPair(p1, p0, r1, r0) : this.bufferSegmentPair(p0, p1, r0, r1);
   }
   
   private Polygon2 bufferSegmentPair(Coordinate2 p0, Coordinate2 p1, double r0, double r1)
   {
      Segment2 tangents = tangentLines(p0, r0, p1, r1);
      // With no outer tangent one circle covers the other, so the larger circle alone is the hull.
      if (tangents == null)
         return r1 > r0 ? this.circleAround(p1, r1) : this.circleAround(p0, r0);
      
      Segment2 trimmedSegment = this.trimSegment(tangents, p0, p1, r0);
      CoordinateSequenceBuilder s = new CoordinateSequenceBuilder(0);
      // Ring order is the arc around p1 from the first tangent's end to the mirrored end, then the
      // arc around p0 from the mirrored start back to the first tangent's start; closeRing then
      // joins the last point to the first.
      this.appendArc(p1, r1, tangents.end, trimmedSegment.end, s);
      this.appendArc(p0, r0, trimmedSegment.start, tangents.start, s);
      s.closeRing();
      Coordinate2[] pts = s.toCoordinateArray();
      return this.factory.createPolygon(pts);
   }
   
   public final Geometry2 buildResult()
   {
      ArrayList parts = new ArrayList();
      Coordinate2[] pts = this.line.getCoordinates();
      
      int i;
      for(i = 1; i < pts.length; ++i)
      {
         double r0 = this.distances[i - 1];
         double r1 = this.distances[i];
         // A segment whose two radii are both zero or negative adds nothing, and a null from
         // bufferSegment is skipped too.
         if (r0 > 0.0D || r1 > 0.0D)
         {
            Polygon2 step = this.bufferSegment(pts[i - 1], pts[i], r0, r1);
            if (step != null)
               parts.add(step);
         }
      }
      
      Geometry2[] geometries = GeometryFactory2.toGeometryArray(parts);
      // The union merges the overlapping hulls of neighbouring segments; an empty union is
      // replaced by the factory's empty geometry.
      Geometry2 result = new GeometryCollection2(geometries, this.factory).union();
      if (result.isEmpty())
         return this.factory.createEmpty();
      else
         return result;
   }
}
