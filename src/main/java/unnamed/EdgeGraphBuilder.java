/*
 * Builds a graph from line strings and extracts pieces from it: each added line becomes two
 * opposite directed edges between nodes at its end coordinates. Edges are chained by per-node next
 * links, ring members are numbered with labels, and visited flags record consumed edges.
 * buildPolygons and buildLines set visited flags as they go and every build method skips visited
 * edges, so one build changes what a later build on the same graph returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

class EdgeGraphBuilder extends TreeBuilderBase {

  /**
   * Used only to construct the EdgeResult objects that buildEdges returns.
   */
  private GeometryFactory factory;

  public EdgeGraphBuilder(GeometryFactory factory)
  {
    this.factory = factory;

  }

  /**
   * Counts the edges in n's list with the given label; findRingNodes treats a count above one as a
   * node the ring passes more than once.
   */
  private static int countLabel(GraphNode2 n, long label)
  {
    int nRing = 0;
    for (DirectedEdge e : n.getEdges().getList()) {
      if (e.getLabel() == label) nRing++;
    }
    return nRing;
  }

  /**
   * Counts n's unvisited edges; buildLines pushes a node when exactly one is left, so the walk can
   * carry on through it.
   */
  private static int countActive(GraphNode2 n)
  {
    int nDE = 0;
    for (DirectedEdge e : n.getEdges().getList()) {
      if (! e.isVisited()) nDE++;
    }
    return nDE;
  }

  /**
   * Reuses the node findNode returns for p0 and only adds a new one when there is none, so lines
   * ending at the same coordinate meet at one node.
   */
  private GraphNode2 getOrCreateNode(Coordinate2 p0)
  {
    GraphNode2 node = findNode(p0);
    if (node == null) {
      node = new GraphNode2(p0);
      addNode(node);
    }
    return node;
  }

  private static void assignLabel(Collection<?> edges, long label)
  {
    for (Object anEdge : edges) {
      DirectedEdge e = (DirectedEdge) anEdge;
      e.setLabel(label);
    }
  }

  /**
   * Walks the node's edges in reverse: a labeled incoming edge (the sym) becomes pending, and the
   * next labeled outgoing edge is linked after it. A pending edge left at the end wraps to the
   * first outgoing one found; e.g. reversed order out A then in B makes A first and links B to A
   * after the loop.
   */
  private static void linkLabeledEdges(GraphNode2 node, long label)
  {
    DirectedEdge fgnFirst = null;
    DirectedEdge fgnPrev = null;
    final List es = node.getEdges().getList();
    for (int i = es.size() - 1; i >= 0; i--) {
      DirectedEdge de = (DirectedEdge) es.get(i);
      DirectedEdge sym = (DirectedEdge) de.getSym();

      DirectedEdge eOut = null;
      if (de.getLabel() == label) eOut = de;
      DirectedEdge eIn = null;
      if (sym.getLabel() == label) eIn = sym;

      if (eOut == null && eIn == null) continue; // edge does not carry this label

      if (eIn != null) {
        fgnPrev = eIn;
      }
      if (eOut != null) {
        if (fgnPrev != null) fgnPrev.linkNext(eOut);
        fgnPrev = null;   // this edge is linked, so null the prev link
        if (fgnFirst == null) fgnFirst = eOut;
      }
    }
    if (fgnPrev != null) {
      // A pending incoming edge needs an outgoing labeled edge to link to, so one must have been
      // seen.
      Preconditions4.checkState(fgnFirst != null, null);
      fgnPrev.linkNext(fgnFirst);
    }
  }

  /**
   * Links the unvisited directed edges around each node.
   */
  private void linkNodes()
  {
    Iterator ni = nodeIterator();
    while (ni.hasNext()) {
      GraphNode2 node = (GraphNode2) ni.next();
      linkEdgesInNode(node);
    }
  }

  /**
   * The sym of each unvisited edge is linked to the next unvisited edge in list order and the last
   * sym wraps to the first: with A, B, C this gives sym(A) to B, sym(B) to C, sym(C) to A. A node
   * with no unvisited edges is left unchanged.
   */
  private static void linkEdgesInNode(GraphNode2 node)
  {
    DirectedEdge fde = null;
    DirectedEdge prev = null;

    for (DirectedEdge de : node.getEdges().getList()) {

      // skip visited edges
      if (de.isVisited()) continue;

      if (fde == null) fde = de;
      if (prev != null) {
        ((DirectedEdge) prev.getSym()).linkNext(de);
      }
      prev = de;
    }
    if (prev != null) {
      ((DirectedEdge) prev.getSym()).linkNext(fde);
    }
  }

  /**
   * A null from findRingNodes means no node is passed twice, so that ring needs no relinking.
   */
  private void processRings(List<DirectedEdge> eRings)
  {
    for (DirectedEdge eRing : eRings) {
      long label = eRing.getLabel();
      List<GraphNode2> ringNodes = findRingNodes(eRing, label);
      if (ringNodes == null) continue;

      // relink the labeled edges at each node the ring passes more than once
      for (GraphNode2 node : ringNodes) {
        linkLabeledEdges(node, label);
      }


    }
  }

  /**
   * Marks every edge at the node, and its sym, as visited.
   */
  public static void markVisited(GraphNode2 node) {
    for (DirectedEdge edge: node.getEdges().getList()) {
      edge.setVisited(true);

      DirectedEdge sym = (DirectedEdge) edge.getSym();
      if (sym != null) {
        sym.setVisited(true);
      }
    }
  }

  /**
   * Wraps one edge in an EdgeResult that shares this builder's factory.
   */
  private EdgeResult createSegment(DirectedEdge seDEHead)
  {
    EdgeResult nndeg = new EdgeResult(factory);
    nndeg.setEdge(seDEHead);
    return nndeg;
  }

  /**
   * Follows next links from eStart until it returns there, collecting each from-node where more
   * than one edge carries the label. Returns null rather than an empty list when none qualify, and
   * a node met twice is added twice.
   */
  private static List<GraphNode2> findRingNodes(DirectedEdge eStart, long label)
  {
    List<GraphNode2> ringNodes = null;

    DirectedEdge e = eStart;
    do {
      GraphNode2 n = e.getFromNode();

      // collect nodes where more than one edge carries the label
      int nRing = countLabel(n, label);
      if (nRing > 1) {
        if (ringNodes == null) ringNodes = new ArrayList<GraphNode2>();
        ringNodes.add(n);
      }

      e = e.getNext();
      // The walk ends only on reaching eStart again, so these checks stop it on a null link or an
      // edge already in another ring.
      Preconditions4.checkState(e != null, "found null DE in ring");
      Preconditions4.checkState(e == eStart || ! e.isInRing(), "found DE already in ring");
    } while (e != eStart);

    return ringNodes;
  }

  /**
   * Labels the ring of each unvisited, unlabeled edge with a new label.
   *
   * @return the start edge of each labeled ring
   */
  private static List<DirectedEdge> collectRingEdges(Collection<DirectedEdge> edges) {
    ArrayList<DirectedEdge> eRings = new ArrayList<DirectedEdge>();

    // Labels start at 1 and rise by one per ring, so any label of 0 or more marks an edge already
    // numbered; buildEdges resets every edge to -1 first so only unnumbered edges start a ring.
    long label = 1;
    for (DirectedEdge e : edges) {

      if (e.isVisited()) continue;

      if (e.getLabel() >= 0) continue;

      eRings.add(e);
      assignLabel(EdgeResult.ringEdges(e), label);
      label++;
    }
    return eRings;
  }

  /**
   * Order matters: edges must be linked before rings can be traced, and labels reset before rings
   * are numbered and relinked.
   */
  public final List<EdgeResult> buildEdges()
  {
    linkNodes();

    assignLabel(edges, -1); // label the input edges

    List<DirectedEdge> eRings = collectRingEdges(edges);
    processRings(eRings);

    // Each edge left unvisited and outside any ring becomes one EdgeResult.
    ArrayList<EdgeResult> lines = new ArrayList<EdgeResult>();
    for (DirectedEdge e : edges) {
      // skip edges that have already been visited
      if (e.isVisited()) continue;
      // skip edges that are in rings
      if (e.isInRing()) continue;

      lines.add(createSegment(e));
    }
    return lines;
  }

  /**
   * Adds a line as two opposite directed edges sharing one LineData; empty lines and lines with
   * fewer than two points after dropping repeated neighbours are ignored. Each edge's direction
   * point is the coordinate next to its start: a three-point line a, b, c gives b to both.
   */
  public final void addEdge(LineString2 line)
  {
    if (line.isEmpty()) return;
    Coordinate2[] pts = ElementArrayUtils.removeAdjacentDuplicates(line.getCoordinates());
    if (pts.length < 2) return;

    Coordinate2 p0 = pts[0];
    Coordinate2 p1 = pts[pts.length - 1];
    GraphNode2 n0 = getOrCreateNode(p0);
    GraphNode2 n1 = getOrCreateNode(p1);

    DirectedEdge de0 = new DirectedEdge(n0, n1, pts[1], true);
    DirectedEdge de1 = new DirectedEdge(n1, n0, pts[pts.length - 2], false);

    EdgeData eaeq = new LineData(line);
    eaeq.setEdges(de0, de1);

    addEdgeData(eaeq);
  }

  /**
   * Numbers rings over the labels as they stand, without a reset; an unvisited edge whose label
   * equals its sym's is taken once, both directions are marked visited, and its line is added.
   */
  public final List<LineString2> buildPolygons()
  {
    linkNodes();

    collectRingEdges(edges);

    ArrayList<LineString2> polys = new ArrayList<LineString2>();
    for (DirectedEdge e : edges) {
      // skip edges that have already been visited
      if (e.isVisited()) continue;

      DirectedEdge sym = (DirectedEdge) e.getSym();
      if (e.getLabel() == sym.getLabel()) {
        e.setVisited(true);
        sym.setVisited(true);

        LineData eq = (LineData) e.getEdgeData();
        LineString2 geom = eq.getGeometry();
        polys.add(geom);
      }
    }

    return polys;
  }

  /**
   * Walks outward from the nodes of degree one, collecting the line of each edge passed.
   */
  public final List<LineString2> buildLines()
  {
    List nodes = findNodesByDegree(1);

    ArrayList<LineString2> polys = new ArrayList<LineString2>();

    Stack<GraphNode2> stack = new Stack<GraphNode2>();
    for (Object nn: nodes) {
      stack.push((GraphNode2) nn);
    }

    while (! stack.isEmpty()) {
      GraphNode2 n = stack.pop();

      for (DirectedEdge e : n.getEdges().getList()) {
        if (e.isVisited()) continue;
        e.setVisited(true);

        DirectedEdge sym = (DirectedEdge) e.getSym();
        if (sym != null) {
          sym.setVisited(true);
        }

        LineData eq = (LineData) e.getEdgeData();
        LineString2 line = eq.getGeometry();
        polys.add(line);

        GraphNode2 u = e.getToNode();
        // A node reached with exactly one unvisited edge left is pushed so the walk continues
        // through it; a node with more edges left is not pushed from here.
        int nv = countActive(u);
        if (nv == 1) {
          stack.push(u);
        }
      }
      // Marking all of n's edges visited means a node pushed more than once yields nothing on
      // later pops.
      markVisited(n);
    }

    return polys;
  }
}
