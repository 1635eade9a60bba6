/*
 * Simplifies several shapes together. First, each adaptive ring whose area is below threshold²
 * times the tolerance is marked removed, and every other shape gets a fresh point list and goes
 * into a shared index keyed by envelope. Then each shape removes its lowest-cost vertices while
 * the cost stays within its squared threshold. A vertex is removed only if no point of an indexed
 * shape lies inside the candidate and no two-point line crosses it. The index is filled before any
 * shape simplifies, because simplifyWith reads points set by reset and checks against every
 * indexed shape.
 */
package unnamed;

import java.util.List;
import java.util.PriorityQueue;

/**
 * Simplifies a set of {@link Shape}s together, respecting each other's boundaries.
 */
@SuppressWarnings("rawtypes")
class Simplifier {

    public static void simplify(Shape[] polys, CostFunction cost, double thresholdFactor) {
        Simplifier simp = new Simplifier(polys);
        simp.setCost(cost);
        simp.setTolerance(thresholdFactor);
        simp.run();
    }

    private Shape[] items;
    private CostFunction cost;
    /**
     * With the default of 1, an adaptive ring is removed when its area is below threshold².
     */
    private double tolerance = 1;

    public Simplifier(Shape[] items) {
        this.items = items;
    }

    public final void setCost(CostFunction cost) {
        this.cost = cost;
    }

    public final void setTolerance(double tol) {
        this.tolerance = tol;
    }

    private void run() {
        Index index = new Index();
        offerAll(items, index);

        for (int i = 0; i < items.length; i++) {
            Shape item = items[i];
            item.simplifyWith(cost, index);
        }
    }

    private void offerAll(Shape[] items, Index index) {
        for (Shape item : items) {
            item.updateRemoved(tolerance);
            // Removed shapes are neither reset nor indexed, so their points stay unset.
            // getRemaining returns an empty array for them, and simplifyWith returns at once.
            if (!item.isRemoved ()) {
                item.reset();
                index.add(item);
            }
        }
    }

    /**
     * A spatial index of shapes, keyed by their envelopes.
     */
    public static class Index {
        EnvelopeIndex tree;

        private Index() {
            tree = new EnvelopeIndex();
        }

        public final void add(Shape item) {
            Envelope2 env = item.getEnvelope();
            tree.put(env, item);
        }

        public final List<Shape> query(Envelope2 env) {
            return tree.search(env);
        }
    }

    /**
     * A sequence of coordinates, either a closed ring or an open line, whose vertices can be removed.
     */
    @SuppressWarnings("unused")
    public static class Shape {
        private Coordinate2[] coords;
        private boolean removed = false;
        private double threshold = 0;
        private PointList points;
        private PointIndex index;
        private Envelope2 envelope;
        private int count;
        private boolean closed;
        private boolean adaptive;

        private static final int LIMIT_LARGE = 4;
        private static final int LIMIT_SMALL = 2;

        /**
         * @param coords Array of coordinates
         * @param threshold Threshold value
         * @param closed If true, assume the coordinates are part of a ring
         * @param adaptive If true, compute whether the shape should be removed based on its area
         */
        public Shape(Coordinate2[] coords, double threshold, boolean closed, boolean adaptive) {
            // The envelope is computed once from the original coordinates and never shrinks as
            // vertices go, so the index keys each shape by its original extent.
            this.envelope = ElementArrayUtils.toSet(coords);
            this.coords = coords;
            this.count = coords.length;
            this.closed = closed;
            this.adaptive = adaptive;
            this.threshold = threshold;
        }

        public final Coordinate2[] getRemaining() {
            if (removed) {
                return new Coordinate2[0];
            }
            return points.toArray();
        }

        public final Envelope2 getEnvelope() {
            return envelope;
        }

        private void addCandidate(int idx, double thresholdSq, CostFunction cost, PriorityQueue<Candidate> queue) {
            // On open shapes the first and last vertices are never candidates. Vertices whose cost
            // exceeds thresholdSq are not queued.
            boolean isEndpoint = idx == 0 || idx == (count - 1);
            if (!closed && isEndpoint) {
                return;
            }
            double cij = costAt(idx, cost);
            if (cij <= thresholdSq) {
                queue.add(new Candidate(points, idx, cij));
            }
        }

        private double costAt(int idx, CostFunction cost) {
            double x = points.getX(idx);
            double y = points.getY(idx);
            double z = points.getZ(idx);
            return cost.compute(x, y, z);
        }

        private PriorityQueue<Candidate> buildQueue(double threshold, CostFunction cost) {
            PriorityQueue<Candidate> queue = new PriorityQueue<>();

            // skip endpoints
            int start = 1;
            // If a circular string, start from endpoint.
            if (points.isCircular() && closed) {
                // The loop's end is count-1 in every case, so the last index is never queued here.
                start = 0;
            }
            // end at index as we skip endpoint
            int end = count - 1;
            // Queue each vertex as a removal candidate
            for (int i = start; i < end; i++) {
                addCandidate(i, threshold, cost, queue);
            }

            return queue;
        }

        public final double getThreshold() {
            return threshold;
        }

        public final void reset() {
            points = new PointList(coords);
        }

        public final boolean isRemoved() {
            return removed;
        }

        /**
         * This must only be called after the Shape has been added to the coordinate index.
         */
        public final void simplifyWith(CostFunction cost, Index index) {
            if (this.removed) {
                return;
            }
            // A zero or negative threshold leaves the shape unchanged.
            if (this.threshold <= 0) {
                return;
            }
            double thresholdSq = this.threshold * this.threshold;
            // Rings keep at least 4 points, other shapes at least 2, because the loop runs only
            // while size exceeds the limit. An open line of 5 points can lose at most 3.
            int minLimit = this.points.isCircular() ? LIMIT_LARGE : LIMIT_SMALL;

            PriorityQueue<Candidate> queue = buildQueue(thresholdSq, cost);

            while (!queue.isEmpty() && this.points.size() > minLimit) {
                Candidate minCand = queue.poll();
                boolean isStale = minCand.isStale();
                // Stale entries are dropped and the next one is polled.
                if (isStale) continue;
                // The loop ends at the first fresh candidate whose cost is above thresholdSq, even
                // if entries remain.
                if (minCand.getCost() > thresholdSq) break;
                // A candidate that fails the check is discarded and not requeued.
                boolean isMovementSafe = isSafe(minCand, index);
                if (isMovementSafe) {
                    removeAndRelink(minCand, thresholdSq, cost, queue);
                }
            }
        }

        private Coordinate2 coord(int i) {
            return coords[i];
        }

        /**
         * Tests each vertex of otherShape inside the search envelope. The candidate's own vertices
         * are skipped; any other vertex inside the candidate blocks the removal.
         */
        private boolean hasBlocker(Candidate candidate, Envelope2 searchEnvelope, Shape otherShape) {
            for (int otherIdx : otherShape.query(searchEnvelope)) {
                Coordinate2 otherCoord = otherShape.coord(otherIdx);

                // the candidate's own vertices do not block it
                if (candidate.isVertexOf(otherCoord)) continue;

                boolean blocks = candidate.containsPoint(otherCoord);
                if (blocks) return true;
            }
            return false;
        }

        /**
         * Built on first query. The last coordinate is dropped when it repeats the first, so a
         * ring's closing point is not tested twice.
         */
        private void rebuildIndex() {
            this.index = new PointIndex(this.coords);
            // remove outer duplicate closing coordinate, if it exists
            if (ElementArrayUtils.hasWrapAround(this.coords)) {
                this.index.remove(this.coords.length - 1);
            }
        }

        private boolean isSafe(Candidate candidate, Index index) {
            Envelope2 env = candidate.getEnvelope();

            List<Shape> candidates = index.query(env);
            for (Shape otherItem : candidates) {
                boolean hasBlocker = hasBlocker(candidate, env, otherItem);
                if (hasBlocker) return false;

                // A two-point line in another shape can have both ends outside the candidate while
                // its segment still passes through it, so such lines are also tested for crossing.
                boolean isSimpleLine = otherItem != this && otherItem.points.size() == 2;
                if (isSimpleLine) {
                    Coordinate2[] coords = otherItem.points.toArray();
                    boolean intersects = candidate.crosses(coords[0], coords[1]);
                    if (intersects) return false;
                }
            }
            return true;
        }

        /**
         * Builds this shape's point index the first time it is queried.
         */
        private int[] query(Envelope2 env) {
            if (this.index == null) {
                rebuildIndex();
            }
            return this.index.query(env);
        }

        /**
         * The neighbours are found before the removal, because prev and next change once the
         * vertex is gone.
         */
        private void removeAndRelink(Candidate minCand, double thresholdSq, CostFunction cost, PriorityQueue<Candidate> queue) {
            // Remove the minimum vertex from pool
            int idx = minCand.getIndex();
            int prevIdx = points.prev(idx);
            int nextIdx = points.next(idx);
            this.points.remove(idx);
            this.index.remove(idx);
            // Re-evaluate the cost of both neighbours
            addCandidate(prevIdx, thresholdSq, cost, queue);
            // The neighbours are queued again with their new cost; their older entries stay in the
            // queue.
            addCandidate(nextIdx, thresholdSq, cost, queue);
        }

        @Override
        public final String toString() {
            return points.toString();
        }

        public final int size() {
            return this.points.size();
        }

        /**
         * Only adaptive shapes are judged, and only rings, meaning coordinates whose last point
         * wraps to the first, are measured, so open lines are never removed. Example: threshold 2
         * and factor 1.5 remove a ring whose area is under 6.
         */
        public final void updateRemoved(double thresholdFactor) {
            if (!adaptive) return;

            double area = 0;
            double threshold = this.threshold;
            boolean isCircular = ElementArrayUtils.hasWrapAround(this.coords);
            if (isCircular) {
                area = PolygonArea.polygonAreaOfArray(this.coords);
            }
            boolean r = (isCircular) && (area < (threshold * threshold) * thresholdFactor);
            removed = r;
        }
    }
}
