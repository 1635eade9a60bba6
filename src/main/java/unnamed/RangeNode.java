/*
 * Holds a run of coordinates, items[start] through items[end] inclusive, with a payload and an
 * integer marker. It finds segment pairs between two runs, or segments near a search envelope.
 * Both searches bisect the index range recursively and prune a range using only the coordinates at
 * its two ends. They call the visitor for each surviving single segment, meaning a range whose end
 * minus start is 1. findPairs uses exact intersection, and findPairsWithin uses a tolerance box
 * test.
 */
package unnamed;

public class RangeNode {
    /**
     * Filled on the first bounds request and reused from then on.
     */
    private Envelope2 cachedBounds = null;
    private int end;
    private int start;
    private Coordinate2[] items;
    private Object payload;
    private int marker;

    public RangeNode(Coordinate2[] items, int start, int end, Object payload) {
        this.items = items;
        this.start = start;
        this.end = end;
        this.payload = payload;
    }

    /**
     * Leaf pairs are reported without an overlap test, and larger ranges are split only if
     * rangesOverlap passes. Example: 0 to 4 splits at 2 into 0 to 2 and 2 to 4, which share index
     * 2, so every segment stays in exactly one half. Each half of this node is paired with each
     * half of the other node.
     */
    private void traverseDual(int start, int end, RangeNode other, int otherStart, int otherEnd, double tolerance, PairVisitor visitor) {
        if ((end - start) == 1 && (otherEnd - otherStart) == 1) {
            visitor.visit(this, start, other, otherStart);
        } else if (rangesOverlap(start, end, other, otherStart, otherEnd, tolerance)) {
            int m = (start + end) / 2;
            int otherm = (otherStart + otherEnd) / 2;
            // A half with no segments, where start equals m, is not descended into.
            if (start < m) {
                if (otherStart < otherm) {
                    traverseDual(start, m, other, otherStart, otherm, tolerance, visitor);
                }
                if (otherm < otherEnd) {
                    traverseDual(start, m, other, otherm, otherEnd, tolerance, visitor);
                }
            }
            if (m < end) {
                if (otherStart < otherm) {
                    traverseDual(m, end, other, otherStart, otherm, tolerance, visitor);
                }
                if (otherm < otherEnd) {
                    traverseDual(m, end, other, otherm, otherEnd, tolerance, visitor);
                }
            }
        }
    }

    private void traverseBounds(Envelope2 envelope, int start, int end, NodeVisitor visitor) {
        // This reads items[end], so end must be a valid index.
        Coordinate2 p0 = items[start];
        Coordinate2 p1 = items[end];
        // A single segment goes to the visitor with its start index, without an envelope test.
        if ((end - start) == 1) {
            visitor.visit(this, start);
        } else if (envelope.intersectsSegment(p0, p1)) {
            int m = (start + end) / 2;
            if (start < m) {
                traverseBounds(envelope, start, m, visitor);
            }
            if (m < end) {
                traverseBounds(envelope, m, end, visitor);
            }
        }
    }

    private boolean rangesOverlap(int nodeStart1, int nodeEnd1, RangeNode node2, int nodeStart2, int nodeEnd2, double enlargedTolerance) {
        // A positive tolerance switches to the box test, while zero or a negative tolerance uses
        // exact segment intersection.
        return enlargedTolerance > 0.0d
                ? segmentsNear(items[nodeStart1], items[nodeEnd1], node2.items[nodeStart2], node2.items[nodeEnd2], enlargedTolerance)
                : Envelope2.segmentsIntersect(items[nodeStart1], items[nodeEnd1], node2.items[nodeStart2], node2.items[nodeEnd2]);
    }

    /**
     * Tests whether the bounding boxes of the two segments overlap after each side is widened by
     * tolerance. x is checked first, so y is computed only when needed. Example: x spans of 0 to 1
     * and 1.5 to 2 with tolerance 0.6 overlap, since 1 is not below 1.5 minus 0.6.
     */
    private boolean segmentsNear(Coordinate2 p1, Coordinate2 q1, Coordinate2 p2, Coordinate2 q2, double tolerance) {
        double minx2 = Math.min(p2.x, q2.x);
        double maxx2 = Math.max(p2.x, q2.x);
        double minx1 = Math.min(p1.x, q1.x);
        double maxx1 = Math.max(p1.x, q1.x);
        if (minx1 > maxx2 + tolerance || maxx1 < minx2 - tolerance) {
            return false;
        } else {
            double miny2 = Math.min(p2.y, q2.y);
            double maxy2 = Math.max(p2.y, q2.y);
            double miny1 = Math.min(p1.y, q1.y);
            double maxy1 = Math.max(p1.y, q1.y);

            return !(miny1 > maxy2 + tolerance) && !(maxy1 < miny2 - tolerance);
        }
    }

    public final void findPairsWithin(RangeNode node2, double tolerance, PairVisitor visitor) {
        traverseDual(this.start, this.end, node2, node2.start, node2.end, tolerance, visitor);
    }

    public final void findPairs(RangeNode node2, PairVisitor visitor) {
        traverseDual(this.start, this.end, node2, node2.start, node2.end, 0.0, visitor);
    }

    public final Object getPayload() {
        return payload;
    }

    public final Coordinate2[] getItems() {
        // The range is inclusive, so start 2 and end 5 give four coordinates.
        Coordinate2[] result = new Coordinate2[end - start + 1];
        int index = 0;
        for (int i = start; i <= end; i ++) {
            result[index] = items[i];
            index++;
        }
        return result;
    }

    public final int getEnd() {
        return end;
    }

    public final Envelope2 getBounds() {
        return getBoundsPadded(0);
    }

    public final int getMarker() {
        return marker;
    }

    public final void setMarker(int marker) {
        this.marker = marker;
    }

    public final Envelope2 getBoundsPadded(double padding) {
        // Padding is applied only when the bounds are first built. Later calls return the cached
        // envelope whatever padding they pass, and getBounds builds it unpadded.
        if (cachedBounds == null) {
            Coordinate2 minExtent = items[start];
            Coordinate2 maxExtent = items[end];
            this.cachedBounds = new Envelope2(minExtent, maxExtent);
            if (padding > 0) {
                cachedBounds.expand(padding, padding);
            }
        }
        return cachedBounds;
    }

    /**
     * Fills seg with items[i] and items[i+1], so i must be below the last index of items.
     */
    public final void getSegment(int i, LineSegment seg) {
        seg.start = items[i];
        seg.end = items[i + 1];
    }

    public final void setTolerance(double d) {
    }

    public final int getStart() {
        return start;
    }

    /**
     * Starts the envelope search over the node's full range.
     */
    public final void findIntersecting(Envelope2 searchEn, NodeVisitor visitor) {
        traverseBounds(searchEn, start, end, visitor);
    }
}
