/*
 * Pairs a presentation time in microseconds with an array of metadata entries. Combining two
 * instances appends their arrays into a new instance. The value Long.MIN_VALUE + 1 serves as the
 * time when none is given: the entries-only constructors use it and toString leaves it out.
 * Equality and hashing compare array contents, not array identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class TimedEntries {

    public final MetadataEntry[] entries;
    public final long presentationTimeUs;

    public TimedEntries(long presentationTimeUs, MetadataEntry... entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }

    public final TimedEntries concat(TimedEntries other) {
        // A null other returns this; otherwise only other's entries are appended and this
        // instance's time is kept.
        return other == null ? this : withEntries(other.entries);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimedEntries.class != obj.getClass()) {
            return false;
        }
        TimedEntries other = (TimedEntries) obj;
        // Arrays.equals compares entries element by element, in order.
        return Arrays.equals(this.entries, other.entries) && this.presentationTimeUs == other.presentationTimeUs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.presentationTimeUs) + (Arrays.hashCode(this.entries) * 31);
    }

    public final TimedEntries withEntries(MetadataEntry... added) {
        // Adding nothing returns this instance instead of a copy.
        if (added.length == 0) {
            return this;
        }
        String tag = Tags.TAG;
        MetadataEntry[] current = this.entries;
        // copyOf keeps the MetadataEntry[] runtime type, so the cast below succeeds; 2 current
        // plus 3 added gives length 5 with the added entries at indexes 2 to 4.
        Object[] combined = Arrays.copyOf(current, current.length + added.length);
        System.arraycopy(added, 0, combined, current.length, added.length);
        return new TimedEntries(this.presentationTimeUs, (MetadataEntry[]) combined);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("entries=").append(Arrays.toString(this.entries));
        long presentationTimeUs = this.presentationTimeUs;
        builder.append(presentationTimeUs == -9223372036854775807L ? "" : ", presentationTimeUs=" + presentationTimeUs);
        return builder.toString();
    }

    public TimedEntries(MetadataEntry... entries) {
        this(-9223372036854775807L, entries);
    }

    public TimedEntries(List list) {
        // The list must hold only MetadataEntry values, or toArray throws ArrayStoreException.
        this((MetadataEntry[]) list.toArray(new MetadataEntry[0]));
    }
}
