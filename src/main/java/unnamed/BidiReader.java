/*
 * Reads a string backward one code point at a time and reports each code point's bidirectional
 * class. The read position is kept in position, and the last char read is kept in currentChar.
 */
package unnamed;

public final class BidiReader {
  public static final byte[] directionalityTable;
  public char currentChar;
  public final String text;
  public int position;
  public final int length;

  static {
    // Caches the directionality of chars 0 to 1791, so common characters skip the Character
    // lookup.
    directionalityTable = new byte[1792];
    for (int i = 0; i < 1792; i++) {
      directionalityTable[i] = Character.getDirectionality(i);
    }
  }

  public BidiReader(String str) {
    this.text = str;
    this.length = str.length();
  }

  // Steps back over one code point and returns its directionality.
  public final byte previousDirectionality() {
    // position must be above zero. Example: a surrogate pair at indexes 3 and 4 with position 5
    // takes the low-surrogate branch, and position drops by 2 to 3.
    this.currentChar = text.charAt(position - 1);
    if (Character.isLowSurrogate(currentChar)) {
      int codePoint = Character.codePointBefore(text, position);
      this.position -= Character.charCount(codePoint);
      return Character.getDirectionality(codePoint);
    }
    this.position--;
    return currentChar < 1792 ? directionalityTable[currentChar] : Character.getDirectionality(currentChar);
  }
}
