/*
 * Merges two multi-part geometries by unioning only the parts whose envelope overlaps some part of
 * the other input. compute first flags the parts of both inputs, then collects the flagged and
 * unflagged parts of each. It unions the flagged groups and combines that union with the untouched
 * parts.
 */
package unnamed;

import java.util.ArrayList;

public class GeometryOverlay {
    private Geometry2 geomA;
    private Geometry2 geomB;
    private GeometryFactory factory;
    /**
     * Flags are indexed like getGeometryN and sized at construction. computeIntersections fills
     * them and must run before any collection.
     */
    private boolean[] aIntersects;
    private boolean[] bIntersects;

    public GeometryOverlay(Geometry2 first, Geometry2 second) {
        this.geomA = first;
        this.geomB = second;
        this.factory = first.getFactory();
        this.aIntersects = new boolean[first.getNumGeometries()];
        this.bIntersects = new boolean[second.getNumGeometries()];
    }

    private void computeIntersections() {
        for (int i = 0; i < this.geomA.getNumGeometries(); ++i) {
            Geometry2 part = this.geomA.getGeometryN(i);
            this.aIntersects[i] = this.intersectsAny(part);
        }
    }

    private boolean intersectsAny(Geometry2 part) {
        boolean found = false;
        // There is no early exit, because every overlapping part of the second geometry must be
        // flagged, not just the first one found.
        for (int i = 0; i < this.geomB.getNumGeometries(); ++i) {
            // Only bounding envelopes are compared, so parts whose boxes overlap but whose shapes
            // do not are still sent to the union.
            boolean overlaps = this.geomB.getGeometryN(i).getEnvelopeInternal().overlaps(part.getEnvelopeInternal());
            if (overlaps) {
                this.bIntersects[i] = true;
            }
            if (!overlaps) continue;
            found = true;
        }
        return found;
    }

    private Geometry2 collectGeometries(Geometry2 geometry, boolean[] flags, boolean wanted) {
        ArrayList<Geometry2> parts = new ArrayList<Geometry2>();
        for (int i = 0; i < geometry.getNumGeometries(); ++i) {
            Geometry2 part = geometry.getGeometryN(i);
            if (flags[i] != wanted) continue;
            parts.add(part);
        }
        return this.factory.buildGeometry(parts);
    }

    public static Geometry2 overlay(Geometry2 first, Geometry2 second) {
        return new GeometryOverlay(first, second).compute();
    }

    public final Geometry2 compute() {
        this.computeIntersections();
        // Example: the first input has parts a0 and a1, the second has b0, and only a0's envelope
        // overlaps b0's. The union covers a0 and b0, and a1 is then combined beside it.
        Geometry2 touchingA = this.collectGeometries(this.geomA, this.aIntersects, true);
        Geometry2 touchingB = this.collectGeometries(this.geomB, this.bIntersects, true);
        Geometry2 unioned = touchingA.union(touchingB);
        Geometry2 separateA = this.collectGeometries(this.geomA, this.aIntersects, false);
        Geometry2 separateB = this.collectGeometries(this.geomB, this.bIntersects, false);
        return GeometryCombiner.combine(unioned, separateA, separateB);
    }
}
