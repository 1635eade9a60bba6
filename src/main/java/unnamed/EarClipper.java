package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Triangulates a polygon using the ear-clipping method.
 */
class EarClipper {

  /**
   * Points form a cycle through next. A value of -1 there marks a removed vertex. The last point
   * repeats the first, so it is never a vertex.
   */
  private static final int NO_VERTEX = -1;

  /**
   * Triangulates a polygon given as a vertex sequence.
   * <p>
   * The last coordinate closes the ring and is not used as a vertex.
   *
   * @param vertices vertices of a polygon in sequence.
   * @return a list of triangles covering the polygon.
   */
  public static List<Triangle2> triangulatePolygon(final Coordinate2 [] vertices) {
    return new EarClipper(vertices).buildTriangles();
  }

  /**
   * The points to be triangulated.
   * The last point closes the ring and is skipped.
   */
  private final Coordinate2[] points;

  // links for the linked list of points.
  // these allow for easy removal of points as ears are clipped.
  private final int[] next;

  private VertexIndex spatialIndex;

  private int[] triangle;

  private int remaining;

  private int head;

  private boolean strict = false;


  public EarClipper(final Coordinate2[] vertices)
  {
    points = vertices;

    //Initialize linked list of point links
    remaining = points.length - 1;
    next = initLinks(remaining);
    head = 0;

    // Build spatial index
    spatialIndex = new VertexIndex(vertices);
  }

  private static int[] initLinks(final int n) {
    int[] links = new int[n];
    // set up cycle
    for (int i = 0; i < n; i++) {
      links[i] = i + 1;
    }
    // close cycle
    links[n - 1] = 0;
    return links;
  }


  private static Envelope2 makeTriangle(final Coordinate2 [] triCoords)
  {
    Envelope2 env = new Envelope2(triCoords[0], triCoords[1]);
    env.expandToInclude(triCoords[2]);
    return env;
  }

  private void loadTriangle(final Coordinate2 [] triCoords)
  {
    triCoords[0] = points[triangle[0]];
    triCoords[1] = points[triangle[1]];
    triCoords[2] = points[triangle[2]];
  }
  
  private int findEarCandidate(int ear, Coordinate2 [] triCoords)
  {
    // The triangle's envelope narrows which vertices must be tested for containment.
    Envelope2 triEnv = makeTriangle(triCoords);
    int[] nbrs = spatialIndex.query(triEnv);

    // remembers a vertex that coincides with the triangle's apex
    int interiorVertex = -1;
    for (int i = 0; i < nbrs.length; i++) {
      int nbr = nbrs[i];
      // exclude the ear, the closing point and removed vertices
      if (nbr == ear || nbr == points.length - 1 || isRemoved(nbr))
        continue;

      Coordinate2 p = points[nbr];
      // a vertex inside the triangle blocks the ear
      if (p.equals2D(triCoords[1]))
        interiorVertex = nbr;
      else if (! p.equals2D(triCoords[0]) && ! p.equals2D(triCoords[2])
          && TriangleTests.contains(triCoords[0], triCoords[1], triCoords[2], p))
        return nbr;
    }
    // A vertex strictly inside the triangle is returned first. A vertex coinciding with the apex
    // is returned only if none is inside.
    if (interiorVertex != -1)
      return interiorVertex;
    return -1;
  }

  private void resetTriangle()
  {
    triangle = new int[3];
    triangle[0] = 0;
    triangle[1] = 1;
    triangle[2] = 2;
  }

  /**
   * Tests if triangle is clockwise.
   * 
   * @param triCoords coordinates
   * @return true if triangle is clockwise
   */
  private static boolean isClockwise(Coordinate2 [] triCoords)
  {
    return -1 == SegmentIntersector.orientation(triCoords[0], triCoords[1], triCoords[2]);
  }

  private  static boolean hasCoincidentVertex(Coordinate2 [] triCoords)
  {
    if (
        triCoords[1].equals2D(triCoords[0])
        ||
        triCoords[1].equals2D(triCoords[2])
        ||
        triCoords[0].equals2D(triCoords[2])
        )
      return true;

    return false;
  }

  private static boolean isCollinear(Coordinate2 [] triCoords)
  {
    return 0 == SegmentIntersector.orientation(triCoords[0], triCoords[1], triCoords[2]);
  }

  private boolean isRemoved(int index)
  {
    return -1 == next[index];
  }

  private boolean canClip(int ear, Coordinate2 [] triCoords)
  {
    int reflexVertex = findEarCandidate(ear, triCoords);
    if (reflexVertex == -1)
      return true;

    // a vertex at the apex requires a full scan
    Coordinate2 p = points[reflexVertex];
    // A vertex sitting exactly on the apex does not block the ear by itself; the neighbour scan
    // decides.
    if (p.equals2D(triCoords[1]))
      return isEarTipClear(ear, triCoords);
    return false;
  }

  /**
   * Tests every other vertex coinciding with the apex of the triangle
   * against its neighbouring points.
   *
   * @param triCoords the vertices of the triangle
   */
  private boolean isEarTipClear(int ear, Coordinate2 [] triCoords)
  {
    double reflexDist = Distance2.compute(triCoords[0], triCoords[1], triCoords[2]);

    // The walk starts after head and covers remaining vertices, with prev trailing curr by one.
    int curr = next[head];
    int i = 0;
    Coordinate2 prev = points[head];
    while (i < remaining) {

      Coordinate2 p = points[curr];

      // ignore ear vertex
      if (curr != ear) {
        // only vertices at the apex are checked
        if (p.equals2D(triCoords[1])) {

          Coordinate2 pNext = points[next[curr]];
          double nextDist = Distance2.compute(triCoords[0], triCoords[1], pNext);
          double prevDist = Distance2.compute(triCoords[0], triCoords[1], prev);

          // Neighbours whose value from Distance2.compute is positive but below that of the ear's
          // far corner reject the clip.
          if (nextDist > 0 && nextDist < reflexDist)
            return false;

          if (prevDist > 0 && prevDist < reflexDist)
            return false;

          if (nextDist == 0 && prevDist == reflexDist)
            return false;
        }
      }
      curr = next[curr];
      i ++;
      prev = p;
    }
    return true;
  }

  /**
   * Rotates the triangle one place around the polygon.
   *
   * @param triCoords an array containing the triangle coordinates
   */
  private void rotate(Coordinate2 [] triCoords)
  {
    // With fewer than three vertices there is no triangle to advance.
    if (remaining < 3)
      return;
    triangle[0] = next[triangle[0]];
    // Each index follows the one just updated, so 0, 1, 2 becomes 1, 2, 3.
    triangle[1] = next[triangle[0]];
    triangle[2] = next[triangle[1]];
    loadTriangle(triCoords);
  }

  private int nextOf(int vertexIndex)
  {
    return next[vertexIndex];
  }

  /**
   * Removes the middle point of the current triangle.
   * The previous point stays, so that it forms a new triangle
   * with the following points.
   */
  private void removeCurrent()
  {
    // remove middle vertex of triangle (this is the ear)
    int midVertex = triangle[1];

    // Update head in case it is being removed
    if (head == midVertex)
      head = next[midVertex];

    // remove ear - this makes prev in triangle same as next
    next[triangle[0]] = next[midVertex];
    // The vertex leaves the spatial index before it is marked removed, so later queries cannot
    // return it.
    spatialIndex.remove(midVertex);
    next[midVertex] = -1;
    remaining--;
    // reset forward triangle based on previous
    triangle[1] = next[triangle[0]];
    triangle[2] = next[triangle[1]];
  }

  /**
   * Computes the triangles by clipping ears until fewer than three vertices remain.
   */
  public final List<Triangle2> buildTriangles() {
    List<Triangle2> tris = new ArrayList<Triangle2>();
    resetTriangle();
    Coordinate2 [] tri = new Coordinate2[3];
    loadTriangle(tri);
    // safE counts non-clockwise corners seen since the last clip. Passing twice the remaining
    // count ends the loop with an exception.
    int safE = 0;
    while (true) {
      // Orientation -1 counts as clockwise, a convex corner. Only those corners are clipped.
      if (! isClockwise(tri)) {
        // if triangle is degenerate, remove middle point
        if ( hasCoincidentVertex(tri) || (strict && isCollinear(tri)) )
          removeCurrent();
        safE ++;
        if (safE > remaining * 2) {
          ThrowHelper2.throwIllegalState("Unable to find a convex corner");
          return null;
        }
      }
      else if (canClip(triangle[1], tri)) {
        tris.add(Triangle2.createFromArray(tri));
        removeCurrent();
        // A successful clip resets the counter, since the ring has changed.
        safE = 0;
      }
      if (safE > remaining * 2) {
        ThrowHelper2.throwIllegalState("Unable to find a valid ear");
        return null;
      }
      if (remaining < 3)
        return tris;

      rotate(tri);
    }
  }

  /**
   * Sets whether collinear (zero-area) corners are removed
   * during triangulation.
   * 
   * @param strict true if zero-area corners should be removed
   */
  public final void setStrict(boolean strict)
  {
    this.strict = strict;
  }

  /**
   * Builds a polygon from the vertices that remain after clipping.
   * 
   * @return a polygon of the remaining vertices
   */
  public final Polygon2 buildOutline()
  {
    GeometryFactory fac = new GeometryFactory();
    CoordinateSequenceBuilder seq = new CoordinateSequenceBuilder(0);
    int i = 0;
    // The outline starts at head, so removed vertices are never visited.
    int curr = head;
    while (i < remaining) {
      Coordinate2 p = points[curr];
      curr = next[curr];
      seq.add(p, true);
      i ++;
    }
    // closeRing repeats the first point, as a linear ring requires.
    seq.closeRing();
    return fac.createPolygon(fac.createLinearRing(seq.toCoordinateArray()));
  }

}
