/*
 * Append-only sequence stored as a linked chain of arrays. Each array is one slot longer than
 * chunkSize, so its last slot can hold the link to the next chunk. Appends fill the tail chunk,
 * and toString walks from head through the links.
 */
package unnamed;

import java.util.ArrayList;

public class ChunkedQueue {
    final int chunkSize;
    Object[] head;
    Object[] tail;
    int tailIndex;
    volatile int size;

    public ChunkedQueue(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    // Each chunk keeps its last slot as the link to the next chunk.
    public final void append(Object obj) {
        int size = this.size;
        int chunkSize = this.chunkSize;
        // The first append allocates the head chunk, which is also the tail.
        if (size == 0) {
            Object[] chunk = new Object[chunkSize + 1];
            this.head = chunk;
            this.tail = chunk;
            chunk[0] = obj;
            this.tailIndex = 1;
            this.size = 1;
        } else if (this.tailIndex == chunkSize) {
            Object[] chunk = new Object[chunkSize + 1];
            chunk[0] = obj;
            this.tail[chunkSize] = chunk;
            this.tail = chunk;
            this.tailIndex = 1;
            this.size = size + 1;
        } else {
            int tailIndex = this.tailIndex;
            this.tail[tailIndex] = obj;
            this.tailIndex = tailIndex + 1;
            this.size = size + 1;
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
        int chunkSize = this.chunkSize;
        int size = this.size;
        ArrayList list = new ArrayList(size + 1);
        Object[] chunk = this.head;
        int count = 0;
        int index = 0;
        while (count < size) {
            list.add(chunk[index]);
            count++;
            index++;
            // Reaching chunkSize means the next item is in the linked chunk, so the walk follows
            // the link slot and restarts at index 0.
            if (index == chunkSize) {
                chunk = (Object[]) chunk[chunkSize];
                index = 0;
            }
        }
        return list.toString();
    }
}
