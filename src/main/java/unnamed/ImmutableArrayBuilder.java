/*
 * Builds immutable sequences by appending to an array that starts at capacity 4 and grows as
 * needed. build hands the array itself to an ArraySequence and marks it shared, so the next add
 * copies it before writing. An empty builder yields ArraySequence.EMPTY.
 */
package unnamed;

import java.util.Arrays;

public final class ImmutableArrayBuilder extends GrowableArrayBuilder {
    public ImmutableArrayBuilder() {
        super(4);
    }

    @Override
    public final ImmutableArrayBuilder add(Object obj) {
        int length = this.contents.length;
        int count = this.size;
        int minCapacity = count + 1;
        // minCapacity is negative only when size is already Integer.MAX_VALUE, which is reported
        // as a failure below.
        if (minCapacity >= 0) {
            // grow by half; if that is still too small, double the highest power of two below the size
            int newCapacity = length < minCapacity ? (length >> 1) + length + 1 : length;
            // Example: length 4 and size 4 give minCapacity 5 and a grown capacity of 2+4+1 = 7;
            // this branch is reached only when that sum overflows to a negative value.
            if (newCapacity < minCapacity) {
                int highestOneBit = Integer.highestOneBit(count);
                newCapacity = highestOneBit + highestOneBit;
            }
            // The doubled power of two can overflow as well, and is then clamped to
            // Integer.MAX_VALUE.
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            // a built sequence may still share the array, so copy before writing
            if (newCapacity > this.contents.length || this.shared) {
                Object[] oldContents = this.contents;
                this.contents = Arrays.copyOf(oldContents, newCapacity);
                this.shared = false;
            }
            int index = this.size;
            this.size = index + 1;
            this.contents[index] = obj;
            return this;
        }
        ErrorReporter2.fail("cannot store more than Integer.MAX_VALUE elements");
        return null;
    }

    @Override
    public final ImmutableSequence build() {
        // From here on the array belongs to the returned sequence until an add copies it.
        this.shared = true;
        Object[] contents = this.contents;
        int count = this.size;
        int flags = ImmutableSequence.FLAGS;
        if (count != 0) {
            return new ArraySequence(contents, count);
        }
        return ArraySequence.EMPTY;
    }
}
