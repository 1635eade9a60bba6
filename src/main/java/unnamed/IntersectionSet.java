/*
 * Splits one Curve into edges at ordered intersection points. Points are kept in a TreeMap keyed
 * by EdgeEnd, so iteration follows EdgeEnd's ordering, and equal entries collapse into one.
 * collectEdges first adds both endpoints, then builds one edge for each consecutive pair of points
 * with buildEdge. Each new edge copies the graph's label.
 */
package unnamed;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IntersectionSet {

  /**
   * Without a comparator, TreeMap needs EdgeEnd keys to be comparable, and it uses that comparison
   * to detect duplicates.
   */
  private Map intersections = new TreeMap();
  Curve graph;

  public IntersectionSet(Curve graph)
  {
    this.graph = graph;
  }

  public final EdgeEnd getOrCreateIntersection(Coordinate2 vertex, int segmentIndex, double dist)
  {
    // A probe object is built first, and it is stored only when no equal entry exists, so callers
    // always get the one shared instance.
    EdgeEnd eiNew = new EdgeEnd(vertex, segmentIndex, dist);
    EdgeEnd ei = (EdgeEnd)intersections.get(eiNew);
    if(ei != null)
      return ei;
    intersections.put(eiNew, eiNew);
    return eiNew;
  }

  public final void addEndpoints()
  {
    Coordinate2[] vertex = graph.pts;
    // A curve with one point makes both endpoint entries refer to index 0.
    int maxSegIndex = vertex.length - 1;
    getOrCreateIntersection(vertex[0], 0, 0.0D);
    getOrCreateIntersection(graph.pts[maxSegIndex], maxSegIndex, 0.0D);
  }

  public final void collectEdges(List resultEdgeList)
  {
    addEndpoints();
    Iterator i = intersectionIterator();
    for(EdgeEnd prevIntersection = (EdgeEnd)i.next(); i.hasNext();)
    {
      EdgeEnd ei = (EdgeEnd)i.next();
      Curve newEdge = buildEdge(prevIntersection, ei);
      resultEdgeList.add(newEdge);
      prevIntersection = ei;
    }

  }

  public final Curve buildEdge(EdgeEnd ei0, EdgeEnd ei1)
  {
    // Example: ei0 at segment 1 and ei1 at segment 3 with dist 0.5 gives 3 points plus 1 for ei1,
    // so the edge holds ei0's copy, pts[2], pts[3] and ei1's coordinate.
    int npts = (ei1.segmentIndex - ei0.segmentIndex) + 1;
    int ipt = 0;
    Coordinate2 endPt = graph.pts[ei1.segmentIndex];
    // the end intersection is only added when it differs from the start of its segment
    boolean useIntPt1 = ei1.dist > 0.0D || !ei1.coord.equals2D(endPt);
    if(useIntPt1)
      npts++;
    Coordinate2[] pts = new Coordinate2[npts];
    pts[ipt++] = new Coordinate2(ei0.coord);
    for(int i = ei0.segmentIndex + 1; i <= ei1.segmentIndex; i++)
      pts[ipt++] = graph.pts[i];

    if(useIntPt1)
      pts[ipt++] = ei1.coord;

    return new Curve(pts, new EdgeLabel(graph.label));
  }

  public final boolean containsPoint(Coordinate2 p)
  {
    Iterator it = intersectionIterator();
    while(it.hasNext())
    {
      EdgeEnd ei = (EdgeEnd)it.next();
      // Matching is a linear scan using equals, not equals2D.
      if(ei.coord.equals(p))
        return true;
    }
    return false;
  }

  public final Iterator intersectionIterator()
  {
    return intersections.values().iterator();
  }

  public final void printIntersections(PrintStream out)
  {
    out.println("Intersections:");
    Iterator it = intersectionIterator();
    while(it.hasNext())
    {
      EdgeEnd ei = (EdgeEnd)it.next();
      ei.print(out);
    }

  }
}
