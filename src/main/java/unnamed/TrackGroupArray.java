/*
 * Immutable list of TrackGroups with equality and a cached hash code. The constructor copies the
 * groups into a p2 and checks every pair for duplicates. equals requires the exact class, the same
 * length and p3.i to accept both lists. hashCode computes the list hash once and reuses it. EMPTY
 * is a shared instance with no groups.
 */
package unnamed;

import com.google.common.collect.p2;
import com.google.common.collect.p3;

public final class TrackGroupArray {
	public final p2 groups;
    public final int length;
    public static final TrackGroupArray EMPTY = new TrackGroupArray(new TrackGroup[0]);
    public int cachedHash;

    static {
        MediaUtils.keyString(0);
    }

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = p2.u(groups);
        this.length = groups.length;
        int i = 0;

        int j;
        while(i < this.groups.size()) {
            for(j = i + 1; j < this.groups.size(); ++j) {
                // Every pair is compared once, so three groups give the pairs (0,1), (0,2) and
                // (1,2); a duplicate is only logged and stays in the array.
                if (((TrackGroup)this.groups.get(i)).equals(this.groups.get(j))) {
                    MediaLog.log("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
            i++;
        }

    }

    public final TrackGroup get(int index) {
        return (TrackGroup)this.groups.get(index);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class objClass = obj.getClass();
            if (TrackGroupArray.class == objClass) {
                TrackGroupArray that = (TrackGroupArray)obj;
                if (this.length == that.length) {
                    p2 otherGroups = that.groups;
                    p2 groups = this.groups;
                    groups.getClass();
                    if (p3.i(groups, otherGroups)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A value of 0 means not yet computed, so a list whose real hash is 0 is hashed again on
        // each call.
        if (this.cachedHash == 0) {
            this.cachedHash = this.groups.hashCode();
        }
        return this.cachedHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.groups.toString();
    }
}
