/*
 * Turns a polygon with holes into a single ring of coordinates by cutting each hole into the shell
 * along a join segment. build() first orients the shell as not clockwise and each hole as
 * clockwise, with the holes sorted by envelope. HoleMerger may then rework the rings and set
 * per-hole flags. The shell vertices are copied into joinedVertices, and each hole is spliced in
 * after a result vertex it can reach without a blocking crossing. The join steps share the sorted
 * vertexSet and the spatial index of the rings; computeShell and shellPolygon each run a new
 * instance on the polygon given to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class ShellBuilder {
    /**
     * Outer ring, oriented not clockwise and possibly replaced by HoleMerger.
     */
    private Coordinate2[] shell;
    /**
     * Hole rings in envelope order, each oriented clockwise and possibly replaced by HoleMerger.
     */
    private Coordinate2[][] holes;
    /**
     * Flags set by HoleMerger; a set flag lets processHole first try joining at a vertex already
     * in the result.
     */
    private boolean[] holeFlags;
    /**
     * Result ring being built; it starts as a copy of the shell, and insertJoin splices hole
     * vertices into it.
     */
    private List<Coordinate2> joinedVertices;
    /**
     * Sorted copy of the result's vertices, used to step to neighbours by coordinate order and to
     * find holes that already share a vertex with the result.
     */
    private TreeSet<Coordinate2> vertexSet;
    /**
     * Index of the shell and hole rings as they were before any join, queried to test join
     * segments for crossings.
     */
    private SpatialIndexBase index;
    /**
     * The input polygon that build loads.
     */
    private Polygon2 factory;

    public ShellBuilder(Polygon2 w) {
        factory = w;
    }

    /**
     * Splices hole ls into joinedVertices right after position i, starting from hole vertex i2. If
     * the join vertex is not joinable with that start, a copy of it is appended so the ring
     * returns there after circling the hole. Example: joined [A,B,C], i=0, hole [P,Q,R,P], i2=0
     * gives [A,P,Q,R,P,A,B,C].
     */
    private void insertJoin(int i, Coordinate2[] ls, int i2) {
        Coordinate2 coordinate = joinedVertices.get(i);
        List<Coordinate2> lv = collectRing(ls, i2, coordinate.isJoinableWith(ls[i2]) ? null : coordinate);
        joinedVertices.addAll(i + 1, lv);
        vertexSet.addAll(lv);
    }

    /**
     * Copies every vertex, including the closing repeat of the first, into a mutable list.
     */
    private static List<Coordinate2> copyVertices(Coordinate2[] ls) {
        ArrayList<Coordinate2> list = new ArrayList<>();
        for (Coordinate2 vertex : ls) {
            list.add(vertex.copy());
        }
        return list;
    }

    /**
     * Puts the shell and each hole into one SpatialIndex as PointRing items; after mergeHoles
     * these are the possibly merged arrays.
     */
    private static SpatialIndexBase buildIndex(Coordinate2[] ls, Coordinate2[][] lsArr) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PointRing(ls, null));
        for (Coordinate2[] ls2 : lsArr) {
            arrayList.add(new PointRing(ls2, null));
        }
        return new SpatialIndex(arrayList);
    }

    /**
     * Walks a closed ring once over its length-1 distinct vertices, starting after index i and
     * wrapping with the modulo so the closing duplicate is skipped. With l given, the start vertex
     * is added in front and l at the end. Example: [P,Q,R,P] from 0 with l=A gives [P,Q,R,P,A];
     * with no l it gives [Q,R,P].
     */
    private List<Coordinate2> collectRing(Coordinate2[] ls, int i, Coordinate2 l) {
        ArrayList<Coordinate2> list = new ArrayList<>();
        boolean z = l != null;
        if (z) {
            list.add(ls[i].copy());
        }
        int length = ls.length - 1;
        for (int i2 = 0; i2 < length; i2++) {
            i = (i + 1) % length;
            list.add(ls[i].copy());
        }
        if (z) {
            list.add(l.copy());
        }
        return list;
    }

    /**
     * Returns the ring's own array when its orientation already matches, where z true wants not
     * clockwise and z false wants clockwise. Otherwise it reverses a clone, so the geometry's
     * array is not reversed in place.
     */
    private static Coordinate2[] orientedRing(LineStringGeometry line, boolean z) {
        Coordinate2[] vertices = line.getCoordinates();
        if (z == !Orientation2.isClockwise(vertices)) {
            return vertices;
        }
        Coordinate2[] array = vertices.clone();
        ElementArrayUtils.reverse(array);
        return array;
    }

    private void loadPolygon(Polygon2 w) {
        shell = orientedRing(w.getShell(), true);
        ArrayList<LineStringGeometry> rings = (ArrayList) sortedRings(w);
        holes = new Coordinate2[rings.size()][];
        for (int i = 0; i < rings.size(); i++) {
            holes[i] = orientedRing(rings.get(i), false);
        }
    }

    /**
     * Returns the index of the first hole vertex already in vertexSet, by the set's equality, or
     * -1 if there is none.
     */
    private int firstVertexInSet(Coordinate2[] ls) {
        for (int i = 0; i < ls.length; i++) {
            if (vertexSet.contains(ls[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans every entry of joinedVertices except the last one. The first vertex that is joinable
     * with l and passes isSegmentFree toward l2 wins. If none qualifies, ThrowHelper2 raises an
     * illegal-state error.
     */
    private int findJoinIndex(Coordinate2 l, Coordinate2 l2) {
        for (int i = 0; i < joinedVertices.size() - 1; i++) {
            if (l.isJoinableWith(joinedVertices.get(i)) && isSegmentFree(joinedVertices, i, l2)) {
                return i;
            }
        }
        ThrowHelper2.throwIllegalState("Unable to find shell join index with interior join line");
        return 0;
    }

    /**
     * Steps up the sorted set past every vertex with the same x as l, then steps back down from
     * there. Vertices whose segment to l is reported as crossing by canJoin are skipped. The first
     * vertex that does not cross is returned; if the walk runs past the lowest vertex, an
     * illegal-state error is raised.
     */
    private Coordinate2 findJoinable(Coordinate2 l) {
        Coordinate2 l2 = this.vertexSet.higher(l);
        while (l2.x == l.x) {
            l2 = this.vertexSet.higher(l2);
        }
        Coordinate2 l3 = this.vertexSet.lower(l2);
        while (canJoin(l, l3)) {
            l3 = this.vertexSet.lower(l3);
            if (l3 == null) {
                ThrowHelper2.throwIllegalState("Unable to find joinable vertex");
                return null;
            }
        }
        return l3;
    }

    /**
     * Finds the smallest vertex by compareTo and ignores the closing duplicate. On a tie the
     * earliest index is kept, because only a strictly smaller vertex replaces it. A one-point
     * array gives -1.
     */
    private static int minVertexIndex(Coordinate2[] ls) {
        int i = -1;
        Coordinate2 l = null;
        for (int i2 = 0; i2 < ls.length - 1; i2++) {
            if (l == null || ls[i2].compareTo(l) < 0) {
                l = ls[i2];
                i = i2;
            }
        }
        return i;
    }

    /**
     * Queries the index with the two-point segment l-l2 and returns true when
     * IntersectionCollector found a blocking intersection.
     */
    private boolean canJoin(Coordinate2 l, Coordinate2 l2) {
        PointRing indexLine = new PointRing(new Coordinate2[]{l, l2}, null);
        ArrayList list = new ArrayList<>();
        list.add(indexLine);
        IntersectionCollector intersectionCollector = new IntersectionCollector();
        this.index.query(list, intersectionCollector);
        return intersectionCollector.hasIntersection();
    }

    /**
     * Passes the vertex at i, its previous and next ring neighbours (wrapping, closing duplicate
     * skipped) and l to AngularPointOrder.separatesPoints.
     */
    private boolean isSegmentFree(List<Coordinate2> list, int i, Coordinate2 l) {
        return AngularPointOrder.separatesPoints(list.get(i), list.get(prevIndex(i, list.size())), list.get(nextIndex(i, list.size())), l);
    }

    /**
     * The returned array is the joined ring; shellPolygon builds a polygon from it with the
     * input's own factory.
     */
    public static Coordinate2[] computeShell(Polygon2 w) {
        return new ShellBuilder(w).build();
    }

    public static Polygon2 shellPolygon(Polygon2 w) {
        return w.getFactory().createPolygon(computeShell(w));
    }

    /**
     * A flagged hole first tries to join at a vertex it already shares with the result. Otherwise,
     * or if it has no such vertex, it joins from its minimum vertex.
     */
    private void processHole(int i, Coordinate2[] ls) {
        if (holeFlags[i] && joinInteriorVertex(ls)) {
            return;
        }
        joinAtMinVertex(ls);
    }

    /**
     * The index and vertex set are built once, before any hole is joined. After that the index
     * stays fixed, while vertexSet grows with each insertJoin.
     */
    private void joinHoles() {
        index = buildIndex(shell, holes);
        vertexSet = new TreeSet<>();
        vertexSet.addAll(joinedVertices);
        for (int i = 0; i < holes.length; i++) {
            processHole(i, holes[i]);
        }
    }

    /**
     * Joins from the hole's smallest vertex to the result vertex chosen by findJoinable. The
     * splice goes at the first matching position of that vertex in joinedVertices.
     */
    private void joinAtMinVertex(Coordinate2[] ls) {
        int minVertexIndex = minVertexIndex(ls);
        Coordinate2 coordinate = ls[minVertexIndex];
        insertJoin(findJoinIndex(findJoinable(coordinate), coordinate), ls, minVertexIndex);
    }

    /**
     * The hole's previous vertex is the direction point given to findJoinIndex.
     */
    private boolean joinInteriorVertex(Coordinate2[] ls) {
        int arrayIndex = firstVertexInSet(ls);
        if (arrayIndex < 0) {
            return false;
        }
        insertJoin(findJoinIndex(ls[arrayIndex], ls[prevIndex(arrayIndex, ls.length)]), ls, arrayIndex);
        return true;
    }

    /**
     * Next index in a closed ring whose last entry repeats the first. With size 5 (4 distinct
     * vertices), index 3 wraps to 0.
     */
    private static int nextIndex(int i, int i2) {
        int i3 = i + 1;
        if (i3 > i2 - 2) {
            return 0;
        }
        return i3;
    }

    /**
     * Takes HoleMerger's shell if it reports a merge, and each hole it reports; other holes keep
     * their oriented arrays. holeFlags comes only from here, so processHole relies on this step
     * having run.
     */
    private void mergeHoles() {
        HoleMerger holeMerger = new HoleMerger(shell, holes);
        holeMerger.merge();
        if (holeMerger.isMerged()) {
            shell = holeMerger.getShell();
        }
        for (int i = 0; i < holes.length; i++) {
            if (holeMerger.hasHole(i)) {
                holes[i] = holeMerger.getHole(i);
            }
        }
        holeFlags = holeMerger.getHoleFlags();
    }

    /**
     * Previous index in a closed ring. With size 5, index 0 wraps to 3, the last distinct vertex.
     */
    private static int prevIndex(int i, int i2) {
        int i3 = i - 1;
        if (i3 < 0) {
            return i2 - 2;
        }
        return i3;
    }

    /**
     * Holes are sorted by comparing their envelopes, and they are joined in this order.
     */
    private static List<LineStringGeometry> sortedRings(Polygon2 w) {
        ArrayList<LineStringGeometry> list = new ArrayList<>();
        for (int i = 0; i < w.getHoleCount(); i++) {
            list.add(w.getHole(i));
        }
        Collections.sort(list, new EnvelopeComparator(0));
        return list;
    }

    /**
     * The steps must run in this order: loading sets shell and holes, merging may replace them,
     * the shell copy seeds the result, and joining splices the holes in. With no holes the result
     * is a copy of the oriented shell.
     */
    public final Coordinate2[] build() {
        loadPolygon(factory);
        if (holes.length > 0) {
            mergeHoles();
        }
        joinedVertices = copyVertices(shell);
        if (holes.length > 0) {
            joinHoles();
        }
        return ElementArrayUtils.toArray(joinedVertices);
    }

    /**
     * Marks a segment pair as blocking when they have more than one intersection point or one
     * proper intersection; a single intersection that is not proper does not block. Once set, the
     * flag is never cleared, and isDone reports it to the caller.
     */
    public static class IntersectionCollector implements IntersectionVisitor {
        private LayoutContext intersector;
        private boolean done;

        private IntersectionCollector() {
            intersector = new TriangleIntersector(0);
            done = false;
        }

        @Override // unnamed.IntersectionVisitor
        public final void visit(Item l, int i, Item l2, int i2) {
            Coordinate2 p00 = l.coordinateAt(i);
            Coordinate2 p01 = l.coordinateAt(i + 1);
            Coordinate2 p10 = l2.coordinateAt(i2);
            Coordinate2 p11 = l2.coordinateAt(i2 + 1);
            intersector.computeIntersection(p00, p01, p10, p11);
            if (intersector.getIntersectionNum() == 0) {
                return;
            }
            if (intersector.getIntersectionNum() != 1) {
                done = true;
                return;
            }
            if (intersector.isProper()) {
                done = true;
            }
        }

        public final boolean hasIntersection() {
            return done;
        }

        @Override // unnamed.IntersectionVisitor
        public final boolean isDone() {
            return done;
        }
    }

    /**
     * Orders geometries by comparing their envelopes; the int constructor ignores its argument.
     */
    public static class EnvelopeComparator implements Comparator<Geometry2> {
        private EnvelopeComparator() {
        }

        @Override
        public final int compare(Geometry2 fh, Geometry2 fh2) {
            return fh.getEnvelopeInternal().compareTo(fh2.getEnvelopeInternal());
        }

        public EnvelopeComparator(int i) {
            this();
        }
    }
}
