/*
 * Keeps timer jobs grouped in lists under integer keys, and tracks the lowest and highest key in
 * use. cancelAll cancels every job, empties both maps and resets the key range.
 */
package unnamed;

import java.util.List;

public abstract class TimerRegistry {
    public final SemanticsOwnerRef timerLists;
    public final SemanticsOwnerRef timerIndex;
    public int lowestKey;
    public int highestKey;

    public TimerRegistry(DebugLogger debugLogger) {
        SemanticsOwnerRef emptyMap = EmptyMaps.EMPTY;
        this.timerLists = new SemanticsOwnerRef();
        new TrackedKeySet();
        this.timerIndex = new SemanticsOwnerRef();
        // These opposite extremes mean any real key compares lower than lowestKey and higher than
        // highestKey.
        this.lowestKey = Integer.MAX_VALUE;
        this.highestKey = Integer.MIN_VALUE;
    }

    public final void cancelAll() {
        this.lowestKey = Integer.MAX_VALUE;
        this.highestKey = Integer.MIN_VALUE;
        this.timerIndex.clear();
        SemanticsOwnerRef semanticsOwnerRef = this.timerLists;
        long[] jArr = semanticsOwnerRef.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                // skip groups whose slots are all empty or deleted
                if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                    // Full groups scan 8 slots. On the last group, where i equals length, the
                    // complement is -1, the shift yields 1, only 7 slots are scanned, and the loop
                    // then breaks.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // A low byte under 128 marks a slot holding an entry; all its jobs are
                        // cancelled before the entry is removed.
                        if ((255 & j) < 128) {
                            int i4 = (i << 3) + i3;
                            int key = semanticsOwnerRef.keys[i4];
                            List list = (List) semanticsOwnerRef.values[i4];
                            int size = list.size();
                            for (int i5 = 0; i5 < size; i5++) {
                                ((TimerJob) list.get(i5)).cancel();
                            }
                            // Removal touches only the slot just handled, and this group's
                            // metadata was already copied into j.
                            semanticsOwnerRef.removeValueAt(i4);
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    return;
                }
                i++;
            }
        }
    }
}
