/*
 * Holds a list of slow motion segments as a metadata entry; equality, hash and text all come from
 * that list alone. The constructor rejects a list in which any segment starts before the previous
 * one ends, so segments must be in time order without overlap.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionTimeline
    implements MetadataEntry
{
    public final ArrayList segments;

    public SlowMotionTimeline(ArrayList arrayList)
    {
        segments = arrayList;
        // An empty list has no neighbours to compare and is accepted.
        boolean bl = arrayList.isEmpty();
        boolean missubrange = false;
        if (!bl) {
            // segments must not overlap
            long endTimelineUs = ((SlowMotionSegment) arrayList.get(0)).endTime;
            int index = 1;
            while (index < arrayList.size()) {
                // Only adjacent segments are compared. (0,10) followed by (10,20) passes, because
                // touching ends are allowed, while (0,10) followed by (5,20) sets the flag.
                if (((SlowMotionSegment) arrayList.get(index)).startTime < endTimelineUs) {
                    missubrange = true;
                    break;
                }
                endTimelineUs = ((SlowMotionSegment) arrayList.get(index)).endTime;
                ++index;
            }
        }
        // The flag is negated, so the argument check receives true only when no overlap was found.
        Preconditions2.checkArgument(!missubrange);
    }

    @Override
    public final boolean equals(Object object)
    {
        if (this == object) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals this one.
        if (object == null || SlowMotionTimeline.class != object.getClass()) {
            return false;
        }
        SlowMotionTimeline slowMotionTimeline = (SlowMotionTimeline) object;
        return segments.equals(slowMotionTimeline.segments);
    }

    @Override
    public final int hashCode()
    {
        return segments.hashCode();
    }

    @Override
    public final String toString()
    {
        return "SlowMotion: segments=" + segments;
    }
}
