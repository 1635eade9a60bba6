/*
 * Marks the segments of a source geometry's edges against a set of polygons and builds the
 * resulting line geometry. computeOverlay gathers the leaf polygons of the marking geometries into
 * EdgeRings and turns the source and polygon boundaries into EdgeStrings. nodeAndBuild then marks
 * segments that edges share through EdgeLink merging, nodes the source against the polygon edges,
 * and marks segments next to vertices that fall inside rings. buildResult finally lets each edge
 * emit its lines. The rings field is set in computeOverlay and read during ring marking, so
 * computeOverlay must run before these steps, and the tolerance widens both the search envelope
 * and the noding.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverlayBuilder {

    // factory used to build output geometry
    private GeometryFactory factory;

    // source geometry to be processed
    private Geometry2 geometry;

    // geometries providing the marking rings
    private Geometry2[] geometries;

    // noding settings
    private  double tolerance = 0.0;

    /**
     * Wrapped marking polygons; computeOverlay sets them and markRings reads them.
     */
    private List<EdgeRing> rings;
    /**
     * Number of segments covered by one envelope test in markRings; larger batches mean fewer but
     * coarser ring tests.
     */
    private static final int BATCH_SIZE = 1000;

    public OverlayBuilder(Geometry2 geometry, Geometry2[] geometries) {
        this.geometry = geometry;
        this.geometries = geometries;
        this.factory = geometry.getFactory();
    }

    /**
     * Overlap detection runs before the empty check and noding, so shared segments are marked
     * first; ring marking comes last and relies on the rings built in computeOverlay.
     */
    private void nodeAndBuild(List<EdgeString> edges, List<EdgeString> others, Envelope2 envelope) {
        findOverlaps(edges, others, envelope);

        // if no edges, nothing to do
        if (EdgeString.isEmpty(edges)) {
            return;
        }
        // Noding uses the same tolerance that widened the envelope.
        nodeSegments(edges, others, tolerance);
        markRings(edges, rings);
    }

    private Geometry2 createEmptyGeometry() {
        return factory.createEmpty();
    }

    /**
     * Collapses the result to the simplest type; e.g. 0 lines give an empty geometry, 1 line is
     * returned as is, and 3 lines become a MultiLineString2 built with the same factory.
     */
    private Geometry2 buildResult(List<EdgeString> edges) {
        List<LineString2> lines = new ArrayList<>();
        for (EdgeString edge: edges) {
            edge.collectLines(factory, lines);
        }
        if (lines.size() == 0) {
            return factory.createEmpty();
        } else if (lines.size() == 1) {
            return lines.get(0);
        } else {
            return new MultiLineString2(GeometryFactory.toArray(lines), factory);
        }
    }

    /**
     * Flattens every input geometry into its leaf Polygon2 parts and appends them to one list in
     * input order.
     */
    private static List<Polygon2> collectEdges(Geometry2[] inputs) {
        List<Polygon2> edges = new ArrayList<>();
        for (Geometry2 g: inputs) {
            LeafCollector.collectLeafNodesInto(g, edges);
        }
        return edges;
    }

    // node source segments against the other edges
    private void nodeSegments(List<EdgeString> edges, List<EdgeString> others, double tolerance) {
        Tolerance tol = new Tolerance(tolerance);
        // The source edges are indexed, and the polygon edges are queried against that index with
        // the given tolerance.
        SpatialIndex spatialIndex = new SpatialIndex(edges, tolerance);
        spatialIndex.query(others, tol);
    }

    /**
     * Each ring is first tested against the envelope of this range of the edge, and only on a hit
     * are the positions from start to end-1 checked one by one, so rings far from the batch are
     * pruned cheaply.
     */
    private void markRange(EdgeString edge, int start, int end, List<EdgeRing> rings) {
        Envelope2 envelope = edge.getEnvelope(start, end);
        for (EdgeRing ring: rings) {
            if (ring.intersects(envelope)) {
                for (int j = start; j < end; ++j) {
                    markEdge(edge, j, ring);
                }
            }
        }
    }

    /**
     * A vertex inside the ring marks both the segment starting at it and the segment ending at it;
     * already marked segments are left alone.
     */
    private void markEdge(EdgeString edge, int pos, EdgeRing ring) {
        if (!edge.isMarked(pos) && ring.containsPoint(edge.getCoordinate(pos))) {
            edge.mark(pos);

            // mark segment towards the left too
            int left = pos == 0 ? edge.size() - 2: pos - 1;
            if (!edge.isMarked(left)) {
                edge.mark(left);
            }
        }
    }

    /**
     * Walks each edge's segments in batches of BATCH_SIZE; e.g. an edge of 2500 coordinates gives
     * the ranges 0-1000, 1000-2000 and 2000-2499, since end is capped at size-1.
     */
    private void markRings(List<EdgeString> edges, List<EdgeRing> rings) {
        for (EdgeString edge: edges) {
            for (int i = 0; i < edge.size() - 1; i += BATCH_SIZE) {
                int end = i + BATCH_SIZE;
                if (end >= edge.size()) {
                    end = edge.size() - 1;
                }
                markRange(edge, i, end, rings);
            }
        }
    }

    // split edges and merge duplicates
    private void collectOverlapEdges(List<EdgeString> edges, Envelope2 envelope, Map<EdgeLink, EdgeLink> index) {
        // split each edge into a set of links
        for (EdgeString edge: edges) {
            // Each consecutive coordinate pair becomes one EdgeLink, and a link equal to one
            // already in the map, under the inherited equality, is merged instead of stored.
            for (int i = 0; i < edge.size() - 1; ++i) {
                Coordinate2 start = edge.getCoordinate(i);
                Coordinate2 end = edge.getCoordinate(i + 1);

                // skip edges outside of interest area
                if (envelope.intersects(start, end)) {
                    EdgeLink link = EdgeLink.of(edge, i);

                    // A later equal link is merged with the first stored link, not with this
                    // merged copy, because the new link is never inserted.
                    if (index.containsKey(link)) {
                        link.mergeWith(index.get(link));
                    } else {
                        index.put(link, link);
                    }
                }
            }

        }
    }

    /**
     * A segment normalized so its start does not sort after its end. It remembers which edge ran
     * it in the normalized direction (the first slot) and which ran it in reverse (the second
     * slot), each with its segment index.
     */
    public static class EdgeLink extends LineSegment {
        private EdgeString firstEdge = null;
        private int firstIndex = -1;

        private EdgeString secondEdge = null;
        private int secondIndex = -1;

        private EdgeLink(Coordinate2 start, Coordinate2 end, EdgeString edge, int pos) {
            super(start, end);
            // Two edges that traverse the same segment in opposite directions end up in different
            // slots.
            if (end.compareTo(start) < 0) {
                swapEnds();
                secondEdge = edge;
                secondIndex = pos;
            } else {
                firstEdge = edge;
                firstIndex = pos;
            }
        }

        /**
         * When both links hold an edge in the same slot, both edges ran the same way, so both
         * segments are marked and the merge ends.
         */
        private boolean tryMerge(EdgeLink right) {
            if (firstEdge != null && right.firstEdge != null) {
                firstEdge.mark(firstIndex);
                right.firstEdge.mark(right.firstIndex);
                return true;
            } else if (secondEdge != null && right.secondEdge != null) {
                secondEdge.mark(secondIndex);
                right.secondEdge.mark(right.secondIndex);
                return true;
            }
            return false;
        }

        /**
         * Orientation follows the edge's own direction flag, so a reversed edge presents its
         * segment end to start before normalization.
         */
        public static EdgeLink of(EdgeString edge, int pos) {
            Coordinate2 start = edge.getCoordinate(pos);
            Coordinate2 end = edge.getCoordinate(pos + 1);
            if (edge.isForward()) {
                return new EdgeLink(start, end, edge, pos);
            } else {
                return new EdgeLink(end, start, edge, pos);
            }
        }

        /**
         * When directions match, both segments are marked; otherwise the other link's edge fills
         * this link's empty slot and both segments are unmarked, e.g. edge A forward and edge B
         * backward over the same segment both end up unmarked.
         */
        public void mergeWith(EdgeLink other) {
            if (tryMerge(other)) {
                return;
            }

            if (firstEdge == null) {
                firstEdge = other.firstEdge;
                firstIndex = other.firstIndex;
            } else {
                secondEdge = other.secondEdge;
                secondIndex = other.secondIndex;
            }

            firstEdge.unmark(firstIndex);
            secondEdge.unmark(secondIndex);
        }
    }

    /**
     * Both lists feed one map, so a segment shared between the source and a polygon, or within
     * either list, is merged; the map is then discarded and only the marks remain.
     */
    private void findOverlaps(List<EdgeString> edges, List<EdgeString> others, Envelope2 envelope) {
        Map<EdgeLink, EdgeLink> links = new HashMap<>();
        collectOverlapEdges(edges, envelope, links);
        collectOverlapEdges(others, envelope, links);
    }

    private static List<EdgeRing> wrapRings(List<Polygon2> rings) {
        List<EdgeRing> wrapped = new ArrayList<>();
        for (Polygon2 ring: rings) {
            wrapped.add(new EdgeRing(ring));
        }

        return wrapped;
    }

    public static Geometry2 overlay(Geometry2 geometry, Geometry2[] geometries) {
        OverlayBuilder builder = new OverlayBuilder(geometry, geometries);
        return builder.computeOverlay();
    }

    public static Geometry2 overlayWithTolerance(Geometry2 geometry, Geometry2[] geometries, double tolerance) {
        OverlayBuilder builder = new OverlayBuilder(geometry, geometries);
        builder.setTolerance(tolerance);
        return builder.computeOverlay();
    }

    public final void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }

    public final Geometry2 computeOverlay() {
        // step 1, collect polygon rings
        List<Polygon2> polygons = collectEdges(geometries);

        rings = wrapRings(polygons);

        // step 2, collect edges of the source geometry and of the polygons
        List<EdgeString> edges = EdgeString.fromGeometry(geometry);
        List<EdgeString> others = EdgeString.fromPolygons(polygons);

        // step 3, build and mark edges
        Envelope2 envelope = geometry.getEnvelopeInternal().copy();
        // Widening by the tolerance on each side keeps segments within tolerance of the source in
        // the overlap search.
        envelope.expandBy(tolerance, tolerance);
        nodeAndBuild(edges, others, envelope);

        // build result
        return buildResult(edges);
    }

}
