/*
 * Iterates a persistent vector in both directions, using index as the shared position. Elements
 * held in the trie are read through a TrieNodeIterator and the rest come from the tail array.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class PersistentVectorIterator extends IndexedListIterator {
    public final Object[] tail;
    public final TrieNodeIterator trieIterator;

    public PersistentVectorIterator(Object[] root, Object[] tail, int index, int size, int height) {
        super(index, size, 0);
        this.tail = tail;
        // (size - 1) & -32 rounds down to a multiple of 32, the count held in the trie. Size 70
        // gives 64 in the trie and 6 in the tail, and the start index is capped at 64.
        TrieNodeIterator trieNodeIterator = new TrieNodeIterator(root, RangesKt.coerceAtMost(index, (size - 1) & (-32)), (size - 1) & (-32), height);
        this.trieIterator = trieNodeIterator;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            ErrorReporter2.noSuchElement();
            return null;
        } else if (this.trieIterator.hasNext()) {
            this.index++;
            return this.trieIterator.next();
        } else {
            int current = this.index;
            this.index = current + 1;
            // Once the trie is exhausted, elements come from the tail offset by the trie size;
            // index 66 reads tail[2].
            return this.tail[current - this.trieIterator.size];
        }
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            ErrorReporter2.noSuchElement();
            return null;
        }
        int current = this.index;
        TrieNodeIterator trieNodeIterator = this.trieIterator;
        int trieSize = trieNodeIterator.size;
        // Index equal to the trie size means the previous element is the trie's last, so it steps
        // into the trie.
        if (current > trieSize) {
            int previousIndex = current - 1;
            this.index = previousIndex;
            return this.tail[previousIndex - trieSize];
        }
        this.index = current - 1;
        return trieNodeIterator.previous();
    }
}
