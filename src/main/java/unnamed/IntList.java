/*
 * Provides indexed reads, equality, hashing and text for an int list stored in content, where only
 * the first size slots count. size must stay within content's length, or get and last can index
 * past the array.
 */
package unnamed;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public abstract class IntList {
    public int[] content;
    public int size;

    /**
     * Out-of-range indexes go to ErrorUtil.fail; the 0 after that call is returned only if fail
     * returns.
     */
    public final int get(int index) {
        if (index >= 0 && index < this.size) {
            return this.content[index];
        } else {
            ErrorUtil.fail("Index must be between 0 and size");
            return 0;
        }
    }

    /**
     * An empty list takes the same path through CollectionUtils.fail.
     */
    public final int last() {
        int i = this.size;
        if (i != 0) {
            int[] iArr = this.content;
            return iArr[i - 1];
        }
        CollectionUtils.fail("IntList is empty.");
        return 0;
    }

    /**
     * Only the first size elements are compared, so spare slots holding different values don't
     * change the result; an object that isn't an IntList is never equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntList) {
            IntList intList = (IntList) other;

            if (intList.size == this.size) {
                int[] compareA = this.content;
                int[] compareB = intList.content;
                IntIterator indices = RangesKt.until(0, this.size).iterator();

                while (indices.hasNext()) {
                    int index = indices.nextInt();

                    if (compareA[index] != compareB[index]) {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Sums 31 times each element with wrapping int arithmetic, so order does not matter: [1, 2]
     * and [2, 1] both hash to 93.
     */
    @Override
    public final int hashCode() {
        int hash = 0;

        int[] content = this.content;

        int i = 0;

        for (int size = this.size; i < size; ++i) {
            hash += Integer.hashCode(content[i]) * 31;
        }

        return hash;
    }

    /**
     * Example: size 3 with content {4, 5, 6, 0} prints [4, 5, 6].
     */
    @Override
    public final String toString() {
        StringBuilder str = new StringBuilder();
        str.append((CharSequence) "[");

        IntList intList = this;
        int i = intList.size;

        int[] iArr = intList.content;

        int currentIndex = 0;
        while (true) {
            if (currentIndex < i) {
                int currentItem = iArr[currentIndex];

                // an element limit of -1 never truncates
                if (currentIndex != -1) {
                    if (currentIndex != 0) {
                        str.append((CharSequence) ", ");
                    }
                } else {
                    str.append((CharSequence) "...");
                    break;
                }

                currentIndex++;
                str.append(currentItem);
            } else {
                str.append((CharSequence) "]");
                break;
            }
        }
        String string = str.toString();
        return string;
    }
}
