/*
 * Turns a map of characters to strings into an array indexed by character code, holding each
 * string as a char array.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

final public class CharTable {
  private static final char[][] EMPTY = new char[0][];

  private final char[][] table;

  private CharTable(char[][] table) {
    this.table = table;
  }

  public static CharTable of(Map<Character, String> map) {
    return new CharTable(toCharArrays(map));
  }

  public static char[][] toCharArrays(Map<Character, String> map) {
    Objects.requireNonNull(map);

    if (map.isEmpty()) {
      return EMPTY;
    } else {
      // Length is the largest key plus one: keys 'a' and 'c' give 100 slots, and every unmapped
      // slot stays null.
      char[][] table = new char[Collections.max(map.keySet()) + 1][];
      for (Character ch : map.keySet()) {
        table[ch] = map.get(ch).toCharArray();
      }
      return table;
    }
  }

  public char[][] getTable() { return table; }
}
