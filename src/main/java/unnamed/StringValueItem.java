/*
 * Item that wraps one string and always reports the same constant type code.
 */
package unnamed;

public final class StringValueItem implements TypedItem {
    public final String s;

    public StringValueItem(String s) {
        this.s = s;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }

}
