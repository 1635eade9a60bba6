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

  public static CharTable of(Map<Character, String> map2) {
    return new CharTable(toCharArrays(map2));
  }

  public static char[][] toCharArrays(Map<Character, String> map2) {
    Objects.requireNonNull(map2);

    if (map2.isEmpty()) {
      return EMPTY;
    } else {
      char[][] table = new char[Collections.max(map2.keySet()) + 1][];
      for (Character ch : map2.keySet()) {
        table[ch] = map2.get(ch).toCharArray();
      }
      return table;
    }
  }

  public char[][] getTable() { return table; }
}
