/*
 * Iterates over the character positions of a StringValue's text, yielding each index as a new
 * StringValue holding its decimal form; for the text "abc" it yields "0", "1" and "2". Once the
 * positions are exhausted, next calls Logger2.fail.
 */
package unnamed;

import java.util.Iterator;

final class CharSequenceIterator implements Iterator {
    private final StringValue source;
    private int index;

    public CharSequenceIterator(StringValue source) {
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return index < StringValue.textOf(source).length();
    }

    @Override
    public final Object next() {
        if (index < StringValue.textOf(source).length()) {
            return new StringValue(String.valueOf(index++));
        } else {
            Logger2.fail();
            return null;
        }
    }
}
