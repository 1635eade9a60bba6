package unnamed;

/**
 * An envelope which limits the rectilinear {@link Envelope2} with additional
 * diagonal dimensions, forming an octagon.
 */
public class Envelope {

  /**
   * Moving a diagonal side x+y=c outward by d shifts c by d*sqrt(2); e.g. d=1 shifts it by about
   * 1.414.
   */
  private static double SQRT2 = Math.sqrt(2);
  
  /**
   * NaN in minX alone marks the null envelope; the other seven bounds are ignored until the first
   * point is added.
   */
  private double minX = Double.NaN;
  private double maxX;
  private double minY;
  private double maxY;
  /**
   * Sum bounds limit x+y and diff bounds limit x-y, giving the four diagonal sides of the octagon.
   */
  private double minSum;
  private double maxSum;
  private double minDiff;
  private double maxDiff;

  /**
   * Creates an envelope initialized from a {@link Coordinate2}.
   * 
   * @param p
   *          the coordinate to initialize the envelope with
   */
  public Envelope(Coordinate2 p) {
    expandToIncludeCoordinate(p);
  }

  /**
   * Creates a null envelope.
   */
  public Envelope() {}

  /**
   * Creates an envelope initialized from an {@link Envelope2}.
   * 
   * @param env the envelope to initialize from
   */
  public Envelope(Envelope2 env) {
    expandToIncludeBox(env);
  }

  /**
   * Creates an envelope initialized from another <code>Envelope</code>.
   * 
   * @param env the envelope to initialize from
   */
  public Envelope(Envelope env) {
    expandToIncludeEnvelope(env);
  }
  
  /**
   * Creates an envelope initialized from a {@link Geometry2}.
   * 
   * @param geom the Geometry to initialize from
   */
  public Envelope(Geometry2 geom) {
    expandToIncludeGeometry(geom);
  }

  /**
   * Creates an envelope initialized from two {@link Coordinate2}s.
   * 
   * @param p1 a coordinate
   * @param p2 another coordinate
   */
  public Envelope(Coordinate2 p1, Coordinate2 p2) {
    expandToIncludeCoordinate(p1);
    expandToIncludeCoordinate(p2);
  }

  private static double add(double d1, double d2) {
    return d1 + d2;
  }

  private static double subtract(double d1, double d2) {
    return d1 - d2;
  }

  /**
   * A null envelope counts as consistent. Otherwise any min above its max means the region is
   * empty.
   */
  private boolean isConsistent() {
    if (Double.isNaN(minX))
      return true;
    return minX <= maxX && minY <= maxY && minSum <= maxSum && minDiff <= maxDiff;
  }

  /**
   * Computes the octagonal hull of a geometry.
   * 
   * @param geom the input geometry
   * @return a Geometry which is the octagonal hull
   */
  public static Geometry2 octagonOf(Geometry2 geom) {
    Envelope env = new Envelope(geom);
    return env.toGeometry(geom.getFactory());
  }

  /**
   * Returns true if this contains the other
   * 
   * @param other the envelope to test
   * 
   * @return true if the other <code>Envelope</code> is contained in this one
   */
  public final boolean containsEnvelope(Envelope other) {
    // If either side is null, the result is false, even for a null other.
    if (Double.isNaN(minX)) return false;
    if (Double.isNaN(other.minX)) return false;
    return
      other.minX >= minX
      && other.maxX <= maxX
      && other.minY >= minY
      && other.maxY <= maxY
      && other.minSum >= minSum
      && other.maxSum <= maxSum
      && other.minDiff >= minDiff
      && other.maxDiff <= maxDiff;
  }
  
  /**
   * Expands this envelope by the amount defined by the distance value for all dimensions.
   * 
   * @param distance
   *          the value to expand the Envelope by
   */
  public final void expandBy(double distance) {
    if (Double.isNaN(minX))
      return;
    double diagDist = SQRT2 * distance;
    minX = subtract(minX, distance);
    maxX = add(maxX, distance);
    minY = subtract(minY, distance);
    maxY = add(maxY, distance);
    minSum = subtract(minSum, diagDist);
    maxSum += diagDist;
    minDiff = subtract(minDiff, diagDist);
    maxDiff += diagDist;
    // A negative distance can push mins past maxes; the envelope then becomes null instead of
    // holding inverted bounds.
    if (! isConsistent()) {
      minX = Double.NaN;
    }
  }

  /**
   * Expands this envelope to include the supplied (x, y) ordinates.
   * @param x the x-ordinate to include
   * @param y the y-ordinate to include
   * @return this envelope
   */
  public final Envelope expandToIncludeXY(double x, double y) {
    // E.g. (1, 2) gives sum 3 and diff -1. The first point sets all eight bounds to itself.
    final double sum = add(x, y);
    final double diff = subtract(x, y);
    
    if (Double.isNaN(minX)) {
      minX = x;
      maxX = x;
      minY = y;
      maxY = y;
      minSum = sum;
      maxSum = sum;
      minDiff = diff;
      maxDiff = diff;
      return this;
    }
    if (x < minX) minX = x;
    if (x > maxX) maxX = x;
    if (y < minY) minY = y;
    if (y > maxY) maxY = y;
    if (sum < minSum) minSum = sum;
    if (sum > maxSum) maxSum = sum;
    if (diff < minDiff) minDiff = diff;
    if (diff > maxDiff) maxDiff = diff;
    return this;
  }

  /**
   * Expands this envelope to include a given {@link Coordinate2}.
   * @param p the coordinate to include
   */
  public final Envelope expandToIncludeCoordinate(Coordinate2 p) {
    expandToIncludeXY(p.x, p.y);
    return this;
  }

  /**
   * Expands this envelope to include a given {@link CoordinateSequence}.
   * @param seq the sequence to include
   */
  public final Envelope expandToIncludeSequence(CoordinateSequence seq) {
    for (int i = 0; i < seq.size(); i++)
      expandToIncludeXY(seq.getX(i), seq.getY(i));
    return this;
  }

  /**
   * Expands this envelope to include the corners of a given {@link Envelope2}.
   * @param env Envelope2 to include
   */
  public final Envelope expandToIncludeBox(Envelope2 env) {
    // All four corners are needed because the sum and diff extremes sit at different corners, e.g.
    // min sum at (minX, minY) and max diff at (maxX, minY).
    expandToIncludeXY(env.getMinX(), env.getMinY());
    expandToIncludeXY(env.getMinX(), env.getMaxY());
    expandToIncludeXY(env.getMaxX(), env.getMinY());
    expandToIncludeXY(env.getMaxX(), env.getMaxY());
    return this;
  }

  /**
   * Expands this envelope to include another <code>Envelope</code>.
   * @param env the envelope to include. If it is null, no expansion is done.
   */
  public final Envelope expandToIncludeEnvelope(final Envelope env) {
    // An argument with NaN minX leaves this unchanged. A null receiver copies all eight bounds.
    if (Double.isNaN(env.minX))
      return this;
    if (Double.isNaN(minX)) {
      minX = env.minX;
      maxX = env.maxX;
      minY = env.minY;
      maxY = env.maxY;
      minSum = env.minSum;
      maxSum = env.maxSum;
      minDiff = env.minDiff;
      maxDiff = env.maxDiff;
      return this;
    }
    if (env.minX < minX) minX = env.minX;
    if (env.maxX > maxX) maxX = env.maxX;
    if (env.minY < minY) minY = env.minY;
    if (env.maxY > maxY) maxY = env.maxY;
    if (env.minSum < minSum) minSum = env.minSum;
    if (env.maxSum > maxSum) maxSum = env.maxSum;
    if (env.minDiff < minDiff) minDiff = env.minDiff;
    if (env.maxDiff > maxDiff) maxDiff = env.maxDiff;
    return this;
  }
  
  /**
   * Expands this envelope to include the coordinates of a given {@link Geometry2}.
   * @param geom Geometry to include
   */
  public final void expandToIncludeGeometry(Geometry2 geom) {
    // Only LineString2 and Point2 components add coordinates; see EnvelopeExpander.
    geom.apply(new EnvelopeExpander(this));
  }

  public final double getMaxSum() {
    return maxSum;
  }

  public final double getMaxDiff() {
    return maxDiff;
  }

  public final double getMaxX() {
    return maxX;
  }

  public final double getMaxY() {
    return maxY;
  }

  public final double getMinSum() {
    return minSum;
  }

  public final double getMinDiff() {
    return minDiff;
  }

  public final double getMinX() {
    return minX;
  }

  public final double getMinY() {
    return minY;
  }

  /**
   * Tests if the value of a {@link Coordinate2} lies within or on the envelope.
   * 
   * @param p the point to be tested
   * @return true if the point is covered by this envelope
   */
  public final boolean containsPoint(Coordinate2 p) {
    if (Double.isNaN(minX)) return false;
    // The box sides are tested first; sum and diff are computed only for points inside the box.
    if (minX > p.x) return false;
    if (maxX < p.x) return false;
    if (minY > p.y) return false;
    if (maxY < p.y) return false;

    final double sum = add(p.x, p.y);
    final double diff = subtract(p.x, p.y);
    
    if (minSum > sum) return false;
    if (maxSum < sum) return false;
    if (minDiff > diff) return false;
    if (maxDiff < diff) return false;
    return true;
  }

  /**
   * Check if the region defined by <code>other</code>
   * overlaps (intersects) the region of this <code>Envelope</code>.
   *
   * @param other the <code>Envelope</code> which this <code>Envelope</code> is
   *          being checked for overlapping
   * @return <code>true</code> if the <code>Envelope</code>s overlap
   */
  public final boolean intersects(Envelope other) {
    if (Double.isNaN(minX)) return false;
    if (Double.isNaN(other.minX)) return false;
    if (minX > other.maxX) return false;
    if (maxX < other.minX) return false;
    if (minY > other.maxY) return false;
    if (maxY < other.minY) return false;
    if (minSum > other.maxSum) return false;
    if (maxSum < other.minSum) return false;
    if (minDiff > other.maxDiff) return false;
    if (maxDiff < other.minDiff) return false;
    return true;
  }

  /**
   * Return <tt>true</tt> if this envelope is null.
   * 
   * @return <tt>true</tt> if this envelope is null.
   */
  public final boolean isNull() {
    return Double.isNaN(minX);
  }

  /**
   * Make this envelope null.
   */
  public final void setNull() {
    minX = Double.NaN;
  }

  /**
   * Convert envelope to an octagonal convex geometry.
   *
   * @param f the factory used to create the geometry
   * @return a point, a line string or a polygon covering this envelope
   */
  public final Geometry2 toGeometry(GeometryFactory f) {
    if (Double.isNaN(minX)) {
      return f.createEmpty();
    }
    
    // Each corner is where a box side meets a diagonal, e.g. x=minX with x+y=minSum gives
    // y=minSum-minX.
    Coordinate2[] pts = new Coordinate2[] {
        new Coordinate2(minX, minSum - minX),
        new Coordinate2(minX, minX - minDiff),
        new Coordinate2(maxX, maxX - maxDiff),
        new Coordinate2(maxX, maxSum - maxX),
        new Coordinate2(minSum - minY, minY),
        new Coordinate2(maxDiff + minY, minY),
        new Coordinate2(maxY + minDiff, maxY),
        new Coordinate2(maxSum - maxY, maxY),
    };
    
    // Corners are rounded to the factory's precision model before they go into the builder.
    PrecisionModel cs = f.getPrecisionModel();
    cs.makePrecise(pts[0]);
    cs.makePrecise(pts[1]);
    cs.makePrecise(pts[2]);
    cs.makePrecise(pts[3]);
    cs.makePrecise(pts[4]);
    cs.makePrecise(pts[5]);
    cs.makePrecise(pts[6]);
    cs.makePrecise(pts[7]);

    // Added clockwise from the lower-left: left side, top, right side, bottom.
    CoordinateSequenceBuilder b = new CoordinateSequenceBuilder(0);
    b.addCoordinate(pts[0], false);
    b.addCoordinate(pts[1], false);
    b.addCoordinate(pts[6], false);
    b.addCoordinate(pts[7], false);
    b.addCoordinate(pts[3], false);
    b.addCoordinate(pts[2], false);
    b.addCoordinate(pts[5], false);
    b.addCoordinate(pts[4], false);
    
    // These size tests assume coincident corners collapse when added, so one entry is a point and
    // two are a segment.
    if (b.size() == 1) {
      return f.createPoint(pts[0]);
    }
    if (b.size() == 2) {
      return f.h(b.toCoordinateArray());
    }
    // The ring is closed by repeating the first corner.
    b.addCoordinate(pts[0], false);
    return f.createPolygon(f.createLinearRing(b.toCoordinateArray()));
  }
  
  /**
   * Expands an envelope by the coordinates of the line strings and points
   * it is applied to.
   */
  public static class EnvelopeExpander implements GeometryFilter {
    Envelope envelope;
    
    public EnvelopeExpander(Envelope env) {
      this.envelope = env;
    }

    @Override
    public final void filter(Geometry2 geom) {
      if (geom instanceof LineString2) {
        CoordinateSequence seq = ((LineString2) geom).getCoordinateSequence();
        envelope.expandToIncludeSequence(seq);
      }
      else if (geom instanceof Point2) {
        CoordinateSequence seq = ((Point2) geom).getCoordinateSequence();
        envelope.expandToIncludeSequence(seq);
      }
    }
  }
}
