package unnamed;

import java.util.ArrayList;

/**
 * Append-only list stored as chained arrays, each holding chunkSize elements plus a link slot.
 */
public class ChunkedQueue {
    final int chunkSize;
    Object[] head;
    Object[] tail;
    int tailIndex;
    volatile int size;

    public ChunkedQueue(int i) {
        this.chunkSize = i;
    }

    // Each chunk keeps its last slot as the link to the next chunk.
    public final void append(Object obj) {
        // The element and any link are stored before size is written. Keep this order so a reader
        // of the volatile size sees them.
        int i = this.size;
        int i2 = this.chunkSize;
        if (i == 0) {
            Object[] objArr = new Object[i2 + 1];
            this.head = objArr;
            this.tail = objArr;
            objArr[0] = obj;
            this.tailIndex = 1;
            this.size = 1;
        } else if (this.tailIndex == i2) {
            // With chunkSize 3, slots 0..2 hold elements and slot 3 links to the new chunk.
            Object[] objArr2 = new Object[i2 + 1];
            objArr2[0] = obj;
            this.tail[i2] = objArr2;
            this.tail = objArr2;
            this.tailIndex = 1;
            this.size = i + 1;
        } else {
            int i3 = this.tailIndex;
            this.tail[i3] = obj;
            this.tailIndex = i3 + 1;
            this.size = i + 1;
        }
    }

    public final Object[] getHead() {
        return this.head;
    }

    public final int getSize() {
        return this.size;
    }

    @Override
    public final String toString() {
        int i = this.chunkSize;
        int i2 = this.size;
        ArrayList list = new ArrayList(i2 + 1);
        Object[] objArr = this.head;
        int i3 = 0;
        int i4 = 0;
        // The walk is bounded by size and follows the link at index chunkSize.
        while (i3 < i2) {
            list.add(objArr[i4]);
            i3++;
            i4++;
            if (i4 == i) {
                objArr = (Object[]) objArr[i];
                i4 = 0;
            }
        }
        return list.toString();
    }
}
