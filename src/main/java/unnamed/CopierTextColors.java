/*
 * Holds a pair of packed color values, one for text and one for link text, and gives them value
 * equality, a hash and a readable toString. Both colors are compared and hashed as unsigned longs
 * and printed through ColorInfo.toColorString.
 */
package unnamed;

import kotlin.ULong;

public final class CopierTextColors {
    public final long textColor;
    public final long linkTextColor;

    public CopierTextColors(long textColor, long linkTextColor) {
        this.textColor = textColor;
        this.linkTextColor = linkTextColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CopierTextColors)) {
            return false;
        } else {
            CopierTextColors otherContext = (CopierTextColors) obj;

            long textColor = otherContext.textColor;
            int initMarker = ColorInfo.initMarker;
            if (!ULong.equals_impl0(this.textColor, textColor)) {
                return false;
            } else if (!ULong.equals_impl0(this.linkTextColor, otherContext.linkTextColor)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int initMarker = ColorInfo.initMarker;
        // Combines the two hashes as hash(textColor) * 31 + hash(linkTextColor), so swapping the
        // two colors generally yields a different hash.
        return ULong.hashCode_impl(this.linkTextColor) + (ULong.hashCode_impl(this.textColor) * 31);
    }

    @Override
    public final String toString() {
        String textColorString = ColorInfo.toColorString(this.textColor);

        long linkTextColor = this.linkTextColor;
        // Produces output of the form "CopierContext(textColor=…, linkTextColor=…)", with each
        // color formatted by ColorInfo.
        return StringBuilders.concat("CopierContext(textColor=", textColorString, ", linkTextColor=", ColorInfo.toColorString(
            linkTextColor), ")");
    }
}
