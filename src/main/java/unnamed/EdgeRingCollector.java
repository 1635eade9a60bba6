package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the edge rings of a graph and collects a point for each
 * ring that has relevant locations on both of its sides.
 */
class EdgeRingCollector
{

    private List<PointGeometry> shellPoints = new ArrayList<PointGeometry>();

    private boolean includeHoles = true;
    private Graph3 graph;
    private GeometryFactory geometryFactory;

    public EdgeRingCollector(Graph3 g, GeometryFactory geomFact) {
        graph = g;
        geometryFactory = geomFact;
    }

    private void collectRings()
    {
        for (DirectedEdge2 edge : graph.getEdges()) {
            // Every edge whose ring qualifies adds its own origin, so one ring can add several
            // points.
            if (isRingBoundary(edge)) {
                PointGeometry shellPt = geometryFactory.createPoint(edge.getOrigin().getCoordinate());
                shellPoints.add(shellPt);
            }
        }
    }

    private boolean isLocationRelevant(EdgeLabel label, int posIndex) 
    {
      // when holes are ignored, hole labels never count
      if (!includeHoles && label.isHole()) {
        return false;
      }
      return label.isInterior(posIndex) || label.isBoundary(posIndex);
    }

    private boolean isRingBoundary(DirectedEdge2 edge)
    {
        DirectedEdge2 curr = edge;

        boolean atLeastOneExteriorEdgeFound = false;
        boolean atLeastOneInteriorEdgeFound = false;
        // walk the ring once, back to the starting edge
        do {
            // A single excluded edge anywhere on the ring rejects the whole ring.
            if (curr.isExcluded()) {
              return false;
            }

            EdgeLabel label = curr.getLabel();
            atLeastOneExteriorEdgeFound |= isLocationRelevant(label, 0);
            atLeastOneInteriorEdgeFound |= isLocationRelevant(label, 1);
            curr = (DirectedEdge2) curr.getNext();
        }
        while (curr != edge);

        return atLeastOneExteriorEdgeFound && atLeastOneInteriorEdgeFound;
    }

    public final List<PointGeometry> getShellPoints()
    {
        // Each call walks the graph again and appends to the same list. Call setIgnoreHoles before
        // the first call.
        collectRings();
        return shellPoints;
    }

    public final void setIgnoreHoles(boolean x) {
      includeHoles = !x;
    }

}
