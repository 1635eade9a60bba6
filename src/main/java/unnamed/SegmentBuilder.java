/*
 * Collects section segments for an owner coordinate and groups them into a SegmentGroup. build()
 * sorts the list in place, then walks it: a joinable segment that can join its successor starts a
 * run, which is merged into one entry. Every other segment is added on its own. The flag queries
 * scan the current list, whose order depends on whether build() has already sorted it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class SegmentBuilder {
    private List<SectionSegment> segments = new ArrayList<SectionSegment>();
    private Coordinate2 owner;

    public SegmentBuilder(Coordinate2 owner) {
        this.owner = owner;
    }

    private void sortSegments() {
        // Natural order of the segments
        segments.sort(null);
    }

    public final void add(SectionSegment segment) {
        segments.add(segment);
    }

    private static boolean canJoinNext(List<SectionSegment> segmentArray, int i) {
        // The last index has no successor, and for an empty list size()-1 is -1, so any i returns
        // false.
        if (i >= segmentArray.size() - 1) {
            return false;
        } else {
            SectionSegment current = segmentArray.get(i);
            SectionSegment next = segmentArray.get(i + 1);
            return current.canJoin(next);
        }
    }

    private static List<SectionSegment> collectRun(List<SectionSegment> segments, int i) {
        ArrayList runSegments = new ArrayList();
        SectionSegment ref = segments.get(i);

        // Each segment is tested against the first one, not its predecessor, so the run stops at
        // the first segment the starting segment cannot join.
        while(i < segments.size()) {
            SectionSegment segment = segments.get(i);
            if (!ref.canJoin(segment)) {
                break;
            }

            runSegments.add(segment);
            ++i;
        }

        return runSegments;
    }

    public final SegmentGroup build() {
        this.sortSegments();
        SegmentGroup result = new SegmentGroup(this.owner);
        int i = 0;

        while(i < this.segments.size()) {
            SectionSegment segment = this.segments.get(i);
            // Example: for sorted A, B, C, D, where A is joinable and joins B and C but not D, the
            // run [A, B, C] becomes one merged entry. i then advances from 0 to 3, and D is
            // handled next.
            if (segment.isJoinable() && canJoinNext(this.segments, i)) {
                List<SectionSegment> run = collectRun(this.segments, i);
                result.addMerged(SegmentMerger.merge(run));
                // Advancing by the run length keeps the merged segments from being added again
                // individually.
                i += ((ArrayList)run).size();
            } else {
                result.addSegment(segment);
                ++i;
            }
        }

        return result;
    }

    public final Coordinate2 getOwner() {
        return this.owner;
    }

    /**
     * Returns the geometry of the first segment, in current list order, whose flag equals boolFlag
     * and whose geometry is non-null. It returns null if there is none.
     */
    public final Geometry2 findFirstWithFlag(boolean boolFlag) {
        Geometry2 geometry = null;

        for (SectionSegment segment : this.segments) {
            if (segment.isFlagged() == boolFlag && (geometry = segment.getGeometry()) != null) {
                return geometry;
            }
        }

        return null;
    }

    /**
     * Stops as soon as one flagged and one unflagged segment have been seen; an empty list, or one
     * where every segment has the same flag, gives false.
     */
    public final boolean hasMixedFlags() {
        boolean flag1 = false;
        boolean flag2 = false;

        for (SectionSegment segment : this.segments) {
            if (segment.isFlagged()) {
                flag1 = true;
            } else {
                flag2 = true;
            }

            if (flag1 && flag2) {
                return true;
            }
        }

        return false;
    }
}
