/*
 * Tracks a current point on a line segment, with a lower distance bound called minimum. update
 * clamps a distance, turns it into a fraction of the segment length, and places the point with
 * pointAlong or, counted back from the end, with interpolate. updateToward keeps the given point
 * unless it lies within minimum of either end, in which case it snaps to that fraction.
 */
package unnamed;

public class PathFollower
{
  private LineSegment path;
  private double minimum = 0.0D;
  private Coordinate2 current;
  private double length;
  
  public PathFollower(LineSegment lineSegment)
  {
    this.path = lineSegment;
    this.length = lineSegment.getLength();
  }
  
  private double clampToMinimum(double d)
  {
    if (d < this.minimum) {
      return this.minimum;
    }
    return d;
  }
  
  private static Coordinate2 interpolate(LineSegment lineSegment, double d)
  {
    Coordinate2 coord = new Coordinate2();
    // The fraction is counted from the end: d = 0 gives the end, d = 1 gives the start, and d =
    // 0.25 with x running from 0 to 8 gives 8 - 8 * 0.25 = 6.
    coord.x = (lineSegment.end.x - (lineSegment.end.x - lineSegment.start.x) * d);
    coord.y = (lineSegment.end.y - (lineSegment.end.y - lineSegment.start.y) * d);
    return coord;
  }
  
  public final Coordinate2 getCurrent()
  {
    return this.current;
  }
  
  public final void setMinimum(double d)
  {
    this.minimum = d;
  }
  
  public final void update(double d, Coordinate2 coord)
  {
    d = clampToMinimum(d) / this.length;
    if (coord.equals2D(this.path.start))
    {
      this.current = this.path.pointAlong(d);
      return;
    }
    this.current = interpolate(this.path, d);
  }
  
  public final void updateToward(Coordinate2 coord)
  {
    double d = this.minimum / this.length;
    if (coord.distance(this.path.start) < this.minimum)
    {
      this.current = this.path.pointAlong(d);
      return;
    }
    if (coord.distance(this.path.end) < this.minimum)
    {
      this.current = interpolate(this.path, d);
      return;
    }
    this.current = coord;
  }
}
