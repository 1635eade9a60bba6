/*
 * Splits a numeric literal string into its digit text and a radix chosen by prefix. The digits
 * themselves are not checked.
 */
package unnamed;

final class RadixNumber {
    final String digits;
    final int radix;

    private RadixNumber(String digits, int radix) {
        this.digits = digits;
        this.radix = radix;
    }

    public static RadixNumber parse(String radixDigits) {
        if (radixDigits.length() == 0) {
            // An empty string is rejected outright, so charAt(0) below is always in range.
            throw new NumberFormatException("empty string");
        } else {
            char firstChar = radixDigits.charAt(0);
            String digits;
            int radix;
            // Checked before the leading-zero case, so "0x1F" becomes hex "1F" rather than octal
            // "x1F". Note that "0x" alone leaves empty digits.
            if (radixDigits.startsWith("0x") || radixDigits.startsWith("0X")) {
                digits = radixDigits.substring(2);
                radix = 16;
            } else if (firstChar == '#') {
                digits = radixDigits.substring(1);
                radix = 16;
            } else if (firstChar == '0' && radixDigits.length() > 1) {
                digits = radixDigits.substring(1);
                radix = 8;
            } else {
                // Anything else, including a leading sign such as "-10", is kept whole as decimal.
                digits = radixDigits;
                radix = 10;
            }

            return new RadixNumber(digits, radix);
        }
    }
}
