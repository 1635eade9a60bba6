/*
 * Orders ByteString2 values lexicographically by unsigned byte value, walking both with
 * ByteIterator; if one is a prefix of the other, the shorter sorts first.
 */
package unnamed;

import java.util.Comparator;

final class ByteStringComparator implements Comparator {
    public ByteStringComparator() {
    }

    /**
     * The int argument is ignored, so both constructors build the same stateless comparator.
     */
    public ByteStringComparator(int i) {
    }

    @Override
    public final int compare(Object left, Object right) {
        ByteString2 first = (ByteString2) left;
        ByteString2 second = (ByteString2) right;

        // Compare unsigned bytes one by one; on a common prefix the shorter one comes first
        ByteIterator firstIterator = new ByteIterator(first);
        ByteIterator secondIterator = new ByteIterator(second);
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            // Masking with 255 compares bytes as unsigned, so 0x80 (128) sorts after 0x7F (127)
            // instead of as -128 before it.
            int result = Integer.valueOf(firstIterator.nextByte() & 255).compareTo(Integer.valueOf(secondIterator.nextByte() & 255));
            if (result != 0) {
                return result;
            }
        }
        return Integer.valueOf(first.size()).compareTo(Integer.valueOf(second.size()));
    }
}
