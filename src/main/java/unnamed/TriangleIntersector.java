package unnamed;

/**
 * Computes the intersection between two line segments of {@link Coordinate2}s
 * and classifies the intersection that is found.
 * <p>
 * {@link Coordinate2}s may have a third ordinate, Z, which will be interpolated for any
 * intersection point, both for proper and collinear intersections. An interpolated Z 
 * value will be termed the <I>Z-intersection</I> value in the following.
 */
public class TriangleIntersector extends LayoutContext 
{

  /**
   * Neither constructor sets any state here; the int argument of the second one is not used.
   */
  public TriangleIntersector() 
  {
  }

  public TriangleIntersector(int i) 
  {
  }
  
  /**
   * Copies a point p, using its own Z value or one interpolated along q0-q1.
   * @param p
   * @param q0
   * @param q1
   * @return a copy of p, with Z value
   */
  private static Coordinate2 projectOnto(Coordinate2 p, Coordinate2 q0, Coordinate2 q1) {
    // A Z is interpolated along q0-q1 only when p has none (NaN). The result can still be NaN if
    // neither endpoint has Z, and withValue then leaves Z unset.
    double pz = valueOr(p, q0, q1);
    return withValue(p, pz);
  }
  
  
  /**
   * Computes the intersection point of two segments.
   * If the computed point lies outside the envelopes of the segments,
   * the endpoint nearest to the other segment is used instead.
   * 
   * @param p1
   * @param p2
   * @param q1
   * @param q2
   * @return the intersection point
   */
  private Coordinate2 refinePoint(Coordinate2 p1, Coordinate2 p2, Coordinate2 q1, Coordinate2 q2) {
    // The computed point can fall outside the envelopes held in bounds, so it is checked and
    // replaced by the nearest endpoint if needed. bounds is not derived from the arguments here
    // and must already describe this pair.
    Coordinate2 intPt = computeCandidate(p1, p2, q1, q2);
    
    if (!isWithinBounds(intPt))
      intPt = pickNearestVertex(p1, p2, q1, q2).copy();

    // The listener sees the final point, after any replacement.
    if (listener != null)
      listener.accept(intPt);

    return intPt;

  }
  
  private Coordinate2 computeCandidate(Coordinate2 p1, Coordinate2 p2, Coordinate2 q1, Coordinate2 q2) {
    Coordinate2 c = SegmentIntersector.segmentIntersection(p1, p2, q1, q2);
    // A null result from segmentIntersection is answered with the nearest endpoint, so callers get
    // a vertex instead of null.
    if (c == null) {
      return pickNearestVertex(p1, p2, q1, q2);
    }
    return c;
  }

  private boolean isWithinBounds(Coordinate2 c) {
    Envelope2 envp = new Envelope2(bounds[0][0], bounds[0][1]);
    Envelope2 envq = new Envelope2(bounds[1][0], bounds[1][1]);
    return envp.contains(c)
        && envq.contains(c);
  }
  
  /**
   * Each endpoint is measured against the other segment. Strict comparisons keep the earlier
   * vertex on ties, in the order p0, p1, q0, q1.
   */
  private static Coordinate2 pickNearestVertex(Coordinate2 p0, Coordinate2 p1, Coordinate2 q0, Coordinate2 q1) {
    double min = Distances.pointToSegment(p0, q0, q1);
    Coordinate2 nearestPt = p0;
    double dist = Distances.pointToSegment(p1, q0, q1);
    if (dist < min) {
      min = dist;
      nearestPt = p1;
    }
    dist = Distances.pointToSegment(q0, p0, p1);
    if (dist < min) {
      min = dist;
      nearestPt = q0;
    }
    dist = Distances.pointToSegment(q1, p0, p1);
    if (dist < min) {
      nearestPt = q1;
    }
    return nearestPt;
  }

  /**
   * Gets the Z value of a {@link Coordinate2}, 
   * or the Z value of the fallback if the provided {@link Coordinate2} does not have
   * a Z value
   * 
   * @param p
   * @param fallback
   * @return the Z ordinate of p, or of the fallback if p has no Z value
   */
  private static double valueOrFallback(Coordinate2 p, Coordinate2 fallback) {
    double z = p.getZ();
    // NaN marks a missing Z.
    if (Double.isNaN(z))
      return fallback.getZ();
    return z;
  }
  
  /**
   * Gets the Z value of a {@link Coordinate2}, 
   * or Z interpolated along the segment q1-q2
   * if the {@link Coordinate2} does not have
   * a Z value.
   * 
   * @param p
   * @param q1
   * @param q2
   * @return the Z ordinate or interpolated Z ordinate
   */
  private static double valueOr(Coordinate2 p, Coordinate2 q1, Coordinate2 q2) {
    double z = p.getZ();
    if (!Double.isNaN(z)) 
      return z;
    return interpolateValue(p, q1, q2);
  }
  
  /**
   * Interpolates a Z value for a {@link Coordinate2} which lies on the segment q1-q2
   * linearly from the endpoint Z values.
   * If one endpoint has no Z value, the other one is used.
   * 
   * @param p
   * @param q1
   * @param q2
   * @return the interpolated Z ordinate or NaN
   */
  private static double interpolateValue(final Coordinate2 p, final Coordinate2 q1, final Coordinate2 q2) {
    double v_q1 = q1.getZ();
    double v_q2 = q2.getZ();
    /*
     * Interpolate Z linearly from the endpoint Z values.  
     * If one has no Z value, it is ignored.
     */
    if (Double.isNaN(v_q1))
      return v_q2;
    if (Double.isNaN(v_q2))
      return v_q1;
    
    // Exact endpoint hits return that endpoint's Z directly, without the square-root ratio below.
    if (p.equals2D(q1))
      return v_q1;
    if (p.equals2D(q2))
      return v_q2;

    double dz = v_q2 - v_q1;
    // Equal endpoint Z values need no interpolation.
    if (dz == 0.0)
      return v_q1;

    /*
     * interpolate Z from the q1 and q2 Z values
     */
    double dxq = q2.x - q1.x;
    // The fraction is the distance ratio |p-q1| / |q2-q1|, which matches linear interpolation only
    // when p lies on the segment. Example: q1=(0,0) with Z=10, q2=(4,0) with Z=20, p=(1,0):
    // sqrt(1/16)=0.25, so Z = 10 + 0.25*10 = 12.5.
    double dyq = q2.y - q1.y;
    double dxp = p.x - q1.x;
    double dyp = p.y - q1.y;

    // offsets the Z value by the fraction of the total Z depending on how far away from q1 the intersection point is
    double intZ = Math.sqrt((dyp * dyp + dxp * dxp) / (dyq * dyq + dxq * dxq)) * dz + v_q1;
    return intZ;
  }
  
  /**
   * Averages the Z values interpolated along both segments, ignoring NaN values.
   * 
   * @param isect
   * @param p1
   * @param p2
   * @param q1
   * @param q2
   * @return the averaged Z value, or NaN
   */
  private static double averageInterpolated(Coordinate2 isect, Coordinate2 p1, Coordinate2 p2, 
      Coordinate2 q1, Coordinate2 q2) {
    double z1 = interpolateValue(isect, p1, p2);
    double z2 = interpolateValue(isect, q1, q2);
    // A NaN estimate from either segment is ignored; the result is NaN only when neither segment
    // yields a Z.
    if (Double.isNaN(z1))
      return z2;
    if (Double.isNaN(z2))
      return z1;
    return (z1 + z2) / 2.0;
  }

  /**
   * Computes the intersection points of two collinear segments.
   * 
   * @return the number of intersection points
   */
  private int collectIntersections(Coordinate2 p1, Coordinate2 p2, Coordinate2 q1, Coordinate2 q2) 
  {
    /**
     * The segments intersect in a line segment
     * Check if the segments touch at endpoints
     */
    boolean q1inP = Envelope2.liesOnSegment(p1, p2, q1);
    boolean q2inP = Envelope2.liesOnSegment(p1, p2, q2);
    boolean p1inQ = Envelope2.liesOnSegment(q1, q2, p1);
    boolean p2inQ = Envelope2.liesOnSegment(q1, q2, p2);
    // Containment is tested first, so a segment lying wholly inside the other reports its own two
    // endpoints. The mixed cases below are partial overlaps, reported by the endpoint of each
    // segment that lies inside the other.
    if (q1inP && q2inP) {
      intersectionPoints[0] = withValue(q1, valueOr(q1, p1, p2));
      intersectionPoints[1] = withValue(q2, valueOr(q2, p1, p2));
      return 2;
    } 
    else if (p1inQ && p2inQ) {
      intersectionPoints[0] = withValue(p1, valueOr(p1, q1, q2));
      intersectionPoints[1] = withValue(p2, valueOr(p2, q1, q2));
      return 2;
    }
    else if (q1inP && p1inQ) {
      intersectionPoints[0] = withValue(q1, valueOr(q1, p1, p2));
      intersectionPoints[1] = withValue(p1, valueOr(p1, q1, q2));
      // A count of 1 means the segments only share this endpoint; slot 1 is still written but lies
      // past the count.
      return (q1.equals(p1) && !q2inP && !p2inQ) ? 1 : 2; 
    } 
    else if (q1inP && p2inQ) {
      intersectionPoints[0] = withValue(q1, valueOr(q1, p1, p2));
      intersectionPoints[1] = withValue(p2, valueOr(p2, q1, q2));
      return (q1.equals(p2) && !q2inP && !p1inQ) ? 1 : 2; 
    } 
    else if (q2inP && p1inQ) {
      intersectionPoints[0] = withValue(q2, valueOr(q2, p1, p2));
      intersectionPoints[1] = withValue(p1, valueOr(p1, q1, q2));
      return (q2.equals(p1) && !q1inP && !p2inQ) ? 1 : 2; 
    } 
    else if (q2inP && p2inQ) {
      intersectionPoints[0] = withValue(q2, valueOr(q2, p1, p2));
      intersectionPoints[1] = withValue(p2, valueOr(p2, q1, q2));
      return (q2.equals(p2) && !q1inP && !p1inQ) ? 1 : 2; 
    }
    // None of the four endpoints lies on the other segment.
    return 0;
  }

  /**
   * Creates a new {@link Coordinate2} with the same value as a provided {@link Coordinate2}.
   * 
   * @param p
   * @return a copy of the {@code Coordinate2} passed in
   */
  private static Coordinate2 copyOf(Coordinate2 p) {
    return p.copy();
  }
  
  /**
   * Creates a copy of a provided {@link Coordinate2}
   * with the given Z value.
   *   
   * @param p
   * @param zValue
   * @return a copy of the {@code Coordinate2} passed in with the provided Z value, if a non NaN value
   */
  private static Coordinate2 withValue(Coordinate2 p, double zValue) {
    /**
     * The Z value is only set if it is not NaN
     * and the copied coordinate passes the validity check.
     */
    Coordinate2 p2 = p.copy();
    // Z is set only for a non-NaN value on a copy that passes CoordinateChecks; otherwise the copy
    // keeps p's Z.
    if ((!Double.isNaN(zValue)) && CoordinateChecks.isValid(p2)) {
      p2.setZ(zValue);
    }
    return p2;
  }
  
  
  /**
   * Computes the intersection of segments p1-p2 and q1-q2.
   *
   * @return the number of intersection points found
   */
  @Override
  public final int computeIntersection(Coordinate2 p1, Coordinate2 p2, Coordinate2 q1, Coordinate2 q2) 
  {    
    // Reset before any early return so that a result of 0 never carries a stale proper flag.
    isProper = false;

    // Disjoint envelopes rule out an intersection before any orientation test.
    if (!Envelope2.envelopesIntersect(p1, p2, q1, q2)) {
      return 0;
    }

    // now both envelopes definitely intersect

    // orientation of q1 and q2 relative to segment p1-p2
    int p1_q1q2 = SegmentIntersector.orientation(p1, p2, q1);
    int p2_q1q2 = SegmentIntersector.orientation(p1, p2, q2);

    /** If the points of one segment lie all on the same side of the other segment, there is no intersection */
    if ((p1_q1q2 > 0 && p2_q1q2 > 0) || (p1_q1q2 < 0 && p2_q1q2 < 0)) {
      return 0;
    }

    // orientation of p1 and p2 relative to segment q1-q2
    int q1_p1p2 = SegmentIntersector.orientation(q1, q2, p1);
    int q2_p1p2 = SegmentIntersector.orientation(q1, q2, p2);

    // Both endpoints strictly on one side of the other segment's line means no intersection; zero
    // orientations pass through as touches.
    if ((q1_p1p2 > 0 && q2_p1p2 > 0) || (q1_p1p2 < 0 && q2_p1p2 < 0)) {
      return 0;
    }

    // Collinear only if all four orientations are zero; any nonzero one leaves exactly one meeting
    // point.
    boolean collinear = (p1_q1q2 == 0 && p2_q1q2 == 0) && (q1_p1p2 == 0 && q2_p1p2 == 0);
    if (collinear) {
      return collectIntersections(p1, p2, q1, q2);
    }

    /**
     * At this point we know that there is a single intersection point (since the lines are not collinear).
     *
     * For a proper crossing the point is computed and its Z value is averaged from both segments.
     * Otherwise the point is an endpoint of one segment: its own Z value is used,
     * or one interpolated along the other segment.
     */
    double intZ = Double.NaN;
    Coordinate2 intersectionPoint = null;

    // All four orientations nonzero means the segments cross in their interiors.
    if (p1_q1q2 != 0 && p2_q1q2 != 0 && q1_p1p2 != 0 && q2_p1p2 != 0) {
      /**
       * Proper crossing
       */
      isProper = true;

      // get the intersection point
      intersectionPoint = refinePoint(p1, p2, q1, q2);
      intZ = averageInterpolated(intersectionPoint, p1, p2, q1, q2);
    } 
    else {
      /*
       * Touching intersection, check if it is an endpoint touching an endpoint.
       * The endpoint's own Z value is used, falling back to the other endpoint's.
       */
      isProper = false;
      // Shared endpoints are matched before the on-segment cases, so the Z comes from the
      // endpoints themselves and never from interpolation.
      if (p1.equals2D(q1)) {
        intersectionPoint = p1;
        intZ = valueOrFallback(p1, q1);
      } 
      else if (p1.equals2D(q2)) {
        intersectionPoint = p1;
        intZ = valueOrFallback(p1, q2);
      } 
      else if (p2.equals2D(q1)) {
        intersectionPoint = p2;
        intZ = valueOrFallback(p2, q1);
      } 
      else if (p2.equals2D(q2)) {
        intersectionPoint = p2;
        intZ = valueOrFallback(p2, q2);
      } 
      /*
       * Handle touch where an endpoint lies exactly on the other segment:
       * use its Z value or interpolate one along that segment.
       */
      else if (p1_q1q2 == 0) {
        // p1_q1q2 holds the orientation of q1 against p1-p2, so zero puts q1 on that segment; the
        // same pairing holds for the three cases below.
        intersectionPoint = q1;
        intZ = valueOr(q1, p1, p2);
      } 

      else if (p2_q1q2 == 0) {
        intersectionPoint = q2;
        intZ = valueOr(q2, p1, p2);
      } 
      else if (q1_p1p2 == 0) {
        intersectionPoint = p1;
        intZ = valueOr(p1, q1, q2);
      } 
      else if (q2_p1p2 == 0) {
        intersectionPoint = p2;
        intZ = valueOr(p2, q1, q2);
      }
    }
    // The point is stored through withValue, which attaches Z only when it is not NaN.
    intersectionPoints[0] = withValue(intersectionPoint, intZ);
    return 1;
    
  }
  
  @Override
  public final void computeCollinear(Coordinate2 p, Coordinate2 q1, Coordinate2 q2) {
    // Sets result instead of returning it. p must lie on q1-q2 and be collinear in both
    // directions. Only an interior point counts as proper; an endpoint match gives result 1 with
    // isProper false.
    isProper = false;

    // Check whether p lies on the segment q1-q2
    if (Envelope2.liesOnSegment(q1, q2, p)
          && SegmentIntersector.orientation(q1, q2, p) == 0 &&
          SegmentIntersector.orientation(q2, q1, p) == 0) {
        isProper = true;
        // an intersection at an endpoint is not proper
        if (p.equals(q1) || p.equals(q2))  isProper = false;
        result = 1;
        return;
    }
    result = 0;
  }




}
